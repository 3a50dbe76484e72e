/*
 * Turns the DownloadRecord objects in the public datas list into list rows. Each view holder
 * inflates one row layout once. Each bind writes the record's url, its saved path and a status
 * line into the holder's three text views. The row count is the size of datas, so changes to that
 * list appear only after the adapter is notified.
 */
package com.syvotro.android.download_file.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.download_file.manager.DownloadRecord;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of DownloadRecordsPiece: url, file, size, outcome and time of each download.
 */
public class DownloadRecordsAdapter extends RecyclerView.Adapter<DownloadRecordsAdapter.ViewHolder> {
    /**
     * Filled from outside and never copied here, so each bind reads whatever the list holds at
     * that moment.
     */
    public final List<DownloadRecord> datas = new ArrayList<>();
    /**
     * One formatter per adapter, in the device's default locale and time zone.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadRecord record = datas.get(position);
        holder.url.setText(record.getUrl());
        holder.path.setText(record.getPath());
        // A success reads the success text, the byte count and the word for bytes, for example
        // 2048 bytes, then two spaces and the end time. A failure shows only the failure text and
        // the time, since its stored length is 0.
        holder.state.setText((record.isSuccess() ? "下载成功 " + record.getLength() + "字节" : "下载失败")
                + "  " + simpleDateFormat.format(new Date(record.getTime())));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView url;
        final TextView path;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            url = itemView.findViewById(R.id.download_record_item_url);
            path = itemView.findViewById(R.id.download_record_item_path);
            state = itemView.findViewById(R.id.download_record_item_state);
        }
    }
}
