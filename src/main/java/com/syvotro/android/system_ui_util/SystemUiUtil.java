/*
 * Keeps an activity's system bars hidden in immersive mode while enabled, hiding them again a set
 * delay after they reappear. A process-wide singleton holds the current activity weakly, with a
 * main-thread Handler whose delayed message triggers the hide. The activity calls onCreate to
 * attach, onResume to restart the timer and onTouch on touch-down. setEnabled switches modes at
 * any time. The first hide captures the window's visibility or fullscreen bit, and showSystemUi
 * restores that value when the feature is disabled.
 */
package com.syvotro.android.system_ui_util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 控制虚拟按键是否需要显示,点击屏幕后，经过设置的延迟后消失
 */
public class SystemUiUtil {

    /**
     * Created lazily without synchronization, so it is meant to be reached from the main thread
     * only.
     */
    private static SystemUiUtil instance;

    private static final int HIDE_SYSTEM_UI = 3001;

    private static final int HIDE_SYSTEM_UI_DELAY = 5000;

    /**
     * Weak so the singleton does not keep a destroyed activity alive; every use checks for null
     * and isFinishing.
     */
    private WeakReference<Activity> activityReference;

    private boolean enabled;

    private int delay = HIDE_SYSTEM_UI_DELAY;

    /**
     * -1 means not yet captured. It is set once by the first hide, so later hides do not overwrite
     * the pre-hide value.
     */
    private int systemUiVisibility = -1;

    private int windowFlag = -1;

    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread whatever thread
     * scheduled it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_SYSTEM_UI) {
                hideSystemUi();
            }
        }
    };

    private SystemUiUtil() {

    }

    public static SystemUiUtil getInstance() {
        if (instance == null) {
            instance = new SystemUiUtil();
        }
        return instance;
    }

    /**
     * Applies the current enabled state to the newly attached activity, installing or clearing the
     * visibility listener accordingly.
     */
    public void onCreate(Activity activity) {
        activityReference = new WeakReference<>(activity);
        if (enabled) {
            addSystemUiChangeListener();
            hideSystemUi();
        } else {
            removeSystemUiChangeListener();
            showSystemUi();
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 添加发送延迟消息事件
     */
    public void onResume() {
        // Drops any pending hide before scheduling a new one, so the full delay restarts on each
        // resume.
        removeHideSystemUiMessage();
        if (enabled) {
            sendHideSystemUiMessage();
        }
    }

    public void onTouch(MotionEvent motionEvent) {
        // Only ACTION_DOWN counts. Because an already pending message is kept, the delay runs from
        // the first touch, not the last.
        if (enabled && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                sendHideSystemUiMessage();
            }
        }
    }

    /**
     * 添加了系统UI变化监听器
     */
    private void addSystemUiChangeListener() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // The bars becoming visible (VISIBLE is 0) schedules a hide after
                            // delay; any other change cancels the pending one.
                            removeHideSystemUiMessage();
                            if (visibility == View.VISIBLE) {
                                sendHideSystemUiMessage();
                            }
                        }
                    }
            );
        }
    }

    private Activity getActivity() {
        if (activityReference == null) {
            return null;
        }
        return activityReference.get();
    }

    private void removeSystemUiChangeListener() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Installs an empty listener in place of the hiding one, so visibility changes no
            // longer schedule hides.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                        }
                    }
            );
        }
    }

    private void hideSystemUi() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // On KitKat and later, the immersive flags hide the navigation and status bars while
            // keeping the layout stable; older versions can only use the window fullscreen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                if (systemUiVisibility == -1) {
                    systemUiVisibility = activity.getWindow().getDecorView().getWindowSystemUiVisibility();
                }
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            } else {
                if (windowFlag == -1) {
                    // Keeps only the FLAG_FULLSCREEN bit of the original window flags, since that
                    // is the only bit changed here.
                    windowFlag = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
                }
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private void showSystemUi() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (systemUiVisibility != -1) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                }
            } else {
                if (windowFlag != -1) {
                    // The mask limits the change to FLAG_FULLSCREEN, setting it back to its
                    // captured value.
                    activity.getWindow().setFlags(windowFlag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    private void sendHideSystemUiMessage() {
        // The check keeps at most one hide message queued, so repeated calls do not stack or
        // postpone it.
        if (!handler.hasMessages(HIDE_SYSTEM_UI)) {
            handler.sendEmptyMessageDelayed(HIDE_SYSTEM_UI, delay);
        }
    }

    private void removeHideSystemUiMessage() {
        if (handler.hasMessages(HIDE_SYSTEM_UI)) {
            handler.removeMessages(HIDE_SYSTEM_UI);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disabling also cancels any queued hide before restoring the captured visibility.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            addSystemUiChangeListener();
            hideSystemUi();
        } else {
            removeHideSystemUiMessage();
            removeSystemUiChangeListener();
            showSystemUi();
        }
    }
}
