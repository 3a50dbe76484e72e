/*
 * Row click callback that carries the clicked row's current adapter position.
 */
package com.syvotro.android.boot.inventory_query.get_storage;

public interface OnStorageClickListener {

    void clickOrder(int position);

}
