// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-up footer,
// a spinner and a text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        onStateChanged(RefreshState.PullUpToLoad);
    }

    /** Spinner size in dp. */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        // Resizes only the spinner, whereas the library's footer also resizes its arrow, which
        // this stub lacks.
        setProgressSize(sizeDp);
        return this;
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case PullUpToLoad:
                return "上拉加载更多";
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            default:
                return null;
        }
    }

    @Override
    protected boolean isWorking(RefreshState state) {
        return state == RefreshState.Loading;
    }
}
