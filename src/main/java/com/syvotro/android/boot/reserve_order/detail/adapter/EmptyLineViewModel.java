/*
 * Marker row type that the adapter draws as a blank line.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import com.syvotro.android.boot.entity.ViewModel;

public class EmptyLineViewModel extends ViewModel {
    public EmptyLineViewModel () {
        super();
    }
}
