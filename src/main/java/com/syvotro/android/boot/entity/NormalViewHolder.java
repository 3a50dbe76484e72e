/*
 * Holds the child views of one label/content row, looked up once from itemView by id: a root view,
 * label and content text, an arrow icon, a divider line and a placeholder view.
 */
package com.syvotro.android.boot.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class NormalViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView mTvLabel;
    public TextView mTvContent;
    public ImageView mIvArrow;
    public View line;
    public View place;

    public NormalViewHolder(@NonNull View itemView) {
        super(itemView);
        // Any of these fields stays null if the inflated layout lacks that id.
        rootView = itemView.findViewById(R.id.root_view);
        mTvLabel = itemView.findViewById(R.id.tv_normal_holder_label);
        mTvContent = itemView.findViewById(R.id.tv_normal_holder_content);
        mIvArrow = itemView.findViewById(R.id.iv_normal_holder_arrow);
        line = itemView.findViewById(R.id.normal_holder_line);
        place = itemView.findViewById(R.id.view_normal_holder_place);

    }
}
