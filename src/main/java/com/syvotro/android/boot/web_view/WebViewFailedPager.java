package com.syvotro.android.boot.web_view;

import android.content.Context;
import android.view.ViewGroup;

import com.syvotro.android.boot.R;
import com.syvotro.android.boot.widget.BackBaseView;

/**
 * Shown in place of an embedded web module whose page reported that it could not talk to the app.
 */
public class WebViewFailedPager extends BackBaseView {

    private String title;

    public WebViewFailedPager(String title) {
        this.title = title;
    }

    @Override
    public int layout() {
        return R.layout.piece_web_view_failed;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        setTitleName(title);
        showBack(true);
    }
}
