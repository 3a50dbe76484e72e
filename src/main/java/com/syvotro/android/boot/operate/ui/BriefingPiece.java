/*
 * Shows a business briefing for a chosen set of shops: the current period's collected total, its
 * change against the previous period, receipt and refund figures, and a two-series bar chart.
 * onCreateView binds the views, attaches listeners, then builds a ReportBusinessUseCase with this
 * piece as its output port and requests data at once. The use case reports back through
 * startGetReportBusiness and then either getReportBusinessSuccess or getReportBusinessFailed.
 * Success copies the rows into reportData and redraws both the summary and the chart. Changing the
 * day/week choice or the shop selection fetches again, while switching amount/count only redraws
 * the chart from the cached rows.
 */
package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.operate.entity.ReportBusinessResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetReportBusinessGateway;
import com.syvotro.android.boot.operate.interactor.IReportBusinessOutputPort;
import com.syvotro.android.boot.operate.interactor.ReportBusinessUseCase;
import com.syvotro.android.boot.shop_select.entity.ShopEntity;
import com.syvotro.android.boot.shop_select.ui.SelectShopsPiece;
import com.syvotro.android.boot.utils.CommonUtils;
import com.syvotro.android.boot.utils.DateFormatUtils;
import com.syvotro.android.boot.utils.DatesUtils;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the output port of ReportBusinessUseCase, so the use case drives the loading dialog and
 * the redraws through the overridden callbacks below.
 */
public class BriefingPiece extends BackBaseView implements IReportBusinessOutputPort {
    private RadioGroup rg_time;//时间维度：日/周
    private RadioGroup type_option;//数据统计模式：订单数 /金额

    private TextView tv_shop_name;//门店名称
    private ConstraintLayout cl_choose_shop;//选择门店

    private TextView tv_briefing_tip1;//实收合计 M
    private TextView tv_briefing_top_amount;//实收合计 N
    private TextView tv_briefing_tip2;//较昨日 M
    private TextView tv_briefing_rate;//较昨日 10%
    private TextView tv_briefing_receipt_tip;//今日收款
    private TextView tv_briefing_receipt_amount;//今日收款金额
    private TextView tv_briefing_receipt_count;//今日收款笔数

    private TextView tv_briefing_refund_tip;//今日退款
    private TextView tv_briefing_refund_amount;//今日退款金额
    private TextView tv_briefing_refund_count;//今日退款笔数

    private BarChart barChart;
    private BarChartManager barChartManager;

    /**
     * Boxed Byte holding 1 or 2; the comparisons such as dateType == 1 unbox it, so it must never
     * be null once initView has run.
     */
    private Byte dateType;//时间维度（1：日，2：周）
    private Byte statType;//数据统计模式（1：金额，2：订单数）

    private ReportBusinessUseCase reportBusinessUseCase;
    /**
     * Handed to SelectShopsPiece as the current selection and replaced by that piece's list on OK,
     * not copied.
     */
    private List<ShopEntity> selShopList;
    /**
     * Starts empty, so the first request is sent with no shop ids; it is rebuilt only from
     * selShopList after a selection.
     */
    private List<Integer> shopIdList;
    /**
     * Cached rows from the last successful fetch, so a change of statType can redraw the chart
     * without a new request.
     */
    private List<ReportBusinessResEntity> reportData;

    private LoadingDialog mLoadingDialog;


    @Override
    public int layout() {
        return R.layout.briefing_piece;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        // Order matters: the listeners in initAction use the views found by initView, and the
        // first fetch in initNewWork calls back into code that writes to those views.
        initView();
        initAction();
        initNewWork();
    }

    private void initView() {
        setTitleName("经营简报");
        showBack(true);

        selShopList = new ArrayList<>();
        shopIdList = new ArrayList<>();
        reportData = new ArrayList<>();

        // These defaults decide the first request and the first chart, made before any radio
        // button is changed.
        dateType = 1;//默认日
        statType = 2;//默认 订单-笔数模式

        cl_choose_shop = (ConstraintLayout) view.findViewById(R.id.cl_choose_shop);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);

        rg_time = (RadioGroup) view.findViewById(R.id.rg_time);
        type_option = (RadioGroup) view.findViewById(R.id.type_option);

        tv_briefing_tip1 = (TextView) view.findViewById(R.id.tv_briefing_tip1);
        tv_briefing_top_amount = (TextView) view.findViewById(R.id.tv_briefing_top_amount);
        tv_briefing_tip2 = (TextView) view.findViewById(R.id.tv_briefing_tip2);
        tv_briefing_rate = (TextView) view.findViewById(R.id.tv_briefing_rate);

        tv_briefing_receipt_tip = (TextView) view.findViewById(R.id.tv_briefing_receipt_tip);
        tv_briefing_receipt_amount = (TextView) view.findViewById(R.id.tv_briefing_receipt_amount);
        tv_briefing_receipt_count = (TextView) view.findViewById(R.id.tv_briefing_receipt_count);

        tv_briefing_refund_tip = (TextView) view.findViewById(R.id.tv_briefing_refund_tip);
        tv_briefing_refund_amount = (TextView) view.findViewById(R.id.tv_briefing_refund_amount);
        tv_briefing_refund_count = (TextView) view.findViewById(R.id.tv_briefing_refund_count);

        barChart = (BarChart) view.findViewById(R.id.barchart_briefing);
    }

    private void initAction() {
        // Day and week are different report sets, so a change here triggers a new request rather
        // than a redraw.
        rg_time.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_time_day:
                    dateType = 1;
                    break;
                case R.id.rb_time_week:
                    dateType = 2;
                    break;
                default:
                    break;
            }
            getReportBusinessData();
        });

        // Only the chart depends on statType; the summary text always shows amounts, so the cached
        // reportData is just redrawn.
        type_option.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_option_money:
                    statType = 1;
                    break;
                case R.id.rb_option_count:
                    statType = 2;
                    break;
                default:
                    break;
            }
            bindBarChartData();
        });

        cl_choose_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop picker in box 0, seeded with the current selection; the callback
                // acts only on Result.OK, so a cancelled pick leaves the ids and the label
                // unchanged.
                Boxes.getInstance().getBox(0).add(new SelectShopsPiece(selShopList), (result, piece) -> {
                    if (result == Result.OK) {//选择门店成功
                        SelectShopsPiece selectShopsPiece = (SelectShopsPiece) piece;
                        selShopList = selectShopsPiece.selectedShopList;
                        shopIdList.clear();
                        // Each name is followed by a comma, e.g. "North" and "South" give
                        // "North,South," (12 characters), which the else branch trims to
                        // "North,South"; a longer string is cut to its first 22 characters plus
                        // "...".
                        String names = "";
                        for (ShopEntity shopEntity : selShopList) {
                            shopIdList.add(shopEntity.shopId);
                            names += shopEntity.shopName + ",";
                        }
                        if (names.length() > 22) {//超过22个字符，显示前22个字符 + ...
                            names = names.substring(0, 22) + "...";
                        } else {//去掉最后一个 ，
                            names = names.substring(0, names.length() - 1);
                        }
                        tv_shop_name.setText(names);
                        getReportBusinessData();
                    }
                });
            }
        });
    }

    private void initNewWork() {
        // The gateway uses the shared HttpTools instance, and passing this wires the results back
        // to the output port methods.
        reportBusinessUseCase = new ReportBusinessUseCase
                (new HttpGetReportBusinessGateway(HttpTools.getInstance()), this);
        getReportBusinessData();
    }

    private void getReportBusinessData() {
        // Sends the current ids and dateType; the results arrive only through the output port
        // callbacks, not as a return value.
        reportBusinessUseCase.getReportBusiness(shopIdList, dateType);
    }

    @Override
    public void startGetReportBusiness() {
        // The dialog is created lazily once and reused for every later request.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void getReportBusinessSuccess(List<ReportBusinessResEntity> reportBusinessResEntity) {
        if (mLoadingDialog != null) Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        // A null list still closes the dialog but leaves the previous figures on screen.
        if (reportBusinessResEntity != null) {
            reportData.clear();
            reportData.addAll(reportBusinessResEntity);
            bindCountData();//绑定界面数据
            bindBarChartData();//绑定柱状图数据
        }
    }

    /**
     * 绑定经营简报数据
     */
    private void bindCountData() {
        // In day mode the rows are matched by date, while in week mode they are matched by
        // position in the list.
        if (dateType == 1) {//日
            String dateStr_N_day, dateStr_M_day;
            ReportBusinessResEntity nowDay = null;//本日
            ReportBusinessResEntity BeDay = null;//昨日

            Calendar calendar = Calendar.getInstance();
            // Moves the calendar back one day so that its time identifies yesterday's row.
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            for (ReportBusinessResEntity data : reportData) {
                // A row matches only when its startDate equals exactly the value
                // DateFormatUtils.getTimestamp returns for that day; if several rows match, the
                // last one wins.
                if (data.startDate.longValue() == DateFormatUtils.getTimestamp(new Date())) {//获取日期为今天的餐饮数据
                    nowDay = data;
                }
                if (data.startDate.longValue() == DateFormatUtils.getTimestamp(calendar.getTime())) {//昨天
                    BeDay = data;
                }
            }
            // Without a row for today the method returns early, so the labels keep whatever the
            // previous bind wrote.
            if (nowDay == null) return;
            double rate = 0d;//比例
            // The previous period's amount is the divisor argument, so when it is 0 or missing the
            // rate stays 0 and is shown as "0%".
            if (BeDay != null && BeDay.shopAndRetailData.receiveAmount.longValue() != 0L) {
                rate = CommonUtils.accuracy(nowDay.shopAndRetailData.receiveAmount.doubleValue() - BeDay.shopAndRetailData.receiveAmount.doubleValue(), BeDay.shopAndRetailData.receiveAmount.doubleValue(), 2);
            }
            dateStr_N_day = "今日";
            dateStr_M_day = "昨日";

            tv_briefing_tip1.setText(dateStr_N_day + "实收合计");
            // Amounts are divided by 100 and formatted with grouping and two decimals in the
            // default locale, e.g. 123456 becomes "1,234.56".
            tv_briefing_top_amount.setText(String.format("%,.2f", nowDay.shopAndRetailData.receiveAmount.doubleValue() / 100.0));
            tv_briefing_tip2.setText("较" + dateStr_M_day);
            // A positive rate gets a "+" prefix, and a zero rate is written as "0". For example,
            // 12.5 shows as "+12.5%", -3.0 as "-3.0%" and 0.0 as "0%".
            tv_briefing_rate.setText((rate > 0 ? "+" : "") + (rate != 0 ? rate : "0") + "%");

            tv_briefing_receipt_tip.setText(dateStr_N_day + "收款");
            // The receipt line uses tradAmount and tradNum, while the headline total above uses
            // receiveAmount.
            tv_briefing_receipt_amount.setText(String.format("+%,.2f", nowDay.shopAndRetailData.tradAmount.doubleValue() / 100.0));
            tv_briefing_receipt_count.setText(nowDay.shopAndRetailData.tradNum + "笔");

            tv_briefing_refund_tip.setText(dateStr_N_day + "退款");
            tv_briefing_refund_amount.setText(String.format("-%,.2f", nowDay.shopAndRetailData.refundAmount.doubleValue() / 100.0));
            tv_briefing_refund_count.setText(nowDay.shopAndRetailData.refundNum + "笔");
        } else if (dateType == 2) {//周
            String dateStr_N_week, dateStr_M_week;
            ReportBusinessResEntity nowWeek = null;//本周
            ReportBusinessResEntity BeWeek = null;//上周

            // The last row is taken as this week and the one before it as last week. With a single
            // row BeWeek stays null and the rate is 0, and with no rows the method returns.
            int n = 0;
            for (ReportBusinessResEntity data : reportData) {
                if (n == reportData.size() - 1) {
                    nowWeek = data;//最后一个是本周数据
                }
                if (n == reportData.size() - 2) {
                    BeWeek = data;//倒数第二个是上周数据
                }
                n++;
            }

            if (nowWeek == null) return;
            double rate = 0d;//比例
            // The same zero-divisor guard as in the day branch applies, so an empty or zero
            // previous week shows "0%".
            if (BeWeek != null && BeWeek.shopAndRetailData.receiveAmount.longValue() != 0L) {
                rate = CommonUtils.accuracy(nowWeek.shopAndRetailData.receiveAmount.doubleValue() - BeWeek.shopAndRetailData.receiveAmount.doubleValue(), BeWeek.shopAndRetailData.receiveAmount.doubleValue(), 2);
            }
            dateStr_N_week = "本周";
            dateStr_M_week = "上周";

            tv_briefing_tip1.setText(dateStr_N_week + "实收合计");
            tv_briefing_top_amount.setText(String.format("%,.2f", nowWeek.shopAndRetailData.receiveAmount.doubleValue() / 100.0));
            tv_briefing_tip2.setText("较" + dateStr_M_week);
            tv_briefing_rate.setText((rate > 0 ? "+" : "") + (rate != 0 ? rate : "0") + "%");

            tv_briefing_receipt_tip.setText(dateStr_N_week + "收款");
            tv_briefing_receipt_amount.setText(String.format("+%,.2f", nowWeek.shopAndRetailData.tradAmount.doubleValue() / 100.0));
            tv_briefing_receipt_count.setText(nowWeek.shopAndRetailData.tradNum + "笔");

            tv_briefing_refund_tip.setText(dateStr_N_week + "退款");
            tv_briefing_refund_amount.setText(String.format("-%,.2f", nowWeek.shopAndRetailData.refundAmount.doubleValue() / 100.0));
            tv_briefing_refund_count.setText(nowWeek.shopAndRetailData.refundNum + "笔");
        }
    }

    /**
     * 绑定柱状图数据
     */
    private void bindBarChartData() {
        // With no cached rows the chart is left as it was, so the statType listener can fire
        // safely before any data arrives.
        if (reportData == null || reportData.size() == 0) {
            return;
        }
        // A new manager is built on the same BarChart for every redraw, and the marker view is set
        // up again each time.
        barChartManager = new BarChartManager(barChart);
        barChartManager.setMarkerView(getContext());

        // LinkedHashMap keeps insertion order, so the series stay in the order foods then marts,
        // matching the order of the colors list.
        LinkedHashMap<String, List<Float>> entryLists = new LinkedHashMap<>();
        List<String> dataLabels = new ArrayList<>();
        List<Float> foods = new ArrayList<>();
        List<Float> marts = new ArrayList<>();
        List<Integer> colors = Arrays.asList(Color.parseColor("#488DFB"), Color.parseColor("#FD9426"));

        int i = 0;
        for (ReportBusinessResEntity obj : reportData) {
            if (dateType == 1) {//日
                dataLabels.add(DateFormatUtils.timestampToStr_MD(obj.endDate.longValue()));
            } else if (dateType == 2) {//周
                // The last row, the current week, gets no month and the label "本周". Each other row
                // gets its month and its week index from DatesUtils, then the start~end range on a
                // second line.
                String month = i == reportData.size() - 1 ? "" : DateFormatUtils.timestampToStr_M(obj.startDate.longValue());
                String weekDay = i == reportData.size() - 1 ? "本周" : ("第" + DatesUtils.getWeekIndex(new Date(obj.startDate.longValue())) + "周");
                String dateRange = DateFormatUtils.timestampToStr_MD(obj.startDate) + "~" + DateFormatUtils.timestampToStr_MD(obj.endDate);
                dataLabels.add(month + " " + weekDay + "\n" + dateRange);
            }
            // Unlike the summary, which reads shopAndRetailData, the chart splits each row into
            // shopData and retailData, one bar per series per period.
            if (statType == 1) {//金额
                foods.add((float) (obj.shopData.receiveAmount.doubleValue() / 100.0));
                marts.add((float) (obj.retailData.receiveAmount.doubleValue() / 100.0));
            } else if (statType == 2) {//笔数
                foods.add((float) obj.shopData.receiveNum.intValue());
                marts.add((float) obj.retailData.receiveNum.intValue());
            }
            i++;
        }

        entryLists.put("食堂", foods);
        entryLists.put("超市", marts);
        barChartManager.showBarChart(dataLabels, entryLists, colors);
    }

    @Override
    public void getReportBusinessFailed(String message) {
        // On failure the dialog is closed and the message is shown as a toast; reportData is not
        // cleared, so the last good figures stay visible.
        if (mLoadingDialog != null) Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public boolean back() {
        return true;
    }

}
