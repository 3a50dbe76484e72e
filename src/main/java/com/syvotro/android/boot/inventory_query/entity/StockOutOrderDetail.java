/*
 * Describes one item line of a stock-out order as public fields. It ties to its order by
 * stockOutId and to stock by stockId, batchId and batchCode. stockOutNum, stockOutPrice and
 * stockOutTotalPrice are separate primitives that nothing here keeps in step, and they read 0.0
 * when unset.
 */
package com.syvotro.android.boot.inventory_query.entity;

/**
 * returnNum is a nullable Double, unlike the other quantities. The selected field is a selection
 * flag that starts false.
 */
public class StockOutOrderDetail {

    /**
     * 领料单详单id
     */
    public String stockOutDetailId;

    /**
     * 出库入库单id
     */
    public String stockOutId;

    /**
     * 批次id
     */
    public String batchId;

    /**
     * 库存id
     */
    public String stockId;

    /**
     * 原料id
     */
    public Integer materialId;

    /**
     * 原料编码
     */
    public String materialCode;

    /**
     * 原料名称
     */
    public String materialName;

    /**
     * 规格
     */
    public String materialSpec;

    /**
     * 出库入库详单出库数量
     */
    public double stockOutNum;

    /**
     * 出库入库单出库每份价格
     */
    public double stockOutPrice;

    /**
     * 出库入库单出库总价
     */
    public double stockOutTotalPrice;

    /**
     * 物理库存数量(物理库存单位)
     */
    public double stockNum;

    /**
     * 原料类型id
     */
    public Integer materialTypeId;

    /**
     * 原料类型名称
     */
    public String materialTypeName;

    /**
     * 单位id
     */
    public Integer stockUnitId;

    /**
     * 单位名称
     */
    public String stockUnitName;

    /**
     * 退货数量
     */
    public Double returnNum;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 标志是否被选中
     */
    public boolean selected = false;

    /**
     * 批次代码
     */
    public String batchCode;

}
