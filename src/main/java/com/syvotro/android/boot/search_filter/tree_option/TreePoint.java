/*
 * Node in the material-type tree, one per entry of the flat list TreeOptionAdapter shows. Identity
 * and structure come from materialTypeId, materialParentId, materialLevel and ISLEAF. isExpand and
 * isSelected are UI state that the adapter changes in place.
 */
package com.syvotro.android.boot.search_filter.tree_option;

public class TreePoint {
    /**
     * Key in the id map and the value children store in materialParentId.
     */
    private int materialTypeId;
    private int supplierId;
    private String materialTypeName;
    private int materialTypeStatus;
    /**
     * Used as the indentation depth when binding, at 35 px per level.
     */
    private int materialLevel;
    /**
     * 0 marks a root. The adapter always shows roots, and TreeUtils.getLevel stops there.
     */
    private int materialParentId;

    private String materialTypeFullName;
    private String materialTypeFullPath;
    private int orderNumber;
    /**
     * The adapter treats 1 as a leaf. Only 0 gets an expand arrow when bound.
     */
    private int ISLEAF;
    private int DISPLAY_ORDER;
    /**
     * Starts false, so at first only root nodes are counted as visible.
     */
    private boolean isExpand = false;

    /**
     * Starts false. onModeSelect flips it for a node and, for non-leaves, for the entries that
     * follow.
     */
    private boolean isSelected = false;

    public int getMaterialTypeId() {
        return materialTypeId;
    }

    public void setMaterialTypeId(int materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public int getMaterialTypeStatus() {
        return materialTypeStatus;
    }

    public void setMaterialTypeStatus(int materialTypeStatus) {
        this.materialTypeStatus = materialTypeStatus;
    }

    public int getMaterialLevel() {
        return materialLevel;
    }

    public void setMaterialLevel(int materialLevel) {
        this.materialLevel = materialLevel;
    }

    public int getMaterialParentId() {
        return materialParentId;
    }

    public void setMaterialParentId(int materialParentId) {
        this.materialParentId = materialParentId;
    }

    public String getMaterialTypeFullName() {
        return materialTypeFullName;
    }

    public void setMaterialTypeFullName(String materialTypeFullName) {
        this.materialTypeFullName = materialTypeFullName;
    }

    public String getMaterialTypeFullPath() {
        return materialTypeFullPath;
    }

    public void setMaterialTypeFullPath(String materialTypeFullPath) {
        this.materialTypeFullPath = materialTypeFullPath;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getISLEAF() {
        return ISLEAF;
    }

    public void setISLEAF(int ISLEAF) {
        this.ISLEAF = ISLEAF;
    }

    public int getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public void setDISPLAY_ORDER(int DISPLAY_ORDER) {
        this.DISPLAY_ORDER = DISPLAY_ORDER;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
