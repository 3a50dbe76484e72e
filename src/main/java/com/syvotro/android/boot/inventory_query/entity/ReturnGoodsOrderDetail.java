/*
 * Describes one item line of a purchase return as plain public fields. Quantities and prices come
 * in two parallel sets, one in the purchase unit and one in the stock unit, with purchaseToStock
 * held beside them. Nothing here converts one set into the other, so each is stored exactly as
 * assigned. The primitive doubles read 0.0 when unset, which looks the same as a real zero, while
 * boxed Doubles such as purchaseStockBatchNum and stockBatchNum read null.
 */
package com.syvotro.android.boot.inventory_query.entity;

/**
 * Holds purchaseReturnId, stockInId, stockInDetailId and stockReturnId as plain string keys to
 * related records, and nothing here checks them. The selected field is a selection flag that
 * starts false.
 */
public class ReturnGoodsOrderDetail {

    /**
     * 对应进货入库id
     */
    public String stockInId;

    /**
     * 对应进货入库单号
     */
    public String stockInCode;

    /**
     * 进货返库id
     */
    public String purchaseReturnId;

    /**
     * 批号
     */
    public String batchCode;

    /**
     * 原料id
     */
    public Integer materialId;

    /**
     * 进货入库细单id
     */
    public String stockInDetailId;

    /**
     * 原料类型id
     */
    public Integer materialTypeId;

    /**
     * 原料类型名称
     */
    public String materialTypeName;

    /**
     * 采购单位
     */
    public Integer purchaseUnitId;

    /**
     * 采购单位名称
     */
    public String purchaseUnitName;

    /**
     * 库存单位
     */
    public Integer stockUnitId;

    /**
     * 库存单位名称
     */
    public String stockUnitName;

    /**
     * 采购单位换算
     */
    public Double purchaseToStock;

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
     * 采购退货数量
     */
    public double purchasePurchaseReturnNum;

    /**
     * 采购入库单份数
     */
    public double purchaseStockInNum;

    /**
     * 采购退货每份价格
     */
    public double purchasePurchaseReturnPrice;

    /**
     * 采购入库单每份价格
     */
    public double purchaseStockInPrice;

    /**
     * 采购退货总价格
     */
    public double purchasePurchaseReturnTotalPrice;

    /**
     * 库存退货数量
     */
    public double stockPurchaseReturnNum;

    /**
     * 库存入库单份数
     */
    public double stockStockInNum;

    /**
     * 库存退货每份价格
     */
    public double stockPurchaseReturnPrice;

    /**
     * 库存入库单每份价格
     */
    public double stockStockInPrice;

    /**
     * 库存退货总价格
     */
    public double stockPurchaseReturnTotalPrice;

    /**
     * 仓库id
     */
    public Integer warehouseId;

    /**
     * 供应商id
     */
    public Integer supplierId;

    /**
     * 供应商名称
     */
    public String providerName;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 进货返库细单id
     */
    public String purchaseReturnDetailId;

    /**
     * 批次ID
     */
    public String batchId;

    /**
     * 库存ID
     */
    public String stockId;

    /**
     * 供应商id
     */
    public Integer providerId;

    /**
     * 标志是否被选中
     */
    public boolean selected;

    /**
     * 采购批次库存
     */
    public Double purchaseStockBatchNum;

    /**
     * 库存批次库存
     */
    public Double stockBatchNum;

    /**
     * 库存返库id
     */
    public String stockReturnId;
}
