package com.syvotro.android.boot.inventory_query.adapter;

import com.syvotro.android.boot.inventory_query.QueryType;

/**
 * One tab of the query-type row: its label, its background drawable and the type it selects.
 */
public class QueryTypeModel {
    private String name;
    private int iconDrawable;
    private QueryType orderType;

    public QueryTypeModel(String name, int iconDrawable, QueryType orderType) {
        this.name = name;
        this.iconDrawable = iconDrawable;
        this.orderType = orderType;
    }

    public String getName() {
        return name;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public QueryType getOrderType() {
        return orderType;
    }
}
