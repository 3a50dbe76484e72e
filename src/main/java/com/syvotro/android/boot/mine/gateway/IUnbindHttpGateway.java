/*
 * Unbinds a supplier user; true means the server reported success.
 */
package com.syvotro.android.boot.mine.gateway;

public interface IUnbindHttpGateway {

    boolean unbind(String supplierId, String supplierUserId);
}
