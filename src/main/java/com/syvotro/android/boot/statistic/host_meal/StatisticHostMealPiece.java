/*
 * Shows the host-meal orders and three totals (orders, persons, pay amount) for one shop and one
 * day, with controls to switch either. onCreateView binds the views and builds three use cases,
 * each run on a background executor and reporting through a presenter back into this piece. It
 * then sets the day to today's local midnight and requests the shop list. When shops arrive, the
 * first one becomes current and notifyShopData calls getStatisticData, which requests that shop's
 * orders and totals for the day. Changing the shop or the date repeats the same path, and one
 * loading dialog instance serves both pairs of show and hide callbacks.
 */
package com.syvotro.android.boot.statistic.host_meal;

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
import com.syvotro.android.boot.statistic.get_shop_list.gateway.HttpShopListRecordGateway;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.get_shop_list.interactor.ShopListRecordsUseCase;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListPresenter;
import com.syvotro.android.boot.statistic.get_shop_list.ui.GetShopListView;
import com.syvotro.android.boot.statistic.host_meal.order_detail.ui.EntertainOrderDetailPiece;
import com.syvotro.android.boot.statistic.host_meal.order_list.adapter.HostMealOrderAdapter;
import com.syvotro.android.boot.statistic.host_meal.order_list.adapter.OnHostMealOrderClickListener;
import com.syvotro.android.boot.statistic.host_meal.order_list.entity.HostMealOrder;
import com.syvotro.android.boot.statistic.host_meal.order_list.gateway.HttpHostMealOrderListGateway;
import com.syvotro.android.boot.statistic.host_meal.order_list.interactor.GetHostMealOrderListUseCase;
import com.syvotro.android.boot.statistic.host_meal.order_list.ui.GetHostMealOrderListPresenter;
import com.syvotro.android.boot.statistic.host_meal.order_list.ui.GetHostMealOrderListView;
import com.syvotro.android.boot.statistic.host_meal.statistic.gateway.HttpGetHostMealStatisticGateway;
import com.syvotro.android.boot.statistic.host_meal.statistic.interactor.GetHostMealStatisticUseCase;
import com.syvotro.android.boot.statistic.host_meal.statistic.ui.GetHostMealStatisticPresenter;
import com.syvotro.android.boot.statistic.host_meal.statistic.ui.GetHostMealStatisticView;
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

public class StatisticHostMealPiece extends GuiPiece implements GetShopListView, GetHostMealOrderListView, GetHostMealStatisticView {
    private TextView shopName;
    private ImageView shopIcon;
    private ImageView switchShop;
    private RecyclerView recycler;
    private LinearLayout reserveDateLayout;
    TextView reserveDate;
    private LoadingDialog loadingDialog;
    private TextView orderCount;
    private TextView personCount;
    private TextView totalPayAmount;
    /**
     * Holds the start of the selected day in the default zone. Both the initial value from
     * getZeroClockTimestamp and picker values parsed by getDate are local midnight, so the request
     * window in getStatisticData covers that whole day.
     */
    Date currentDate;
    /**
     * Formats currentDate for the date label in the default zone. It matches the pattern getDate
     * parses.
     */
    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
    private HostMealOrderAdapter adapter;
    private ShopListRecordsUseCase getShopListUseCase;
    private GetHostMealOrderListUseCase getHostMealOrderListUseCase;
    private GetHostMealStatisticUseCase getHostMealStatisticUseCase;
    /**
     * Accumulates shops delivered by showShopList. The same list instance is handed to
     * SelectShopPiece as its choices.
     */
    private List<ShopDataDto> shopList = new ArrayList<>();
    /**
     * Stays null until a non-empty shop list arrives. While it is null, getStatisticData sends
     * nothing and order details refuse to open.
     */
    private ShopDataDto currentShop;

    @Override
    public void onCreateView(ViewGroup viewGroup, Context context) {
        super.onCreateView(viewGroup, context);
        ImageView back = view.findViewById(R.id.piece_statistic_host_meal_back);
        back.setOnClickListener(v -> remove());
        shopIcon = view.findViewById(R.id.piece_statistic_host_meal_shop_icon);
        // Clipping to an oval outline makes the shop icon render as a circle. The outline is only
        // set on API levels that provide setOval.
        shopIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            }
        });
        shopIcon.setClipToOutline(true);
        shopName = view.findViewById(R.id.piece_statistic_host_meal_shop_name);
        switchShop = view.findViewById(R.id.piece_statistic_host_meal_switch_shop);
        reserveDateLayout = view.findViewById(R.id.piece_statistic_host_meal_date_layout);
        reserveDate = view.findViewById(R.id.piece_statistic_host_meal_date_layout_date);
        recycler = view.findViewById(R.id.piece_statistic_host_meal_recycler);
        loadingDialog = new LoadingDialog();
        orderCount = view.findViewById(R.id.item_statistic_reserve_dinner_type_paid_number);
        personCount = view.findViewById(R.id.item_statistic_reserve_dinner_type_unpick_number);
        totalPayAmount = view.findViewById(R.id.item_statistic_reserve_dinner_type_pick_number);
        switchShop.setOnClickListener(view -> selectShop());
        reserveDateLayout.setOnClickListener(view -> {
            int year = DateTool.getYear(currentDate);
            int month = DateTool.getMouth(currentDate);
            int day = DateTool.getDay(currentDate);
            // The dialog opens on the current day. The picker's month is zero-based, so one is
            // subtracted here, and getDate adds it back when rebuilding the date.
            DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.DialogThemeGreen, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The chosen day replaces currentDate as local midnight and the label is
                    // updated before refetching, so the new requests use the new window.
                    currentDate = getDate(year, month, dayOfMonth);
                    reserveDate.setText(simpleFormat.format(currentDate));
                    getStatisticData();
                }
            }, year, month - 1, day);
            dialog.show();
        });
        adapter = new HostMealOrderAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setOnRoomsOrderClickListener(new OnHostMealOrderClickListener() {
            @Override
            public void onOrderClick(HostMealOrder order) {
                openHostMealOrderDetailPiece(order.entertainOrderId);
            }
        });

        // Each use case gets a background executor for its gateway call and a UI executor for
        // results. Its presenter wraps this piece, so results come back through this class's view
        // methods.
        getShopListUseCase = new ShopListRecordsUseCase(
                new HttpShopListRecordGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetShopListPresenter(this));
        getHostMealOrderListUseCase = new GetHostMealOrderListUseCase(new HttpHostMealOrderListGateway(), ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetHostMealOrderListPresenter(this)
        );
        getHostMealStatisticUseCase = new GetHostMealStatisticUseCase(new HttpGetHostMealStatisticGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(), ExecutorProvider.getInstance().uiExecutor(), new GetHostMealStatisticPresenter(this));
        // Truncating now to local midnight gives the day window its start. Without it, requests
        // would begin at the current time of day.
        currentDate = new Date(getZeroClockTimestamp(new Date().getTime()));
        reserveDate.setText(simpleFormat.format(currentDate));
        // The shop list's success path (showShopList) is what triggers the first statistics load.
        getShopListUseCase.getShopList("", UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierId, false, true);
    }

    private void openHostMealOrderDetailPiece(String entertainOrderId) {
        // Detail opening needs a selected shop; without one, only a toast is shown.
        if (currentShop == null) {
            ToastUtil.showToast(getContext(), "请选择食堂");
            return;
        }
        Boxes.getInstance().getBox(0).add(new EntertainOrderDetailPiece(entertainOrderId));
    }

    private void selectShop() {
        // The picker receives the accumulated shops and the current selection. Only a Result.OK
        // outcome replaces currentShop and reloads, so any other result leaves the screen
        // unchanged.
        Boxes.getInstance().getBox(0).add(new SelectShopPiece(shopList, currentShop), new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece piece) {
                if (result == Result.OK) {
                    currentShop = ((SelectShopPiece)piece).selectedShop;
                    notifyShopData();
                }
            }
        });
    }

    /**
     * Requests the order list and the totals for the same shop and the same window. It is called
     * from notifyShopData and after a date pick, and does nothing until a shop is selected.
     */
    final void getStatisticData() {
        if (currentShop != null) {
            // The window runs from midnight to one second before the next midnight. For example,
            // start 82800000 gives end 82800000 + 86400000 - 1000 = 169199000.
            getHostMealOrderListUseCase.getHostMealOrderList(String.valueOf(currentShop.shopId), currentDate.getTime(), currentDate.getTime() + 86400000L - 1000L);
            try {
                // This blocks the calling thread for 100 ms between issuing the two requests. When
                // called from a click or a result callback, that is the UI thread.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getHostMealStatisticUseCase.getStatistic(String.valueOf(currentShop.shopId), currentDate.getTime(), currentDate.getTime() + 86400000L - 1000L);
        }
    }

    // Start of the day containing the given time, using the default zone's offset at that time
    public static long getZeroClockTimestamp(long time) {
        // Adding the zone offset makes the remainder the local time elapsed since local midnight,
        // and subtracting that remainder lands on midnight. For example, time 90000000 with offset
        // 3600000 gives (93600000 % 86400000) = 7200000, so the result is 82800000.
        return time - ((time + TimeZone.getDefault().getOffset(time)) % 86400000L);
    }

    public static Date getDate(int year, int month, int day) {
        // The month is taken as zero-based, as the date picker delivers it. Month 0 and day 7
        // become "01" and "07", and the string is parsed in the default zone, giving local
        // midnight.
        String dateStr = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The ParsePosition form of parse reports failure by returning null instead of throwing.
        Date strtodate = sdf.parse(dateStr, new ParsePosition(0));
        return strtodate;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public int layout() {
        return R.layout.piece_statistic_host_meal;
    }

    @Override
    public void showShopList(List<ShopDataDto> shopList) {
        // Non-empty results are appended to shopList and the first delivered shop becomes current,
        // which starts the statistics load. A null or empty result changes nothing and requests
        // nothing.
        if (shopList != null && shopList.size() > 0) {
            this.shopList.addAll(shopList);
            currentShop = shopList.get(0);
            notifyShopData();
        }
    }

    private void notifyShopData() {
        // The placeholder is set first, so it shows while the image loads and remains when no shop
        // is selected.
        shopIcon.setImageResource(R.mipmap.icon_store);
        if (currentShop != null) {
            // The image address is the shop's directory and picUrl joined without a separator.
            ImageLoader.load(shopIcon, String.format("%s%s", currentShop.directory, currentShop.picUrl));
            shopName.setText(currentShop.shopName);
        }
        else shopName.setText("--");
        // The stats refresh runs in both branches, but getStatisticData itself skips the requests
        // when currentShop is null.
        getStatisticData();
    }

    @Override
    public void showFailedMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showLoadingView() {
        // Adds the same loadingDialog instance that showLoading uses, so both loading paths show
        // one dialog.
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
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void getStatisticFailed(String message) {
        ToastUtil.showToast(getContext(), message);
        // Replacing the totals with "--" keeps values from a previous shop or day from looking
        // current.
        orderCount.setText("--");
        personCount.setText("--");
        totalPayAmount.setText("--");
    }

    @Override
    public void getHostMealStatisticSucceed(int orderNum, int personNum, int payAmount) {
        orderCount.setText(String.valueOf(orderNum));
        personCount.setText(String.valueOf(personNum));
        // payAmount is divided by 100.0 before display. For example, 1250 is shown as "12.5".
        totalPayAmount.setText(String.valueOf(payAmount / 100.0));
    }

    @Override
    public void showRoomsOrderList(List<HostMealOrder> orderList) {
        // The adapter's contents are replaced rather than appended, so each fetch shows only the
        // current shop and day.
        adapter.datalist.clear();
        adapter.datalist.addAll(orderList);
        adapter.notifyDataSetChanged();
    }
}
