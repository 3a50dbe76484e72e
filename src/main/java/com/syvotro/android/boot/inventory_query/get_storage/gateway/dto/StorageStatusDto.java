/*
 * Integer warehouse status codes that StorageStatusConverter translates into StorageStatus values.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway.dto;

public class StorageStatusDto {

    public static final int NOMAL = 1;

    public static final int LOCK = 2;

    public static final int DELETE = -1;

}
