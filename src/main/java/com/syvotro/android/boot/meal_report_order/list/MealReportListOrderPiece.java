/*
 * Shows a paged, filterable list of meal report orders for one shop, opened with filters carried
 * over from a statistics page. onCreateView finds the views and builds the use case with a
 * presenter that holds this piece as its view. It then fills the two option lists, applies the
 * incoming filters and requests the first page. Every filter change, pull-to-refresh or loss of
 * focus in the search box goes through getOrderList, which reads the shared selection fields and
 * the date range and passes them to the use case. Results come back through the view methods at
 * the end, which replace or extend the adapter's data list.
 */
package com.syvotro.android.boot.meal_report_order.list;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvotro.android.block.gui.BlurGuiBackgroundProvider;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.meal_report_order.list.adapter.MealReportOrderListAdapter;
import com.syvotro.android.boot.meal_report_order.list.gateway.HttpGetMealReportOrderListGateway;
import com.syvotro.android.boot.meal_report_order.list.gateway.dto.MealReportOrder;
import com.syvotro.android.boot.meal_report_order.list.interactor.GetMealReportOrderListUseCase;
import com.syvotro.android.boot.meal_report_order.list.ui.GetMealReportOrderListPresenter;
import com.syvotro.android.boot.meal_report_order.list.ui.GetMealReportOrderListView;
import com.syvotro.android.boot.search_filter.DropDownMenuView;
import com.syvotro.android.boot.search_filter.OptionItem;
import com.syvotro.android.boot.search_filter.OptionSpinnerPiece;
import com.syvotro.android.boot.statistic.get_shop_list.gateway.dto.ShopDataDto;
import com.syvotro.android.boot.statistic.meal_report.gateway.dto.MealReportOrderedNumber;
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

public class MealReportListOrderPiece extends BackBaseView implements GetMealReportOrderListView {

    public GetMealReportOrderListUseCase getMealReportListUseCase;

    public MealReportOrderListAdapter adapter;

    private EditText search;
    private DropDownMenuView dropDownMenuView;
    private ConstraintLayout orderStatusLayout;
    private TextView orderStatusTextView;
    private ConstraintLayout dinnerTypeLayout;
    private TextView dinnerTypeTextView;
    private ConstraintLayout dateLayout;
    private TextView dateTextView;
    private RecyclerView recycler;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingDialog loadingDialog;

    private GuiBox viewBox;

    /**
     * Both formats use the device's default time zone, so parsed dates are local midnights;
     * format2 builds the short month/day label shown for the range.
     */
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private final DateFormat format2 = new SimpleDateFormat("MM/dd");
    private Date startDate;
    private Date endDate;

    /**
     * Holds the option value sent as the order status filter, not a list position; 0 means no
     * filter, and getOrderList turns it into an empty string.
     */
    private int selectOrderStatus;
    private List<OptionItem> orderStatusOptions = new ArrayList<>();
    /**
     * Position of the current choice in orderStatusOptions, handed to the spinner so it opens on
     * that row; position 0 is the "全部" entry.
     */
    private int selectOrderStatusIndex = 0;

    /**
     * Holds the dinner type id sent as the filter; 0 means no filter, like selectOrderStatus.
     */
    private int selectDinnerType;
    private List<OptionItem> dinnerTypeOptions = new ArrayList<>();
    /**
     * Position in dinnerTypeOptions, which is offset by one from dinnerTypeList because of the
     * leading "全部" entry.
     */
    private int selectDinnerTypeIndex = 0;


    //从统计报表跳转进来时的页面默认参数
    public ShopDataDto selectedShop; //选中的门店
    public List<MealReportOrderedNumber> dinnerTypeList;//餐次列表
    public String initDinnerTypeId;//来源页面的餐次id
    public String initOrderStatus;//来源页面的订单状态


    /**
     * startDate and endDate may be null, in which case initOptionsData falls back to today;
     * dinnerTypeList must not be null, since initOptions walks it.
     */
    public MealReportListOrderPiece(ShopDataDto selectedShop, List<MealReportOrderedNumber> dinnerTypeList, String initDinnerTypeId, String initOrderStatus, Date startDate, Date endDate) {
        this.selectedShop = selectedShop;
        this.dinnerTypeList = dinnerTypeList;
        this.initDinnerTypeId = initDinnerTypeId;
        this.initOrderStatus = initOrderStatus;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int layout() {
        return R.layout.piece_meal_report_list;
    }

    @Override
    public void onCreateView(ViewGroup root, Context context) {
        super.onCreateView(root, context);
        setTitleName("报餐订单");

        // The presenter is given this piece, which implements the view interface, so list results,
        // loading state and errors reach the overriding methods below.
        getMealReportListUseCase = new GetMealReportOrderListUseCase(
                new HttpGetMealReportOrderListGateway(),
                ExecutorProvider.getInstance().networkExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetMealReportOrderListPresenter(this)
        );

        search = (EditText)view.findViewById(R.id.piece_reserve_order_list_search_content);
        dropDownMenuView = (DropDownMenuView) view.findViewById(R.id.dropDownMenu);
        orderStatusLayout = (ConstraintLayout) view.findViewById(R.id.piece_reserve_order_list_function_order_status_layout);
        orderStatusTextView = (TextView) view.findViewById(R.id.piece_reserve_order_list_function_order_status);
        dinnerTypeLayout = (ConstraintLayout) view.findViewById(R.id.piece_reserve_order_list_function_dinner_type_layout);
        dinnerTypeTextView = (TextView) view.findViewById(R.id.piece_reserve_order_list_function_dinner_type);
        dateLayout = (ConstraintLayout) view.findViewById(R.id.piece_reserve_order_list_function_date_layout);
        dateTextView = (TextView) view.findViewById(R.id.piece_reserve_order_list_function_date);

        loadingDialog = new LoadingDialog();

        // Pressing send or enter only hides the keyboard; the query itself runs when the box loses
        // focus, and any later refresh also reads the current text.
        search.setOnEditorActionListener(mOnEditorActionListener);
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus starts a first-page search with the current text, even if the text
                // has not changed.
                if(!hasFocus){
                    getOrderList(true);
                }
            }
        });

        orderStatusLayout.setOnClickListener(v -> {
            showSelectOrderStatusOptions();
        });

        dinnerTypeLayout.setOnClickListener(v -> {
            showSelectDinnerTypeOptions();
        });

        dateLayout.setOnClickListener(v -> {
            createCustomDatePicker(dateLayout, dateTextView);
        });

        // Both drop-down menus share this one box inside the view_menu container; each opening
        // empties it and adds a fresh spinner.
        viewBox = new GuiBox((ViewGroup) findViewById(R.id.view_menu));
        viewBox.setTable(new GuiTable((ViewGroup) findViewById(R.id.view_menu)));
        viewBox.setBackgroundProvider(new BlurGuiBackgroundProvider());

        recycler = (RecyclerView)view.findViewById(R.id.piece_reserve_order_list_recycler);

        adapter = new MealReportOrderListAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        adapter.setCheckClickListener(new MealReportOrderListAdapter.OnOrderClickListener() {
            @Override
            public void onClickOrder(MealReportOrder order) {
            }
        });

        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.piece_reserve_order_list_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);

        // initOptions must run first because initOptionsData indexes into the lists it fills; both
        // need the text views found above, and the first request needs the dates that
        // initOptionsData guarantees.
        initOptions();

        //处理从上一个界面传过来的参数
        initOptionsData();

        getOrderList( true);

    }

    /**
     * 初始化下拉菜单筛选条件
     */
    private void initOptions(){
        orderStatusOptions.add(new OptionItem("全部"));
        // The second argument is the value sent as the status filter; positions and values differ,
        // for example position 2 carries value 1.
        orderStatusOptions.add(new OptionItem("已报用餐", 2));
        orderStatusOptions.add(new OptionItem("已报未用餐", 1));
        orderStatusOptions.add(new OptionItem("未报用餐", 3));

        dinnerTypeOptions.add(new OptionItem("全部"));
        // Each dinner type becomes one entry after "全部", so dinner type i sits at position i+1.
        for (int i = 0; i < dinnerTypeList.size(); i++) {
            dinnerTypeOptions.add(new OptionItem(dinnerTypeList.get(i).dinnerTypeName, dinnerTypeList.get(i).dinnerTypeId));
        }
    }

    /**
     * 处理参数传进来，处理参数
     */
    private void initOptionsData(){
        // The two switches turn the status code into a menu position in two steps. Tracing them:
        // "1" gives 0 then 2, the "已报未用餐" entry with value 1; "2" gives 1 then 1, value 2; "3"
        // gives 2 then 3, value 3. Any other non-empty code leaves -1, which the default case
        // turns into position 0.
        if(!TextUtils.isEmpty(initOrderStatus)){
            int selectOptionPos=-1;
            switch (initOrderStatus){
                case "1":
                    selectOptionPos=0;
                    break;
                case "2":
                    selectOptionPos=1;
                    break;
                case "3":
                    selectOptionPos=2;
                    break;
                default:
                    break;
            }

            //将订单状态对应到下拉菜单中的位置
            switch (selectOptionPos){
                case 0://已报未用餐
                    selectOptionPos=2;
                    break;
                case 1://已报用餐
                    selectOptionPos = 1;
                    break;
                case 2://未报用餐
                    selectOptionPos =3;
                    break;
                default:
                    selectOptionPos = 0;
                    break;
            }

            // Stores the option's value as the filter and its position as the spinner selection,
            // so the label, the filter and the highlighted row agree.
            selectOrderStatus = (int) orderStatusOptions.get(selectOptionPos).getValue();
            orderStatusTextView.setText(orderStatusOptions.get(selectOptionPos).getName());
            selectOrderStatusIndex = selectOptionPos;
        }

        //获取餐次index
        int selectDTPos = findInitDinnerTypePosition();
        // A result of 0 means no id was passed or none matched, so the dinner type stays
        // unfiltered and keeps its default label.
        if(selectDTPos >0) {
            selectDinnerType = (int) dinnerTypeOptions.get(selectDTPos).getValue();
            dinnerTypeTextView.setText(dinnerTypeOptions.get(selectDTPos).getName());
            selectDinnerTypeIndex = selectDTPos;
        }

        //上一个页面中没有传递时间参数，设置成默认参数
        if(null==startDate || null==endDate){
            //这里拿到零点时间开始
            startDate = new Date(getZeroClockTimestamp(new Date().getTime()));
            // With default dates, the range is the whole of today, 00:00:00 to 23:59:59.
            endDate = new Date(startDate.getTime() + 24 * 3600 * 1000 -1000);
        }

        //设置选中时间也就是对应日期
        refreshDateTextView();
    }

    /**
     * 根据餐次id参数选择传入的参数餐次index位置
     */
    private int findInitDinnerTypePosition(){
        // Ids are compared as strings, so an initDinnerTypeId of "5" matches a dinnerTypeId of 5;
        // if that is the second list entry (i = 1), position 2 is returned.
        if(!TextUtils.isEmpty(initDinnerTypeId)){
            for (int i = 0; i < dinnerTypeList.size(); i++) {
                if(initDinnerTypeId.equals(String.valueOf(dinnerTypeList.get(i).dinnerTypeId))){
                    //因为菜单的第一项是全部，所以此处要加1
                    return i+1;
                }
            }
        }
        return 0;
    }

    /**
     * 显示订单状态弹窗
     */
    private void showSelectOrderStatusOptions(){
        // A tap while either menu is open only closes it, so opening the other list takes a second
        // tap.
        if(dropDownMenuView.isOpen()){
            dropDownMenuView.close();
            return;
        }

        // The callback closes the menu before applying the choice, and the choice then triggers a
        // fresh first-page request.
        OptionSpinnerPiece optionSpinnerPiece = new OptionSpinnerPiece(orderStatusOptions, selectOrderStatusIndex, index -> {
            dropDownMenuView.close();
            changeOrderStatus(index);
        });
        viewBox.removeAllPieces();
        viewBox.add(optionSpinnerPiece);
        dropDownMenuView.open();
    }

    /**
     * 显示餐次弹窗
     */
    private void showSelectDinnerTypeOptions(){
        // Same toggle as the order status menu, sharing the one dropDownMenuView and viewBox.
        if(dropDownMenuView.isOpen()){
            dropDownMenuView.close();
            return;
        }

        OptionSpinnerPiece optionSpinnerPiece = new OptionSpinnerPiece(dinnerTypeOptions, selectDinnerTypeIndex, index -> {
            dropDownMenuView.close();
            changeDinnerType(index);
        });
        viewBox.removeAllPieces();
        viewBox.add(optionSpinnerPiece);
        dropDownMenuView.open();
    }

    /**
     * 切换到选中的订单状态
     */
    private void changeOrderStatus(int index){
        // Position 0 resets the filter to 0 and shows the placeholder title "订单状态" instead of the
        // "全部" label.
        if (index > 0){
            selectOrderStatus = (int) orderStatusOptions.get(index).getValue();
            orderStatusTextView.setText(orderStatusOptions.get(index).getName());
            selectOrderStatusIndex = index;
        }
        else{
            selectOrderStatus = 0;
            orderStatusTextView.setText("订单状态");
            selectOrderStatusIndex = 0;
        }
        getOrderList(true);
    }

    /**
     * 切换到选中的餐次
     */
    private void changeDinnerType(int index){
        // Position 0 clears the filter and restores the placeholder title "餐别".
        if (index > 0){
            selectDinnerType = (int) dinnerTypeOptions.get(index).getValue();
            dinnerTypeTextView.setText(dinnerTypeOptions.get(index).getName());
            selectDinnerTypeIndex = index;
        }
        else{
            selectDinnerType = 0;
            dinnerTypeTextView.setText("餐别");
            selectDinnerTypeIndex = 0;
        }
        getOrderList(true);
    }


    /**
     * 初始化自定义日期选择器
     */
    private void createCustomDatePicker(View relativeView, TextView dateTextView){
        // The popup is anchored to the date row and created with the current time.
        DatePopupWindow.Builder builder = new DatePopupWindow.Builder(Activities.getInstance().getActivity(), Calendar.getInstance().getTime(), relativeView);
        builder.setInitSelect(-1,-1,-1,-1)
                .setInitDay(false).setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
            @Override
            public void getDate(String beginTime, String endTime, int beginYear, int beginMonth, int beginDay, int endDay) {
                try {
                    // If beginTime parses but endTime throws, startDate is already replaced while
                    // the label and the list keep showing the old range.
                    startDate = format.parse(beginTime);
                    // endTime parses to that day's local midnight; adding 86,400,000 ms and
                    // subtracting 1,000 ms lands on 23:59:59 of the same day, so the last chosen
                    // day is included in full.
                    endDate = new Date(format.parse(endTime).getTime() + 86400*1000 -1000);
                    refreshDateTextView();
                    getOrderList(true);
                } catch (ParseException e) {
                    Logs.get().write(e);
                }
            }
        }).builder();

    }

    private void refreshDateTextView(){
        // A range within a single day shows the same month/day on both sides of the dash.
        dateTextView.setText(String.format("%s-%s", format2.format(startDate), format2.format(endDate)));
    }

    /**
     * 请求接口获取订单列表
     * @param isRefresh 是否刷新
     */
    private void getOrderList(boolean isRefresh){
        // A refresh resets the use case's page before requesting; false leaves it alone, so the
        // use case continues from its current page.
        if(isRefresh){
            getMealReportListUseCase.resetPage();
        }

        // A value of 0 means no filter and is sent as an empty string rather than "0".
        String orderStatusStr = selectOrderStatus == 0 ? "" : String.valueOf(selectOrderStatus);
        String dinnerTypeStr = selectDinnerType == 0 ? "" : String.valueOf(selectDinnerType);
        long eatMealStartDate = startDate.getTime();
        long eatMealEndDate = endDate.getTime();

        String searchKeyword = "";
        // Whitespace-only input sends no keyword; otherwise the text is sent untrimmed, keeping
        // any surrounding spaces.
        if (!search.getText().toString().trim().isEmpty()){
            searchKeyword = search.getText().toString();
        }

        // Requires onCreateView to have run, since the use case, the search box and both dates are
        // set there.
        getMealReportListUseCase.getMealReportList(String.valueOf(selectedShop.shopId), orderStatusStr ,dinnerTypeStr, eatMealStartDate, eatMealEndDate, searchKeyword);
    }

    /**
     * The refresh indicator is finished right after the request starts, not when its result
     * arrives.
     */
    private OnRefreshListener onRefreshListener = (refreshLayout) -> {
        getOrderList(true);
        refreshLayout.finishRefresh();
    };

    /**
     * Requests the next page without resetting the page counter.
     */
    private OnLoadMoreListener onLoadMoreListener = (refreshLayout)->{
        getOrderList(false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    };

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

            // Handles either the send action or a hardware enter key; keyEvent is null for plain
            // editor actions, hence the null check.
            if(i == EditorInfo.IME_ACTION_SEND ||
                    (keyEvent!=null&&keyEvent.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
                // With text present, the keyboard is hidden and false lets the default handling
                // continue; with empty text, true consumes the action and nothing else happens.
                if (!TextUtils.isEmpty(search.getText().toString().trim())) {
                    //隐藏键盘
                    hideSystemKeyBoard(search);
                    return false;
                }
                else{
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Rounds down to local midnight using the offset at that time, daylight saving included. For UTC+8
     * the offset is 28,800,000 ms. 1,000,000 ms past a local midnight minus 1,000,000 ms gives
     * that midnight. This only holds when time plus the offset is not negative, because Java's %
     * keeps the sign of the dividend.
     */
    public static long getZeroClockTimestamp(long time) {
        // 修正为零时时刻
        time = time - (time + TimeZone.getDefault().getOffset(time)) % (1000 * 3600 * 24);
        return time;
    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSystemKeyBoard(View view) {
        // If the system returns no input method manager, nothing is done.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoadingView() {
        // The same LoadingDialog instance is added to the first registered box here and removed in
        // hideLoadingView, so show and hide act on that single instance.
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoadingView() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showMealReportList(List<MealReportOrder> mealReportList) {
        // A first-page result replaces every row.
        adapter.datalist.clear();
        adapter.datalist.addAll(mealReportList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMealReportList(List<MealReportOrder> mealReportList) {
        // Later pages are added after the existing rows, and notifyDataSetChanged redraws the
        // whole list.
        adapter.datalist.addAll(mealReportList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedMessage(String failedMessage) {
        // Error text from the presenter is shown as a toast, and the list is left as it was.
        ToastUtil.showToast(getContext(), failedMessage);
    }

    @Override
    public boolean back() {
        return true;
    }
}
