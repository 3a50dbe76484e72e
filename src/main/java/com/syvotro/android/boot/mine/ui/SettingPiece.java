/*
 * Settings screen with a back control and entries opening the feedback screen and the
 * privacy-policy and user-agreement web pages. Each click adds a freshly created piece to box 0,
 * so repeated taps open separate instances.
 */
package com.syvotro.android.boot.mine.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.web_view.WebViewPiece;
import com.syvotro.android.boot.widget.BackBaseView;

/**
 * 设置
 */
public class SettingPiece extends BackBaseView {
    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName("设置");
        // Back control is enabled explicitly here; FeedbackPiece makes no such call.
        showBack(true);

        //意见反馈
        findViewById(R.id.pager_setting_feedback).setOnClickListener(v -> {
            Boxes.getInstance().getBox(0).add(new FeedbackPiece());
        });

        //隐私协议
        findViewById(R.id.pager_setting_privacy).setOnClickListener((v) -> {
            // Same pages MinePiece opens from its own layout.
            Boxes.getInstance().getBox(0).add(new WebViewPiece("隐私政策","https://app.example/other/ys.html"));
        });
        //用户协议
        findViewById(R.id.pager_setting_agreement).setOnClickListener((v) -> {
            Boxes.getInstance().getBox(0).add(new WebViewPiece("用户协议", "https://app.example/other/yh.html"));
        });
    }

    @Override
    public int layout() {
        return R.layout.setting_piece;
    }
}
