/*
 * Screen that shows visitor flow for one chosen store: the current head count against capacity
 * with a crowding label, the day's peak figures, and a per-minute line chart of incoming and
 * outgoing visitors. It owns three use cases and receives all of their callbacks itself, so one
 * shared loading dialog serves every request. Startup fetches the store list, and its success
 * selects the store at shopSelctIdx, which requests both the summary and the day's records. A
 * timer repeats that selection every five minutes without the dialog. Picking a date refetches
 * only the records.
 */
package com.syvotro.android.boot.flow.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.flow.FlowLineChartManager;
import com.syvotro.android.boot.flow.dto.MrjFlowDto;
import com.syvotro.android.boot.flow.dto.MrjStoreDto;
import com.syvotro.android.boot.flow.gateway.HTTPFlowRecordGateway;
import com.syvotro.android.boot.flow.gateway.HTTPFlowShopListGateway;
import com.syvotro.android.boot.flow.gateway.HTTPFlowStatisticGateway;
import com.syvotro.android.boot.flow.interactor.FlowRecordOutputPort;
import com.syvotro.android.boot.flow.interactor.FlowRecordUseCase;
import com.syvotro.android.boot.flow.interactor.FlowShopListOutputPort;
import com.syvotro.android.boot.flow.interactor.FlowShopListUseCase;
import com.syvotro.android.boot.flow.interactor.FlowStatisticOutputPort;
import com.syvotro.android.boot.flow.interactor.FlowStatisticUseCase;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.utils.TimeUtil;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FlowStatisticPiece extends BackBaseView implements FlowShopListOutputPort, FlowStatisticOutputPort, FlowRecordOutputPort {
    private LoadingDialog mLoadingDialog;
    private FlowShopListUseCase mShopListUseCase;
    private FlowStatisticUseCase mStatisticUseCase;
    private FlowRecordUseCase mRecordUseCase;

    private TextView mTv_shop;  //食堂名称
    private TextView mTv_time;  //时间选择

    private TextView mTv_dinner_people;  //食堂人数
    private TextView mTv_container_people; //容纳人数
    private TextView mTv_dinner_state; //食堂状态

    private TextView mTv_today_top_count;  //今日峰值
    private TextView mTv_today_top_time;  //峰值时间
    private TextView mTv_today_down_time;  //低谷时间

    private View shopLayout;
    private ScrollView mScrollView;

    private List<MrjStoreDto> shopList;
    private List<String> shopNameList;

    /**
     * True when the next requests come from a user action, so startRequest shows the dialog. The
     * timer sets it false, and only user actions set it back to true.
     */
    private boolean isRequestByUser = true;
    /**
     * Index into both shopList and shopNameList. It starts at 0, so the first store is shown as
     * soon as the list arrives.
     */
    private int shopSelctIdx = 0;

    private int dateSelectIdx; //日期下标
    /**
     * Three yyyy-MM-dd strings, oldest first, built once in initView; the date picker and
     * dateSelectIdx index into this list.
     */
    private List<String> dateList = new ArrayList<>();
    private String currentDate;     //当前选择的日期

    private LineChart mLineChart;
    private FlowLineChartManager mLineChartManager;
    /**
     * One label per minute of the day, used as the chart's x axis. getFlowRecordSuccess also
     * parses each label after the date with the pattern yyyy-MM-dd HH:mm, so the labels must fit
     * that pattern.
     */
    private List<String> mChartTimesData = new ArrayList<>();
    /**
     * Two series, incoming first and outgoing second, each as long as mChartTimesData.
     */
    private List<List<Float>> mChartDatas = new ArrayList<>();

    /**
     * Null until the first successful shop list; the timer skips its refresh while it is null.
     */
    private MrjStoreDto currentShop;

    private Timer mTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        mLoadingDialog = new LoadingDialog();

        mShopListUseCase = new FlowShopListUseCase(new HTTPFlowShopListGateway(HttpTools.getInstance()), this);
        mStatisticUseCase = new FlowStatisticUseCase(new HTTPFlowStatisticGateway(HttpTools.getInstance()), this);
        mRecordUseCase = new FlowRecordUseCase(new HTTPFlowRecordGateway(HttpTools.getInstance()), this);
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        setTitleName("客流量统计");
        initView();

        // The first run fires at once, then it repeats every 300000 ms (5 × 60 × 1000). It runs on
        // the Timer's own thread, so it only flips the flag and posts selectShopChange to the UI
        // executor.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This check also keeps selectShopChange from reading shopList before the list has
                // arrived.
                if (currentShop != null) {
                    isRequestByUser = false;
                    ExecutorProvider.getInstance().uiExecutor().execute(() -> selectShopChange());
                }
            }
        }, 0, 5 * 60 * 1000);

        // The first fetch runs with isRequestByUser still at its initial true, so the dialog is
        // shown.
        mShopListUseCase.toGetFlowShopList();
    }

    @Override
    public int layout() {
        return R.layout.flow_statistic;
    }

    private void initView() {
        mScrollView = findViewById(R.id.view_scroll);

        shopLayout = findViewById(R.id.canteen_layout);
        shopLayout.setOnClickListener(v -> {
            // With no list yet, a tap retries the fetch instead of opening the picker, which lets
            // the user recover from a failed first load.
            if (shopList == null) {
                isRequestByUser = true;
                mShopListUseCase.toGetFlowShopList();
                return;
            }
            OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(getContext(),
                    (options1, option2, options3, v1) -> {
                        // Picking the store that is already selected does nothing, so no duplicate
                        // requests are sent.
                        if (shopSelctIdx == options1) {
                            return;
                        }
                        shopSelctIdx = options1;
                        isRequestByUser = true;
                        selectShopChange();
                    });
            pvOptions.setDecorView((ViewGroup) findViewById(R.id.main));
            pvOptions.setSelectOptions(shopSelctIdx);
            pvOptions.setTitleText("选择实体(食堂)");

            pvOptions.setSubmitText("确定");
            pvOptions.setCancelText("取消");
            pvOptions.setTitleColor(Color.BLACK);//主标题
            pvOptions.setCancelColor(Color.BLUE);//取消按钮
            pvOptions.setSubmitColor(Color.BLUE);//确定按钮

            pvOptions.setContentTextSize(20);
            pvOptions.setOutSideCancelable(true);//点击屏幕，点在控件外部范围时，是否取消显示

            OptionsPickerView build = pvOptions.build();
            // The rows are in the same order as shopList, so the picked position indexes both
            // lists.
            build.setPicker(shopNameList);
            build.show();
        });

        mTv_shop = findViewById(R.id.canteen_name);
        mTv_dinner_people = findViewById(R.id.tv_dinner_people);
        mTv_container_people = findViewById(R.id.tv_dinner_people_container);
        mTv_dinner_state = findViewById(R.id.tv_dinner_state);
        mTv_today_top_count = findViewById(R.id.tv_today_people);
        mTv_today_top_time = findViewById(R.id.tv_today_top_time);
        mTv_today_down_time = findViewById(R.id.tv_today_down_time);

        mTv_time = findViewById(R.id.tv_history_date);

        mTv_time.setOnClickListener(v -> {
            OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(getContext(),
                    (options1, option2, options3, v1) -> {
                        // Re-picking the current date is ignored, just as in the store picker.
                        if (dateSelectIdx == options1) {
                            return;
                        }
                        dateSelectIdx = options1;
                        selectDateChange();
                    });
            //日期选择器
            pvOptions.setDecorView((ViewGroup) findViewById(R.id.main));

            pvOptions.setSelectOptions(dateSelectIdx);
            pvOptions.setTitleText("选择日期");

            pvOptions.setSubmitText("确定");
            pvOptions.setCancelText("取消");
            pvOptions.setTitleColor(Color.BLACK);//主标题
            pvOptions.setCancelColor(Color.BLUE);//取消按钮
            pvOptions.setSubmitColor(Color.BLUE);//确定按钮

            pvOptions.setContentTextSize(20);
            pvOptions.setOutSideCancelable(true);//点击屏幕，点在控件外部范围时，是否取消显示

            OptionsPickerView build = pvOptions.build();
            build.setPicker(dateList);
            build.show();
        });
        Date currentDate = new Date();
        // Builds the last three days, oldest first: i = 2, 1, 0 gives two days ago, yesterday and
        // today. dateSelectIdx then points at index 2, which is today.
        for (int i = 2; i >= 0; i--) {
            Date day = TimeUtil.offsetDays(currentDate, -i);
            String date = TimeUtil.dateFormat(day, "yyyy-MM-dd");
            dateList.add(date);
        }
        dateSelectIdx = dateList.size() - 1;
        this.currentDate = dateList.get(dateList.size() - 1);
        mTv_time.setText(this.currentDate);

        //格式化显示图表
        mLineChart = view.findViewById(R.id.line_chart);
        // Stops the enclosing ScrollView from taking over a drag that starts on the chart, and
        // hands control back on release or cancel. Returning false lets the chart still handle the
        // touch itself.
        mLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        mLineChartManager = new FlowLineChartManager(mLineChart);

        // 24 × 60 = 1440 labels, at indexes 0 to 1439.
        for (int i = 0; i < 24 * 60; i++) {
            mChartTimesData.add(TimeUtil.getHour(i));
        }
    }

    /**
     * Needs shopList loaded and shopSelctIdx in range. It sends the summary request and the record
     * request for the whole of currentDate, 00:00:00 to 23:59:59. TimeUtil.stringToDate turns both
     * bounds into epoch milliseconds.
     */
    private void selectShopChange() {
        currentShop = shopList.get(shopSelctIdx);
        mTv_shop.setText(currentShop.mrjStoreName);
        mStatisticUseCase.toGetFlowStatistic("" + currentShop.mrjStoreId);
        String startTime = currentDate + " " + "00:00:00";
        String endTime = currentDate + " " + "23:59:59";
        mRecordUseCase.toGetFlowRecord("" + currentShop.mrjStoreId, TimeUtil.stringToDate(startTime).getTime(), TimeUtil.stringToDate(endTime).getTime());
    }

    /**
     * Only the records depend on the date, so the summary is not refetched. With no store chosen
     * yet, this only updates the label.
     */
    private void selectDateChange() {
        currentDate = dateList.get(dateSelectIdx);
        mTv_time.setText(currentDate);
        if (currentShop != null) {
            isRequestByUser = true;
            String startTime = currentDate + " " + "00:00:00";
            String endTime = currentDate + " " + "23:59:59";
            mRecordUseCase.toGetFlowRecord("" + currentShop.mrjStoreId, TimeUtil.stringToDate(startTime).getTime(), TimeUtil.stringToDate(endTime).getTime());
        }
    }

    @Override
    public void startRequest() {
        // Silent for timer refreshes, but finishRequest still removes the dialog after every
        // request.
        if (isRequestByUser)
            Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void finishRequest() {
        Boxes.getInstance().getBox(0).remove(mLoadingDialog);
    }

    @Override
    public void getFlowShopListSuccess(List<MrjStoreDto> shopList) {
        // The names are built before the empty check. An empty list shows a toast and closes this
        // screen with remove(), so selectShopChange is not reached with an empty list.
        this.shopList = shopList;
        shopNameList = new ArrayList<>();
        for (MrjStoreDto shop : this.shopList) {
            shopNameList.add(shop.mrjStoreName);
        }
        if (shopList.size() == 0) {
            ToastUtil.showToast(getContext(), "无可统计实体(食堂)");
            remove();
            return;
        }
        // Reuses shopSelctIdx, so a later refetch keeps the previous choice.
        selectShopChange();
    }

    @Override
    public void getFlowShopListFailed(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void getFlowStatisticSuccess(MrjFlowDto mrjFlowDto) {
        // The current head count is total in minus total out, floored at 0: 120 in and 30 out
        // gives 90.
        long nowRealPeople = Math.max(0, mrjFlowDto.totalInFlow - mrjFlowDto.totalOutFlow);
        // Capacity comes from the selected store, not from the response; a null capacity throws
        // when unboxed in the rate division below.
        Integer mrjStoreCapacity = currentShop.mrjStoreCapacity;
        mTv_dinner_people.setText(nowRealPeople + "人");
        mTv_container_people.setText(mrjStoreCapacity + "人");
        //0%-50%不拥挤; 51%-70%一般; 71%-90%拥挤; 91%-100%爆满
        double rate = (nowRealPeople * 1.0 / mrjStoreCapacity) * 100;
        // With 90 people and a capacity of 100 the rate is 90.0, which lands in the orange band. A
        // rate such as 90.5 falls to the lower band, since the tests are >= 91, >= 71 and >= 51. A
        // capacity of 0 gives Infinity for any positive count, which is the red band. With zero
        // people it gives NaN, which fails every test and falls to green.
        if (rate >= 91) {
            mTv_dinner_state.setText("爆满");
            mTv_dinner_state.setTextColor(Color.RED);
        } else if (rate >= 71) {
            mTv_dinner_state.setText("拥挤");
            mTv_dinner_state.setTextColor(Color.parseColor("#FFA500"));
        } else if (rate >= 51) {
            mTv_dinner_state.setText("一般");
            mTv_dinner_state.setTextColor(Color.BLUE);
        } else {
            mTv_dinner_state.setText("不拥挤");
            mTv_dinner_state.setTextColor(Color.GREEN);
        }


        // A missing peak count shows as 0. A missing or non-positive peak or low-peak time shows
        // the no-information text instead of a formatted time.
        mTv_today_top_count.setText((mrjFlowDto.peakNumber != null ? mrjFlowDto.peakNumber : 0) + "人");
        if (mrjFlowDto.peakTime != null && mrjFlowDto.peakTime > 0) {
            mTv_today_top_time.setText(TimeUtil.stampToDateStr(mrjFlowDto.peakTime));
        } else {
            mTv_today_top_time.setText("暂无信息");
        }
        if (mrjFlowDto.lowPeakTime != null && mrjFlowDto.lowPeakTime > 0) {
            mTv_today_down_time.setText(TimeUtil.stampToDateStr(mrjFlowDto.lowPeakTime));
        } else {
            mTv_today_down_time.setText("暂无信息");
        }
    }

    @Override
    public void getFlowStatisticFailed(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void getFlowRecordSuccess(Map<String, Double> inData, Map<String, Double> outData) {
        // Cleared and rebuilt on each success, so the chart holds only the latest response.
        mChartDatas.clear();
        List<Float> inChartData = new ArrayList<>();
        List<Float> outChartData = new ArrayList<>();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 0; i < mChartTimesData.size(); i++) {
            inChartData.add(0f);
            outChartData.add(0f);
            // Each minute label is joined to currentDate as it stands when the response arrives.
            // It is parsed in the device's default time zone into epoch milliseconds, and the
            // decimal string of that number is the map key. The gateway's keys must therefore be
            // minute-aligned millisecond timestamps written as plain digits. A minute with no key
            // stays at 0.
            String currentTime = String.format("%s %s", currentDate, mChartTimesData.get(i));
            try {
                Date date1 = sdf1.parse(currentTime);
                String ts = date1.getTime() + "";
                if (inData.get(ts) != null) {
                    inChartData.set(i, inData.get(ts).floatValue());
                }
                if (outData.get(ts) != null) {
                    outChartData.set(i, outData.get(ts).floatValue());
                }
            } catch (ParseException e) {
                // A label that fails to parse leaves that minute at 0 in both series.
                e.printStackTrace();
            }
        }
        // The incoming series goes first, to match the first name and colour passed below.
        mChartDatas.add(inChartData);
        mChartDatas.add(outChartData);
        mLineChartManager.setXAxisData(mChartTimesData, 7);
        mLineChartManager.showLineChart(mChartDatas,
                Arrays.asList("进客量", "出客量"),
                Arrays.asList(Color.parseColor("#f98b4d"), Color.parseColor("#00BFFF")));
        mLineChartManager.setMarkerView(getContext());
    }

    @Override
    public void getFlowRecordFailed(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so no more refreshes are posted after the screen is gone. Nulling it
        // makes a second call do nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        super.onDestroy();
    }
}
