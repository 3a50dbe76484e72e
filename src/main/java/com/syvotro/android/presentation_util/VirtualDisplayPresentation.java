/*
 * A Presentation window that fills its display with one SurfaceView and passes surface lifecycle
 * and touch events to listeners set from outside. onCreate makes the window non-focusable and
 * builds the view once. The surface holder callback reports creation and destruction through
 * Callback. Every touch the window receives goes to OnTouchListener instead of normal view
 * dispatch.
 */
package com.syvotro.android.presentation_util;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 在物理显示器上显示一个 SurfaceView，并且封装掉监听触摸的逻辑
 * 使用虚拟显示器作为 Presentation 显示器时必须要有一个物理显示器来显示 SurfaceView
 * 用来接收 Presentation 的触摸事件和画面显示
 *
 */
@SuppressLint("NewApi")
public class VirtualDisplayPresentation extends Presentation {

    private SurfaceView surfaceView;
    /**
     * Both listeners may be null; each use checks for that, so clearing them simply silences
     * events.
     */
    private Callback callback;
    private OnTouchListener onTouchListener;

    public interface Callback {

        /**
         * 当 SurfaceView 被创建
         *
         * @param surfaceView SurfaceView
         */
        void onCreated(SurfaceView surfaceView);

        /**
         * 当 SurfaceView 被销毁
         *
         * @param surfaceView SurfaceView
         */
        void onDestroyed(SurfaceView surfaceView);
    }

    public VirtualDisplayPresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 窗口不获取焦点
        Window window = getWindow();
        if (window != null) {
            // A non-focusable window does not take key input focus from other windows.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // The view is built once, so a later onCreate on the same object keeps the existing view
        // and callback registration.
        if (surfaceView == null) {
            // 全屏 SurfaceView
            surfaceView = new SurfaceView(getContext());
            surfaceView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            // Removing before adding keeps the holder from holding the same callback twice.
            surfaceView.getHolder().removeCallback(surfaceHolderCallback);
            surfaceView.getHolder().addCallback(surfaceHolderCallback);
            setContentView(surfaceView);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Overriding dispatch means child views never see touches, and with no listener every
        // event is reported unhandled.
        return onTouchListener != null && onTouchListener.onTouch(ev);
    }

    public interface OnTouchListener {

        /**
         * 当触屏事件被触发
         *
         * @param ev MotionEvent
         * @return 事件是否已被处理
         */
        boolean onTouch(MotionEvent ev);
    }

    private final SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (callback != null) {
                // Passes the window's own view rather than the holder, so the receiver can reach
                // the surface through it.
                callback.onCreated(surfaceView);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (callback != null) {
                callback.onDestroyed(surfaceView);
            }
        }
    };
}
