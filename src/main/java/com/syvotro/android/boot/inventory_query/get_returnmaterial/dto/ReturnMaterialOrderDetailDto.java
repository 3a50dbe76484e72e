/*
 * One detail line of a material return, linked to the return header and to a stock-out line and
 * its detail: material identity and type, batch code, stock-out quantity and price beside the
 * returned quantity, price and total, plus unit and warehouse. Numbers use boxed types, so any of
 * them may be null rather than zero when absent.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial.dto;

public class ReturnMaterialOrderDetailDto {
    /**
     * 退货单明细ID
     */
    public String stockReturnDetailId;
    /**
     * 退货单id
     */
    public String stockReturnId;
    /**
     * 出库单ID
     */
    public String stockOutId;

    /**
     * 出库单明细ID
     */
    public String stockOutDetailId;

    /**
     * 供应商ID
     */
    public Integer supplierId;
    /**
     * 物料ID
     */
    public Integer materialId;
    /**
     * 批次编号
     */
    public String batchCode;
    /**
     * 物料类型ID
     */
    public Integer materialTypeId;
    /**
     * 物料类型名称
     */
    public String materialTypeName;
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
     * 出库数量
     */
    public Double stockOutNum;
    /**
     * 出库价格
     */
    public Double stockOutPrice;
    /**
     * 退货数量
     */
    public Double stockReturnNum;
    /**
     * 退货价格
     */
    public Double stockReturnPrice;
    /**
     * 总金额
     */
    public Double stockReturnTotalPrice;
    /**
     * 单位名称
     */
    public String stockUnitName;
    /**
     * Unit id that pairs with stockUnitName.
     */
    public Integer stockUnitId;
    /**
     * 仓库ID
     */
    public Integer warehouseId;
    /**
     * 仓库名称
     */
    public String warehouseName;
}
