/*
 * One returned item line as parsed from the detail list endpoint.
 */
package com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.dto;

public class ReturnMaterialDetailSupplyDto {
    /**物品信息*/
    public String materialCode;
    public String materialId;
    public String materialName;
    public String materialSpec;
    public String materialTypeName;
    public String materialTypeFullName;

    /**批次信息*/
    public String batchId;
    public String directory;

    /**退货*/
    public String stockUnitName;
    public double stockReturnNum;
    public double stockReturnTotalPrice;
    /**
     * Unit price is not copied by the converter; only quantity and line total are.
     */
    public double stockReturnPrice;

}
