/*
 * View holder for a list row with a label, an image and a separator line.
 */
package com.syvotro.android.boot.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class RightImageViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvLabel;
    public ImageView mIvImage;

    public View line;

    /**
     * Looks up the three child views once so binding can reuse them without repeated searches.
     */
    public RightImageViewHolder(View itemView) {
        super(itemView);
        mTvLabel = itemView.findViewById(R.id.tv_right_image_holder_label);
        mIvImage = itemView.findViewById(R.id.iv_right_image_img);
        line = itemView.findViewById(R.id.right_image_holder_line);
    }
}
