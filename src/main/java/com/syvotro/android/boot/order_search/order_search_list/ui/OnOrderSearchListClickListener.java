/*
 * Callback for a tapped result row, given its adapter position.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

public interface OnOrderSearchListClickListener {
    void clickOrder(int position);
}
