/*
 * Lazily created singleton that passes toast text to a ToastUseCase bound to one parent ViewGroup;
 * show calls made before any non-null setLayout are silently dropped.
 */
package com.syvotro.android.block;

import android.view.ViewGroup;

import com.syvotro.android.block.gui.GuiBox;

public class Toasts {

    private static Toasts ourInstance;
    ToastUseCase useCase;

    public static Toasts getInstance() {
        if (ourInstance == null) {
            ourInstance = new Toasts();
        }
        return ourInstance;
    }

    private Toasts() {
    }

    /**
     * 设置显示Toast得父视图
     * @param layout
     */
    public void setLayout(ViewGroup layout) {
        if(layout != null) {
            // Each non-null call builds a fresh use case and box, replacing the ones held before.
            useCase = new ToastUseCase();
            GuiBox box = new GuiBox(layout);
            useCase.addBox(box);
        }
    }

    /**
     * 显示Toast的内容
     * @param content
     */
    public void show(String content) {
        if(useCase != null) {
            useCase.add(new DefaultToastPiece(content));
        }
    }

    /**
     * 显示Toast 显示时长为duration
     * @param content 显示内容
     * @param duration 显示时长
     */
    public void show(String content, long duration) {
        if(useCase != null) {
            useCase.add(new DefaultToastPiece(content), duration);
        }
    }
}
