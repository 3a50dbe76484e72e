/*
 * Request side of the user-info lookup, keyed by supplier and supplier-user ids.
 */
package com.syvotro.android.boot.mine.interactor;

public interface IUserInfoInputPort {
    void getUserInfo(String supplierId, String supplierUserId);
}
