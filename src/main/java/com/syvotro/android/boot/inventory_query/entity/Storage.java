/*
 * A storage location whose name serves as its label in a picker.
 */
package com.syvotro.android.boot.inventory_query.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class Storage implements IPickerViewData {
    public String name;
    public int id;
    public StorageStatus storageStatus;

    @Override
    public String getPickerViewText() {
        // Supplies the picker label; a null name is passed through unchanged.
        return name;
    }
}
