/*
 * Shows a list of HttpTestModel records in a RecyclerView, one row per record with its 1-based
 * index, url, formatted date and count. setData copies new records into the adapter's own list and
 * refreshes every row. onBindViewHolder fills a row and wires its click to whatever listener was
 * last registered through setOnClickItemListener.
 */
package com.syvotro.android.http_test.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.http_test.model.HttpTestModel;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HttpTestAdapter extends RecyclerView.Adapter<HttpTestViewHolder> {
    private List<HttpTestModel> list;
    /**
     * Renders each record's date as year-month-day and 24-hour time to the second, in the device's
     * default time zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnClickItemListener listener;

    public HttpTestAdapter() {
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public HttpTestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.http_test_history_list_item, parent, false);
        return new HttpTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HttpTestViewHolder holder, int position) {
        // Guards out-of-range positions so list.get cannot throw; a skipped row, like one with a
        // null record, keeps whatever text the recycled view already had.
        if (holder == null || position <= -1 || list.size() <= position) {
            return;
        }
        HttpTestModel httpTestModel = list.get(position);
        if (httpTestModel == null) {
            return;
        }

        // Positions start at 0, so the first row shows "1"; the count is shown with the 次 suffix.
        holder.tvNumber.setText(position + 1 + "");
        holder.tvUrl.setText("" + httpTestModel.getUrl());
        holder.tvDate.setText(simpleDateFormat.format(new Date(httpTestModel.getDate())));
        holder.tvCount.setText(httpTestModel.getCount() + "次");

        // The listener field is read at click time, so a listener set after binding still fires;
        // the record and position passed are the ones captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(httpTestModel, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's reference; a
     * null argument is ignored and the old rows stay.
     */
    public void setData(List<HttpTestModel> list) {
        if (this.list != null && list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClick(HttpTestModel httpTestModel, int position);
    }
}
