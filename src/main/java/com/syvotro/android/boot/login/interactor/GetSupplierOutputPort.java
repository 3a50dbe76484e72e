/*
 * Callbacks that a supplier lookup uses to report its start, its result, or a failure.
 */
package com.syvotro.android.boot.login.interactor;

import com.syvotro.android.boot.login.dto.SupplierVoDto;

public interface GetSupplierOutputPort {
    void startGetSupplier();
    void getSupplierSuccess(SupplierVoDto supplier);
    void getSupplierFailed();
}
