package com.syvotro.android.boot.reserve_order.detail.adapter;

import com.syvotro.android.boot.entity.ViewModel;

public class ProportionLineViewModel extends ViewModel {
    public String left;
    public String middle;
    public String right;

    /**
     * The two-column form leaves middle null, so the adapter clears the middle text.
     */
    public ProportionLineViewModel(String left, String right) {
        super();
        this.left = left;
        this.right = right;
    }

    public ProportionLineViewModel(String left, String middle, String right) {
        this(left, right);
        this.middle = middle;
    }

}
