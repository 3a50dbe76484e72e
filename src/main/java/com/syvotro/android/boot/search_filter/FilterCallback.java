/*
 * Filter-change callback taking an int index; OptionTreeSpinnerPiece implements it empty.
 */
package com.syvotro.android.boot.search_filter;

public interface FilterCallback {

    void onFilterChanged(int oldIndex);

}
