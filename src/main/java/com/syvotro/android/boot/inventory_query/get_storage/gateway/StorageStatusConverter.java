/*
 * Maps the integer warehouse status codes defined in StorageStatusDto to StorageStatus values. A
 * code matching none of the three, for example 0, returns null, so callers must handle a null
 * status.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway;

import com.syvotro.android.boot.inventory_query.entity.StorageStatus;
import com.syvotro.android.boot.inventory_query.get_storage.gateway.dto.StorageStatusDto;

public class StorageStatusConverter {

    public StorageStatus getStorageStatus(int status){
        if (status == StorageStatusDto.NOMAL){
            return StorageStatus.NONAL;
        }else if (status == StorageStatusDto.LOCK){
            return StorageStatus.LOCK;
        }else if (status == StorageStatusDto.DELETE){
            return StorageStatus.DELETE;
        }else {
            return null;
        }
    }

}
