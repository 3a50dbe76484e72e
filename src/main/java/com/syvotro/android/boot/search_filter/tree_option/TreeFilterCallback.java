/*
 * Receives the tapped TreePoint, forwarded on each text click by OptionTreeSpinnerPiece.
 */
package com.syvotro.android.boot.search_filter.tree_option;

public interface TreeFilterCallback {
    void onFilterChanged(TreePoint treePoint);
}
