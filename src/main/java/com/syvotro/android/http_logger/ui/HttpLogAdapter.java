/*
 * Lists the HttpLogEntity objects in the public datas list, one row each with the exchange's start
 * time and url. Binding also attaches a click listener that adds an HttpLogDetailPiece for that
 * entity to box 0 of Boxes. The row count is the size of datas, so the list's owner must notify
 * the adapter after changing it.
 */
package com.syvotro.android.http_logger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.http_logger.HttpLogEntity;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of HttpLogPiece: the time and url of each logged exchange. Tapping a row opens its detail
 * in box 0.
 */
public class HttpLogAdapter extends RecyclerView.Adapter<HttpLogAdapter.ViewHolder> {
    public final List<HttpLogEntity> datas = new ArrayList<>();
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.http_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below captures the entity bound at this moment, not whatever
        // a recycled holder shows later.
        final HttpLogEntity entity = datas.get(position);
        // startTime is epoch milliseconds, shown in the device's default time zone.
        holder.time.setText(simpleDateFormat.format(new Date(entity.getStartTime())));
        holder.url.setText(entity.getUrl());
        // Set again on every bind, which replaces the listener from the holder's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boxes.getInstance().getBox(0).add(new HttpLogDetailPiece(entity));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.http_log_item_time);
            url = itemView.findViewById(R.id.http_log_item_url);
        }
    }
}
