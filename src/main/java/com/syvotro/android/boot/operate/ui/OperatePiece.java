/*
 * Shows today's business figures: summary amounts, a line chart of daily receipts, a ring pie
 * chart split by payment channel, and a short shop ranking list. On creation it finds its views,
 * wires click handlers, and then starts two requests, one through HomeDataUseCase and one through
 * BusinessAnalysisUseCase, passing itself as the output port for both. The use cases report back
 * through the start, success and failed callbacks. These show and hide one shared LoadingDialog in
 * box 0 and fill the views. Refresh re-runs both requests, and the detail links push other pieces
 * onto box 0. Every money value is divided by 100 before it is shown.
 */
package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.flow.ui.FlowStatisticPiece;
import com.syvotro.android.boot.home.entity.HomeDataEntity;
import com.syvotro.android.boot.home.gateway.HttpGetHomeDataGateway;
import com.syvotro.android.boot.home.interactor.HomeDataUseCase;
import com.syvotro.android.boot.home.interactor.IHomeDataOutputPort;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.operate.entity.BusinessAnalysisDataResEntity;
import com.syvotro.android.boot.operate.entity.ReportTradeDataResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetBusinessAnalysisGateway;
import com.syvotro.android.boot.operate.interactor.BusinessAnalysisUseCase;
import com.syvotro.android.boot.operate.interactor.IBusinessAnalysisOutputPort;
import com.syvotro.android.boot.utils.DateFormatUtils;
import com.syvotro.android.boot.utils.ToastUtil;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.List;

public class OperatePiece extends GuiPiece implements IBusinessAnalysisOutputPort, IHomeDataOutputPort {

    private ImageView back;//返回键
    private View mRefresh;//刷新按钮
    private RecyclerView mRecyclerView;
    /**
     * Holds at most four ranking rows; its list is cleared and refilled in place on each
     * successful analysis result.
     */
    private ShopSellRankAdapter adapter;
    private BusinessAnalysisUseCase businessAnalysisUseCase;
    private TextView mTv_total_amount, mTv_receipt_amount,
            mTv_receipt_count, mTv_refund_amount,
            mTv_refund_count, mTv_section_one_amount, mTv_section_one_rate,
            tv_section_detail_one, tv_section_detail_two, tv_section_detail_three,tv_section_detail_four;
    private ConstraintLayout cl_operate_four;
    private LineChart mLineChart;
    /**
     * Rebuilt on every successful analysis result, so a refresh reconfigures the same LineChart
     * from scratch.
     */
    private LineChartManager mLineChartManager;
    private PieChart mPieChart;
    private PieChartManager mPieChartManager;
    private HomeDataUseCase mDataUseCase;
    /**
     * Created lazily by whichever start callback runs first and then shared by both requests;
     * every success and failure callback removes it from box 0.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.operate_piece;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        // Order matters: initNetWork fires requests whose callbacks write to the TextViews and
        // charts found in initView. The refresh listener set in initAction reads the use-case
        // fields only when clicked, after initNetWork has assigned them.
        initView();
        initAction();
        initNetWork();
    }

    private void initView() {
        back = view.findViewById(R.id.iv_operate_top_back);
        // The back arrow closes this piece through remove().
        back.setOnClickListener(v -> remove());
        mRefresh = view.findViewById(R.id.iv_operate_top_refresh);
        mRecyclerView = view.findViewById(R.id.rv_operate_rate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopSellRankAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mTv_total_amount = view.findViewById(R.id.tv_operate_top_total_amount);
        mTv_receipt_amount = view.findViewById(R.id.tv_operate_receipt_amount);
        mTv_receipt_count = view.findViewById(R.id.tv_operate_receipt_count);
        mTv_refund_amount = view.findViewById(R.id.tv_operate_refund_amount);
        mTv_refund_count = view.findViewById(R.id.tv_operate_refund_count);
        mTv_section_one_amount = view.findViewById(R.id.tv_section_one_amount);
        mTv_section_one_rate = view.findViewById(R.id.tv_section_one_rate);
        tv_section_detail_one = view.findViewById(R.id.tv_section_detail_one);
        tv_section_detail_two = view.findViewById(R.id.tv_section_detail_two);
        tv_section_detail_three = view.findViewById(R.id.tv_section_detail_three);
        cl_operate_four = view.findViewById(R.id.cl_operate_four);
        // The section is shown only when the switch config's flowEnable flag is true; INVISIBLE
        // rather than GONE keeps its space in the layout.
        cl_operate_four.setVisibility((UserInfoStorage.getInstance(getContext()).switchConfig.getSwitchConfig().flowEnable) ? View.VISIBLE : View.INVISIBLE);
        tv_section_detail_four = view.findViewById(R.id.tv_section_detail_four);
        mLineChart = view.findViewById(R.id.line_chart);
        mPieChart = view.findViewById(R.id.pie_chart);
    }

    private void initAction() {
        // Refresh re-runs both requests; each one calls its start callback again, which adds the
        // loading dialog back to box 0.
        mRefresh.setOnClickListener(v -> {
            mDataUseCase.getHomeData();
            businessAnalysisUseCase.getBusinessAnalysis();
        });
        tv_section_detail_one.setOnClickListener(v -> {
            // Each detail link pushes a new piece onto box 0. The two sales links differ only in
            // the int passed to SalesPiece.
            Boxes.getInstance().getBox(0).add(new BriefingPiece());
        });
        tv_section_detail_two.setOnClickListener(v -> {
            Boxes.getInstance().getBox(0).add(new SalesPiece(0));
        });
        tv_section_detail_three.setOnClickListener(v -> {
            Boxes.getInstance().getBox(0).add(new SalesPiece(1));
        });
        tv_section_detail_four.setOnClickListener(view -> {
            Boxes.getInstance().getBox(0).add(new FlowStatisticPiece());
        });
    }

    private void initNetWork() {
        mDataUseCase = new HomeDataUseCase(new HttpGetHomeDataGateway(HttpTools.getInstance()), this);
        mDataUseCase.getHomeData();
        businessAnalysisUseCase = new BusinessAnalysisUseCase(new HttpGetBusinessAnalysisGateway(HttpTools.getInstance()), this);
        businessAnalysisUseCase.getBusinessAnalysis();
        AppContext.getInstance(getContext()).addressManager.updateAddressInfo(null);
    }

    @Override
    public void startGetBusinessAnalysis() {
        // Both start callbacks reuse this single instance, so the dialog object is the same
        // whichever request shows it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void getBusinessAnalysisSuccess(BusinessAnalysisDataResEntity entity) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        if (entity != null) {
            // Formats with grouping and two decimals after dividing by 100; for example, 123456
            // gives "￥1,234.56".
            mTv_section_one_amount.setText(String.format("￥%,.2f", entity.receiveSumAmountToday.longValue() / 100d));
            // A positive ratio gets a leading "+", a negative one keeps the minus from
            // String.valueOf, and exactly zero prints "0%".
            mTv_section_one_rate.setText((entity.ratioOverYesterday > 0 ? "+" : "") + (entity.ratioOverYesterday == 0 ? "0" : String.valueOf(entity.ratioOverYesterday)) + "%");
            mLineChartManager = new LineChartManager(mLineChart);
            List<Float> values = new ArrayList<>();
            List<String> xValue = new ArrayList<>();
            // Each report adds one point: receiveAmount/100 as the y value and its date, formatted
            // by timestampToStr_MD, as the x label. Values and labels stay index-aligned.
            for (ReportTradeDataResEntity report : entity.reportTradeDataList) {
                values.add(report.receiveAmount.floatValue() / 100f);
                xValue.add(DateFormatUtils.timestampToStr_MD(report.date.longValue()));
            }
            mLineChartManager.showLineChart(values, "", Color.parseColor("#488DFB"));
            // The label count equals the number of points, so every point gets its own date label.
            mLineChartManager.setXAxisData(xValue, xValue.size());
            mLineChartManager.setMarkerView(getContext());
            mPieChartManager = new PieChartManager(mPieChart);
            List<PieEntry> entries = new ArrayList<>();
            // A negative amount is clamped to 0 for the slice size, but the legend label shows the
            // unclamped value. For example, -500 gives a zero-size slice labelled "支付宝 -5.0".
            entries.add(new PieEntry((entity.reportDataAnalysisRes.alipayAmount.floatValue() < 0 ? 0 : entity.reportDataAnalysisRes.alipayAmount.floatValue()) / 100f, "支付宝 " + entity.reportDataAnalysisRes.alipayAmount.floatValue() / 100f));
            entries.add(new PieEntry((entity.reportDataAnalysisRes.weChatAmount.floatValue() < 0 ? 0 : entity.reportDataAnalysisRes.weChatAmount.floatValue()) / 100f, "微信 " + entity.reportDataAnalysisRes.weChatAmount.floatValue() / 100f));
            entries.add(new PieEntry((entity.reportDataAnalysisRes.wallteAmount.floatValue() < 0 ? 0 : entity.reportDataAnalysisRes.wallteAmount.floatValue()) / 100f, "账户 " + entity.reportDataAnalysisRes.wallteAmount.floatValue() / 100f));
            entries.add(new PieEntry((entity.reportDataAnalysisRes.bestAmount.floatValue() < 0 ? 0 : entity.reportDataAnalysisRes.bestAmount.floatValue()) / 100f, "翼支付 " + entity.reportDataAnalysisRes.bestAmount.floatValue() / 100f));
            entries.add(new PieEntry((entity.reportDataAnalysisRes.cashAmount.floatValue() < 0 ? 0 : entity.reportDataAnalysisRes.cashAmount.floatValue()) / 100f, "现金 " + entity.reportDataAnalysisRes.cashAmount.floatValue() / 100f));
            // The colors are matched by index to the five entries above, in the same fixed channel
            // order.
            List<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#1EB1FC"));
            colors.add(Color.parseColor("#84D945"));
            colors.add(Color.parseColor("#FECB2F"));
            colors.add(Color.parseColor("#FC3259"));
            colors.add(Color.parseColor("#000000"));
            // The center text is collectedAmount/100 as a double string followed by a newline and
            // the caption; for example, 123456 gives "1234.56".
            mPieChartManager.showRingPieChart(entries, colors, entity.reportDataAnalysisRes.collectedAmount.doubleValue() / 100 + "\n今日销售总额");
            List listRank = new ArrayList<>();
            // Keeps only the first four ranking entries: seven entries show indexes 0 to 3, and
            // three entries show all three.
            if (entity.reportDataRankRes.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    listRank.add(entity.reportDataRankRes.get(i));
                }
            } else {
                listRank.addAll(entity.reportDataRankRes);
            }
            adapter.list.clear();
            adapter.list.addAll(listRank);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBusinessAnalysisFailed(String msg) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        // On failure the previous values stay on screen; only the dialog is removed and the
        // message is toasted.
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void startGetHomeData() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void getHomeDataSuccess(HomeDataEntity entity) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        if (entity != null) {
            // Each amount is divided by 100. Receipts are prefixed "+" and refunds "-", for
            // example a refund of 2050 shows "-20.50". Counts get the 笔 suffix.
            mTv_total_amount.setText(String.format("￥%,.2f", entity.receiveAmount / 100d));
            mTv_receipt_amount.setText(String.format("+%,.2f", entity.tradAmount / 100d));
            mTv_receipt_count.setText(entity.tradNum + "笔");
            mTv_refund_amount.setText(String.format("-%,.2f", entity.refundAmount / 100d));
            mTv_refund_count.setText(entity.refundNum + "笔");
        }
    }

    @Override
    public void getHomeDataFailed(String msg) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        ToastUtil.showToast(getContext(), msg);
    }
}
