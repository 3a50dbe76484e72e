/*
 * Copies one MaterialTypeTreeDto into a TreePoint supplied by the caller; the presenter creates
 * the TreePoint, runs invoke once, then adds the point to its list. Fields map one to one, except
 * that parentId becomes the material parent id and materialTypeFullCode fills the full-path slot.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.ui;

import com.syvotro.android.boot.inventory_query.get_material_type.gateway.dto.MaterialTypeTreeDto;
import com.syvotro.android.boot.search_filter.tree_option.TreePoint;

public class MaterialTypeTreeToTreePointConvert {
    private MaterialTypeTreeDto dto;
    private TreePoint treePoint;
    private int isLeaf;
    private int displayOrder;

    /**
     * isLeaf and displayOrder come from the caller rather than the DTO, because the presenter
     * decides the leaf flag from the children list and its depth rules.
     */
    public MaterialTypeTreeToTreePointConvert(MaterialTypeTreeDto dto, TreePoint treePoint, int isLeaf, int displayOrder) {
        this.dto = dto;
        this.treePoint = treePoint;
        this.isLeaf = isLeaf;
        this.displayOrder = displayOrder;
    }

    /**
     * Writes into the TreePoint given to the constructor and returns nothing; the DTO's fields are
     * only read.
     */
    public void invoke() {
        treePoint.setMaterialTypeId(dto.materialTypeId);
        treePoint.setSupplierId(dto.supplierId);
        treePoint.setMaterialTypeName(dto.materialTypeName);
        treePoint.setMaterialTypeStatus(dto.materialTypeStatus);
        treePoint.setMaterialLevel(dto.materialLevel);
        treePoint.setMaterialParentId(dto.parentId);
        treePoint.setMaterialTypeFullName(dto.materialTypeFullName);
        treePoint.setMaterialTypeFullPath(dto.materialTypeFullCode);
        treePoint.setOrderNumber(dto.orderNumber);
        treePoint.setISLEAF(isLeaf);
        treePoint.setDISPLAY_ORDER(displayOrder);
    }
}
