/*
 * Screen callbacks the presenter drives: a loading message at start, an error message on failure,
 * or the sorted points plus their id map on success.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.ui;

import com.syvotro.android.boot.search_filter.tree_option.TreePoint;

import java.util.HashMap;
import java.util.List;

public interface GetMaterialTypeView {
    void showLoading(String message);
    void hideLoading();
    void showErrorMessage(String message);
    void getMaterialTypeSucceed(List<TreePoint> pointList, HashMap<Integer, TreePoint> pointMap);
}
