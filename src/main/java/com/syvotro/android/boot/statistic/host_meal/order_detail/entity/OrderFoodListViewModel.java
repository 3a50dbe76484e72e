/*
 * Backs one row of an order food list; each constructor sets a different group of fields and
 * leaves the rest at their defaults.
 */
package com.syvotro.android.boot.statistic.host_meal.order_detail.entity;

import com.syvotro.android.boot.entity.ViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFoodListViewModel extends ViewModel {
    public BigDecimal intakeCalories;

    public boolean showHeader = false;
    public boolean isFoods = false;
    public String foodName;
    public String foodPrice;
    public String foodCount;
    public String foodDetailName = "";
    public String orderId;
    /**
     * Lists start empty, but the list-taking constructors overwrite them with the passed
     * references, so they can be null or shared with the caller.
     */
    public List<String> orderCombo = new ArrayList<>();
    public List<String> orderComboDetails = new ArrayList<>();
    public List<ZysOrderDetailListEntity> orderResult1 = new ArrayList<>();

    public OrderFoodListViewModel(List<ZysOrderDetailListEntity> orderResult1, BigDecimal intakeCalories, String orderId) {
        this.orderResult1 = orderResult1;
        this.intakeCalories = intakeCalories;
        this.orderId = orderId;
    }

    public OrderFoodListViewModel(List<ZysOrderDetailListEntity> orderResult1, List<String> orderComboDetails, List<String> orderCombo) {
        this.orderResult1 = orderResult1;
        this.orderComboDetails = orderComboDetails;
        this.orderCombo = orderCombo;
    }

    /**
     * Flag-only rows: showHeader stays false unless the two-argument form sets it, and all list
     * and text fields keep their defaults.
     */
    public OrderFoodListViewModel(boolean isFoods) {
        this.isFoods = isFoods;
    }

    public OrderFoodListViewModel(boolean showHeader, boolean isFoods) {
        this.showHeader = showHeader;
        this.isFoods = isFoods;
    }
}
