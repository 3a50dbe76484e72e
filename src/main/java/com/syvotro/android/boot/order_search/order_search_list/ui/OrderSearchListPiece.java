/*
 * Shows a searchable, filterable list of inventory orders of one kind, picked by the QueryType
 * given to the constructor: stock-in, stock-out, purchase-return or material-return. Each filter
 * control stores its choice in a pair of fields, a *Select index into its option list and a *Tag
 * value. getOrderList reads all of them, plus the date text and the keyword box, and calls the
 * OrderSearchListUseCase method that matches queryType. Presenters call back into the view methods
 * at the bottom, which refill the adapter, rebuild option lists or build a detail page that is
 * pushed onto box 0. Setup order matters: onCreate builds the detail, shop and provider use cases
 * that initNetWork and row taps use, and initView and initFilter must find their views before
 * initNetWork runs the first query.
 */
package com.syvotro.android.boot.order_search.order_search_list.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.ResultCallback;
import com.syvotro.android.block.gui.BlurGuiBackgroundProvider;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.detail.GeneralDetailPiece;
import com.syvotro.android.boot.detail.adapter.DetailComplexViewModel;
import com.syvotro.android.boot.detail.adapter.GeneralDetailComplexViewModel;
import com.syvotro.android.boot.detail.adapter.GeneralDetailSimpleViewModel;
import com.syvotro.android.boot.inventory_query.QueryType;
import com.syvotro.android.boot.inventory_query.entity.Provider;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrder;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.Shop;
import com.syvotro.android.boot.inventory_query.entity.StockIn;
import com.syvotro.android.boot.inventory_query.entity.StockInOrder;
import com.syvotro.android.boot.inventory_query.entity.StockInOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.StockOut;
import com.syvotro.android.boot.inventory_query.entity.StockOutOrder;
import com.syvotro.android.boot.inventory_query.entity.StockOutOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.SubSupplier;
import com.syvotro.android.boot.inventory_query.entity.Warehouse;
import com.syvotro.android.boot.inventory_query.get_provider.gateway.HttpGetProviderGateway;
import com.syvotro.android.boot.inventory_query.get_provider.interactor.GetProviderUseCase;
import com.syvotro.android.boot.inventory_query.get_provider.ui.GetProviderPresenter;
import com.syvotro.android.boot.inventory_query.get_provider.ui.GetProviderView;
import com.syvotro.android.boot.inventory_query.get_returngoods.HttpReturnGoodsOrderGateway;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.HttpGetReturngoodsDetailGateway;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.interactor.GetReturngoodsDetailUseCase;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.ui.GetReturngoodsDetailPresenter;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.ui.GetReturngoodsDetailView;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.HttpReturnMaterialOrderGateway;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.HttpGetReturnMaterialDetailGateway;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.interactor.GetReturnMaterialDetailUseCase;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.ui.GetReturnMaterialDetailPresenter;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.ui.GetReturnMaterialDetailView;
import com.syvotro.android.boot.inventory_query.get_shop.gateway.HttpGetShopGateway;
import com.syvotro.android.boot.inventory_query.get_shop.interactor.GetShopUseCase;
import com.syvotro.android.boot.inventory_query.get_shop.ui.GetShopPresenter;
import com.syvotro.android.boot.inventory_query.get_shop.ui.GetShopView;
import com.syvotro.android.boot.inventory_query.get_stockin.HttpStockInGateway;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.HttpGetStockInDetailGateway;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.interactor.GetStockInDetailUseCase;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.ui.GetStockInDetailPresenter;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.ui.GetStockInDetailView;
import com.syvotro.android.boot.inventory_query.get_stockout.HttpStockOutGateway;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.HttpGetStockOutDetailGateway;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.interactor.GetStockOutDetailUseCase;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.ui.GetStockOutDetailPresenter;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.ui.GetStockOutDetailView;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier.SubSupplierOutputPort;
import com.syvotro.android.boot.inventory_query.get_warehouse.WarehousePresenter;
import com.syvotro.android.boot.inventory_query.get_warehouse.WarehouseView;
import com.syvotro.android.boot.inventory_query.get_warehouse.gateway.HttpWarehouseGateway;
import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.WarehouseUseCase;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.order_search.order_search_list.interactor.OrderSearchListUseCase;
import com.syvotro.android.boot.search_filter.DropDownMenuView;
import com.syvotro.android.boot.search_filter.OptionItem;
import com.syvotro.android.boot.search_filter.OptionSpinnerPiece;
import com.syvotro.android.boot.utils.CommonUtils;
import com.syvotro.android.boot.utils.ToastUtil;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the output side of nine presenters, so list results, warehouse lists, sub-supplier
 * changes, shop and provider lists and all four detail results arrive through this one object.
 * Some interface methods overlap in purpose (showLoadingView and showLoading, showFailedView and
 * showErrorMessage), and both members of each pair drive the same progress bar or toast.
 */
public class OrderSearchListPiece extends GuiPiece implements WarehouseView, OrderSearchListView, SubSupplierOutputPort, GetShopView, GetProviderView, GetStockInDetailView, GetStockOutDetailView, GetReturngoodsDetailView, GetReturnMaterialDetailView {

    /**
     * Holds a list of mixed order types (StockIn, StockOut, ReturnGoodsOrder or
     * ReturnMaterialOrder), depending on which list callback filled it. openDetailPiece reads
     * adapter.list directly by position.
     */
    private OrderSearchListAdapter adapter;

    /**
     * Displays a yyyy-MM-dd date, and it is also the source of the query period: getOrderList
     * turns this text into the start and end of its month through CommonUtils.
     */
    private TextView monthText;
    private DropDownMenuView dropDownMenuView;
    /**
     * Records which dropdown is showing: 2 is status, 3 is warehouse, 4 is sub-supplier and 5 is
     * function. The value 0 means none has been opened yet. Tapping the same control while its
     * menu is open closes the menu; tapping another control swaps the content instead.
     */
    private int dropDownMenuType = 0;
    private View selectMonth, selectStatus, selectWarehouse, selectSubSupplier, selectFunction;
    private TextView functionText, statusText, warehouseText, subSupplerText;
    private ImageView subSupplerImage;
    /**
     * Index 0 of this list is the "全部" entry with value -1, which initView adds before initFilter
     * appends the codes 0 to 4. Each value is cast to int when the entry is picked.
     */
    private List<OptionItem> statusOptions = new ArrayList<>();
    /**
     * Index 0 is a "全部" entry with no value. changeWarehouse never reads that value, because any
     * position below 1 clears the warehouse filter. showStoresList rebuilds the whole list.
     */
    private List<OptionItem> warehouseOptions = new ArrayList<>();
    /**
     * Index 0 is normally a "全部" entry whose SubSupplier has id "0". When the repository reports
     * exactly one sub-supplier, that one entry replaces the whole list.
     */
    private List<OptionItem> subSupplierOptions = new ArrayList<>();
    /**
     * Filled with Provider objects for stock-in and purchase-return, and with Shop objects for
     * stock-out and material-return. In both cases index 0 is a "全部" entry with no value.
     */
    private List<OptionItem> functionOptions = new ArrayList<>();
    /**
     * Indices into the matching option lists. Each is passed to OptionSpinnerPiece as the current
     * choice, and the sub-supplier and function handlers compare against it to skip re-selecting
     * the same entry.
     */
    private int statusSelect = 0, warehouseSelect = 0, subSupplierSelect = 0, functionSelect = 0;
    /**
     * -1 means no status filter, and getOrderList then sends an empty status string. Any other
     * value is one of the codes 0 to 4 from statusOptions.
     */
    private int statusTag = -1;
    /**
     * null means all warehouses. getOrderList sends an empty id, and initNetWork sends an empty
     * string to the shop lookup.
     */
    private Warehouse warehouseTag = null;
    /**
     * Stays null until the user picks a sub-supplier or the repository reports exactly one.
     * Picking "全部" stores the placeholder SubSupplier with id "0", not null.
     */
    private SubSupplier subSupplierTag = null;
    /**
     * Holds a Provider or a Shop depending on queryType, or null for no filter. getOrderList
     * checks the runtime type, so an object of the other kind is sent as an empty id.
     */
    private Object functionTag = null;
    private RecyclerView orderList;
    private View noOrderConstraint;
    /**
     * format drives the date label and the picker result. formatDetail renders timestamps, down to
     * the minute, on the detail pages.
     */
    private final DateFormat format;
    private final DateFormat formatDetail;
    private WarehouseUseCase warehouseUseCase;
    private OrderSearchListUseCase orderSearchListUseCase;
    /**
     * Starts a new query, then ends the refresh animation at once instead of waiting for the
     * result. The progress bar is the only sign of the request still running.
     */
    private OnRefreshListener onRefreshListener = refreshLayout -> {
        getOrderList();
        refreshLayout.finishRefresh();
    };
    /**
     * Ends both indicators without fetching anything, so pulling up never adds rows; every query
     * replaces the whole list.
     */
    private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    };
    private SmartRefreshLayout smartRefreshLayout;
    // 进度条
    private ProgressBar progressBar;
    /**
     * Chooses the function label, the source of function options, and which use-case method
     * getOrderList calls. Any value other than the four handled cases gets an empty label and no
     * query.
     */
    private QueryType queryType;

    /**
     * Hosts the OptionSpinnerPiece shown inside the R.id.view_menu container. The status,
     * warehouse, sub-supplier and function handlers each clear it before adding a new spinner.
     */
    private GuiBox viewBox;
    private GetShopUseCase getShopUseCase;
    private GetProviderUseCase getProviderUseCase;
    private GetStockInDetailUseCase stockInDetailUseCase;
    private GetStockOutDetailUseCase stockOutDetailUseCase;
    private GetReturngoodsDetailUseCase returngoodsDetailUseCase;
    private GetReturnMaterialDetailUseCase returnMaterialDetailUseCase;
    private EditText filterEdit;
    private ImageView searchDelete;

    /**
     * Keeps the query type and builds both date formats. Views are not available yet; they are
     * looked up in onCreateView.
     */
    public OrderSearchListPiece(QueryType queryType) {
        super();
        this.queryType = queryType;
        format = new SimpleDateFormat("yyyy-MM-dd");
        formatDetail = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public int layout() {
        return R.layout.order_search_list_piece;
    }

    /**
     * Builds the use cases that later calls rely on. Each one runs its gateway on the shared
     * background executor and delivers results on the UI executor, through a presenter that calls
     * back into this piece. These must exist before onCreateView, because initNetWork calls the
     * provider and shop use cases.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Seeds the sub-supplier choices so the dropdown has an entry before the repository
        // reports anything. onSubSuppliersChange replaces this list whenever it gets a non-empty
        // one.
        subSupplierOptions.add(new OptionItem("全部", new SubSupplier("0", "全部", "true")));
        getShopUseCase = new GetShopUseCase(
                new HttpGetShopGateway(getContext()),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetShopPresenter(this)
        );
        getProviderUseCase = new GetProviderUseCase(
                new HttpGetProviderGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetProviderPresenter(this)
        );
        stockInDetailUseCase = new GetStockInDetailUseCase(
                new HttpGetStockInDetailGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetStockInDetailPresenter(this)
        );
        stockOutDetailUseCase = new GetStockOutDetailUseCase(
                new HttpGetStockOutDetailGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetStockOutDetailPresenter(this)
        );
        returngoodsDetailUseCase = new GetReturngoodsDetailUseCase(
                new HttpGetReturngoodsDetailGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetReturngoodsDetailPresenter(this)
        );
        returnMaterialDetailUseCase = new GetReturnMaterialDetailUseCase(
                new HttpGetReturnMaterialDetailGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetReturnMaterialDetailPresenter(this)
        );
    }

    /**
     * The call order inside is required. initView finds filterEdit, searchDelete and the list,
     * initFilter attaches listeners to them, initAction wires the filter buttons found by
     * initFilter, and initNetWork runs the first query, which reads monthText and filterEdit.
     */
    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        initView();
        initFilter();
        initAction();
        // Subscribes to sub-supplier updates before the network calls start, so a report that
        // arrives later can still replace the sub-supplier options. onDestroy removes this
        // registration.
        AppContext.getInstance(getContext()).subSupplierRepository.addOutputPort(this);
        initNetWork();
        // Built after the first query because it is used only when a filter dropdown is opened.
        // The same view_menu group serves as both the box container and its table.
        viewBox = new GuiBox((ViewGroup) findViewById(R.id.view_menu));
        viewBox.setTable(new GuiTable((ViewGroup) findViewById(R.id.view_menu)));
        viewBox.setBackgroundProvider(new BlurGuiBackgroundProvider());
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so the repository stops calling
        // onSubSuppliersChange on a piece whose views are going away.
        AppContext.getInstance(getContext()).subSupplierRepository.removeOutputPort(this);
        super.onDestroy();
    }

    /**
     * Besides finding views, seeds index 0 of the status, warehouse and function lists and resets
     * the selections to that first entry. initFilter appends the real status codes after the "全部"
     * entry added here.
     */
    private void initView(){
        progressBar = view.findViewById(R.id.progress_bar);
        // The value -1 matches the statusTag sentinel, so picking "全部" turns the status filter off
        // again in getOrderList.
        statusOptions.add(new OptionItem("全部",-1));
        statusSelect = 0;
        warehouseOptions.add(new OptionItem("全部"));
        functionOptions.add(new OptionItem("全部"));
        warehouseSelect = 0;
        subSupplierSelect = 0;
        smartRefreshLayout = view.findViewById(R.id.order_search_list_smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        orderList = view.findViewById(R.id.order_search_list_list);
        // The adapter gets queryType so it can render rows of the order kind this piece queries.
        adapter = new OrderSearchListAdapter(queryType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        orderList.setLayoutManager(layoutManager);
        orderList.setAdapter(adapter);
        // A tap only triggers a detail fetch; the detail page itself is added later, when the
        // matching get*DetailSucceed callback runs.
        adapter.setOnOrderSearchListClickListener(new OnOrderSearchListClickListener() {
            @Override
            public void clickOrder(int position) {
                // The adapter can report RecyclerView.NO_POSITION when a row is tapped while the
                // list is changing. Reading adapter.list with it would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openDetailPiece(position);
            }
        });
        filterEdit = view.findViewById(R.id.filter_edit);
        searchDelete = view.findViewById(R.id.search_delete);
        noOrderConstraint = view.findViewById(R.id.no_order_constraint);
    }

    /**
     * Picks the detail request by the runtime class of the tapped row and passes that order's id.
     * Rows of any other class do nothing. For example, a StockIn row sends its stockInId, and the
     * reply comes back in getStockInDetailSucceed.
     */
    private void openDetailPiece(int position) {
        Object object = adapter.list.get(position);
        if (object instanceof StockIn) {
            stockInDetailUseCase.getStockInDetail(((StockIn) object).stockInId);
        } else if (object instanceof StockOut) {
            stockOutDetailUseCase.getStockOutDetail(((StockOut) object).stockOutId);
        } else if (object instanceof ReturnGoodsOrder) {
            returngoodsDetailUseCase.getReturngoodsDetail(((ReturnGoodsOrder) object).purchaseReturnId);
        } else if (object instanceof ReturnMaterialOrder) {
            returnMaterialDetailUseCase.getReturnMaterialDetail(((ReturnMaterialOrder) object).stockReturnId);
        }
    }

    /**
     * Each filter button opens its own chooser. The views were found in initFilter, so this must
     * run after it.
     */
    private void initAction() {
        selectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthPicker();
            }
        });
        selectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectStatusOptions();
            }
        });
        selectWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectWarehouseOptions();
            }
        });
        selectSubSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectSubSupplierOptions();
            }
        });
        selectFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectFunctionOptions();
            }
        });
    }

    /**
     * Finds the filter bar views, seeds the status options and sets the default labels. It also
     * attaches the search box listeners, so filterEdit and searchDelete from initView must already
     * be set.
     */
    private void initFilter() {
        selectMonth = view.findViewById(R.id.order_search_list_date_select_constraint);
        monthText = view.findViewById(R.id.order_search_list_date_text);
        // Starts with today's date, so the first query covers the current month. For example, a
        // date in mid-March becomes the March start and end dates in getOrderList.
        monthText.setText(format.format(new Date()));
        selectStatus = view.findViewById(R.id.order_search_list_other_select_constraint);
        statusText = view.findViewById(R.id.order_search_list_status_text);
        // Appends the codes 0 to 4 after the "全部" entry. Each option's value equals the status
        // code sent to the server, and the label comes from CommonUtils.
        statusOptions.add(new OptionItem(CommonUtils.getOrderStatusName(0), 0));
        statusOptions.add(new OptionItem(CommonUtils.getOrderStatusName(1), 1));
        statusOptions.add(new OptionItem(CommonUtils.getOrderStatusName(2), 2));
        statusOptions.add(new OptionItem(CommonUtils.getOrderStatusName(3), 3));
        statusOptions.add(new OptionItem(CommonUtils.getOrderStatusName(4), 4));
        selectSubSupplier = view.findViewById(R.id.order_search_list_sub_supplier_select_constraint);
        selectWarehouse = view.findViewById(R.id.order_search_list_warehouse_select_constraint);
        warehouseText = view.findViewById(R.id.order_search_list_warehouse_text);
        subSupplerText = view.findViewById(R.id.order_search_list_sub_supplier_text);
        subSupplerImage = view.findViewById(R.id.order_search_list_sub_supplier_image);
        // The default label shown until a sub-supplier is picked. onSubSuppliersChange may
        // overwrite it with a single sub-supplier's name or the account's supplier name.
        subSupplerText.setText("子商户");
        selectFunction = view.findViewById(R.id.order_search_list_function_select_constraint);
        functionText = view.findViewById(R.id.order_search_list_function_text);
        // Gives the function filter the same label that getFunctionStr returns when the filter is
        // cleared. Other query types keep the layout's own text.
        switch (queryType) {
            case STORAGE_IN:
            case PURCHASE_RETURN:
                functionText.setText("供应商");
                break;
            case STORAGE_OUT:
                functionText.setText("领用食堂");
                break;
            case OUTSTORAGE_RETURN:
                functionText.setText("退料食堂");
                break;
            default:
                break;
        }

        dropDownMenuView = view.findViewById(R.id.dropDownMenu);

        // Hides the keyboard on every editor action but consumes only the search action. The query
        // itself is already sent by the text watcher on each edit, so pressing search adds no
        // request.
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyBore, KeyEvent keyEvent) {
                hideKeyBoard();
                if (keyBore == EditorInfo.IME_ACTION_SEARCH) {
                    String inputKey = filterEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(inputKey)) {

                    }
                    return true;
                }
                return false;
            }
        });

        // Only afterTextChanged does work. It runs on every edit, including the clear triggered by
        // searchDelete, so each keystroke sends a new list request.
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only when the box holds more than whitespace. For
                // example, "  " hides the button, and getOrderList treats it as no keyword.
                if (filterEdit.getText().toString().trim().isEmpty()) {
                    searchDelete.setVisibility(View.GONE);
                } else {
                    searchDelete.setVisibility(View.VISIBLE);
                }
                getOrderList();
            }
        });

        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // the list without a keyword.
                filterEdit.setText("");
            }
        });
    }

    /**
     * Uses the root view's window token, so it hides the keyboard whichever field has focus.
     */
    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏键盘
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds the warehouse and list use cases, starts the first warehouse load and function-option
     * load, then runs the first list query. At this point the sub-supplier and warehouse tags may
     * still be null, so the calls below pass null or an empty string for them.
     */
    private void initNetWork() {
        HttpWarehouseGateway warehouseGateway = new HttpWarehouseGateway(HttpTools.getInstance());
        WarehousePresenter warehouseOutputPort = new WarehousePresenter(this);
        warehouseUseCase = new WarehouseUseCase(warehouseGateway, ExecutorProvider.getInstance().backgroundExecutor(), ExecutorProvider.getInstance().uiExecutor(), warehouseOutputPort);
        // The result arrives in showStoresList, which rebuilds the warehouse options and calls
        // changeWarehouse(-1). That clears the warehouse filter and sends one more list query.
        warehouseUseCase.getWarehouses(subSupplierTag == null ? null : subSupplierTag.getSupplierId());

        // Chooses where the function options come from: providers for stock-in and
        // purchase-return, shops for stock-out and material-return. When AppContext.isRelevant is
        // set, shops are not loaded here; changeWarehouse loads them for the chosen warehouse
        // instead.
        switch (queryType) {
            case STORAGE_IN:
            case PURCHASE_RETURN:
                getProviderUseCase.getProvider(subSupplierTag != null ? subSupplierTag.getSupplierId() : null);
                break;
            case STORAGE_OUT:
            case OUTSTORAGE_RETURN:
                if (!AppContext.getInstance(getContext()).isRelevant) {
                    // Passes an empty string instead of a warehouse id when no warehouse is
                    // chosen, and null when no sub-supplier is chosen.
                    getShopUseCase.getWarehouseShop(warehouseTag == null ? "" : String.valueOf(warehouseTag.warehouseId), subSupplierTag != null ? subSupplierTag.getSupplierId() : null);
                }
                break;

            default:
        }


        OrderSearchListPresenter orderSearchListOutputPort = new OrderSearchListPresenter(this);
        HttpStockInGateway httpStockInGateway = new HttpStockInGateway(HttpTools.getInstance());
        HttpStockOutGateway httpStockOutGateway = new HttpStockOutGateway(HttpTools.getInstance());
        HttpReturnGoodsOrderGateway httpReturnGoodsOrderGateway = new HttpReturnGoodsOrderGateway(HttpTools.getInstance());
        HttpReturnMaterialOrderGateway httpReturnMaterialOrderGateway = new HttpReturnMaterialOrderGateway(HttpTools.getInstance());
        // One use case wraps all four order gateways, and getOrderList picks which of its methods
        // to call. Results go back through OrderSearchListPresenter to the show*OrderList methods.
        orderSearchListUseCase = new OrderSearchListUseCase(
                httpStockInGateway,
                httpStockOutGateway,
                httpReturnGoodsOrderGateway,
                httpReturnMaterialOrderGateway,
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                orderSearchListOutputPort
        );
        // The first query, using the default filters: today's month, no status, no warehouse, no
        // function filter and an empty keyword.
        getOrderList();
    }

    /**
     * Opens a dialog with year, month and day wheels, limited to the span from the first day of
     * 2015 to the last day of 2050. Calendar months count from 0, so 0 is January and 11 is
     * December. A chosen date replaces monthText and reloads the list, so any day picks its whole
     * month.
     */
    private void showMonthPicker() {
        // Set to now, so the picker always opens on today, not on the date currently in monthText.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        endDate.set(2050, 11, 31);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                monthText.setText(format.format(date));
                getOrderList();
            }
        });
        // The boolean array turns on only the year, month and day columns; the hour, minute and
        // second labels are never shown.
        TimePickerView timePickerView =
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("选择月份")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(Color.WHITE)
                        .setSubmitColor(Color.WHITE)
                        .setCancelColor(Color.WHITE)
                        .setTitleBgColor(getContext().getResources().getColor(R.color.month_picker_title_bg))
                        .setBgColor(Color.WHITE)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(true)
                        .build();
        timePickerView.show();
    }

    /**
     * Shows the status chooser, or closes the menu if the status chooser is already open. A pick
     * always reloads, even when the same entry is chosen again.
     */
    private void showSelectStatusOptions() {
        // 状态
        if (dropDownMenuView.isOpen() && dropDownMenuType == 2) {
            dropDownMenuView.close();
        } else {
            dropDownMenuType = 2;
            int[] location = new int[2];
            statusText.getLocationOnScreen(location);
            // The callback closes the menu, then copies the option's int value into statusTag, its
            // name into the label and its index into statusSelect before querying. For example,
            // picking index 3 stores status code 2.
            GuiPiece optionSpinnerPiece = new OptionSpinnerPiece(statusOptions, statusSelect, position -> {
                dropDownMenuView.close();
                statusTag = (int) statusOptions.get(position).getValue();
                statusText.setText(statusOptions.get(position).getName());
                statusSelect = position;
                getOrderList();
            });
            // Clears any spinner left from another filter so that only one OptionSpinnerPiece sits
            // in the box.
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece, new ResultCallback<GuiPiece>() {
                @Override
                public void onResult(Result result, GuiPiece data) {

                }
            });
            dropDownMenuView.open();
        }
    }

    /**
     * Shows the warehouse chooser, or closes the menu if it is already open. Each pick goes
     * through changeWarehouse, which also reloads, so choosing the same entry again still sends a
     * query.
     */
    private void showSelectWarehouseOptions() {
        // 仓库
        if (dropDownMenuView.isOpen() && dropDownMenuType == 3) {
            dropDownMenuView.close();
        } else {
            dropDownMenuType = 3;
            int[] location = new int[2];
            warehouseText.getLocationOnScreen(location);
            GuiPiece optionSpinnerPiece = new OptionSpinnerPiece(warehouseOptions, warehouseSelect, position -> {
                dropDownMenuView.close();
                changeWarehouse(position);
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece, new ResultCallback<GuiPiece>() {
                @Override
                public void onResult(Result result, GuiPiece data) {

                }
            });
            dropDownMenuView.open();
        }
    }

    /**
     * Applies a warehouse choice. Index 0 and -1 both clear the filter; -1 is the reset sent by
     * showStoresList. With isRelevant set, the function filter is cleared, and for stock-out or
     * material-return the shops of the chosen warehouse are fetched. The list is reloaded every
     * time. For example, changeWarehouse(-1) clears both filters, skips the shop fetch because the
     * position is below 0, and sends one query.
     */
    private void changeWarehouse(int position) {
        if (position > 0) {
            warehouseTag = (Warehouse) warehouseOptions.get(position).getValue();
            warehouseText.setText(warehouseOptions.get(position).getName());
            warehouseSelect = position;

        } else {
            warehouseTag = null;
            warehouseText.setText("仓库");
            warehouseSelect = 0;
        }
        // changeFunction(-1) clears the function filter without its own query, so this path sends
        // only the single getOrderList call at the end.
        if (AppContext.getInstance(getContext()).isRelevant) {
            changeFunction(-1);
            if (position >= 0) {
                switch (queryType) {
                    case STORAGE_OUT:
                    case OUTSTORAGE_RETURN:
                        if (warehouseTag != null) {
                            getShopUseCase.getWarehouseShop(String.valueOf(warehouseTag.warehouseId), subSupplierTag != null ? subSupplierTag.getSupplierId() : null);
                        }
                        break;
                }
            }
        }
        getOrderList();
    }

    /**
     * Sets the function filter from an option index. Index 0 clears it and reloads. -1 also clears
     * it but sends no query, so changeWarehouse can reset it and then issue just one request.
     */
    private void changeFunction(int position) {
        if (position > 0) {
            functionTag = functionOptions.get(position).getValue();
            functionText.setText(functionOptions.get(position).getName());
            functionSelect = position;
        } else {
            functionTag = null;
            functionText.setText(getFunctionStr());
            functionSelect = 0;
        }
        if (position >= 0) {
            getOrderList();
        }
    }

    /**
     * Returns the default label for the function filter, the same text initFilter sets. It returns
     * an empty string for query types it does not handle.
     */
    private String getFunctionStr() {
        switch (queryType) {
            case STORAGE_IN:
            case PURCHASE_RETURN:
                return "供应商";
            case STORAGE_OUT:
                return "领用食堂";
            case OUTSTORAGE_RETURN:
                return "退料食堂";
        }
        return "";
    }

    /**
     * Shows the sub-supplier chooser, or closes the menu if it is already open. Picking the
     * current entry does nothing. A new pick reloads the warehouse list and, for stock-in and
     * purchase-return, the providers. The list is not queried here; the warehouse reload reaches
     * showStoresList and changeWarehouse(-1), which clear the warehouse filter and query.
     */
    private void showSelectSubSupplierOptions() {
        // 子商户
        if (dropDownMenuView.isOpen() && dropDownMenuType == 4) {
            dropDownMenuView.close();
        } else {
            dropDownMenuType = 4;
            // Captured when the menu opens, so the callback compares the pick with the choice that
            // was current at that moment.
            int initialSelect = subSupplierSelect;
            int[] location = new int[2];
            subSupplerText.getLocationOnScreen(location);
            GuiPiece optionSpinnerPiece = new OptionSpinnerPiece(subSupplierOptions, subSupplierSelect, position -> {
                dropDownMenuView.close();
                if (initialSelect != position) {
                    subSupplierTag = (SubSupplier) subSupplierOptions.get(position).getValue();
                    String name = subSupplierOptions.get(position).getName();
                    if (position != 0) {
                        subSupplerText.setText(name);
                    } else {
                        subSupplerText.setText("子商户");
                    }
                    subSupplierSelect = position;
                    // Picking "全部" sends the placeholder id "0", not null, so here the warehouse
                    // lookup gets a concrete id where initNetWork sent null.
                    warehouseUseCase.getWarehouses(subSupplierTag.getSupplierId());
                    switch (queryType) {
                        case STORAGE_IN:
                        case PURCHASE_RETURN:
                            getProviderUseCase.getProvider(subSupplierTag.getSupplierId());
                            break;
                    }
                }
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece, new ResultCallback<GuiPiece>() {
                @Override
                public void onResult(Result result, GuiPiece data) {

                }
            });
            dropDownMenuView.open();
        }
    }

    /**
     * Shows the function chooser (providers or shops), or closes the menu if it is already open.
     * Only a changed pick reaches changeFunction; with a position of 0 or more, changeFunction
     * also reloads.
     */
    private void showSelectFunctionOptions() {
        // 功能
        if (dropDownMenuView.isOpen() && dropDownMenuType == 5) {
            dropDownMenuView.close();
        } else {
            dropDownMenuType = 5;
            int initialSelect = functionSelect;
            int[] location = new int[2];
            functionText.getLocationOnScreen(location);
            GuiPiece optionSpinnerPiece = new OptionSpinnerPiece(functionOptions, functionSelect, position -> {
                dropDownMenuView.close();
                if (initialSelect != position) {
                    changeFunction(position);
                }
            });
            viewBox.removeAllPieces();
            viewBox.add(optionSpinnerPiece, new ResultCallback<GuiPiece>() {
                @Override
                public void onResult(Result result, GuiPiece data) {

                }
            });
            dropDownMenuView.open();
        }
    }

    /**
     * Turns the current filter state into string parameters and calls the use-case method for
     * queryType. Unset filters become empty strings. For example, statusTag 2 with warehouse id 7
     * gives "2" and "7", while statusTag -1 and no warehouse give "" and "".
     */
    public void getOrderList() {
        String statusStr = "";
        if (statusTag != -1) {
            statusStr += statusTag;
        }
        String warehouseIdStr = "";
        if (warehouseTag != null) {
            warehouseIdStr += warehouseTag.warehouseId;
        }
        // Left as null only for query types outside the switch; those types also skip every call
        // at the end of this method.
        String functionTagStr = null;
        switch (queryType) {
            case STORAGE_IN:
            case PURCHASE_RETURN:
                // instanceof is false for null, so an unset filter, or a Shop left over from
                // another source, sends an empty provider id.
                if (functionTag instanceof Provider) {
                    functionTagStr = functionTag == null ? "" : ((Provider) functionTag).getProviderId();
                } else {
                    functionTagStr = "";
                }
                break;
            case STORAGE_OUT:
            case OUTSTORAGE_RETURN:
                if (functionTag instanceof Shop) {
                    functionTagStr = functionTag == null ? "" : ((Shop) functionTag).getShopId();
                } else {
                    functionTagStr = "";
                }
                break;
        }
        // Both bounds come from the same date text, so the query always covers the whole month of
        // the shown date.
        String date = CommonUtils.getMonthStartDate(monthText.getText().toString());
        String endDate = CommonUtils.getMonthEndDate(monthText.getText().toString());
        String keyword = "";
        // A keyword made only of whitespace counts as empty. Any other text is sent as typed,
        // without trimming.
        if (!filterEdit.getText().toString().trim().isEmpty()) {
            keyword = filterEdit.getText().toString();
        }
        // Stock-in and stock-out take the function id first and pass an empty string as the fifth
        // argument. The two return queries take the status first and the function id last.
        if (queryType == QueryType.STORAGE_IN) {
            orderSearchListUseCase.getStockinData(functionTagStr, warehouseIdStr, date, endDate, "", statusStr, keyword);
        } else if (queryType == QueryType.STORAGE_OUT) {
            orderSearchListUseCase.getStockoutData(functionTagStr, warehouseIdStr, date, endDate, "", statusStr, keyword);
        } else if (queryType == QueryType.PURCHASE_RETURN) {
            orderSearchListUseCase.getReturngoodsData(statusStr, warehouseIdStr, date, endDate, keyword, functionTagStr);
        } else if (queryType == QueryType.OUTSTORAGE_RETURN) {
            orderSearchListUseCase.getReturnmaterialData(statusStr, warehouseIdStr, date, endDate, keyword, functionTagStr);
        }
    }

    /**
     * Shows the progress bar while a list query runs.
     */
    @Override
    public void showLoadingView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The parameter has the same name as the RecyclerView field, so inside this method orderList
     * means the received data. An empty result shows the no-order panel; either way the adapter's
     * list is replaced and fully redrawn.
     */
    @Override
    public void showStockInOrderList(List<StockIn> orderList) {
        if (orderList.size() < 1) {
            noOrderConstraint.setVisibility(View.VISIBLE);
        } else {
            noOrderConstraint.setVisibility(View.GONE);
        }
        adapter.list.clear();
        adapter.list.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same replace-and-redraw as for stock-in, for stock-out rows. The parameter again hides the
     * RecyclerView field of the same name.
     */
    @Override
    public void showStockOutOrderList(List<StockOut> orderList) {
        if (orderList.size() < 1) {
            noOrderConstraint.setVisibility(View.VISIBLE);
        } else {
            noOrderConstraint.setVisibility(View.GONE);
        }
        adapter.list.clear();
        adapter.list.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with purchase-return orders, which openDetailPiece matches as
     * ReturnGoodsOrder.
     */
    @Override
    public void showReturnGoodsOrderList(List<ReturnGoodsOrder> orderList) {
        if (orderList.size() < 1) {
            noOrderConstraint.setVisibility(View.VISIBLE);
        } else {
            noOrderConstraint.setVisibility(View.GONE);
        }
        adapter.list.clear();
        adapter.list.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with material-return orders, which openDetailPiece matches as
     * ReturnMaterialOrder.
     */
    @Override
    public void showReturnMaterialOrderList(List<ReturnMaterialOrder> orderList) {
        if (orderList.size() < 1) {
            noOrderConstraint.setVisibility(View.VISIBLE);
        } else {
            noOrderConstraint.setVisibility(View.GONE);
        }
        adapter.list.clear();
        adapter.list.addAll(orderList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the warehouse options with "全部" at index 0, then resets the selection through
     * changeWarehouse(-1). An earlier warehouse choice is dropped even if the new list still
     * contains it, and the list is queried again.
     */
    @Override
    public void showStoresList(List<Warehouse> storesList) {
        warehouseOptions.clear();
        warehouseOptions.add(new OptionItem("全部"));
        for (Warehouse s : storesList) {
            warehouseOptions.add(new OptionItem(s.warehouseName, s));
        }
        changeWarehouse(-1);
    }

    /**
     * Shows the failure text as a toast. The list and filters stay as they were.
     */
    @Override
    public void showFailedView(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    /**
     * Rebuilds the sub-supplier choices. With two or more sub-suppliers, "全部" goes first. With
     * exactly one, there is no "全部"; that one becomes the selection and the control stops opening.
     * With a null or empty list, the account's supplier name is shown and the control is disabled.
     * For example, [A, B] gives options "全部", A, B, while [A] gives option A with A selected.
     */
    @Override
    public void onSubSuppliersChange(List<SubSupplier> subSuppliers) {
        if (subSuppliers != null && subSuppliers.size() > 0) {
            subSupplierOptions.clear();
            // Only a list with more than one entry gets the "全部" placeholder, since with one entry
            // the index 0 used below must be the real sub-supplier.
            if (subSuppliers.size() != 1) {
                subSupplierOptions.add(new OptionItem("全部", new SubSupplier("0", "全部", "true")));
            }
            for (SubSupplier subSupplier : subSuppliers) {
                subSupplierOptions.add(new OptionItem(subSupplier.getSupplierName(), subSupplier));
            }
            if (subSuppliers.size() == 1) {
                subSupplierTag = (SubSupplier) subSupplierOptions.get(0).getValue();
                String name = subSupplierOptions.get(0).getName();
                subSupplerText.setText(name);
                subSupplierSelect = 0;
                subSupplerImage.setVisibility(View.GONE);
                // Removing the listener together with hiding the arrow stops the dropdown from
                // opening when there is nothing to choose.
                selectSubSupplier.setOnClickListener(null);
            }
        } else {
            String supplierName = UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierName;
            subSupplerText.setText(supplierName);
            subSupplierSelect = 0;
            subSupplerImage.setVisibility(View.GONE);
            selectSubSupplier.setOnClickListener(null);
        }
    }

    /**
     * The message is ignored; this shows the same progress bar as showLoadingView, so the two
     * kinds of request share one indicator.
     */
    @Override
    public void showLoading(String message) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the shared progress bar, even if another request that showed it is still running.
     */
    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Detail and option-load failures land here and appear as a toast, the same way showFailedView
     * reports list failures.
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    /**
     * Builds the material-return detail page: header rows of labels and values, then one card per
     * material line. Times are epoch milliseconds. A passDate of 0 or less shows "--", and status
     * codes 0 to 4 map to names while any other code stays "--". The page is added to box 0.
     */
    @Override
    public void getReturnMaterialDetailSucceed(ReturnMaterialOrder order) {
        List<GeneralDetailSimpleViewModel> simpleViewModelList = new ArrayList<>();
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退料单号:", order.stockReturnCode));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("创建时间:", formatDetail.format(new Date(order.createTime))));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("操作人:", order.createUserName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退料食堂:", order.shopName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退料总金额(元):", String.valueOf(order.totalPrice)));
        if (order.passDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", formatDetail.format(new Date(order.passDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", "--"));
        }
        String statusStr = "--";
        switch (order.status) {
            case 0:
                statusStr = "草稿";
                break;
            case 1:
                statusStr = "待审核";
                break;
            case 2:
                statusStr = "已审核";
                break;
            case 3:
                statusStr = "退回";
                break;
            case 4:
                statusStr = "提交成功";
                break;
        }
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退料单状态:", statusStr));
        List<GeneralDetailComplexViewModel> complexViewModels = new ArrayList<>();
        // A null or empty materials list just gives a page with no cards.
        if (order.materials != null && order.materials.size() > 0) {
            for (ReturnMaterialOrderDetail orderDetail : order.materials) {
                GeneralDetailComplexViewModel complexViewModel = new GeneralDetailComplexViewModel();
                complexViewModel.contentList = new ArrayList<>();
                complexViewModel.contentList.add(new DetailComplexViewModel("物料名称:", orderDetail.materialName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料分类:", orderDetail.materialTypeName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料规格:", orderDetail.materialSpec));
                complexViewModel.contentList.add(new DetailComplexViewModel("库存单位:", orderDetail.stockUnitName));
                complexViewModel.contentList.add(new DetailComplexViewModel("退料量:", String.valueOf(orderDetail.stockReturnNum)));
                complexViewModel.contentList.add(new DetailComplexViewModel("退料金额(元):", String.valueOf(orderDetail.stockReturnTotalPrice)));
                complexViewModels.add(complexViewModel);
            }
        }
        // Opens the page in box 0 of the Boxes singleton, not in this piece's viewBox.
        Boxes.getInstance().getBox(0).add(new GeneralDetailPiece("单据详情", simpleViewModelList, complexViewModels));
    }

    /**
     * Builds the purchase-return detail page the same way as the material-return one, with the
     * warehouse and provider in the header and purchase units and return amounts on each card. The
     * same status mapping applies, with "--" for unknown codes.
     */
    @Override
    public void getReturngoodsDetailSucceed(ReturnGoodsOrder order) {
        List<GeneralDetailSimpleViewModel> simpleViewModelList = new ArrayList<>();
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退货单号:", order.purchaseReturnCode));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("创建时间:", formatDetail.format(new Date(order.createTime))));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("操作人:", order.createUserName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("仓库名称:", order.warehouseName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("供应商:", order.providerName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("出库总金额(元):", String.valueOf(order.totalPrice)));
        if (order.passDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", formatDetail.format(new Date(order.passDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", "--"));
        }
        String statusStr = "--";
        switch (order.status) {
            case 0:
                statusStr = "草稿";
                break;
            case 1:
                statusStr = "待审核";
                break;
            case 2:
                statusStr = "已审核";
                break;
            case 3:
                statusStr = "退回";
                break;
            case 4:
                statusStr = "提交成功";
                break;
        }
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("退货单状态:", statusStr));
        List<GeneralDetailComplexViewModel> complexViewModels = new ArrayList<>();
        if (order.materials != null && order.materials.size() > 0) {
            for (ReturnGoodsOrderDetail orderDetail : order.materials) {
                GeneralDetailComplexViewModel complexViewModel = new GeneralDetailComplexViewModel();
                complexViewModel.contentList = new ArrayList<>();
                complexViewModel.contentList.add(new DetailComplexViewModel("物料名称:", orderDetail.materialName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料分类:", orderDetail.materialTypeName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料规格:", orderDetail.materialSpec));
                complexViewModel.contentList.add(new DetailComplexViewModel("采购单位:", orderDetail.purchaseUnitName));
                complexViewModel.contentList.add(new DetailComplexViewModel("退货量:", String.valueOf(orderDetail.purchasePurchaseReturnNum)));
                complexViewModel.contentList.add(new DetailComplexViewModel("退货金额(元):", String.valueOf(orderDetail.purchasePurchaseReturnTotalPrice)));
                complexViewModels.add(complexViewModel);
            }
        }
        Boxes.getInstance().getBox(0).add(new GeneralDetailPiece("单据详情", simpleViewModelList, complexViewModels));
    }

    /**
     * Builds the stock-out detail page. Its header adds the receiving shop, receiver, meal type
     * and a patch time. patchDate and passDate each show "--" when 0 or less, and the status row
     * uses the same 0 to 4 mapping.
     */
    @Override
    public void getStockOutDetailSucceed(StockOutOrder order) {
        List<GeneralDetailSimpleViewModel> simpleViewModelList = new ArrayList<>();
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("出库单号:", order.stockOutCode));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("创建时间:", formatDetail.format(new Date(order.createTime))));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("操作人:", order.createUserName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("仓库名称:", order.warehouseName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("领用食堂:", order.shopName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("领用人:", order.receiveUserName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("出库总金额(元):", String.valueOf(order.totalPrice)));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("领用参别:", order.dinnerTypeName));
        if (order.patchDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("补录时间:", formatDetail.format(new Date(order.patchDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("补录时间:", "--"));
        }
        if (order.passDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", formatDetail.format(new Date(order.passDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", "--"));
        }
        String statusStr = "--";
        switch (order.status) {
            case 0:
                statusStr = "草稿";
                break;
            case 1:
                statusStr = "待审核";
                break;
            case 2:
                statusStr = "已审核";
                break;
            case 3:
                statusStr = "退回";
                break;
            case 4:
                statusStr = "提交成功";
                break;
        }
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核状态:", statusStr));
        List<GeneralDetailComplexViewModel> complexViewModels = new ArrayList<>();
        if (order.materials != null && order.materials.size() > 0) {
            for (StockOutOrderDetail orderDetail : order.materials) {
                GeneralDetailComplexViewModel complexViewModel = new GeneralDetailComplexViewModel();
                complexViewModel.contentList = new ArrayList<>();
                complexViewModel.contentList.add(new DetailComplexViewModel("物料名称:", orderDetail.materialName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料分类:", orderDetail.materialTypeName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料规格:", orderDetail.materialSpec));
                complexViewModel.contentList.add(new DetailComplexViewModel("库存单位:", orderDetail.stockUnitName));
                complexViewModel.contentList.add(new DetailComplexViewModel("出库量:", String.valueOf(orderDetail.stockOutNum)));
                complexViewModel.contentList.add(new DetailComplexViewModel("出库金额(元):", String.valueOf(orderDetail.stockOutTotalPrice)));
                complexViewModels.add(complexViewModel);
            }
        }

        Boxes.getInstance().getBox(0).add(new GeneralDetailPiece("单据详情", simpleViewModelList, complexViewModels));
    }

    /**
     * Builds the stock-in detail page. stockInType "1" and "2" add a type row, and any other value
     * adds none. Patch and pass times show "--" when 0 or less. There is no status row here.
     */
    @Override
    public void getStockInDetailSucceed(StockInOrder order) {
        List<GeneralDetailSimpleViewModel> simpleViewModelList = new ArrayList<>();
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("入库单号:", order.stockInCode));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("入库时间:", formatDetail.format(new Date(order.createTime))));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("批次号:", order.batchCode));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("操作人:", order.createUserName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("仓库名称:", order.warehouseName));
        switch (order.stockInType) {
            case "1":
                simpleViewModelList.add(new GeneralDetailSimpleViewModel("入库单类型:", "采购入库"));
                break;
            case "2":
                simpleViewModelList.add(new GeneralDetailSimpleViewModel("入库单类型:", "临时入库"));
                break;
        }
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("供应商:", order.providerName));
        simpleViewModelList.add(new GeneralDetailSimpleViewModel("入库总金额:", String.valueOf(order.totalPrice)));
        if (order.patchDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("补录时间:", formatDetail.format(new Date(order.patchDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("补录时间:", "--"));
        }
        if (order.passDate > 0) {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", formatDetail.format(new Date(order.passDate))));
        } else {
            simpleViewModelList.add(new GeneralDetailSimpleViewModel("审核时间:", "--"));
        }
        List<GeneralDetailComplexViewModel> complexViewModels = new ArrayList<>();
        if (order.materials != null && order.materials.size() > 0) {
            for (StockInOrderDetail orderDetail : order.materials) {
                GeneralDetailComplexViewModel complexViewModel = new GeneralDetailComplexViewModel();
                complexViewModel.contentList = new ArrayList<>();
                complexViewModel.contentList.add(new DetailComplexViewModel("物料名称:", orderDetail.materialName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料分类:", orderDetail.materialTypeName));
                complexViewModel.contentList.add(new DetailComplexViewModel("物料规格:", orderDetail.materialSpec));
                complexViewModel.contentList.add(new DetailComplexViewModel("采购单位:", orderDetail.purchaseUnitName));
                complexViewModel.contentList.add(new DetailComplexViewModel("单价(元/单位):", String.valueOf(orderDetail.purchaseStockInPrice)));
                // Adds an empty label and value pair between unit price and quantity, so each card
                // holds eight entries.
                complexViewModel.contentList.add(new DetailComplexViewModel("", ""));
                complexViewModel.contentList.add(new DetailComplexViewModel("入库量:", String.valueOf(orderDetail.purchaseStockInNum)));
                complexViewModel.contentList.add(new DetailComplexViewModel("入库金额(元):", String.valueOf(orderDetail.purchaseStockInTotalPrice)));
                complexViewModels.add(complexViewModel);
            }
        }
        Boxes.getInstance().getBox(0).add(new GeneralDetailPiece("单据详情", simpleViewModelList, complexViewModels));
    }

    /**
     * Replaces the function options with "全部" at index 0 followed by one entry per provider. This
     * keeps index 0 as the no-filter choice that changeFunction expects. functionTag and
     * functionSelect are left as they were.
     */
    @Override
    public void getProviderSucceed(List<Provider> providers) {
        functionOptions.clear();
        functionOptions.add(new OptionItem("全部"));
        for (Provider provider : providers) {
            functionOptions.add(new OptionItem(provider.getProviderName(), provider));
        }
    }

    /**
     * Fills the same function list with shops instead, for stock-out and material-return. When
     * isRelevant is set, this runs after a warehouse is picked, with that warehouse's shops.
     */
    @Override
    public void getShopSucceed(List<Shop> shopList) {
        functionOptions.clear();
        functionOptions.add(new OptionItem("全部"));
        for (Shop shop : shopList) {
            functionOptions.add(new OptionItem(shop.getShopName(), shop));
        }
    }
}
