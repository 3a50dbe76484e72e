/*
 * Keeps the current sub-supplier list in memory and pushes it to registered listeners. Setting or
 * clearing the list notifies every registered port. A newly added port is immediately given the
 * current list, so it never waits for the next change.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.ArrayList;
import java.util.List;

public class InMemorySubSupplierRepository implements SubSupplierRepository {
    private List<SubSupplier> subSuppliers = new ArrayList<>();

    @Override
    public void setSubSuppliers(List<SubSupplier> subSupplierList) {
        // Copies the entries into the held list instead of keeping the caller's list. Listeners,
        // however, receive the argument list itself.
        subSuppliers.clear();
        subSuppliers.addAll(subSupplierList);
        for (SubSupplierOutputPort subSupplierOutputPort : outputPorts) {
            subSupplierOutputPort.onSubSuppliersChange(subSupplierList);
        }
    }

    @Override
    public List<SubSupplier> getSubSuppliers() {
        // Returns the internal list rather than a copy, so callers see later set and clear changes
        // through the same reference.
        return subSuppliers;
    }

    @Override
    public void clearReceiver() {
        // Listeners receive the now-empty internal list.
        subSuppliers.clear();
        for (SubSupplierOutputPort subSupplierOutputPort : outputPorts) {
            subSupplierOutputPort.onSubSuppliersChange(subSuppliers);
        }
    }

    /**
     * Listeners in the order they were added. Adding the same port twice registers it twice, and
     * remove drops only its first occurrence.
     */
    private List<SubSupplierOutputPort> outputPorts = new ArrayList<>();

    @Override
    public void addOutputPort(SubSupplierOutputPort outputPort) {
        outputPorts.add(outputPort);
        outputPort.onSubSuppliersChange(subSuppliers);
    }

    @Override
    public void removeOutputPort(SubSupplierOutputPort outputPort) {
        outputPorts.remove(outputPort);
    }
}
