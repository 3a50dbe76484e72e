/*
 * Screen piece for a single order's details. It keeps the query type it is constructed with and
 * uses the order search list layout. When its view is created, it runs the base piece's setup
 * first and then its own view and action setup steps.
 */
package com.syvotro.android.boot.order_search.order_detail.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.inventory_query.QueryType;

/**
 * 单据详情
 */
public class OrderDetailPiece extends GuiPiece {
    private QueryType queryType;

    public OrderDetailPiece(QueryType type) {
        queryType = type;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        initView();
        initAction();
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. The window
        // token comes from this piece's view, so this only works once the view exists.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initView() {

    }

    private void initAction() {

    }

    @Override
    public int layout() {
        return R.layout.order_search_list_piece;
    }
}
