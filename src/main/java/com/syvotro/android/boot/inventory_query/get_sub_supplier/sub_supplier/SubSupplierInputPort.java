/*
 * Lets listeners register for, and unregister from, changes to the sub-supplier list.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier;

public interface SubSupplierInputPort {
    void addOutputPort(SubSupplierOutputPort outputPort);
    void removeOutputPort(SubSupplierOutputPort outputPort);
}
