/*
 * Callback that is given the full current sub-supplier list on each change.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.List;

public interface SubSupplierOutputPort {
    void onSubSuppliersChange(List<SubSupplier> subSuppliers);
}
