/*
 * The five kinds of inventory query, each carrying a fixed display label returned by getContent.
 */
package com.syvotro.android.boot.inventory_query;

public enum QueryType {
    INVENTORY("库存查询"),
    STORAGE_IN("入库查询"),
    STORAGE_OUT("出库查询"),
    PURCHASE_RETURN("退货查询"),
    OUTSTORAGE_RETURN("退料查询");

    private String content;
    QueryType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
