/*
 * Shows a filterable, paged list of reservation orders for one shop. The constructor stores the
 * shop, the dinner-type list, optional initial filters and optional dates. onCreateView then wires
 * the views and listeners, builds the option lists, applies the initial filters and loads the
 * first page. Each filter change, date pick, search-field focus loss, pull-to-refresh or load-more
 * calls getOrderList, which turns the current selections into request strings for
 * GetReserveOrderListUseCase. Results come back through the GetReserveOrderListView methods at the
 * end, which replace or extend the adapter's list.
 */
package com.syvotro.android.boot.reserve_order.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.atuan.datepickerlibrary.DatePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvotro.android.block.gui.BlurGuiBackgroundProvider;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.reserve_order.detail.ReserveOrderDetailPiece;
import com.syvotro.android.boot.reserve_order.list.adapter.ReserveOrderListAdapter;
import com.syvotro.android.boot.reserve_order.list.gateway.HttpGetReserveOrderListGateway;
import com.syvotro.android.boot.reserve_order.list.gateway.dto.ReserveOrder;
import com.syvotro.android.boot.reserve_order.list.interactor.GetReserveOrderListUseCase;
import com.syvotro.android.boot.reserve_order.list.ui.GetReserveOrderListPresenter;
import com.syvotro.android.boot.reserve_order.list.ui.GetReserveOrderListView;
import com.syvotro.android.boot.search_filter.DropDownMenuView;
import com.syvotro.android.boot.search_filter.OptionItem;
import com.syvotro.android.boot.search_filter.OptionSpinnerPiece;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.reserve.gateway.dto.BookingTypeOrderedNumber;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.log.singleton.Logs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReserveListOrderPiece extends BackBaseView implements GetReserveOrderListView {
    private EditText search;
    private DropDownMenuView dropDownMenuView;
    private TextView orderStatusTextView;
    private ConstraintLayout orderStatusLayout;
    private TextView dinnerTypeTextView;
    private ConstraintLayout dinnerTypeLayout;
    /**
     * Holds the dinner-type label's text as first loaded from the layout, captured before any
     * filter sets it, so clearing that filter can restore it.
     */
    private CharSequence dinnerTypePlaceholder;
    private TextView dateTextView;
    private ConstraintLayout dateLayout;
    private TextView takeFoodWayTextView;
    private ConstraintLayout takeFoodWayLayout;
    private RecyclerView recycler;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Host for the option spinner shown inside the drop-down menu; each filter tap clears it and
     * adds a fresh spinner.
     */
    private GuiBox viewBox;
    private LoadingDialog loadingDialog;
    public ReserveOrderListAdapter adapter;
    public GetReserveOrderListUseCase getOrderListUseCase;

    @Override
    public int layout() {
        return R.layout.piece_reserve_order_list;
    }

    @Override
    public boolean back() {
        return true;
    }

    public ShopDataDto selectedShop;
    public List<BookingTypeOrderedNumber> dinnerTypeList;
    public String initDinnerTypeId;
    public String initOrderStatus;

    /**
     * startDate and endDate may be null, in which case initOptionsData falls back to today.
     * dinnerTypeList is iterated in initOptions and so must not be null.
     */
    public ReserveListOrderPiece(ShopDataDto selectedShop, List<BookingTypeOrderedNumber> dinnerTypeList, String initDinnerTypeId, String initOrderStatus, Date startDate, Date endDate) {
        this.selectedShop = selectedShop;
        this.dinnerTypeList = dinnerTypeList;
        this.initDinnerTypeId = initDinnerTypeId;
        this.initOrderStatus = initOrderStatus;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Parses the date strings returned by the date picker, in the default time zone.
     */
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats the short dates shown on the date filter label.
     */
    private final DateFormat format2 = new SimpleDateFormat("MM/dd");

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        setTitleName("预订订单");

        // The use case runs the request on the network executor and reports to the presenter on
        // the UI executor. It also keeps the paging state that resetPage clears.
        getOrderListUseCase = new GetReserveOrderListUseCase(new HttpGetReserveOrderListGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetReserveOrderListPresenter(this));

        search = view.findViewById(R.id.piece_reserve_order_list_search_content);
        dropDownMenuView = view.findViewById(R.id.dropDownMenu);
        orderStatusLayout = view.findViewById(R.id.piece_reserve_order_list_function_order_status_layout);
        orderStatusTextView = view.findViewById(R.id.piece_reserve_order_list_function_order_status);
        dinnerTypeLayout = view.findViewById(R.id.piece_reserve_order_list_function_dinner_type_layout);
        dinnerTypeTextView = view.findViewById(R.id.piece_reserve_order_list_function_dinner_type);
        // Must run before initOptionsData, which may overwrite this label with an initial dinner
        // type.
        dinnerTypePlaceholder = dinnerTypeTextView.getText();
        takeFoodWayLayout = view.findViewById(R.id.piece_reserve_order_list_function_take_food_way_layout);
        takeFoodWayTextView = view.findViewById(R.id.piece_reserve_order_list_function_take_food_way);
        dateLayout = view.findViewById(R.id.piece_reserve_order_list_function_date_layout);
        dateTextView = view.findViewById(R.id.piece_reserve_order_list_function_date);
        loadingDialog = new LoadingDialog();

        search.setOnEditorActionListener(mOnEditorActionListener);
        // Losing focus is what reloads the list with the current search text. The editor-action
        // listener below only hides the keyboard.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focusChange) {
                if (!focusChange) {
                    getOrderList(true);
                }
            }
        });

        orderStatusLayout.setOnClickListener(v -> showSelectOrderStatusOptions());
        dinnerTypeLayout.setOnClickListener(v -> showSelectDinnerTypeOptions());
        takeFoodWayLayout.setOnClickListener(v -> showSelectTakeFoodWayOptions());
        dateLayout.setOnClickListener(v -> createCustomDatePicker(dateLayout, dateTextView));

        viewBox = new GuiBox((ViewGroup) findViewById(R.id.view_menu));
        viewBox.setTable(new GuiTable((ViewGroup) findViewById(R.id.view_menu)));
        viewBox.setBackgroundProvider(new BlurGuiBackgroundProvider());

        recycler = view.findViewById(R.id.piece_reserve_order_list_recycler);
        adapter = new ReserveOrderListAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setCheckClickListener(new ReserveOrderListAdapter.OnOrderClickListener() {
            @Override
            public void onClickOrder(ReserveOrder reserveOrder) {
                // Opens the detail view in box 0, the same box that shows the loading dialog.
                Boxes.getInstance().getBox(0).add(new ReserveOrderDetailPiece(reserveOrder));
            }
        });

        smartRefreshLayout = view.findViewById(R.id.piece_reserve_order_list_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        // Order matters: initOptions fills the option lists that initOptionsData indexes into.
        // initOptionsData also sets startDate and endDate, which getOrderList reads, so the first
        // load must come last.
        initOptions();
        initOptionsData();
        getOrderList(true);
    }

    /**
     * For each filter, selectX holds the option's value (0 means no filter) and selectXIndex holds
     * its position in the list, passed to the spinner as the current selection.
     */
    private List<OptionItem> orderStatusOptions = new ArrayList<>();
    private int selectOrderStatus;
    private int selectOrderStatusIndex = 0;
    private List<OptionItem> dinnerTypeOptions = new ArrayList<>();
    private int selectDinnerType;
    private int selectDinnerTypeIndex = 0;
    private List<OptionItem> takeFoodWayOptions = new ArrayList<>();
    private int selectTakeFoodWay;
    private int selectTakeFoodWayIndex = 0;

    /**
     * Position 0 of each list is the unfiltered "all" entry. A dinner type's position is therefore
     * its index in dinnerTypeList plus one, which findInitDinnerTypePosition relies on.
     */
    private void initOptions() {
        orderStatusOptions.add(new OptionItem("全部"));
        orderStatusOptions.add(new OptionItem("待付款", 1));
        orderStatusOptions.add(new OptionItem("已付款(已预订)", 2));
        orderStatusOptions.add(new OptionItem("已取餐", 3));
        orderStatusOptions.add(new OptionItem("未取关闭", 4));
        orderStatusOptions.add(new OptionItem("交易关闭", 5));
        orderStatusOptions.add(new OptionItem("已全部退款", 6));
        orderStatusOptions.add(new OptionItem("退款中", 7));
        orderStatusOptions.add(new OptionItem("已部分退款", 8));
        orderStatusOptions.add(new OptionItem("撤单中", 9));
        orderStatusOptions.add(new OptionItem("支付失败", 10));
        orderStatusOptions.add(new OptionItem("扣款失败", 11));
        orderStatusOptions.add(new OptionItem("派送中", 12));
        orderStatusOptions.add(new OptionItem("已放餐", 13));
        orderStatusOptions.add(new OptionItem("部分取餐", 14));

        dinnerTypeOptions.add(new OptionItem("全部"));
        for (BookingTypeOrderedNumber bookingTypeOrderedNumber : dinnerTypeList) {
            dinnerTypeOptions.add(new OptionItem(bookingTypeOrderedNumber.dinnerTypeName, bookingTypeOrderedNumber.dinnerTypeId));
        }

        takeFoodWayOptions.add(new OptionItem("全部"));
        takeFoodWayOptions.add(new OptionItem("堂食", 1));
        takeFoodWayOptions.add(new OptionItem("自提", 2));
        takeFoodWayOptions.add(new OptionItem("外卖", 3));
        takeFoodWayOptions.add(new OptionItem("餐柜", 4));
    }

    private Date startDate;
    private Date endDate;

    /**
     * Maps an initial order status of "2", "3" or "4" to the option at list position 2, 3 or 4,
     * whose values are also 2, 3 and 4. Any other non-empty value falls back to position 0. For
     * example, "3" gives index 1 in the first switch, then 3 in the second, so the "3" option is
     * selected.
     */
    private void initOptionsData() {
        if (!TextUtils.isEmpty(initOrderStatus)) {
            int index = -1;
            switch (initOrderStatus) {
                case "2":
                    index = 0;
                    break;
                case "3":
                    index = 1;
                    break;
                case "4":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    index = 2;
                    break;
                case 1:
                    index = 3;
                    break;
                case 2:
                    index = 4;
                    break;
                default:
                    index = 0;
            }
            selectOrderStatus = (int) orderStatusOptions.get(index).getValue();
            orderStatusTextView.setText(orderStatusOptions.get(index).getName());
            selectOrderStatusIndex = index;
        }

        // A result of 0 means no initial dinner type or no match, so the filter stays unset.
        int index = findInitDinnerTypePosition();
        if (index > 0) {
            selectDinnerType = (int) dinnerTypeOptions.get(index).getValue();
            dinnerTypeTextView.setText(dinnerTypeOptions.get(index).getName());
            selectDinnerTypeIndex = index;
        }

        // Defaults to the whole current local day, from midnight to one second before the next
        // midnight, i.e. 23:59:59.
        if (startDate == null || endDate == null) {
            startDate = new Date(getZeroClockTimestamp(new Date().getTime()));
            endDate = new Date(startDate.getTime() + 3600000*24L - 1000);
        }
        refreshDateTextView();
    }

    /**
     * Matches the id as text against each dinner type's id. It returns the list position plus one
     * to skip the leading "all" option, or 0 when the id is empty or unmatched.
     */
    private int findInitDinnerTypePosition() {
        if (!TextUtils.isEmpty(initDinnerTypeId)) {
            for (int i = 0; i < dinnerTypeList.size(); i++) {
                BookingTypeOrderedNumber item = dinnerTypeList.get(i);
                if (initDinnerTypeId.equals(String.valueOf(item.dinnerTypeId))) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Acts as a toggle: if the drop-down is already open, from any of the three filters, a tap
     * only closes it; otherwise it shows this filter's options. The same pattern repeats for the
     * other two filters.
     */
    private void showSelectOrderStatusOptions() {
        if (dropDownMenuView.isOpen()) {
            dropDownMenuView.close();
        } else {
            // The spinner's callback closes the menu first and then applies the chosen position.
            OptionSpinnerPiece optionSpinnerPiece = new OptionSpinnerPiece(orderStatusOptions, selectOrderStatusIndex, index -> {
                dropDownMenuView.close();
                changeOrderStatus(index);
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece);
            dropDownMenuView.open();
        }
    }

    private void showSelectDinnerTypeOptions() {
        if (dropDownMenuView.isOpen()) {
            dropDownMenuView.close();
        } else {
            OptionSpinnerPiece optionSpinnerPiece = new OptionSpinnerPiece(dinnerTypeOptions, selectDinnerTypeIndex, index -> {
                dropDownMenuView.close();
                changeDinnerType(index);
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece);
            dropDownMenuView.open();
        }
    }

    private void showSelectTakeFoodWayOptions() {
        if (dropDownMenuView.isOpen()) {
            dropDownMenuView.close();
        } else {
            OptionSpinnerPiece optionSpinnerPiece = new OptionSpinnerPiece(takeFoodWayOptions, selectTakeFoodWayIndex, index -> {
                dropDownMenuView.close();
                changeTakeFoodWay(index);
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece);
            dropDownMenuView.open();
        }
    }

    /**
     * Position 0 clears the filter back to value 0 and the fixed label; any other position takes
     * that option's value and name. Every change reloads from the first page.
     */
    private void changeOrderStatus(int index) {
        if (index > 0) {
            selectOrderStatus = (int) orderStatusOptions.get(index).getValue();
            orderStatusTextView.setText(orderStatusOptions.get(index).getName());
            selectOrderStatusIndex = index;
        } else {
            selectOrderStatus = 0;
            orderStatusTextView.setText("订单状态");
            selectOrderStatusIndex = 0;
        }
        getOrderList(true);
    }

    /**
     * Clearing restores the placeholder captured from the layout rather than a fixed string.
     */
    private void changeDinnerType(int index) {
        if (index > 0) {
            selectDinnerType = (int) dinnerTypeOptions.get(index).getValue();
            dinnerTypeTextView.setText(dinnerTypeOptions.get(index).getName());
            selectDinnerTypeIndex = index;
        } else {
            selectDinnerType = 0;
            dinnerTypeTextView.setText(dinnerTypePlaceholder);
            selectDinnerTypeIndex = 0;
        }
        getOrderList(true);
    }

    private void changeTakeFoodWay(int index) {
        if (index > 0) {
            selectTakeFoodWay = (int) takeFoodWayOptions.get(index).getValue();
            takeFoodWayTextView.setText(takeFoodWayOptions.get(index).getName());
            selectTakeFoodWayIndex = index;
        } else {
            selectTakeFoodWay = 0;
            takeFoodWayTextView.setText("取餐方式");
            selectTakeFoodWayIndex = 0;
        }
        getOrderList(true);
    }

    // 设置日期选择器

    private void createCustomDatePicker(View parentView,
                                        TextView stvTarget) {
        // The picker returns start and end days as strings, which are parsed with the yyyy-MM-dd
        // format. The hour and minute arguments are not used.
        new DatePopupWindow
                .Builder(Activities.getInstance().getActivity(), Calendar.getInstance().getTime(), parentView)
                .setInitSelect(-1, -1, -1, -1)
                .setInitDay(false)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startDate, String endDate,
                                        int startMinute, int endMinute,
                                        int startHour, int endHour) {
                        try {
                            ReserveListOrderPiece.this.startDate = format.parse(startDate);
                            // Moves the end to 23:59:59 of the chosen end day: its midnight plus
                            // 86,400,000 ms minus 1,000 ms. The product fits in an int.
                            ReserveListOrderPiece.this.endDate = new Date(format.parse(endDate).getTime() + 3600000*24 - 1000);
                            refreshDateTextView();
                            getOrderList(true);
                        } catch (ParseException e) {
                            // On a parse failure the error is logged. The start may already have
                            // changed, but the label and the list are not refreshed.
                            Logs.get().write(e);
                        }
                    }
                }).builder();
    }

    private void refreshDateTextView () {
        // Produces text such as "03/05-03/07" for the start and end days.
        dateTextView.setText(String.format("%s-%s", format2.format(startDate), format2.format(endDate)));
    }

    // 获取订单列表数据

    private void getOrderList(boolean refresh) {
        // A refresh resets paging so the use case fetches the first page; without it the use case
        // keeps its page for load-more.
        if (refresh) {
            getOrderListUseCase.resetPage();
        }
        // A value of 0 means no filter and is sent as an empty string.
        String orderStatus = selectOrderStatus == 0 ? "" : String.valueOf(selectOrderStatus);
        String dinnerType = selectDinnerType == 0 ? "" : String.valueOf(selectDinnerType);
        String takeFoodWay = selectTakeFoodWay == 0 ? "" : String.valueOf(selectTakeFoodWay);

        long startTime = startDate.getTime();
        long endTime = endDate.getTime();

        String keyword = "";
        // The keyword is sent only if it is non-blank, but untrimmed when sent; whitespace alone
        // becomes an empty string.
        if (!search.getText().toString().trim().isEmpty()) {
            keyword = search.getText().toString();
        }
        getOrderListUseCase.getReserveOrderList(String.valueOf(selectedShop.shopId), orderStatus, dinnerType, takeFoodWay, startTime, endTime, keyword);
    }

    //获取当天0点的时间戳
    public static long getZeroClockTimestamp(long time) {
        // Subtracts the local time of day from the timestamp. Example: with a +8 h offset, time
        // 36,000,000 (18:00 local) gives (36,000,000 + 28,800,000) % 86,400,000 = 64,800,000, so
        // the result is -28,800,000, which is local midnight of that day.
        return time - (time + TimeZone.getDefault().getOffset(time)) % (24 * 60 * 60 * 1000);
    }

    //强制隐藏系统键盘
    public static void hideSystemKeyBoard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
            // Reacts to the Send action or an Enter key. With non-blank text it hides the keyboard
            // and returns false, so the event is not consumed. With blank text it returns true,
            // consuming the event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (!TextUtils.isEmpty(search.getText().toString().trim())) {
                    hideSystemKeyBoard(search);
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getOrderList(true);
            // The refresh indicator is finished right after the request is issued, not when the
            // result arrives.
            refreshLayout.finishRefresh();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Passing false keeps the use case's current paging so the next page is requested.
            getOrderList(false);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    };

    @Override
    public void showLoadingView() {
        // The loading dialog is shown in box 0 and removed from the same box by hideLoadingView.
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoadingView() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showReserveOrderList(List<ReserveOrder> allReserveOrder) {
        // Replaces the whole list with the given orders; appendReserveOrderList below adds to it
        // instead.
        adapter.datalist.clear();
        adapter.datalist.addAll(allReserveOrder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendReserveOrderList(List<ReserveOrder> allReserveOrder) {
        adapter.datalist.addAll(allReserveOrder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedMessage(String failedMessage) {
        ToastUtil.showToast(getContext(), failedMessage);
    }
}
