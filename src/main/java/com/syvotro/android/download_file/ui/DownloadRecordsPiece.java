/*
 * Shows download records in a paged list. Each time the piece is shown, it loads the first page on
 * a background thread and then replaces the list on the UI thread. Scrolling to the bottom while
 * idle loads the next page, using the current list size as the offset. The loading and generation
 * fields coordinate these loads: nextPage is skipped while a load is pending, and a refresh drops
 * the results of older loads. The close icon hands stopping over to DownloadFileManager.
 */
package com.syvotro.android.download_file.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.download_file.manager.DownloadFileManager;
import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.http.R;

import java.util.List;

public class DownloadRecordsPiece extends GuiPiece {

    private RecyclerView recycler_view;
    private ImageView close;
    // 记录是否还有下页
    private boolean hasNext = true;
    // 滚动监听时判断是否是最后一条
    private int lastItemPosition;
    private DownloadRecordsAdapter downloadRecordsAdapter;
    // A page or refresh is in flight; only touched on the UI thread
    private boolean loading;
    // Bumped on every refresh so that results of earlier loads are dropped
    private int generation;

    @Override
    public int layout() {
        return R.layout.download_records_piece;
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        // Order matters: views are found before listeners and the adapter use them, and the scroll
        // listener reads the adapter.
        super.onCreateView(container, context);
        initView();
        initEvent();
        initRecycler();
        setScrollNextPage();
    }

    private void initRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        downloadRecordsAdapter = new DownloadRecordsAdapter();
        recycler_view.setAdapter(downloadRecordsAdapter);
    }

    @Override
    public void onShown() {
        super.onShown();
        // The list is reloaded from offset 0 every time the piece is shown.
        refresh();
    }

    private void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadFileManager.getInstance().requestStopDownloadUi();
            }
        });
    }

    private void refresh() {
        // The new generation is taken before the fetch starts, so any nextPage or older refresh
        // still in flight discards its result when it arrives.
        final int gen = ++generation;
        loading = true;
        Executors.getInstance().background(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; the result is handed to the UI callback below.
                List all = DownloadFileManager.getInstance().getRecords(0);
                Executors.getInstance().ui(new Runnable() {
                    @Override
                    public void run() {
                        // A newer refresh has started; this result is dropped and loading stays
                        // owned by that refresh.
                        if (gen != generation) {
                            return;
                        }
                        loading = false;
                        // 每页 10 条，满页说明可能还有下一页
                        hasNext = all.size() == 10;

                        // Replaced rather than appended, because this is page one.
                        downloadRecordsAdapter.datas.clear();
                        downloadRecordsAdapter.datas.addAll(all);
                        downloadRecordsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void nextPage() {
        // Skips while a refresh or another page is pending, so the same offset is not fetched
        // twice.
        if (loading) {
            return;
        }
        loading = true;
        final int gen = generation;
        // Offset is the number of records already shown; after two full pages it is 20.
        final int offset = downloadRecordsAdapter.datas.size();
        Executors.getInstance().background(new Runnable() {
            @Override
            public void run() {
                List next = DownloadFileManager.getInstance().getRecords(offset);
                Executors.getInstance().ui(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh happened meanwhile; these rows would belong to the old list,
                        // so they are discarded.
                        if (gen != generation) {
                            return;
                        }
                        loading = false;
                        // A short page, say 7 rows, sets hasNext to false and stops scroll loading
                        // until the next refresh.
                        hasNext = next.size() == 10;
                        downloadRecordsAdapter.datas.addAll(next);
                        downloadRecordsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.close);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void setScrollNextPage() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚到底部
                    // lastItemPosition is one past the last fully visible index, so equality means
                    // the final row is wholly on screen; with 10 rows and index 9 visible, both
                    // are 10.
                    if (lastItemPosition == downloadRecordsAdapter.getItemCount()) {
                        if (hasNext) {
                            nextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // The first position cancels out, leaving the last completely visible position
                    // + 1; e.g. index 19 gives 20, and -1 (none fully visible) gives 0.
                    lastItemPosition = firstItemPosition +
                            (linearLayoutManager.findLastCompletelyVisibleItemPosition() - firstItemPosition) + 1;
                }
            }
        });
    }

}
