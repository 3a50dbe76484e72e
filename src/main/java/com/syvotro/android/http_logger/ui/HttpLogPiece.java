/*
 * Lists stored HTTP log entries in a RecyclerView and loads more as the user scrolls. The list can
 * be filtered either by a tag or by a chosen day range. With a tag, refresh loads that tag's
 * entries once, hides the date bar and turns off paging. Without a tag, the date pickers only set
 * startTime and endTime; the query runs on search, on clear and whenever the piece is shown. The
 * scroll listener tracks how far the list is visible, and when scrolling stops at the end it calls
 * nextPage. nextPage continues backwards from the start time of the last loaded entry.
 */
package com.syvotro.android.http_logger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.calendar.CalendarCallback;
import com.syvotro.android.calendar.Calendars;
import com.syvotro.android.http_logger.HttpLogDatabaseGateway;
import com.syvotro.android.http_logger.HttpLogEntity;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HttpLogPiece extends GuiPiece {

    private ImageView close;
    private RecyclerView recycler_view;
    private HttpLogAdapter httpLogAdapter;
    private TextView choose_start_time;
    private TextView choose_end_time;
    private TextView clear;
    private TextView search;
    private LinearLayout llSearchTop;

    /**
     * Range bounds in epoch milliseconds; 0 means no day was picked or the range was cleared.
     */
    private long startTime;
    private long endTime;

    /**
     * A non-empty tag switches the whole piece into tag mode, as checked in refresh and initData.
     */
    private String tag;


    public HttpLogPiece() {
    }

    public HttpLogPiece(String tag) {
        this.tag = tag;
    }

    @Override
    public int layout() {
        return R.layout.log_piece;
    }

    @Override
    public void onCreateView(ViewGroup parentLayout, Context activityContext) {
        // initView has to run first because initData, initEvent and initRecycler all use the view
        // fields it assigns.
        super.onCreateView(parentLayout, activityContext);
        initView();
        initData();
        initEvent();
        initRecycler();
        setScollNextPage();
    }

    private void initRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        httpLogAdapter = new HttpLogAdapter();
        recycler_view.setAdapter(httpLogAdapter);
    }

    @Override
    public void onShown() {
        super.onShown();
        // The list is reloaded every time the piece becomes visible, so entries logged in the
        // meantime show up.
        refresh();
    }

    private void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpLogPiece.this.remove();
            }
        });
        choose_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendars.getInstance().show(new Date(), 4, getBox(), new CalendarCallback() {
                    @Override
                    public void onDatePicked(Date date) {

                        // Only the bound is stored here; the list is not reloaded until search is
                        // tapped.
                        startTime = getTodayZero(date);
                        choose_start_time.setText(simpleDateFormat.format(date));
                    }
                });
            }
        });

        choose_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendars.getInstance().show(new Date(), 4, getBox(), new CalendarCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        // The end bound is the start of the following day, as getTodayFinal
                        // computes.
                        endTime = getTodayFinal(date);
                        choose_end_time.setText(simpleDateFormat.format(date));
                    }
                });
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds go back to 0, the labels are reset, and the list is reloaded at
                // once.
                endTime = 0;
                startTime = 0;
                choose_start_time.setText("选择开始时间");
                choose_end_time.setText("选择结束时间");
                refresh();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh() {
        List<HttpLogEntity> list;
        if (tag != null && tag.length() > 0) {
            list = HttpLogDatabaseGateway.getInstance().findTag(tag);
            // Tag results arrive in a single load, so scrolling never asks for more.
            hasNext = false;
        } else {
            list = HttpLogDatabaseGateway.getInstance().findByTime(startTime, endTime);
            // Exactly 500 rows counts as a full page, so more may follow; any smaller result ends
            // paging.
            hasNext = list.size() == 500;
        }
        // The list is replaced rather than extended, and the whole adapter is redrawn.
        httpLogAdapter.datas.clear();
        if (list != null) {
            httpLogAdapter.datas.addAll(list);
        }
        httpLogAdapter.notifyDataSetChanged();
    }

    /**
     * Starts as true, but every refresh and nextPage overwrites it before the scroll listener can
     * act on it.
     */
    private boolean hasNext = true;

    private void nextPage() {
        try {
            if (httpLogAdapter != null && httpLogAdapter.datas != null && httpLogAdapter.datas.size() > 0) {
                // The upper bound becomes the start time of the last entry shown, so each page
                // continues from where the list ends. The chosen endTime is not used here.
                List<HttpLogEntity> list = HttpLogDatabaseGateway.getInstance().findByTime(startTime, httpLogAdapter.datas.get(httpLogAdapter.datas.size() - 1).getStartTime());
                hasNext = list.size() == 500;
                int position = httpLogAdapter.datas.size();
                httpLogAdapter.datas.addAll(list);
                // Only the appended range is announced, so rows already shown are not rebuilt and
                // the scroll position stays put.
                httpLogAdapter.notifyItemRangeInserted(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats only the picked day for the date labels.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");


    /**
     * 获取当天的开始时间
     */
    public long getTodayZero(Date date) {
        // Steps forward 8 hours, floors to a UTC midnight, then steps back 8 hours. Example:
        // 100,000,000 ms plus 28,800,000 floors to 86,400,000, minus 28,800,000 gives 57,600,000.
        long time = date.getTime() + 8 * 60 * 60 * 1000 - (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000);
        time = time - 8 * 60 * 60 * 1000;
        return time;
    }

    /**
     * 获取当天的结束时间
     */
    public long getTodayFinal(Date date) {
        // Same floor as getTodayZero, plus one day. Using the earlier example, 57,600,000 +
        // 86,400,000 gives 144,000,000, which is the start of the next day.
        long time = date.getTime() + 8 * 60 * 60 * 1000 - (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000);
        time = time - 8 * 60 * 60 * 1000;
        long one_day = 24 * 60 * 60 * 1000;
        return time + one_day;
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.close);
        llSearchTop = (LinearLayout) findViewById(R.id.ll_log_piece_top);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        choose_start_time = (TextView) findViewById(R.id.choose_start_time);
        choose_end_time = (TextView) findViewById(R.id.choose_end_time);
        clear = (TextView) findViewById(R.id.clear);
        search = (TextView) findViewById(R.id.search);
    }

    private void initData() {
        if (tag != null && tag.length() > 0) {
            // In tag mode the date range is never used, so the filter bar is hidden.
            llSearchTop.setVisibility(View.GONE);
        } else {
            llSearchTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Count of items up to and including the last fully visible row; it is compared with
     * getItemCount.
     */
    private int lastItemPosition;

    private void setScollNextPage() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A page is loaded only when scrolling has stopped, the final row is fully visible
                // and the last query returned a full page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == httpLogAdapter.getItemCount() && hasNext) {
                    //表示已滑动到底部
                    nextPage();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // This works out to last + 1. For example, first 3 and last fully visible 9
                    // give 10, which equals the item count when the tenth and final row is fully
                    // on screen.
                    lastItemPosition = (firstVisibleItemPosition + (lastVisibleItemPosition - firstVisibleItemPosition) + 1);
                }
            }
        });
    }
}
