/*
 * Request side of the unbind flow, taking supplier and supplier-user ids.
 */
package com.syvotro.android.boot.mine.interactor;

public interface IUnbindInputPort {
    void unbind(String supplierId, String supplierUserId);
}
