/*
 * Shows one day's meal-report counts, per dinner type, for one canteen of the logged-in supplier.
 * On creation it sets the date to today's local midnight and requests the supplier's shops. When
 * the shops arrive, it selects the first one and requests the counts for that day. Choosing
 * another shop or another date reloads the counts through getStatisticData, and the adapter lists
 * them. currentShop and currentDate are the state that every count request and every jump to the
 * order list reads, and a null currentShop stops both. Loading and error callbacks from both
 * presenters share one LoadingDialog and show toasts.
 */
package com.syvotro.android.boot.statistic.meal_report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.ResultCallback;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.meal_report_order.list.MealReportListOrderPiece;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.HttpShopListRecordGateway;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListRecordsUseCase;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListPresenter;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListView;
import com.syvotro.android.boot.statistic.meal_report.adapter.StatisticMealReportDinnerTypeAdapter;
import com.syvotro.android.boot.statistic.meal_report.gateway.HttpGetMealReportNumberGateway;
import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;
import com.syvotro.android.boot.statistic.meal_report.interactor.GetMealReportNumberUseCase;
import com.syvotro.android.boot.statistic.meal_report.ui.GetMealReportNumberPresenter;
import com.syvotro.android.boot.statistic.meal_report.ui.GetMealReportNumberView;
import com.syvotro.android.boot.statistic.select_shop.SelectShopPiece;
import com.syvotro.android.boot.utils.DateTool;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.image_loader.ImageLoader;
import com.melvenex.canteen.executor.ExecutorProvider;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StatisticMealReportPiece extends GuiPiece implements
        GetShopListView, GetMealReportNumberView {

    private ShopListRecordsUseCase getShopListUseCase;
    private GetMealReportNumberUseCase getMealReportNumberUseCase;

    private StatisticMealReportDinnerTypeAdapter adapter;

    private RecyclerView recycler;

    private ImageView shopIcon;
    private TextView shopName;
    private ImageView switchShop;
    private LinearLayout statisticDish;
    private ConstraintLayout statisticReserve;
    private LinearLayout reserveDateLayout;
    TextView reserveDate;
    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The selected day as a local-midnight Date. Every query covers the span from this value to
     * 86,399,000 ms after it.
     */
    Date currentDate;

    private LoadingDialog loadingDialog;

    /**
     * The shop whose counts are shown. It stays null until a non-empty shop list arrives. While it
     * is null, no counts are requested and the order list cannot be opened.
     */
    private ShopDataDto currentShop;
    /**
     * Every shop received so far, handed to SelectShopPiece as the choices.
     */
    private List<ShopDataDto> shopList = new ArrayList<>();


    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);

        ImageView back = view.findViewById(R.id.piece_statistic_meal_report_back);
        back.setOnClickListener(view -> remove());

        shopIcon = view.findViewById(R.id.piece_statistic_meal_report_shop_icon);
        // Clipping to an oval outline makes the shop icon round. The oval is set only on Lollipop
        // and later.
        shopIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                   outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            }
        });
        shopIcon.setClipToOutline(true);
        shopName = view.findViewById(R.id.piece_statistic_meal_report_shop_name);
        switchShop = view.findViewById(R.id.piece_statistic_meal_report_switch_shop);
        statisticReserve = view.findViewById(R.id.piece_statistic_meal_report_button_layout);
        reserveDateLayout = view.findViewById(R.id.piece_statistic_meal_report_date_layout);
        reserveDate = view.findViewById(R.id.piece_statistic_meal_report_date_layout_date);
        recycler = view.findViewById(R.id.piece_statistic_meal_report_recycler);

        loadingDialog = new LoadingDialog();

        switchShop.setOnClickListener(view -> selectShop());

        // The reserve button opens the order list with no dinner type, status or time range.
        statisticReserve.setOnClickListener(view -> {
            openMealReportListOrderPiece(null, null, null, null);

        });
        reserveDateLayout.setOnClickListener(view -> {

            //获取当前选中的日期
            int year = DateTool.getYear(currentDate);
            // The month is passed to the dialog as month - 1 because DatePickerDialog counts
            // months from zero, so the dialog opens on the currently selected day.
            int month = DateTool.getMouth(currentDate);
            int day = DateTool.getDay(currentDate);
            //调用系统时间选择器
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogThemeGreen, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMouth) {
                    // The picked day becomes local midnight through getDate. The label is updated
                    // and the counts are reloaded for that day.
                    currentDate = getDate(year, month, dayOfMouth);
                    reserveDate.setText(simpleFormat.format(currentDate));
                    getStatisticData();

                }
            }, year, month - 1, day);
            datePickerDialog.show();
        });
        adapter = new StatisticMealReportDinnerTypeAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setOnFunctionClickListener(new StatisticMealReportDinnerTypeAdapter.OnFunctionClickListener() {
            @Override
            public void onClickOrder(String dinnerId, String orderStatus) {

                // A row click narrows the order list to one dinner type and an optional status for
                // the selected day. The range ends 1000 ms before the next midnight: with
                // currentDate at 00:00, the end is currentDate + 86,399,000 ms, which is 23:59:59
                // on a 24-hour day.
                openMealReportListOrderPiece(dinnerId, orderStatus,
                        currentDate,
                        new Date(currentDate.getTime() + 24 * 60 * 60 * 1000 - 1000)

                );
            }
        });

        // Each use case gets an HTTP gateway, a background executor, a UI executor and a presenter
        // wrapping this piece. The presenter delivers results back through the view methods below.
        getShopListUseCase = new ShopListRecordsUseCase(
                new HttpShopListRecordGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetShopListPresenter(this)

        );

        getMealReportNumberUseCase = new GetMealReportNumberUseCase(
                new HttpGetMealReportNumberGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetMealReportNumberPresenter(this)
        );
        // Starting at today's local 00:00 lets the fixed-length range in getStatisticData cover
        // the whole day.
        currentDate = new Date(getZeroClockTimestamp(new Date().getTime()));
        reserveDate.setText(simpleFormat.format(currentDate));

        //获取商户下的食堂
        getShopListUseCase.getShopList(
                "",
                UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId,
                true,
                false
        );
    }

    /**
     * Opens the order list for currentShop. If no canteen is selected, a toast asks for one and
     * nothing opens.
     */
    private void openMealReportListOrderPiece(String dinnerId, String orderStatus, Date beginTime, Date endTime) {

        if(currentShop == null) {
            ToastUtil.showToast(getContext(),"请选择食堂");
            return;
        }

        // The counts are copied into a new list. This keeps the clear-and-refill in
        // getMealReportNumberListSucceed from changing what the opened piece holds.
        List<MealReportOrderedNumber> mealReportOrderedNumberList = new ArrayList<>();
        mealReportOrderedNumberList.addAll(adapter.datalist);
        Boxes.getInstance().getBox(0).add(
                new MealReportListOrderPiece(
                        currentShop,
                        mealReportOrderedNumberList,
                        dinnerId,
                        orderStatus,
                        beginTime,
                        endTime
                ));
    }

    /**
     * Opens SelectShopPiece in box 0 with all known shops and the current one. Only a Result.OK
     * outcome replaces currentShop and refreshes the header and counts, so any other result keeps
     * the previous shop.
     */
    private void selectShop() {
        Boxes.getInstance().getBox(0).add(new SelectShopPiece(
                shopList,
                currentShop), new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece piece) {
                if (result == Result.OK) {
                    currentShop = ((SelectShopPiece) piece).selectedShop;
                    notifyShopData();
                }
            }
        });
    }

    /**
     * 获取统计数据
     */
    final void getStatisticData() {

        // No request is sent without a shop. The query covers currentDate to currentDate +
        // 86,399,000 ms, the same span that row clicks pass to the order list.
        if (currentShop != null)
            getMealReportNumberUseCase.getMealReportNumber(String.valueOf(currentShop.shopId), currentDate.getTime(), currentDate.getTime() + 24 * 60 * 60 * 1000 - 1000);

    }

    /**
     * 获取时间戳所处当天00:00的时间戳
     *
     * @param timestamp 时间戳，单位毫秒
     * @return 当天00:00的时间戳，单位毫秒
     */
    public static long getZeroClockTimestamp(long timestamp) {
        //获取时区偏移量
        TimeZone systemTimeZone = TimeZone.getDefault();
        // The offset at the given instant includes daylight saving. Example at UTC+8: offset is 28,800,000. A timestamp
        // at 10:30 local gives (timestamp + offset) % 86,400,000 = 37,800,000, and subtracting
        // that lands on local 00:00.
        long currentTimeZone = (long) systemTimeZone.getOffset(timestamp);
        return timestamp - ((timestamp + currentTimeZone) % (24 * 60 * 60 * 1000));
    }

    /**
     * Builds a local-midnight Date from DatePicker values, whose month is zero-based. For example,
     * year Y, month 0, day 5 becomes the text Y-01-05, which is parsed in the default time zone.
     * With a ParsePosition, parse returns null instead of throwing when the text does not match.
     */
    public static Date getDate(int year, int month, int day) {
        String date = "" + year;
        date += "-";
        date += String.format("%02d", month + 1);
        date += "-";
        date += String.format("%02d", day);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.parse(date, new ParsePosition(0));
    }

    @Override
    public void showShopList(List<ShopDataDto> dataDtoList) {
        // Only a non-empty result changes state. The shops are appended to shopList and the first
        // of this batch is selected. notifyShopData then starts the first count request. A null or
        // empty list leaves currentShop null, so nothing is loaded.
        if (dataDtoList != null && dataDtoList.size() > 0) {

            shopList.addAll(dataDtoList);

            //默认选中第一个商户
            currentShop = dataDtoList.get(0);
            notifyShopData();
        }
    }

    /**
     * Refreshes the header for currentShop, then reloads the counts. The placeholder icon is set
     * before every load, so it shows whenever no picture replaces it. The picture address is
     * directory followed directly by picUrl, with no separator.
     */
    private void notifyShopData() {
        //先设置默认值，后期判断是否有图片
        shopIcon.setImageResource(R.mipmap.icon_store);
        if (currentShop != null) {
            ImageLoader.load(shopIcon, String.format("%s%s", currentShop.directory, currentShop.picUrl));
            shopName.setText(currentShop.shopName);
        } else {
            shopName.setText("--");
        }

        //获取统计数据
        getStatisticData();
    }

    @Override
    public void showFailedMessage(String msg) {

        ToastUtil.showToast(getContext(), msg);
    }


    /**
     * Both loading callback pairs add and remove the same LoadingDialog instance in box 0.
     */
    @Override
    public void showLoadingView() {

        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoadingView() {

        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showLoading(String msg) {
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
    }

    @Override
    public void getMealReportNumberListSucceed(List<MealReportOrderedNumber> mealReportOrderedNumberList) {
        // Replaces the rows in place on the adapter's public list. An empty result makes the
        // adapter show its single placeholder row.
        adapter.datalist.clear();
        adapter.datalist.addAll(mealReportOrderedNumberList);

        adapter.notifyDataSetChanged();

    }

    @Override
    public int layout() {
        return R.layout.piece_statistic_meal_report;
    }

    @Override
    public boolean back() {
        return true;
    }
}
