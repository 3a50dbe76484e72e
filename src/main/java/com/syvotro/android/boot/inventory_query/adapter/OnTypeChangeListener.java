/*
 * Callback through which QueryTypeAdapter reports a newly selected query type to registered
 * listeners.
 */
package com.syvotro.android.boot.inventory_query.adapter;

import com.syvotro.android.boot.inventory_query.QueryType;

public interface OnTypeChangeListener {
    void onTypeChange(QueryType pageTyp);
}
