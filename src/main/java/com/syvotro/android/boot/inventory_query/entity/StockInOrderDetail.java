/*
 * Describes one item line of a stock-in order as public fields. It links to its purchase line
 * through purchaseId and purchaseDetailId, and to stock through stockId, batchId and batchCode.
 * Amounts come in a purchase-unit set and a stock-unit set, with purchaseToStock stored beside
 * them. Nothing here derives one set from the other or from quantities and unit prices, so totals
 * such as purchaseStockInTotalPrice hold whatever was assigned.
 */
package com.syvotro.android.boot.inventory_query.entity;

/**
 * The primitive double amounts read 0.0 when unset. purchaseNum, purchasePrice, returnNum and
 * remainNum are boxed Doubles that read null and throw NullPointerException if unboxed. The
 * selected field is a selection flag that starts false.
 */
public class StockInOrderDetail {

    /**
     * 采购入库详单id
     */
    public String stockInDetailId;

    /**
     * 库存ID
     */
    public String stockId;

    /**
     * 原物料id
     */
    public Integer materialId;

    /**
     * 采购入库单ID
     */
    public String stockInId;

    /**
     * 采购单id主键
     */
    public String purchaseId;

    /**
     * 采购单商品表主键
     */
    public String purchaseDetailId;

    /**
     * 入库单编号
     */
    public String stockInCode;

    /**
     * 批次时间
     */
    public Long batchTime;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 原料类型id
     */
    public Integer materialTypeId;

    /**
     * 批次ID
     */
    public String batchId;

    /**
     * 批次编码
     */
    public String batchCode;

    /**
     * 采购入库单份数（采购单位）
     */
    public double purchaseStockInNum;

    /**
     * 采购入库单每份价格
     */
    public double purchaseStockInPrice;

    /**
     * 采购入库单总金额
     */
    public double purchaseStockInTotalPrice;

    /**
     * 库存入库单份数（库存单位）
     */
    public double stockStockInNum;

    /**
     * 库存入库单每份价格
     */
    public double stockStockInPrice;

    /**
     * 采购批次当前数量（采购单位）
     */
    public double purchaseStockBatchNum;

    /**
     * 库存批次当前数量（库存单位）
     */
    public double stockBatchNum;

    /**
     * 采购转库存比例
     */
    public double purchaseToStock;

    /**
     * 原料类型名称
     */
    public String materialTypeName;

    /**
     * 原料编码
     */
    public String materialCode;

    /**
     * 原料名称
     */
    public String materialName;

    /**
     * 采购数量
     */
    public Double purchaseNum;

    /**
     * 采购单价
     */
    public Double purchasePrice;

    /**
     * 退货数量
     */
    public Double returnNum;

    /**
     * 剩余数量
     */
    public Double remainNum;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 供应商名称
     */
    public String providerName;

    /**
     * 规格
     */
    public String materialSpec;

    /**
     * 原料拼音
     */
    public String materialSpell;

    /**
     * 采购单位名称
     */
    public String purchaseUnitName;

    /**
     * 库存单位名称
     */
    public String stockUnitName;

    /**
     * 采购单位id
     */
    public Integer purchaseUnitId;

    /**
     * 库存单位id
     */
    public Integer stockUnitId;

    /**
     * 标志是否被选中
     */
    public boolean selected = false;

    /**
     * 供应商id
     */
    public Integer providerId;
}
