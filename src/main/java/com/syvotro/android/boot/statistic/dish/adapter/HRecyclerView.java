package com.syvotro.android.boot.statistic.dish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.boot.R;

/**
 * Table with a fixed first column: a header row (the first column's title, then one title a
 * column) over a vertical list of rows. Each row holds its name cell and a ScrollToRecyclerView
 * of cells; a horizontal drag anywhere on the table moves the header titles and the cells of
 * every row together, the name column stays.
 */
public class HRecyclerView extends LinearLayout {
    private final LinearLayout headerTitles;
    private final HorizontalScrollView headerScroll;
    private final RecyclerView recyclerView;
    private final int touchSlop;

    /**
     * Current horizontal offset of the scrolling part, in pixels.
     */
    private int offsetX = 0;
    private float downX, downY, lastX;
    private boolean dragging = false;

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setBackgroundColor(Color.parseColor("#F5F6FA"));
        header.addView(createTitle(context, "菜品名称", getResources().getDimensionPixelSize(R.dimen.statistic_dish_name_width)));
        headerScroll = new HorizontalScrollView(context);
        headerScroll.setHorizontalScrollBarEnabled(false);
        headerTitles = new LinearLayout(context);
        headerTitles.setOrientation(HORIZONTAL);
        headerScroll.addView(headerTitles);
        header.addView(headerScroll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A row that comes into view takes the table's current offset.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.post(() -> scrollRow(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView createTitle(Context context, String text, int width) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        int padding = getResources().getDimensionPixelSize(R.dimen.statistic_dish_header_padding);
        title.setPadding(0, padding, 0, padding);
        title.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return title;
    }

    /**
     * One title a column of the scrolling part, in order.
     */
    public void setHeaderListData(String[] titles) {
        headerTitles.removeAllViews();
        int width = getResources().getDimensionPixelSize(R.dimen.statistic_dish_cell_width);
        for (String title : titles) {
            headerTitles.addView(createTitle(getContext(), title, width));
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Back to the first column and the first row.
     */
    public void reset() {
        scrollAllTo(0);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // A mostly horizontal move is the table's; a vertical one stays with the list.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = event.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollAllTo(offsetX + (int) (lastX - event.getX()));
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the header titles and every shown row to x, kept between 0 and the width the titles
     * go past the view.
     */
    private void scrollAllTo(int x) {
        int max = Math.max(0, headerTitles.getWidth() - headerScroll.getWidth());
        offsetX = Math.max(0, Math.min(x, max));
        headerScroll.scrollTo(offsetX, 0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            scrollRow(recyclerView.getChildAt(i));
        }
    }

    private void scrollRow(View row) {
        ScrollToRecyclerView cells = findCells(row);
        if (cells != null) {
            cells.scrollTo(offsetX, 0);
        }
    }

    private static ScrollToRecyclerView findCells(View view) {
        if (view instanceof ScrollToRecyclerView) {
            return (ScrollToRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScrollToRecyclerView found = findCells(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
