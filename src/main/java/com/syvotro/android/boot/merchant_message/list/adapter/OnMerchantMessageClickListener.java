/*
 * Row tap callback, given an adapter position that may be RecyclerView.NO_POSITION.
 */
package com.syvotro.android.boot.merchant_message.list.adapter;

public interface OnMerchantMessageClickListener {
    void clickMessage(int position);
}
