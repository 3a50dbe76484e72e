/*
 * Store of the current sub-supplier list. It combines get and set access with the listener
 * registration of SubSupplierInputPort, and clearReceiver empties the list.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.List;

public interface SubSupplierRepository extends SubSupplierInputPort{
    void setSubSuppliers(List<SubSupplier> subSuppliers);

    List<SubSupplier> getSubSuppliers();

    void clearReceiver();
}
