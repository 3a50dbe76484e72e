/*
 * Holds the views of one camera row, looked up once by id when the row is inflated. The adapter
 * and its listener then change them without searching again. The adapter never touches
 * mTextureView and mProgressBar; they are exposed for whoever receives the holder through the
 * listener.
 */
package com.syvotro.android.boot.kitchen_stove.ui;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

public class HikCameraListNormalViewHolder extends RecyclerView.ViewHolder {

    public TextView cameraName;
    public TextView statusView;
    public TextView liveLabel;
    public TextView remindLabel;
    public ImageView startBtn;
    public ImageView stopBtn;
    public ImageView screenBtn;
    public ImageView videoBgImageView;
    public ConstraintLayout bgView;
    public ConstraintLayout actionBgView;
    public TextureView mTextureView;
    public ProgressBar mProgressBar;

    /**
     * The ids are looked up in the view passed in, which the adapter inflates from
     * R.layout.item_video_list; an id missing there leaves its field null.
     */
    public HikCameraListNormalViewHolder(View view) {
        super(view);

        cameraName = view.findViewById(R.id.camera_name);
        statusView = view.findViewById(R.id.live_view);
        liveLabel = view.findViewById(R.id.live_label);
        startBtn = view.findViewById(R.id.start_btn);
        videoBgImageView = view.findViewById(R.id.video_image);
        remindLabel = view.findViewById(R.id.remind_label);
        mProgressBar = view.findViewById(R.id.progress_bar);
        stopBtn = view.findViewById(R.id.stop_btn);
        screenBtn = view.findViewById(R.id.screen_btn);
        bgView = view.findViewById(R.id.video_bgview);
        actionBgView = view.findViewById(R.id.action_view);
        mTextureView = view.findViewById(R.id.texture_view);
    }
}
