/*
 * Shows saved HTTP test records, either all of them or those of one picked day, and opens the
 * detail piece for a tapped record. Each load is done by loadData: it shows a loading dialog on
 * the ui executor, queries the database gateway on a background thread, and then posts two ui
 * tasks. The first fills the list or shows an empty image, and the second removes the dialog.
 * Picking a date only stores it; search runs the query, and clear resets the date to null and
 * reloads. The list is also loaded once when the view is created.
 */
package com.syvotro.android.http_test.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.calendar.CalendarCallback;
import com.syvotro.android.calendar.Calendars;
import com.syvotro.android.http_test.database.HttpTestDatabaseGateway;
import com.syvotro.android.http_test.model.HttpTestModel;
import com.syvotro.android.http_test.ui.adapter.HttpTestAdapter;
import com.syvotro.android.loading_dialog.LoadingDialogPiece;
import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.http.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HttpTestHistoryPiece extends GuiPiece {
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A null date means no filter, so every record is loaded.
     */
    private Date date;//查询时间
    private LinearLayout llHttpTestHistoryPieceDate;//选择时间按钮
    private TextView tvHttpTestHistoryPieceDate;//选择的时间
    private TextView tvHttpTestHistoryPieceClear;//清除时间
    private TextView tvHttpTestHistoryPieceSearch;//查询按钮
    private TextView tvHttpTestResultPieceBack;//返回按钮
    private RecyclerView rvHttpTestHistoryPieceList;//列表
    /**
     * A single dialog instance is created once and reused for every load.
     */
    private LoadingDialogPiece loadingDialogPiece;
    private HttpTestAdapter httpTestAdapter;
    private ImageView ivHttpTestHistoryPieceEmpty;//空view


    @Override
    public int layout() {
        return R.layout.http_test_history_piece;
    }

    @Override
    public void onCreateView(ViewGroup parentLayout, Context activityContext) {
        super.onCreateView(parentLayout, activityContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        llHttpTestHistoryPieceDate = (LinearLayout) findViewById(R.id.ll_http_test_history_piece_date);
        tvHttpTestHistoryPieceDate = (TextView) findViewById(R.id.tv_http_test_history_piece_date);
        tvHttpTestHistoryPieceClear = (TextView) findViewById(R.id.tv_http_test_piece_piece_clear);
        tvHttpTestHistoryPieceSearch = (TextView) findViewById(R.id.tv_http_test_piece_piece_search);
        tvHttpTestResultPieceBack = (TextView) findViewById(R.id.tv_http_test_result_piece_back);
        rvHttpTestHistoryPieceList = (RecyclerView) findViewById(R.id.rv_http_test_history_piece_list);
        ivHttpTestHistoryPieceEmpty = (ImageView) findViewById(R.id.iv_http_test_history_piece_empty);
    }

    private void initData() {
        // Created before loadData is called below, so the first load already has a dialog to show.
        loadingDialogPiece = new LoadingDialogPiece("正在查询历史请求记录...");
        tvHttpTestHistoryPieceDate.setText("点击选择日期");

        rvHttpTestHistoryPieceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size is declared, so changes to the adapter's contents are assumed not to change
        // the RecyclerView's own size.
        rvHttpTestHistoryPieceList.setHasFixedSize(true);
        httpTestAdapter = new HttpTestAdapter();
        rvHttpTestHistoryPieceList.setAdapter(httpTestAdapter);

        // The first query runs as soon as the view is built, without waiting for a tap.
        loadData();
    }


    //初始化监听事件
    private void initListener() {
        //返回点击
        tvHttpTestResultPieceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this piece and reports CANCEL as its result.
                remove(Result.CANCEL);
            }
        });
        //选择日期
        llHttpTestHistoryPieceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar opens on the current selection, or on today if nothing is picked.
                Calendars.getInstance().show(date == null ? new Date() : date, 4, getBox(), new CalendarCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        // The outer field is assigned explicitly because the callback's parameter
                        // hides it; no query runs until search is tapped.
                        HttpTestHistoryPiece.this.date = date;
                        tvHttpTestHistoryPieceDate.setText(simpleDateFormat.format(date));
                    }
                });
            }
        });
        //查询
        tvHttpTestHistoryPieceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        //清除
        tvHttpTestHistoryPieceClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date = null;
                tvHttpTestHistoryPieceDate.setText("点击选择日期");
                // Clearing reloads straight away, which returns every record.
                loadData();
            }
        });
        //点击列表监听
        if (httpTestAdapter != null) {
            httpTestAdapter.setOnClickItemListener(new HttpTestAdapter.OnClickItemListener() {
                @Override
                public void onClick(HttpTestModel httpTestModel, int position) {
                    if (httpTestModel != null) {
                        // The tapped record is opened in a result piece stacked on top of this
                        // one.
                        HttpTestHistoryPiece.this.add(new HttpTestResultPiece(httpTestModel));
                    }
                }
            });
        }
    }

    private void loadData() {
        // The dialog is added and removed through the ui executor. The query between those steps
        // runs on a background thread.
        Executors.getInstance().ui(new Runnable() {
            @Override
            public void run() {
                if (loadingDialogPiece != null) {
                    add(loadingDialogPiece);
                }
            }
        });
        // The date is copied into a final local so the background query uses the value from the
        // moment of the call, even if the user picks another date meanwhile.
        final Date queryDate = date;
        Executors.getInstance().background(new Runnable() {
            @Override
            public void run() {
                final List<HttpTestModel> list;
                if (queryDate == null) {
                    list = HttpTestDatabaseGateway.getInstance().getALLData();
                } else {
                    list = HttpTestDatabaseGateway.getInstance().findDate(queryDate);
                }
                Executors.getInstance().ui(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result shows the empty image and hides the list; the
                        // adapter is left holding its previous data.
                        if (list != null && list.size() > 0) {
                            ivHttpTestHistoryPieceEmpty.setVisibility(View.GONE);
                            rvHttpTestHistoryPieceList.setVisibility(View.VISIBLE);
                            if (httpTestAdapter != null) {
                                httpTestAdapter.setData(list);
                            }
                        }else{
                            ivHttpTestHistoryPieceEmpty.setVisibility(View.VISIBLE);
                            rvHttpTestHistoryPieceList.setVisibility(View.GONE);
                        }
                    }
                });
                // Posted after the list update, so the dialog goes away only once the results have
                // been handed to the ui executor.
                Executors.getInstance().ui(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialogPiece != null) {
                            loadingDialogPiece.remove();
                        }
                    }
                });
            }
        });
    }
}
