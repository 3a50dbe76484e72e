package com.syvotro.android.boot.inventory_query.entity;

/**
 * A sub-supplier (branch merchant) of the logged-in supplier. Id "0" stands for "all".
 */
public class SubSupplier {
    /**
     * 子商户id
     */
    private String supplierId;

    /**
     * 子商户名称
     */
    private String supplierName;

    /**
     * 子商户状态, "true" when enabled
     */
    private String status;

    public SubSupplier(String supplierId, String supplierName, String status) {
        this.supplierId = supplierId;
        this.supplierName = supplierName;
        this.status = status;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
