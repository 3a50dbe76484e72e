/*
 * Wraps the material lines of a return so a response body can carry them under one list field.
 */
package com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.dto;

import java.util.List;

public class ReturngoodsDetailSupplyListDto {
    /**
     * 列表
     */
    public List<ReturngoodsDetailSupplyDto> list;
}
