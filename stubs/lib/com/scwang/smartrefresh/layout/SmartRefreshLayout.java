// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content
// view. Pulling down at the top of the content (or autoRefresh) shows the header and calls the
// refresh listener; pulling up at its end shows the footer and calls the load-more listener;
// finishRefresh / finishLoadMore hide them again. Header and footer come from the default
// creators set once for the whole app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's layout, a ViewGroup that slides the header and footer along with the
 * finger, this stub is a vertical LinearLayout that only shows or hides them.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final float triggerDistance;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpParts();
    }

    /** Wraps the first child as the content, between a hidden header and a hidden footer. */
    private void setUpParts() {
        if (header != null) {
            return;
        }
        content = getChildAt(0);
        // With no creator set, this stub falls back to the classic header and footer, whereas the
        // library's own defaults in 1.x are other header and footer styles.
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts a refresh as if the user had pulled; false when a refresh or load is running. */
    public boolean autoRefresh() {
        setUpParts();
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        show(header, RefreshState.Refreshing);
        hide(footer);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        show(footer, RefreshState.Loading);
        hide(header);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void show(RefreshComponent part, RefreshState newState) {
        state = newState;
        part.onStateChanged(newState);
        part.getView().setVisibility(VISIBLE);
    }

    private void hide(RefreshComponent part) {
        if (part != null) {
            part.getView().setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once here, whereas the library closes it with an animation,
        // after a short delay by default.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            hide(header);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            hide(footer);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = getContext().getResources().getColor(colorIds[i], getContext().getTheme());
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    private boolean canPullDown() {
        return refreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * Load-more starts here only after a pull up, whereas the library by default also starts it by
     * itself when the content is scrolled to its end.
     */
    private boolean canPullUp() {
        return loadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state != RefreshState.None && !isPulling()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != RefreshState.None && !isPulling()) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The header or footer follows the finger at half its speed.
                if (dy > touchSlop && canPullDown()) {
                    show(header, dy / 2 > triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < -touchSlop && canPullUp()) {
                    show(footer, -dy / 2 > triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    cancelPull();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelPull();
                return true;
            default:
                return true;
        }
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    private void cancelPull() {
        if (isPulling()) {
            state = RefreshState.None;
            hide(header);
            hide(footer);
        }
    }
}
