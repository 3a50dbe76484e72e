/*
 * A RecyclerView that keeps a running total of how far it has scrolled, built from every
 * onScrolled callback, so that an absolute scrollTo can be turned into a relative scrollBy. It
 * also reports the vertical total to one optional listener. Every constructor registers the
 * tracking listener, so each instance starts its totals at zero.
 */
package com.syvotro.android.boot.statistic.dish.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollToRecyclerView extends RecyclerView {

    /**
     * 累计滚动距离
     */
    private int sx = 0;
    private int sy = 0;

    public ScrollToRecyclerView(Context context) {
        super(context);
        //监听滚动距离
        addScrollListener();
    }

    public ScrollToRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addScrollListener();
    }

    public ScrollToRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addScrollListener();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        //按累计滚动距离换算成相对滚动
        scrollBy(x - sx, y - sy);
    }

    private void addScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sx += dx;
                sy += dy;
                super.onScrolled(recyclerView, dx, dy);
                if(mScrollListener != null){
                    // Passes the accumulated vertical offset, not this step's dy.
                    mScrollListener.ScrollChange(sy);
                }
            }
        });
    }

    private RecyclerScrollChangeListener mScrollListener = null;
    public interface RecyclerScrollChangeListener{
        public void ScrollChange(int sy);
    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and passing null stops the
     * reports.
     */
    public void setRecyclerScrollListener(RecyclerScrollChangeListener listener){
        mScrollListener = listener;
    }
}
