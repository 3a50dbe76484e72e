/*
 * One warehouse as received, copied field by field by StoresDtoToEntityConverter.
 */
package com.syvotro.android.boot.inventory_query.get_storage.gateway.dto;

public class StoreDto {
  public int warehouseId;
  public String warehouseName;
  public int warehouseStatus;
}
