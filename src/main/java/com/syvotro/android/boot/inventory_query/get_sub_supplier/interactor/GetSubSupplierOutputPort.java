/*
 * Receives the stages of a sub-supplier query: a start signal, then the resulting list on success
 * or an error message on failure.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.interactor;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.List;

public interface GetSubSupplierOutputPort {
    void startRequesting();
    void succeed(List<SubSupplier> subSupplierList);
    void failed(String errorMessage);
}
