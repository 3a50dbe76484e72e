/*
 * Describes one item line of a stock-out return as public fields. It pairs the returned quantity
 * and prices with the stock-out line they came from through stockOutId and stockOutDetailId. Every
 * quantity and price is a boxed Double, so any of them may be null and must be checked before
 * arithmetic or unboxing.
 */
package com.syvotro.android.boot.inventory_query.entity;

/**
 * Unlike the purchase-return line, it holds only stock-unit figures and no unit conversion. The
 * selected field starts false.
 */
public class ReturnMaterialOrderDetail {

    /**
     * 出库id
     */
    public String stockOutId;

    /**
     * 出库退货表id
     */
    public String stockReturnId;

    /**
     * 出库退货细单id
     */
    public String stockReturnDetailId;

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
     * 出库数量(物理库存单位)
     */
    public Double stockOutNum;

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
     * 出库退货数量
     */
    public Double stockReturnNum;

    /**
     * 每份价格
     */
    public Double stockReturnPrice;

    /**
     * 总价格
     */
    public Double stockReturnTotalPrice;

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
     * 出库单每份价格
     */
    public Double stockOutPrice;

    /**
     * 出库细单ID
     */
    public String stockOutDetailId;

    /**
     * 批次代码
     */
    public String batchCode;

    /**
     * 标志是否被选中
     */
    public boolean selected;
}
