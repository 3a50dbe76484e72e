/*
 * Holds one stock row. Its identity (id, name, code) is fixed at construction, and every other
 * value is filled in afterwards through its setter.
 */
package com.syvotro.android.boot.inventory_query.entity;

/**
 * One material's stock in one warehouse, as listed by the real-time stock screen.
 */
public class InventorySupply {
    /**
     * 物料id
     */
    private int id;

    /**
     * 物料名称
     */
    private String name;

    /**
     * 物料编码
     */
    private String code;

    /**
     * 物料规格
     */
    private String spec;

    /**
     * 物料分类名称
     */
    private String type;

    /**
     * 库存单位
     */
    private String unit;

    /**
     * 库存量
     */
    private double number;

    /**
     * 库存平均价
     */
    private double price;

    /**
     * 库存金额
     */
    private double totalPrice;

    /**
     * 库存状态: 1 正常, 2 短缺, 3 积压
     */
    private int status;

    private int warehouseId;

    private String warehouseName;

    /**
     * Only id, name and code are set here; spec, type, unit and warehouseName stay null and the
     * numbers stay 0 until their setters run.
     */
    public InventorySupply(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The quantity is a double, so fractional amounts of a unit are kept.
     */
    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The amount is stored as given; nothing here derives it from number times price.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Holds the codes listed on the field; 0 means no setter has run yet.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
