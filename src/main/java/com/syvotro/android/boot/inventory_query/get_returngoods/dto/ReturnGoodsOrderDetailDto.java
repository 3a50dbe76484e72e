package com.syvotro.android.boot.inventory_query.get_returngoods.dto;

/**
 * One material line of a return order. Purchase-side fields use purchase units and stock-side
 * fields use stock units. Boxed types stay null when the server omits a value, so check for null
 * before unboxing.
 */
public class ReturnGoodsOrderDetailDto {

    //退货记录id
    public String purchaseReturnDetailId;
    //退货
    public String purchaseReturnId;
    //供应商id
    public Integer supplierId;
    //物料id
    public Integer materialId;
    //物料编码
    public String materialCode;
    //物料名称
    public String materialName;
    //物料规格
    public String materialSpec;
    //物料类型id
    public Integer materialTypeId;
    //物料类型名称
    public String materialTypeName;
    //批次号
    public String batchCode;
    //批次号ID
    public String batchId;
    //供应商id
    public Integer providerId;
    //供应商名称
    public String providerName;
    //仓库id
    public Integer warehouseId;
    //仓库名称
    public String warehouseName;
    //采购单价
    public Double purchaseStockInPrice;
    //采购退货数量
    public Double purchasePurchaseReturnNum;
    //采购退货单价
    public Double purchasePurchaseReturnPrice;
    //采购入库数量
    public Double purchaseStockInNum;
    //采购单位id
    public Integer purchaseUnitId;
    //采购单位名称
    public String purchaseUnitName;
    //采购到库存的转化数量
    public Double purchaseToStock;
    //采购退货总价
    public Double purchasePurchaseReturnTotalPrice;
    //库存退货单id
    public String stockReturnId;
    //库存数量
    public Double stockBatchNum;
    //采购批次库存
    public Double purchaseStockBatchNum;
    //库存单价
    public Double stockStockInPrice;
    //库存退货数量
    public Double stockPurchaseReturnNum;
    //库存退货单价
    public Double stockPurchaseReturnPrice;
    //库存入库数量
    public Double stockStockInNum;
    //库存总价
    public Double stockPurchaseReturnTotalPrice;
    //库存单位id
    public Integer stockUnitId;
    //库存单位名称
    public String stockUnitName;
    //入库单id
    public String stockInId;
    //入库单code
    public String stockInCode;
    //入库出库单详情id
    public String stockInDetailId;
    //库存id
    public String stockId;
}
