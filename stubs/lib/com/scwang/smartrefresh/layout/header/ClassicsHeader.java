// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-down
// header, a spinner and a text telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

/**
 * Unlike the library's classic header, it shows no arrow and no last-update time line.
 */
public class ClassicsHeader extends ClassicsView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        onStateChanged(RefreshState.PullDownToRefresh);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case PullDownToRefresh:
                return "下拉可以刷新";
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            default:
                return null;
        }
    }

    @Override
    protected boolean isWorking(RefreshState state) {
        return state == RefreshState.Refreshing;
    }
}
