/*
 * Callback for a tapped warehouse row, given that row's adapter position.
 */
package com.syvotro.android.boot.inventory_query.get_warehouse;

public interface OnWarehouseClickListener {
    void clickOrder(int position);
}
