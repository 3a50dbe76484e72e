/*
 * Copies one StoreDto's id, name and status code into a caller-supplied Storage, turning the code
 * into a StorageStatus through StorageStatusConverter.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway;

import com.syvotro.android.boot.inventory_query.entity.Storage;
import com.syvotro.android.boot.inventory_query.get_storage.gateway.dto.StoreDto;

public class StoresDtoToEntityConverter {

    private StoreDto dto;

    private Storage storage;

    private final StorageStatusConverter statusConverter;

    public StoresDtoToEntityConverter(StoreDto dto, Storage storage) {
        this.dto = dto;
        this.storage = storage;
        statusConverter = new StorageStatusConverter();
    }

    /**
     * Fills the passed Storage in place and returns nothing; an unrecognised status code leaves
     * storageStatus null.
     */
    public void invoke() {
        storage.id = dto.warehouseId;
        storage.name = dto.warehouseName;
        storage.storageStatus = statusConverter.getStorageStatus(dto.warehouseStatus);
    }

}
