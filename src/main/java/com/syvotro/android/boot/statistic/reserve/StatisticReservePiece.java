/*
 * Screen that shows booking counts per dinner type for a selected shop and day. onCreateView wires
 * the views and builds two use cases whose presenters call back into this piece. It also sets the
 * date to today's local midnight and requests the shop list. showShopList selects the first shop,
 * and notifyShopData refreshes the header and calls getStatisticData, which fetches counts for the
 * day and fills the adapter. The date picker and the shop selector change currentDate or
 * currentShop and fetch again, and the buttons push other pieces onto box 0.
 */
package com.syvotro.android.boot.statistic.reserve;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.ResultCallback;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.reserve_order.list.ReserveListOrderPiece;
import com.syvotro.android.boot.statistic.dish.StatisticDishPiece;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.HttpShopListRecordGateway;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListRecordsUseCase;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListPresenter;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListView;
import com.syvotro.android.boot.statistic.reserve.adapter.StatisticReserveDinnerTypeAdapter;
import com.syvotro.android.boot.statistic.reserve.gateway.HttpGetOrderedBookingTypeNumberGateway;
import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;
import com.syvotro.android.boot.statistic.reserve.interactor.GetOrderedBookingTypeNumberUseCase;
import com.syvotro.android.boot.statistic.reserve.ui.GetOrderedBookingTypeNumberPresenter;
import com.syvotro.android.boot.statistic.reserve.ui.GetOrderedBookingTypeNumberView;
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

public class StatisticReservePiece extends GuiPiece implements GetShopListView, GetOrderedBookingTypeNumberView {
    private ShopListRecordsUseCase getShopListUseCase;
    private GetOrderedBookingTypeNumberUseCase getBookingTypeNumberUseCase;
    private LoadingDialog loadingDialog;
    private LinearLayout statisticReserve;
    private LinearLayout statisticDish;
    private LinearLayout reserveDateLayout;
    TextView reserveDate;
    /**
     * A single formatter shared by the date label; it formats in the default time zone, matching
     * the local-midnight dates kept in currentDate.
     */
    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ImageView shopIcon;
    private TextView shopName;
    private ImageView switchShop;
    /**
     * Null until a shop list arrives or a shop is picked; while it is null, the two buttons and
     * getStatisticData do nothing except show a toast.
     */
    private ShopDataDto currentShop;

    private RecyclerView recycler;
    private StatisticReserveDinnerTypeAdapter adapter;

    /**
     * Accumulates every list passed to showShopList and is handed to SelectShopPiece as the
     * choices.
     */
    private List<ShopDataDto> shopList = new ArrayList<>();
    /**
     * Always a local midnight. It starts as today and is replaced by getDate after a pick, and
     * every query covers this day up to one second before the next midnight.
     */
    Date currentDate;

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);

        ImageView cancel = view.findViewById(R.id.piece_statistic_reserve_back);
        cancel.setOnClickListener(v -> remove());
        shopIcon = (ImageView) view.findViewById(R.id.piece_statistic_reserve_shop_icon);
        // Clips the icon to an oval the size of the view so it is drawn as a circle; setOval needs
        // API 21, hence the version check.
        shopIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            }
        });
        shopIcon.setClipToOutline(true);
        shopName = (TextView) view.findViewById(R.id.piece_statistic_reserve_shop_name);
        switchShop = (ImageView) view.findViewById(R.id.piece_statistic_reserve_switch_shop);
        statisticReserve = (LinearLayout) view.findViewById(R.id.piece_statistic_reserve_button_statistic_reserve);
        statisticDish = (LinearLayout) view.findViewById(R.id.piece_statistic_reserve_button_statistic_dish);
        reserveDateLayout = (LinearLayout) view.findViewById(R.id.piece_statistic_reserve_date_layout);
        reserveDate = (TextView) view.findViewById(R.id.piece_statistic_reserve_date_layout_date);
        recycler = (RecyclerView) view.findViewById(R.id.piece_statistic_reserve_recycler);

        loadingDialog = new LoadingDialog();
        switchShop.setOnClickListener(v -> {
            selectShop();
        });
        statisticReserve.setOnClickListener(v -> {
            // Null meal and null dates open the order list with no meal filter and no date range.
            openReserveListOrderPiece(null, null, null, null);
        });
        statisticDish.setOnClickListener(v -> {
            if (currentShop != null) {
                Boxes.getInstance().getBox(0).add(new StatisticDishPiece(String.valueOf(currentShop.shopId)));
            } else {
                ToastUtil.showToast(getContext(), "请选择食堂");
            }
        });
        reserveDateLayout.setOnClickListener(v -> {
            final int year = DateTool.getYear(currentDate);
            final int mouth = DateTool.getMouth(currentDate);
            final int day = DateTool.getDay(currentDate);

            // DatePickerDialog uses zero-based months, so the month is passed as mouth - 1; the
            // listener's month is zero-based too and goes straight to getDate.
            DatePickerDialog dpd = new DatePickerDialog(getContext(), R.style.DialogThemeGreen, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int Year, int month, int dayOfMonth) {
                    currentDate = getDate(Year, month, dayOfMonth);
                    reserveDate.setText(simpleFormat.format(currentDate));
                    getStatisticData();
                }
            }, year, mouth - 1, day);
            dpd.show();
        });

        adapter = new StatisticReserveDinnerTypeAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        adapter.setOnFunctionClickListener(new StatisticReserveDinnerTypeAdapter.OnFunctionClickListener() {
            @Override
            public void onClickOrder(String mealId, String mealName) {
                // The range runs from currentDate to 86,400,000 - 1000 ms later; for a midnight
                // start that is 23:59:59 of the same day.
                openReserveListOrderPiece(mealId, mealName, currentDate, new Date(currentDate.getTime() + 86400000 - 1000));
            }
        });


        // Both use cases do their network work on the background executor and deliver callbacks on
        // the UI executor, so the view methods below run on the UI thread.
        getShopListUseCase = new ShopListRecordsUseCase(new HttpShopListRecordGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetShopListPresenter(this));
        getBookingTypeNumberUseCase = new GetOrderedBookingTypeNumberUseCase(new HttpGetOrderedBookingTypeNumberGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetOrderedBookingTypeNumberPresenter(this));

        // Today's local midnight, the same form that getDate produces after a pick.
        currentDate = new Date(getZeroClockTimestamp(new Date().getTime()));
        reserveDate.setText(simpleFormat.format(currentDate));

        //获取食堂列表
        getShopListUseCase.getShopList("", UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId, false, false);
    }

    /**
     *
     * @param mealId 餐次id
     * @param mealName 餐次名称
     * @param startDate  时间 > startDate
     * @param endDate 时间 < endDate
     */
    private void openReserveListOrderPiece(String mealId, String mealName,Date startDate,Date endDate) {
        // Both buttons use this guard; with no shop selected, a toast is shown instead of opening
        // the list.
        if (currentShop != null) {
            // A fresh list copied from the adapter, so later clear and addAll calls on
            // adapter.datalist in getOrderedNumberListSucceed do not change what the opened piece
            // received.
            List<BookingTypeOrderedNumber> orderedNumberList = new ArrayList<>();
            orderedNumberList.addAll(adapter.datalist);
            Boxes.getInstance().getBox(0).add(new ReserveListOrderPiece(currentShop, orderedNumberList, mealId, mealName,startDate,endDate));
        } else {
            ToastUtil.showToast(getContext(), "请选择食堂");
        }
    }

    private void selectShop() {
        // The current shop is passed so the selector can mark it; only a Result.OK closes with a
        // new shop, and any other result leaves the selection and the data unchanged.
        Boxes.getInstance().getBox(0).add(new SelectShopPiece(shopList, currentShop), new ResultCallback<GuiPiece>() {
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
     * Does nothing without a shop. Otherwise it requests the day's counts; a request made while an
     * earlier one is in flight may be dropped by the use case.
     */
    final void getStatisticData() {
        if (currentShop != null) {
            getBookingTypeNumberUseCase.getOrderedBookingTypeNumber(String.valueOf(currentShop.shopId), currentDate.getTime(), currentDate.getTime() + 86400000 - 1000);
        }
    }

    /**
     * Truncates a millisecond time to local midnight using the zone offset at that time, daylight
     * saving included. Example at UTC+8 (offset 28,800,000): time 1,000,000,000 gives remainder
     * 78,400,000 and result 921,600,000, exactly 16:00 UTC, which is midnight locally.
     */
    public static long getZeroClockTimestamp(long time) {
        return time - (time + TimeZone.getDefault().getOffset(time)) % (1000 * 3600 * 24);
    }

    /**
     * Builds a local-midnight Date from a zero-based month. For example, month 0 and day 5 produce
     * "-01-05" after the year. parse with a ParsePosition returns null on failure instead of
     * throwing.
     */
    public static Date getDate(int year, int month, int day) {
        String tt = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(tt, new ParsePosition(0));
    }

    @Override
    public void showLoadingView() {
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoadingView() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showShopList(List<ShopDataDto> shopList) {
        // A null or empty list changes nothing: there is no selection, no header refresh and no
        // statistics request.
        if (shopList != null && shopList.size() > 0) {
            this.shopList.addAll(shopList);
            // The first shop in the list becomes the default selection.
            currentShop = shopList.get(0);
            notifyShopData();
        }
    }

    private void notifyShopData() {
        // The placeholder icon is set first, so it stays visible if the image load fails or there
        // is no current shop.
        shopIcon.setImageResource(R.mipmap.icon_store);
        if (currentShop != null) {
            // The image address is the shop's directory and picUrl joined with no separator.
            ImageLoader.load(shopIcon, String.format("%s%s", currentShop.directory, currentShop.picUrl));
            shopName.setText(currentShop.shopName);
        } else {
            shopName.setText("--");
        }

        // Each header refresh also refetches the statistics for the current day.
        getStatisticData();
    }

    @Override
    public void showFailedMessage(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.piece_statistic_reserve;
    }

    @Override
    public void showLoading(String message) {
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void getOrderedNumberListSucceed(List<BookingTypeOrderedNumber> orderedNumberList) {
        // The adapter's list is replaced in place rather than swapped for a new list, and
        // notifyDataSetChanged redraws every row.
        adapter.datalist.clear();
        adapter.datalist.addAll(orderedNumberList);
        adapter.notifyDataSetChanged();
    }
}
