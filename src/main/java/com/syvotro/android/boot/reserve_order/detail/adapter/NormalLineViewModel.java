/*
 * Data for a label-and-value row; the adapter shows label as is and shows "--" when value is null
 * or empty.
 */
package com.syvotro.android.boot.reserve_order.detail.adapter;

import com.syvotro.android.boot.entity.ViewModel;

public class NormalLineViewModel extends ViewModel {
    public String label;
    public String value;

    public NormalLineViewModel() { }

    public NormalLineViewModel(String label, String value) {
        super();
        this.label = label;
        this.value = value;
    }
}
