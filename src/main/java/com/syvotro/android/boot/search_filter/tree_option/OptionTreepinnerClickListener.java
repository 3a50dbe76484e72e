/*
 * Receives the TreePoint whose text was tapped; TreeOptionAdapter calls it.
 */
package com.syvotro.android.boot.search_filter.tree_option;

public interface OptionTreepinnerClickListener {
    void optionTreeClick(TreePoint treePoint);
}
