/*
 * Starts a supplier lookup for a code against the given endpoint path.
 */
package com.syvotro.android.boot.login.interactor;

public interface GetSupplierInputPort {
    void toGetSupplier(String supplierCode, String Api);
}
