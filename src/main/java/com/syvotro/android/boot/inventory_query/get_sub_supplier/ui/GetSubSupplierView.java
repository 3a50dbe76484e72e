/*
 * Screen operations the sub-supplier presenter drives: showing and hiding a loading message,
 * showing the fetched list, and showing an error.
 */
package com.syvotro.android.boot.inventory_query.get_sub_supplier.ui;

import com.syvotro.android.boot.inventory_query.entity.SubSupplier;

import java.util.List;

public interface GetSubSupplierView {
    void showLoading(String msg);
    void hideLoading();
    void getSubSupplierListSucceed(List<SubSupplier> subSupplierList);
    void showErrorMessage(String msg);
}
