/*
 * Shows a paged list of the supplier's kitchen cameras and plays the chosen camera's RTSP stream
 * with the Hik player, either in the row's TextureView or in a full-screen TextureView. The list
 * and the running count come from HikCameraListUseCase, which answers through the output-port
 * methods. Tapping a row requests authorization, and getHikCameraAuthSuccess starts playback and
 * schedules a time-limit stop. mPlayerStatus is shared by UI callbacks and player callbacks and
 * gates each stop and restart; STOPPING marks a stream paused by surface loss so the next
 * available surface restarts it.
 */
package com.syvotro.android.boot.kitchen_stove.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraAuthResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraCountResponse;
import com.syvotro.android.boot.kitchen_stove.entity.HikCameraEntity;
import com.syvotro.android.boot.kitchen_stove.gateway.HttpHikCameraListGateway;
import com.syvotro.android.boot.kitchen_stove.interactor.HikCameraListUseCase;
import com.syvotro.android.boot.kitchen_stove.interactor.IHikCameraListOutputPort;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.syvotro.android.boot.widget.SpaceItemDecoration;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the use case's output port, the player's status callback and the surface listener of
 * whichever TextureView shows video, so all three drive the same fields.
 */
public class KitchenCameraListPager extends BackBaseView implements IHikCameraListOutputPort, HikVideoPlayerCallback, TextureView.SurfaceTextureListener {

    private static final String TAG = "HikVideo";

    /**
     * Set by getPreviewUri from the camera address and read by startRealPlay on its worker thread;
     * the full-screen toggle and surface restarts reuse it.
     */
    private String mUri;
    private HikVideoPlayer mPlayer;
    /**
     * Stop paths (setStopUI, onSurfaceTextureDestroyed, time limit) act only on SUCCESS, so
     * a stream still LOADING is not stopped by them. back also stops a LOADING stream.
     */
    private PlayerStatus mPlayerStatus = PlayerStatus.IDLE;

    /**
     * Starts as the top view's bar and is replaced by the tapped row's bar on each selection, so
     * later hides affect that row.
     */
    private ProgressBar progressBar;
    private ImageView fullScreen;
    /**
     * True while in landscape full screen; consumeBack reads it to turn a back press into leaving
     * full screen.
     */
    private boolean isFullScreen = false;
    /**
     * Holds topTextureView; its VISIBLE state is what startRealPlay, onShown and onHidden test to
     * decide whether full screen is active.
     */
    private FrameLayout frameLayout;
    private TextView playHintText;
    private FrameLayout actionBgView;
    private ImageView stopBtn;

    /**
     * Carries the time-limit stop task; removeCallbacksAndMessages(null) on it cancels that task
     * on a new auth, on start failure and in back().
     */
    private Handler mHandler = new Handler();

    private HikCameraListUseCase hikCameraListUseCase;
    RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    HikCameraListAdapter adapter;

    private TextView cameraCountLabel;
    /**
     * The selected row's TextureView, null until the first selection.
     */
    private TextureView textureView;
    private TextureView topTextureView;
    private LoadingDialog mLoadingDialog;
    /**
     * Its placeholder background is restored when another row is chosen and cleared when playback
     * returns from full screen.
     */
    private HikCameraListNormalViewHolder currentHolder;

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        initView();
        initRecyclerView();

        // The count is requested once per creation; the list itself is loaded by the autoRefresh
        // posted in initRecyclerView.
        getCameraCount();

    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        topTextureView = (TextureView) findViewById(R.id.texture_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        playHintText = (TextView) findViewById(R.id.result_hint_text);
        topTextureView.setSurfaceTextureListener(this);
        cameraCountLabel = (TextView) findViewById(R.id.camera_count);
        actionBgView = (FrameLayout) findViewById(R.id.action_bg_view);
        fullScreen = (ImageView) findViewById(R.id.iv_screen_control);
        fullScreen.setOnClickListener(v -> {
            changeFullScreen();
        });

        // The pager passes itself as output port, so every request result comes back through the
        // callback methods below.
        hikCameraListUseCase = new HikCameraListUseCase(new HttpHikCameraListGateway(HttpTools.getInstance()), this);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        stopBtn = (ImageView) findViewById(R.id.stop_action_btn);
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves full screen like changeFullScreen, but stops the stream through setStopUI
                // instead of restarting it in the row; clearing isFullScreen keeps consumeBack
                // from intercepting later.
                Activities.getInstance().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                isFullScreen = false;

                ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 250 dp becomes pixels through dip2px, e.g. 500 px at density 2.0; the frame is
                // hidden right after, so the size only matters when it is shown again.
                params.height = dip2px(getContext(), 250);
                frameLayout.setLayoutParams(params);
                frameLayout.invalidate();
                frameLayout.setVisibility(View.GONE);

                setStopUI();
            }
        });

        topTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the full-screen video toggles its control overlay between visible and
                // invisible.
                actionBgView.setVisibility(actionBgView.getVisibility() == View.VISIBLE? View.INVISIBLE : View.VISIBLE);
            }
        });

        // One player instance serves every camera; each new stream goes through startRealPlay on
        // this same object.
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
    }

    private void initRecyclerView() {
        mRefreshLayout = view.findViewById(R.id.camera_list_refresh);
        // The stream is stopped before reloading because notifyDataSetChanged rebinds the rows
        // from their isPlaying flags; refresh differs from load-more only by the resetPage() call.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setStopUI();
            hikCameraListUseCase.resetPage();
            hikCameraListUseCase.getHikCameraList(1, "", getSupplierId());
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setStopUI();
            hikCameraListUseCase.getHikCameraList(1, "", getSupplierId());
        });

        adapter = new HikCameraListAdapter();
        adapter.setOnChlidClickListener(new HikCameraListAdapter.OnVideoChlidClickListener() {
            @Override
            public void onChildItemCLick(HikCameraListNormalViewHolder holder) {
                // Offline cameras only show a toast and return, so any current stream keeps
                // playing.
                HikCameraEntity entity = adapter.list.get(holder.getLayoutPosition());
                if (!entity.cameraRunStatus) {
                    ToastUtil.showToast(getContext(), "该摄像头已离线");
                    return;
                }

                // Puts the placeholder image back on the previously selected row.
                if (currentHolder != null) {
                    currentHolder.videoBgImageView.setBackgroundResource(R.mipmap.ic_video_bg_image);
                }
                currentHolder = holder;
                Map<String, String> map = new HashMap<>();
                map.put("kitchenCameraId", "" + entity.kitchenCameraId);
                map.put("supplierId", getSupplierId());
                map.put("appChannelType", "3");

                // Stops a SUCCESS stream before switching cameras; the old row's listener is
                // removed next so that its surface being destroyed later cannot stop the new
                // stream.
                setStopUI();
                if (textureView != null) {
                    textureView.setSurfaceTextureListener(null);
                }
                textureView = holder.mTextureView;
                textureView.setSurfaceTextureListener(KitchenCameraListPager.this);
                progressBar = holder.mProgressBar;
                // Kept so later code can find the playing row again with indexOf.
                currentCameraEntity = entity;
                // Triggers startAuthRequest, then getHikCameraAuthSuccess or
                // getHikCameraAuthFailed.
                hikCameraListUseCase.getAuth(map, entity);
            }

            @Override
            public void onStopClick(HikCameraListNormalViewHolder holder) {
                // A negative position means the holder is no longer bound to an item, so the click
                // is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                // Acts on the row's isPlaying flag rather than mPlayerStatus; setting IDLE also
                // makes a SUCCESS callback that arrives later stop the player in onPlayerStatus.
                if (adapter.list.get(adapterPosition).isPlaying) {
                    mPlayerStatus = PlayerStatus.IDLE;
                    progressBar.setVisibility(View.GONE);
                    for (HikCameraEntity i : adapter.list) {
                        i.isPlaying = false;
                    }
                    mPlayer.stopPlay();
                    textureView.setKeepScreenOn(false);
                    holder.statusView.setVisibility(View.INVISIBLE);
                    holder.liveLabel.setVisibility(View.INVISIBLE);
                    holder.actionBgView.setVisibility(View.INVISIBLE);
                    holder.startBtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScreenChange(HikCameraListNormalViewHolder holder) {
                changeFullScreen();
            }
        });
        recyclerView = view.findViewById(R.id.camera_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        ExecutorProvider.getInstance().uiExecutor().execute(() -> mRefreshLayout.autoRefresh());
    }

    /**
     * Each direction stops the player, changes orientation and frame size, then restarts the same
     * mUri 500 ms later on the other TextureView's surface; the restart goes through
     * startRealPlay, so the status passes LOADING again before SUCCESS.
     */
    public void changeFullScreen() {
        if (isFullScreen) {
            Activities.getInstance().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            isFullScreen = false;
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = dip2px(getContext(), 250);
            frameLayout.setLayoutParams(params);
            frameLayout.invalidate();
            frameLayout.setVisibility(View.GONE);

            // mPlayerStatus is left unchanged here; the delayed startRealPlay sets it to LOADING.
            mPlayer.stopPlay();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRealPlay(textureView.getSurfaceTexture());
                    currentHolder.videoBgImageView.setBackgroundResource(0);
                }
            }, 500L);

        } else {
            Activities.getInstance().getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isFullScreen = true;
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setLayoutParams(params);
            frameLayout.invalidate();
            frameLayout.setVisibility(View.VISIBLE);

            mPlayer.stopPlay();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRealPlay(topTextureView.getSurfaceTexture());
                }
            }, 500L);
        }

    }

    /**
     * Does nothing unless the stream is SUCCESS, so IDLE, LOADING or failed states pass through
     * untouched.
     */
    private void setStopUI() {
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.IDLE;
            progressBar.setVisibility(View.GONE);
            for (HikCameraEntity i : adapter.list) {
                i.isPlaying = false;
            }
            mPlayer.stopPlay();
            textureView.setKeepScreenOn(false);

            // When the row is off screen, or indexOf returns -1 because no camera is selected,
            // findViewByPosition gives null and the whole list is rebound from the cleared
            // isPlaying flags instead.
            int position = adapter.list.indexOf(currentCameraEntity);
            View lastView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (lastView == null) {
                adapter.notifyDataSetChanged();
            } else {
                HikCameraListNormalViewHolder lastHolder = (HikCameraListNormalViewHolder) recyclerView.getChildViewHolder(lastView);
                lastHolder.statusView.setVisibility(View.INVISIBLE);
                lastHolder.liveLabel.setVisibility(View.INVISIBLE);
                lastHolder.actionBgView.setVisibility(View.INVISIBLE);
                lastHolder.startBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    private void getCameraCount() {
        Map<String, String> map = new HashMap<>();
        map.put("cameraStatus", "1");
        map.put("supplierId", getSupplierId());
        map.put("appChannelType", "3");


        hikCameraListUseCase.getCameraCount(map);
    }

    @Override
    public void getHikCameraCountSuccess(HikCameraCountResponse response) {
        // Fills the header label with the count returned by the server.
        cameraCountLabel.setText(response.cameraCount + "个正在运行");
    }

    @Override
    public void getHikCameraCountFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * Empty because list loading shows its progress through the refresh layout.
     */
    @Override
    public void startRequest() {

    }

    @Override
    public void startAuthRequest() {
        // The dialog is created once and reused; it is added for each auth request and removed by
        // both auth callbacks.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }


    /**
     * Set on each row selection; read by setStopUI and by the row-status update in startRealPlay.
     */
    HikCameraEntity currentCameraEntity;

    @Override
    public void getHikCameraAuthSuccess(HikCameraAuthResponse cameraAuthResponse, HikCameraEntity cameraEntity) {
        // Playback starts 200 ms after the dialog is removed, and only if no stream is already at
        // SUCCESS.
        Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlayerStatus != PlayerStatus.SUCCESS) {
                    // A rejected address shows a toast and skips playback, but the time-limit task
                    // below is still scheduled.
                    if (getPreviewUri(cameraEntity.cameraAddress)) {
                        startRealPlay(textureView.getSurfaceTexture());
                    }
                }



                // 限时停止
                mHandler.removeCallbacksAndMessages(null);
                // A negative disableStartTime means no limit; otherwise the gap is multiplied by
                // 60,000, so both values count minutes, e.g. 600 and 570 give 1,800,000 ms, and a
                // negative gap makes the task run at once.
                if (cameraAuthResponse.disableStartTime >= 0) {
                    long duration = cameraAuthResponse.disableStartTime - cameraAuthResponse.currentTime;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayerStatus == PlayerStatus.SUCCESS) {
                                mPlayerStatus = PlayerStatus.IDLE;
                                progressBar.setVisibility(View.GONE);
                                mPlayer.stopPlay();
                                textureView.setKeepScreenOn(false);
                                ToastUtil.showToast(getContext(), "当前时间被限制观看，请稍后再试");

                                // Only this camera's flag is cleared; the full rebind then hides
                                // its live indicators.
                                cameraEntity.isPlaying = false;
                                adapter.notifyDataSetChanged();


                            }
                        }
                    }, duration * 60 * 1000);
                }


            }
        }, 200L);


    }

    @Override
    public void getHikCameraAuthFailed(String msg) {
        Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * Sets LOADING and shows the progress bar, then connects on a new thread because the player
     * call returns only once it has connected or failed. Success is reported later through
     * onPlayerStatus, and a false return is turned into a FAILED status here.
     */
    private void startRealPlay(SurfaceTexture surface) {
        mPlayerStatus = PlayerStatus.LOADING;
        progressBar.setVisibility(View.VISIBLE);
        playHintText.setVisibility(View.GONE);
        //在线程中连接
        mPlayer.setSurfaceTexture(surface);
        new Thread(() -> {
            if (!mPlayer.startRealPlay(mUri, this)) {
                // A stream that never started must not be stopped later by the time-limit task.
                mHandler.removeCallbacksAndMessages(null);
                onPlayerStatus(Status.FAILED, mPlayer.getLastError());
            } else {
                // In full screen the row's live indicators are left unchanged.
                if (frameLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                ExecutorProvider.getInstance().uiExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The flag lets a later rebind draw the row as live even if it was
                        // scrolled away.
                        currentCameraEntity.isPlaying = true;
                        int position = adapter.list.indexOf(currentCameraEntity);
                        View view = recyclerView.getLayoutManager().findViewByPosition(position);
                        if (view == null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        HikCameraListNormalViewHolder viewHolder = (HikCameraListNormalViewHolder) recyclerView.getChildViewHolder(view);
                        viewHolder.statusView.setVisibility(View.VISIBLE);
                        viewHolder.liveLabel.setVisibility(View.VISIBLE);
                        viewHolder.startBtn.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onShown() {
        super.onShown();
        // Replays the surface callback so a stream paused by onHidden (STOPPING) restarts; any
        // other status makes the call a no-op. In full screen the replay waits 500 ms.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSurfaceTextureAvailable(topTextureView.getSurfaceTexture(), topTextureView.getWidth(), textureView.getHeight());
                }
            }, 500L);
        } else if (textureView != null) {
            if (textureView.isAvailable()) {
                Log.e("HikVideo", "onResume: onSurfaceTextureAvailable");
                onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
            }
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Calls onSurfaceTextureDestroyed by hand to move a SUCCESS stream to STOPPING; its return
        // value is ignored here.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            onSurfaceTextureDestroyed(topTextureView.getSurfaceTexture());
        } else if (textureView != null) {
            if (textureView.isAvailable()) {
                Log.e("HikVideo", "onPause: onSurfaceTextureDestroyed");
                onSurfaceTextureDestroyed(textureView.getSurfaceTexture());
            }
        }
    }

    @Override
    public void getHikCameraListSuccess(List<HikCameraEntity> list, int pageNo) {
        // Page 1 replaces the list, any other page appends to it.
        if (pageNo == 1) {
            adapter.list.clear();
            adapter.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.list.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getHikCameraListFailed(String msg) {
        endRequest();
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void endRequest() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void isLasePage() {
        endRequest();
        ToastUtil.showToast(getContext(), "没有更多数据了");
    }

    private boolean getPreviewUri(String uri) {

        mUri = uri;
        if (TextUtils.isEmpty(mUri)) {
            ToastUtil.showToast(getContext(),"URI不能为空");
            return false;
        }
        if (!mUri.contains("rtsp")) {
            ToastUtil.showToast(getContext(),"非法URI");
            return false;
        }


        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only a stream paused by surface loss restarts, so a surface that appears at IDLE starts
        // nothing.
        if (mPlayerStatus == PlayerStatus.STOPPING) {
            startRealPlay(surface);
            Log.d(TAG, "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            // STOPPING rather than IDLE lets the next onSurfaceTextureAvailable restart the same
            // mUri.
            mPlayerStatus = PlayerStatus.STOPPING;
            mPlayer.stopPlay();
            textureView.setKeepScreenOn(false);
            Log.d(TAG, "onSurfaceTextureDestroyed: stopPlay");
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The player reports from a background thread, so all handling is posted to the UI executor.
     */
    @Override
    public void onPlayerStatus(@NonNull Status status, int errorCode) {
        ExecutorProvider.getInstance().uiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        //监控视频流连接成功，画面显示正常
                        if (mPlayerStatus == PlayerStatus.IDLE) {
                            // IDLE at this point means the stream was stopped by back() or a row
                            // stop while it was still loading, so the new connection is closed at
                            // once.
                            mPlayer.stopPlay();
                            break;
                        }
                        mPlayerStatus = PlayerStatus.SUCCESS;
                        playHintText.setVisibility(View.GONE);
                        textureView.setKeepScreenOn(true); //保持屏幕常亮
                        break;
                    case FAILED:
                        //监控视频流连接失败
                        mPlayerStatus = PlayerStatus.FAILED;
                        // The error code is shown in hex, e.g. 255 becomes "ff".
                        ToastUtil.showToast(getContext(),MessageFormat.format("预览失败，错误码：{0}", Integer.toHexString(errorCode)));
                        break;
                    case EXCEPTION:
                    {
                        //监控视频流异常，请参照错误码定义查找错误原因
                        mPlayerStatus = PlayerStatus.EXCEPTION;
                        mPlayer.stopPlay();
                        ToastUtil.showToast(getContext(),MessageFormat.format("取流发生异常，错误码：{0}", Integer.toHexString(errorCode)));
                    }
                    break;
                }
                // Every outcome other than SUCCESS lets the screen turn off again.
                if (status != Status.SUCCESS && textureView != null) {
                    textureView.setKeepScreenOn(false);
                }
            }
        });
    }


    /**
     * Read from the stored account on each call, so it follows the current login.
     */
    private String getSupplierId() {
        final String supplierId = UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId;
        return supplierId;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 250 dp at density 2.75 gives 687.5 + 0.5,
        // truncated to 688.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * In full screen a back press only leaves full screen and is consumed; otherwise false is
     * returned and the press is not consumed here.
     */
    @Override
    public boolean consumeBack() {
        if (isFullScreen) {
            changeFullScreen();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Cancels the time-limit task and stops a SUCCESS stream. A LOADING stream is stopped once it
     * connects. It always returns true.
     */
    @Override
    public boolean back() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPlayerStatus == PlayerStatus.SUCCESS) {
            mPlayerStatus = PlayerStatus.IDLE;
            progressBar.setVisibility(View.GONE);
            mPlayer.stopPlay();
            textureView.setKeepScreenOn(false);

        } else if (mPlayerStatus == PlayerStatus.LOADING) {
            mPlayerStatus = PlayerStatus.IDLE;
            progressBar.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * The page's back button removes it without calling back(), so back() runs here as well and a
     * stream still connecting is stopped once it connects.
     */
    @Override
    public void onDestroy() {
        back();
        super.onDestroy();
    }

    @Override
    public int layout() {
        // Layout whose ids initView and initRecyclerView look up.
        return R.layout.kitchen_camera_list_piece;
    }
}
