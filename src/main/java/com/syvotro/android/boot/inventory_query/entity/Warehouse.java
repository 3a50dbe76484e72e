/*
 * Carries a warehouse's id, name and nullable status code as public fields.
 */
package com.syvotro.android.boot.inventory_query.entity;

public class Warehouse {

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 1 正常，2锁定，3删除
     */
    public Byte warehouseStatus;
}
