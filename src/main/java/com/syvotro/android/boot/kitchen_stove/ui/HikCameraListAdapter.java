/*
 * Shows cameras in a RecyclerView, with one empty placeholder when the list holds nothing. Each
 * camera row changes its look by cameraRunStatus and isPlaying. Start, stop and fullscreen taps go
 * to the OnVideoChlidClickListener with the row's holder, so the listener works on that row's
 * views. The public list is read on each bind and count.
 */
package com.syvotro.android.boot.kitchen_stove.ui;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.entity.EmptyViewHolder;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;

import java.util.ArrayList;
import java.util.List;

public class HikCameraListAdapter extends RecyclerView.Adapter {

    /**
     * View types; the whole list is either one EMPTY placeholder or all NORMAL rows, never a mix.
     */
    private final int EMPTY = 0;
    private final int NORMAL = 1;

    public List<HikCameraEntity> list = new ArrayList<>();
    private OnVideoChlidClickListener onChlidClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {

            case EMPTY:
                return onCreateEmptyViewHolder(parent);
            case NORMAL:
                return onCreateNormalViewHolder(parent);
        }
        // Not reached with the two types getItemViewType returns.
        return null;

    }

    private HikCameraListNormalViewHolder onCreateNormalViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list,parent,false);
        HikCameraListNormalViewHolder holder = new HikCameraListNormalViewHolder(view);
        return holder;
    }

    private EmptyViewHolder onCreateEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty,parent,false);
        EmptyViewHolder holder = new EmptyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder needs no binding.
        if (getItemViewType(position) == NORMAL) {
            HikCameraListNormalViewHolder normalViewHolder = (HikCameraListNormalViewHolder) holder;
            HikCameraEntity data = list.get(position);

            normalViewHolder.cameraName.setText(data.cameraName);
            // Running cameras get opaque white text; others get white with alpha 0x6b, about 42%
            // opacity.
            normalViewHolder.cameraName.setTextColor(Color.parseColor(data.cameraRunStatus ? "#ffffff" : "#6bffffff"));

            // Cameras that are not running get a grey background and the remind label, and lose
            // the preview image and start button.
            if (data.cameraRunStatus) {
                normalViewHolder.bgView.setBackgroundColor(Color.parseColor("#000000"));
                normalViewHolder.videoBgImageView.setVisibility(VISIBLE);
                normalViewHolder.startBtn.setVisibility(VISIBLE);
                normalViewHolder.remindLabel.setVisibility(INVISIBLE);
            } else {
                normalViewHolder.bgView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                normalViewHolder.videoBgImageView.setVisibility(INVISIBLE);
                normalViewHolder.startBtn.setVisibility(INVISIBLE);
                normalViewHolder.remindLabel.setVisibility(VISIBLE);
            }

            // Runs after the status block, so a playing row hides the start button that block just
            // showed. It also clears the placeholder image behind the video.
            if (data.isPlaying) {
                normalViewHolder.statusView.setVisibility(VISIBLE);
                normalViewHolder.liveLabel.setVisibility(VISIBLE);
                normalViewHolder.startBtn.setVisibility(INVISIBLE);
                normalViewHolder.videoBgImageView.setBackgroundResource(0);
            } else {
               // Stopped rows show the placeholder only if the camera is running, and hide the
               // action overlay so a recycled row does not keep it.
               normalViewHolder.videoBgImageView.setBackgroundResource(data.cameraRunStatus ? R.mipmap.ic_video_bg_image : 0);
                normalViewHolder.statusView.setVisibility(INVISIBLE);
                normalViewHolder.liveLabel.setVisibility(INVISIBLE);
                normalViewHolder.actionBgView.setVisibility(INVISIBLE);
            }

            // Tapping the preview toggles the action overlay, but only while the bound entity is
            // playing.
            normalViewHolder.videoBgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.isPlaying) {
                        if (normalViewHolder.actionBgView.getVisibility() == VISIBLE) {
                            normalViewHolder.actionBgView.setVisibility(INVISIBLE);
                        } else {
                            normalViewHolder.actionBgView.setVisibility(VISIBLE);
                        }
                    }
                }
            });

            // Start hands the holder to the listener and removes the placeholder image.
            normalViewHolder.startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onChlidClickListener.onChildItemCLick(normalViewHolder);
                    normalViewHolder.videoBgImageView.setBackgroundResource(0);
                }
            });

            // Stop hands the holder to the listener and puts the placeholder image back.
            normalViewHolder.stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onChlidClickListener.onStopClick(normalViewHolder);
                    normalViewHolder.videoBgImageView.setBackgroundResource(R.mipmap.ic_video_bg_image);
                }
            });

            normalViewHolder.screenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChlidClickListener.onScreenChange(normalViewHolder);

                }
            });
        }

    }

    /**
     * A camera row that leaves the window is stopped through the listener and gets its placeholder
     * back. Position 0 is used because every item shares one type. The instanceof check covers a
     * placeholder holder that detaches after the list has filled.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (getItemViewType(0) == NORMAL) {

            if (holder instanceof EmptyViewHolder) {
                return;
            }

            HikCameraListNormalViewHolder viewHolder = (HikCameraListNormalViewHolder) holder;

            onChlidClickListener.onStopClick(viewHolder);
            viewHolder.videoBgImageView.setBackgroundResource(R.mipmap.ic_video_bg_image);

        }
    }

    // An empty list still shows one placeholder item
    @Override
    public int getItemCount() {
        // For example, 0 items give 1 and 5 items give 5.
        return list.size() <= 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on list size only, not on position.
        return list.size() == 0 ? EMPTY : NORMAL;
    }

    /**
     * Each method gets the row's holder, so the implementation can reach that row's texture view
     * and progress bar.
     */
    public interface OnVideoChlidClickListener {

        void onChildItemCLick(HikCameraListNormalViewHolder holder);

        void onScreenChange(HikCameraListNormalViewHolder holder);

        void onStopClick(HikCameraListNormalViewHolder holder);
    }

    /**
     * Must be set before any button is tapped or any camera row detaches, because those paths call
     * the listener without a null check.
     */
    public void setOnChlidClickListener(OnVideoChlidClickListener listener) {
        onChlidClickListener = listener;
    }
}
