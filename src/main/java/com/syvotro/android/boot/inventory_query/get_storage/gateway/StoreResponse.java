/*
 * Result of a storage fetch; succeed decides whether storages or message is reported.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway;

import com.syvotro.android.boot.inventory_query.entity.Storage;

import java.util.List;

public class StoreResponse {

    public boolean succeed;

    public String message;

    public List<Storage> storages;

}
