/*
 * Holds the four text views of one HTTP test history row. They are looked up once from the row
 * view, so each bind can fill them without searching the view again.
 */
package com.syvotro.android.http_test.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvenex.canteen.http.R;

/**
 * One row of the HTTP test history: number, url, date and request count.
 */
public class HttpTestViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and not final; binding code writes into these views directly.
     */
    public TextView tvNumber;
    public TextView tvUrl;
    public TextView tvDate;
    public TextView tvCount;

    public HttpTestViewHolder(View itemView) {
        super(itemView);
        tvNumber = itemView.findViewById(R.id.tv_http_test_history_item_number);
        tvUrl = itemView.findViewById(R.id.tv_http_test_history_item_url);
        tvDate = itemView.findViewById(R.id.tv_http_test_history_item_date);
        tvCount = itemView.findViewById(R.id.tv_http_test_history_item_count);
    }
}
