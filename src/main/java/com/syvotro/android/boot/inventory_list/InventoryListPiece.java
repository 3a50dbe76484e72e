/*
 * Shows a filterable inventory list and opens a detail page for a tapped row. Filters come from
 * four drop-down headers (material type tree, warehouse, sub-supplier, stock status) plus a code
 * search box. Each picked option is stored as an index and a tag object, and getOrderList turns
 * the tags into string parameters for InventorySupplyUseCase. Results come back through the view
 * interfaces this class implements. Changing the sub-supplier reloads the warehouse and
 * material-type options, and a new warehouse list resets the warehouse filter and reloads the
 * inventory.
 */
package com.syvotro.android.boot.inventory_list;

import android.content.Context;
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
import com.syvotro.android.boot.detail.adapter.GeneralDetailSimpleViewModel;
import com.syvotro.android.boot.inventory_list.adapter.InventoryListAdapter;
import com.syvotro.android.boot.inventory_list.gateway.HttpInventoryListGateway;
import com.syvotro.android.boot.inventory_list.interactor.InventorySupplyUseCase;
import com.syvotro.android.boot.inventory_list.ui.InventorySupplyPresenter;
import com.syvotro.android.boot.inventory_list.ui.InventorySupplyView;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;
import com.syvotro.android.boot.inventory_query.entity.SubSupplier;
import com.syvotro.android.boot.inventory_query.entity.Warehouse;
import com.syvotro.android.boot.inventory_query.get_material_type.gateway.HttpGetMaterialTypeGateway;
import com.syvotro.android.boot.inventory_query.get_material_type.interactor.GetMaterialTypeUseCase;
import com.syvotro.android.boot.inventory_query.get_material_type.ui.GetMaterialTypePresenter;
import com.syvotro.android.boot.inventory_query.get_material_type.ui.GetMaterialTypeView;
import com.syvotro.android.boot.inventory_query.get_sub_supplier.sub_supplier.SubSupplierOutputPort;
import com.syvotro.android.boot.inventory_query.get_warehouse.WarehousePresenter;
import com.syvotro.android.boot.inventory_query.get_warehouse.WarehouseView;
import com.syvotro.android.boot.inventory_query.get_warehouse.gateway.HttpWarehouseGateway;
import com.syvotro.android.boot.inventory_query.get_warehouse.interactor.WarehouseUseCase;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.order_search.order_search_list.ui.OnOrderSearchListClickListener;
import com.syvotro.android.boot.search_filter.DropDownMenuView;
import com.syvotro.android.boot.search_filter.OptionItem;
import com.syvotro.android.boot.search_filter.OptionSpinnerPiece;
import com.syvotro.android.boot.search_filter.tree_option.OptionTreeSpinnerPiece;
import com.syvotro.android.boot.search_filter.tree_option.TreePoint;
import com.syvotro.android.boot.utils.ToastUtil;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for four flows at once: the inventory query, the warehouse query, the
 * material-type tree query, and sub-supplier updates pushed from the app-wide repository.
 */
public class InventoryListPiece extends GuiPiece implements InventorySupplyView, WarehouseView, SubSupplierOutputPort, GetMaterialTypeView {

    private ProgressBar progressBar;

    private InventoryListAdapter adapter;
    private RecyclerView orderList;

    private EditText filterEdit;
    private ImageView searchDelete;
    private View noOrderConstraint;
    private SmartRefreshLayout smartRefreshLayout;
    private GuiBox viewBox;

    //筛选
    private DropDownMenuView dropDownMenuView;
    /**
     * Records which header filled the drop-down: 2 is material type, 3 warehouse, 4 sub-supplier,
     * 5 stock status. Tapping the same header while the menu is open closes it; tapping another
     * header swaps the content.
     */
    private int dropDownMenuType = 0;
    private View selectType;//物料分类
    private TextView statusText;
    private View selectSubSupplier;//选择子商户
    private TextView subSupplerText;
    private ImageView subSupplerImage;
    private View selectWarehouse;//选择仓库
    private TextView warehouseText;
    private View selectFunction;//库存状态
    private TextView functionText;

    /**
     * Both the list and the map are handed to OptionTreeSpinnerPiece each time the type menu
     * opens, and are refreshed by getMaterialTypeSucceed.
     */
    private List<TreePoint> materialTypeTreeOptions = new ArrayList<>();
    private HashMap<Integer,TreePoint> pointTreeMap = new HashMap<>();

    //相关配置
    private List<OptionItem> warehouseOptions = new ArrayList<>();
    private List<OptionItem> subSupplierOptions = new ArrayList<>();
    /**
     * Index 0 is always the "全部" entry with no value; the values 1, 2 and 3 match the status codes
     * shown in the detail page.
     */
    private List<OptionItem> functionOptions = new ArrayList<>();

    /**
     * Each index points into its option list, and 0 means no filter. The spinners receive these
     * indices as the preselected row.
     */
    private int warehouseSelect = 0;//当前选择的仓库
    private int subSupplierSelect = 0;//当前选择的子商户
    private int functionSelect = 0;//当前选择的库存状态
    private int typePosition = 0;
    private int typeTreePosition = 0;//当前选择的物料分类

    //标志
    private Warehouse warehouseTag = null;//当前选择的仓库
    private SubSupplier subSupplierTag = null;//当前选择的子商户
    private Object functionTag = null;//当前选择的筛选
    private TreePoint materialTypTreeTag = null;//当前选择treeitem

    //用例
    private InventorySupplyUseCase inventorySupplyUseCase;
    private WarehouseUseCase warehouseUseCase;
    private GetMaterialTypeUseCase getMaterialTypeUseCase;

    @Override
    public int layout() {
        return R.layout.inventory_list_piece;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 默认初始值
        subSupplierOptions.add(new OptionItem("全部", new SubSupplier("0", "全部", "true")));
    }

    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        initView();
        initFilter();
        initAction();
        AppContext.getInstance(getContext()).subSupplierRepository.addOutputPort(this);
        initNetWork();
        //PageBlur
        viewBox = new GuiBox((ViewGroup) findViewById(R.id.view_menu));
        viewBox.setTable(new GuiTable((ViewGroup) findViewById(R.id.view_menu)));
        viewBox.setBackgroundProvider(new BlurGuiBackgroundProvider());
    }

    @Override
    public void onDestroy() {
        // Unregisters from the app-wide repository so it stops pushing sub-supplier changes to a
        // destroyed piece.
        AppContext.getInstance(getContext()).subSupplierRepository.removeOutputPort(this);
        super.onDestroy();
    }

    /**
     * Both selection indices start at 0 so each menu preselects its "全部" row.
     */
    private void initView(){
        progressBar = view.findViewById(R.id.progress_bar);
        warehouseOptions.add(new OptionItem("全部"));
        functionOptions.add(new OptionItem("全部"));
        functionOptions.add(new OptionItem("正常", 1));
        functionOptions.add(new OptionItem("短缺", 2));
        functionOptions.add(new OptionItem("积压", 3));
        warehouseSelect = 0;
        subSupplierSelect = 0;
        orderList = view.findViewById(R.id.order_search_list_list);
        adapter = new InventoryListAdapter();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        orderList.setLayoutManager(manager);
        orderList.setAdapter(adapter);
        adapter.setOnOrderSearchListClickListener(new OnOrderSearchListClickListener() {
            @Override
            public void clickOrder(int position) {
                // Guards against a click reported for a row that is no longer bound to an adapter
                // position.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openDetailPiece(position);
            }
        });
        filterEdit = view.findViewById(R.id.filter_edit);
        searchDelete = view.findViewById(R.id.search_delete);
        noOrderConstraint = view.findViewById(R.id.no_order_constraint);

        smartRefreshLayout = view.findViewById(R.id.piece_inventory_list_smart_refresh_layout);
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * Requests a fresh list and ends the pull animation right away, without waiting for the
     * result; the progress bar covers the loading state.
     */
    private OnRefreshListener onRefreshListener = refreshLayout -> {
        getOrderList();
        refreshLayout.finishRefresh();
    };

    private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    };

    /**
     * 打开详情页
     * @param position
     */
    private void openDetailPiece(int position){
        ExecutorProvider.getInstance().uiExecutor().execute(()->{
            InventorySupply data = adapter.list.get(position);
            List<GeneralDetailSimpleViewModel> showData = new ArrayList<>();
            showData.add(new GeneralDetailSimpleViewModel("仓库名称:", data.getWarehouseName(), true));
            showData.add(new GeneralDetailSimpleViewModel("物料名称:", data.getName(), true));
            showData.add(new GeneralDetailSimpleViewModel("物料编码:", data.getCode(), true));
            showData.add(new GeneralDetailSimpleViewModel("物料分类:", data.getType(), true));
            showData.add(new GeneralDetailSimpleViewModel("物料规格:", data.getSpec(), true));
            showData.add(new GeneralDetailSimpleViewModel("库存单位:", data.getUnit(), true));
            showData.add(new GeneralDetailSimpleViewModel("库存量:", data.getNumber()+"", true));
            showData.add(new GeneralDetailSimpleViewModel("库存平均价\n(元/单位):", data.getPrice()+"", true));
            showData.add(new GeneralDetailSimpleViewModel("库存金额(元):", data.getTotalPrice()+"", true));
            String stateValue = "--";
            // Maps the numeric status to the same labels used in functionOptions, for example 2
            // becomes "短缺". Any other code keeps "--".
            switch (data.getStatus()) {
                case 1: stateValue = "正常";break;
                case 2: stateValue = "短缺";break;
                case 3: stateValue = "积压";break;
            }
            showData.add(new GeneralDetailSimpleViewModel("库存状态:", stateValue, true));
            GeneralDetailPiece piece = new GeneralDetailPiece("库存详情", showData, null);
            // Opens the detail on box 0, the top-level box, rather than on viewBox, which only
            // holds drop-down content.
            Boxes.getInstance().getBox(0).add(piece, (result, detailPiece) -> {
                if(result == Result.OK){
                    getOrderList();
                }
            });
        });
    }

    private void initAction() {
        //选择物料分类
        selectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectTypeOptions();
            }
        });
        //选择仓库
        selectWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWarehouseOptions();
            }
        });
        //选择子商户
        selectSubSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSubSupplierOptions();
            }
        });
        //选择库存状态
        selectFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectFunctionOptions();
            }
        });
    }

    /**
     * Must run after initView, because it attaches listeners to filterEdit and searchDelete, which
     * initView looks up.
     */
    private void initFilter(){
        selectType = view.findViewById(R.id.order_search_list_other_select_constraint);
        statusText = view.findViewById(R.id.order_search_list_status_text);
        selectSubSupplier = view.findViewById(R.id.order_search_list_sub_supplier_select_constraint);
        selectWarehouse = view.findViewById(R.id.order_search_list_warehouse_select_constraint);
        warehouseText = view.findViewById(R.id.order_search_list_warehouse_text);
        subSupplerText = view.findViewById(R.id.order_search_list_sub_supplier_text);
        subSupplerImage = view.findViewById(R.id.order_search_list_sub_supplier_image);
        subSupplerText.setText("子商户");

        selectFunction = view.findViewById(R.id.order_search_list_function_select_constraint);
        functionText = view.findViewById(R.id.order_search_list_function_text);

        dropDownMenuView = view.findViewById(R.id.dropDownMenu);
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard on any editor action. Only the search action is consumed
                // (returns true); other actions fall through to default handling.
                hideKeyBoard();
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(TextUtils.isEmpty(filterEdit.getText().toString().trim())){
                    }
                    return true;
                }
                return false;
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every text change reloads the list, so typing queries once per keystroke. The clear
            // button toggles on whether the trimmed text is blank.
            @Override
            public void afterTextChanged(Editable s) {
                if(filterEdit.getText().toString().trim().isEmpty()){
                    searchDelete.setVisibility(View.GONE);
                }else{
                    searchDelete.setVisibility(View.VISIBLE);
                }
                getOrderList();
            }
        });

        searchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and reloads
                // the unfiltered list.
                filterEdit.setText("");
            }
        });
    }

    /**
     * 收起键盘
     */
    private void hideKeyBoard() {
        InputMethodManager m = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly.
        m.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds each use case with a background executor for work and the UI executor for results. It
     * then starts three loads: warehouses and material types, scoped to the current sub-supplier
     * (none at startup, so null is passed), and the first inventory list.
     */
    private void initNetWork(){
        inventorySupplyUseCase = new InventorySupplyUseCase(
                new HttpInventoryListGateway(getContext()),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new InventorySupplyPresenter(this)
        );

        // 初始化获取仓库数据
        warehouseUseCase = new WarehouseUseCase(new HttpWarehouseGateway(HttpTools.getInstance()),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new WarehousePresenter(this));
        warehouseUseCase.getWarehouses(subSupplierTag == null ? null : subSupplierTag.getSupplierId());

        // 物料分类树状选项
        getMaterialTypeUseCase = new GetMaterialTypeUseCase(
                new HttpGetMaterialTypeGateway(getContext()),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetMaterialTypePresenter(this)
        );
        getMaterialTypeUseCase.getMaterialTypesTree(subSupplierTag == null ? null : subSupplierTag.getSupplierId());

        getOrderList();
    }

    /**
     * 显示物料分类选择
     */
    private void showSelectTypeOptions() {
        // A second tap on the same header while its menu is open only closes the menu.
        if(dropDownMenuView.isOpen() && dropDownMenuType == 2){
            dropDownMenuView.close();
            return;
        }
        //生成弹框内容
        dropDownMenuType = 2;
        int[] location = new int[2];
        statusText.getLocationOnScreen(location);//location这个参数是控件的坐标数组，数组[0]为x，数组[1]为y

        // When a tree node is picked, it becomes the filter tag and its name the header text, and
        // the list reloads. typeTreePosition is reset to 0, so the next open passes 0 as the
        // position again.
        OptionTreeSpinnerPiece piece = new OptionTreeSpinnerPiece(materialTypeTreeOptions, pointTreeMap, typeTreePosition, materialTypTreeTag -> {
            dropDownMenuView.close();
            this.materialTypTreeTag = materialTypTreeTag;
            String child = materialTypTreeTag.getMaterialTypeName();
            statusText.setText(child);
            typeTreePosition = 0;
            getOrderList();
        });
        viewBox.removeAllPieces();
        viewBox.add(piece);
        dropDownMenuView.open();
    }

    private void showSelectWarehouseOptions(){
        if(dropDownMenuView.isOpen() && dropDownMenuType == 3){
            dropDownMenuView.close();
            return;
        }
        //生成弹框内容
        dropDownMenuType = 3;
        int[] location = new int[2];
        warehouseText.getLocationOnScreen(location);//location这个参数是控件的坐标数组，数组[0]为x，数组[1]为y

        OptionSpinnerPiece piece = new OptionSpinnerPiece(warehouseOptions, warehouseSelect, selected -> {
            dropDownMenuView.close();
            changeWarehouse(selected);
        });
        viewBox.removeAllPieces();
        // The result callback is empty; the selection is handled through the spinner's lambda
        // instead.
        viewBox.add(piece, new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece guiPiece) {

            }
        });
        dropDownMenuView.open();
    }

    /**
     * 切换仓库
     * @param warehouseSelect
     */
    private void changeWarehouse(int warehouseSelect){
        if(warehouseSelect >0 ){
            // The cast holds because every entry after index 0 is built in showStoresList with a
            // Warehouse value.
            this.warehouseTag = (Warehouse) warehouseOptions.get(warehouseSelect).getValue();
            warehouseText.setText(warehouseOptions.get(warehouseSelect).getName());
            this.warehouseSelect = warehouseSelect;
        }else{
            this.warehouseTag = null;
            warehouseText.setText("仓库");
            this.warehouseSelect = 0;
        }
        getOrderList();
    }

    /**
     * 切换状态
     * @param functionSelect
     */
    private void changeFunction(int functionSelect){
        if(functionSelect >0 ){
            this.functionTag = functionOptions.get(functionSelect).getValue();
            functionText.setText(functionOptions.get(functionSelect).getName());
            this.functionSelect = functionSelect;
        }else{
            this.functionTag = null;
            functionText.setText("库存状态");
            this.functionSelect = 0;
        }
        if(functionSelect>= 0) {
            getOrderList();
        }
    }

    /**
     * 选择子商户
     */
    private void showSelectSubSupplierOptions() {
        if(dropDownMenuView.isOpen() && dropDownMenuType == 4){
            dropDownMenuView.close();
            return;
        }
        //生成弹框内容
        dropDownMenuType = 4;
        // Captures the index before the menu opens, so picking the row that is already selected
        // does nothing.
        int subSupplier = subSupplierSelect;
        int[] location = new int[2];
        subSupplerText.getLocationOnScreen(location);//location这个参数是控件的坐标数组，数组[0]为x，数组[1]为y

        OptionSpinnerPiece piece = new OptionSpinnerPiece(subSupplierOptions, subSupplierSelect, selected -> {
            dropDownMenuView.close();
            if(subSupplier != selected){
                // Index 0 is the "全部" entry when more than one sub-supplier exists, so the tag is
                // then that placeholder SubSupplier and is never null.
                this.subSupplierTag = (SubSupplier) subSupplierOptions.get(selected).getValue();
                String child = subSupplierOptions.get(selected).getName();
                if(selected == 0){
                    subSupplerText.setText("子商户");
                }else{
                    subSupplerText.setText(child);
                }
                this.subSupplierSelect = selected;
                // Changing the sub-supplier does not reload the inventory directly. It re-scopes
                // the warehouse and material-type options, and showStoresList then resets the
                // warehouse and calls getOrderList.
                warehouseUseCase.getWarehouses(subSupplierTag.getSupplierId());
                getMaterialTypeUseCase.getMaterialTypesTree(subSupplierTag.getSupplierId());
            }
        });
        viewBox.removeAllPieces();
        viewBox.add(piece, new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece guiPiece) {

            }
        });
        dropDownMenuView.open();
    }

    /**
     * 切换单个筛选条件
     */
    private void showSelectFunctionOptions() {
        if(dropDownMenuView.isOpen() && dropDownMenuType == 5){
            dropDownMenuView.close();
            return;
        }
        //生成弹框内容
        dropDownMenuType = 5;
        // The current index is captured so that re-picking the same status neither resets the
        // header nor reloads.
        int function = functionSelect;
        int[] location = new int[2];
        functionText.getLocationOnScreen(location);//location这个参数是控件的坐标数组，数组[0]为x，数组[1]为y

        OptionSpinnerPiece piece = new OptionSpinnerPiece(functionOptions, functionSelect, selected -> {
            dropDownMenuView.close();
            if(function != selected){
                changeFunction(selected);
            }
        });
        viewBox.removeAllPieces();
        viewBox.add(piece, new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece guiPiece) {

            }
        });
        dropDownMenuView.open();
    }

    /**
     * 获取列表
     */
    public void getOrderList(){
        String warehouseId = warehouseTag == null ? "" : warehouseTag.warehouseId + "";
        String supId = subSupplierTag == null ? "" : "" + subSupplierTag.getSupplierId();
        String function = functionTag == null ? "" : functionTag + "";
        String materialTypeFullPath = "";
        // The material-type value depends on the app mode. When isRelevant is set, the node's full
        // path is sent; otherwise the node's id is sent in the same parameter.
        if(AppContext.getInstance(getContext()).isRelevant) {
            if (materialTypTreeTag != null) {
                materialTypeFullPath = "" + materialTypTreeTag.getMaterialTypeFullPath();
            }
        }else{
            if (materialTypTreeTag != null) {
                materialTypeFullPath = "" + materialTypTreeTag.getMaterialTypeId();
            }
        }
        String code = "";
        if(!filterEdit.getText().toString().trim().isEmpty()) {
            code = filterEdit.getText().toString();
        }
        inventorySupplyUseCase.getInventoryList(warehouseId, code, supId, function, materialTypeFullPath);
    }

    /**
     * 刷新数据
     * @param inventorySupplies
     */
    @Override
    public void showInventoryList(List<InventorySupply> inventorySupplies) {
        // An empty result shows the no-data placeholder. The adapter contents are replaced, not
        // appended, so each query shows only its own results.
        if(inventorySupplies.size() <1){
            noOrderConstraint.setVisibility(View.VISIBLE);
        }else{
            noOrderConstraint.setVisibility(View.GONE);
        }
        adapter.list.clear();
        adapter.list.addAll(inventorySupplies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFailedMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showLoadingView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showStoresList(List<Warehouse> stores) {
        // Rebuilds the options with "全部" first, so list indices line up with warehouseSelect. Any
        // previous selection could now point at a different warehouse, which is why
        // changeWarehouse(-1) resets it and reloads the list.
        warehouseOptions.clear();
        warehouseOptions.add(new OptionItem("全部"));
        for (Warehouse warehouse: stores){
            warehouseOptions.add(new OptionItem(warehouse.warehouseName, warehouse));
        }
        changeWarehouse(-1);
    }

    @Override
    public void showFailedView(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    /**
     * The sub-supplier menu is set up from the pushed list. With several suppliers, "全部" is kept
     * as index 0. With exactly one, there is no "全部": that supplier becomes index 0, is selected,
     * and the header loses its arrow and click listener. With null or an empty list, the header
     * shows the account's own supplier name and is also locked.
     */
    @Override
    public void onSubSuppliersChange(List<SubSupplier> subSuppliers) {
        // 如果不是多商户则没有子商户
        if (subSuppliers != null && subSuppliers.size() > 0) {
            subSupplierOptions.clear();
            if(subSuppliers.size()!=1){
                subSupplierOptions.add(new OptionItem("全部", new SubSupplier("0", "全部", "true")));
            }
            for (SubSupplier supplier: subSuppliers){
                subSupplierOptions.add(new OptionItem(supplier.getSupplierName(), supplier));
            }
            if(subSuppliers.size() == 1){
                // Assigns the single supplier's tag without reloading warehouses or types; those
                // pick it up only if the menu is changed later.
                this.subSupplierTag = (SubSupplier) subSupplierOptions.get(0).getValue();
                String child = subSupplierOptions.get(0).getName();
                subSupplerText.setText(child);
                this.subSupplierSelect = 0;
                subSupplerImage.setVisibility(View.GONE);
                selectSubSupplier.setOnClickListener(null);
            }
        } else {
            String name = UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierName;
            subSupplerText.setText(name);
            this.subSupplierSelect = 0;
            subSupplerImage.setVisibility(View.GONE);
            selectSubSupplier.setOnClickListener(null);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Refills the shared list in place, so its instance stays the same. The field is then pointed
     * at the incoming map, and later menu opens receive that map.
     */
    @Override
    public void getMaterialTypeSucceed(List<TreePoint> treeOptions, HashMap<Integer, TreePoint> pointTreeMap) {
        materialTypeTreeOptions.clear();
        materialTypeTreeOptions.addAll(treeOptions);
        // Clearing happens on the old map before the field is reassigned, so it empties the map
        // that earlier spinner pieces were given.
        this.pointTreeMap.clear();
        this.pointTreeMap = pointTreeMap;
    }
}
