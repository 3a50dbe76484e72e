/*
 * Describes one material line of a purchase return: material identity, spec and type names,
 * purchase unit, returned quantity and amount, a photo-record directory string, batch and the
 * source stock-in id. Quantity and amount are primitive doubles, so an unassigned value reads as
 * 0.0.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto;

public class ReturngoodsDetailSupplyDto {

    /**
     * 物料编号
     */
    public String materialCode;
    /**
     * 物料名称
     */
    public String materialName;
    /**
     * 物料规格
     */
    public String materialSpec;

    /**
     * 物料ID
     */
    public String materialId;

    /**
     * 采购单位
     */
    public String purchaseUnitName;
    /**
     * 采购退货金额
     */
    public double purchasePurchaseReturnTotalPrice;

    /**
     * 采购退货数量
     */
    public double purchasePurchaseReturnNum;

    /**
     * 拍照记录
     */
    public String directory;

    /**
     * 批次编号
     */
    public String batchId;

    /**
     * 入库ID
     */
    public String stockInId;


    /**
     * 物料类型
     */
    public String materialTypeName;

    /**
     * 物料类型（全）
     */
    public String materialTypeFullName;

    /**
     * Material image address, as a string.
     */
    public String materialUrl;

}
