/*
 * Builds the home screen: it reads the stored account roles into permission flags, switches the
 * header between two layouts, and fills a three-column grid of feature tiles whose clicks push new
 * pieces onto box 0 of Boxes. onCreateView binds the views, applies the permissions and requests
 * the tenant switch config. Either switch-config callback builds the tiles and, with operate
 * permission, starts the home-data request whose callbacks show a loading dialog and fill in the
 * amounts. onShown fetches the supplier config on a background thread, rebuilding the tiles on the
 * UI thread, and fetches the account info, whose success reapplies the permissions.
 */
package com.syvotro.android.boot.home.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.ResultCallback;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.adapter.HomeTabAdapter;
import com.syvotro.android.boot.home.adapter.HomeTabModel;
import com.syvotro.android.boot.home.entity.HomeDataEntity;
import com.syvotro.android.boot.home.gateway.HttpGetHomeDataGateway;
import com.syvotro.android.boot.home.interactor.HomeDataUseCase;
import com.syvotro.android.boot.home.interactor.IHomeDataOutputPort;
import com.syvotro.android.boot.inventory_query.ui.InventoryQueryPiece;
import com.syvotro.android.boot.kitchen_stove.ui.KitchenCameraListPager;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.entity.AcountInfoEntity;
import com.syvotro.android.boot.login.entity.RoleEntity;
import com.syvotro.android.boot.login.entity.SupplierConfig;
import com.syvotro.android.boot.login.gateway.HttpGetSupplierConfigGateway;
import com.syvotro.android.boot.login.gateway.HttpGetAcountInfoGateway;
import com.syvotro.android.boot.login.interactor.AcountInfoUseCase;
import com.syvotro.android.boot.login.interactor.IAcountInfoOutputPort;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.maintain_address.MaintainAddressPiece;
import com.syvotro.android.boot.merchant_message.list.MerchantMessagePiece;
import com.syvotro.android.boot.operate.ui.OperatePiece;
import com.syvotro.android.boot.scan.ScanPiece;
import com.syvotro.android.boot.statistic.host_meal.StatisticHostMealPiece;
import com.syvotro.android.boot.statistic.meal_report.StatisticMealReportPiece;
import com.syvotro.android.boot.statistic.reserve.StatisticReservePiece;
import com.syvotro.android.boot.switch_config.dto.SwitchConfigDto;
import com.syvotro.android.boot.switch_config.gateway.HttpGetSwitchConfigGateway;
import com.syvotro.android.boot.switch_config.interactor.GetSwitchConfigOutputPort;
import com.syvotro.android.boot.switch_config.interactor.GetSwitchConfigUseCase;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.web_view.DynamicWebViewPager;
import com.syvotro.android.boot.web_view.WebViewFailedPager;
import com.syvotro.android.boot.web_view.WebViewPiece;
import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.http.all.singleton.HttpTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */
public class HomePiece extends GuiPiece implements IAcountInfoOutputPort, IHomeDataOutputPort, GetSwitchConfigOutputPort {
    /**
     * 用户名称
     */
    private TextView mUser_name;
    /**
     * Amount and count labels are filled only by getHomeDataSuccess; they stay as the layout
     * defines them until a home-data request succeeds.
     */
    private TextView mTv_total_amount;
    private TextView mTv_receipt_amount;
    private TextView mTv_receipt_count;
    private TextView mTv_refund_amount;
    private TextView mTv_refund_count;

    /**
     * Container for the receipt and refund figures, shown only with operate permission.
     */
    private View mCl_top_amount;
    private View mIv_placeholder;

    /**
     * Refresh icon, shown only with operate permission; its click listener is set in initAction.
     */
    private View mRefresh;

    /**
     * Tips 1 and 2 show when operate permission is absent, tips 3 and 4 when it is present, as set
     * in reloadView.
     */
    private View mTip1;
    private View mTip2;
    private View mTip3;
    private View mTip4;

    /**
     * Null until initNetWork runs, which happens only with operate permission after a
     * switch-config callback, or on a refresh click.
     */
    private HomeDataUseCase mDataUseCase;

    /**
     * Created on the first startGetHomeData and reused for every later request.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Only one of each left/right icon pair is visible at a time: left with operate permission,
     * right without.
     */
    private ImageView scanLeft;
    private ImageView scanRight;
    private ImageView merchantMessageLeft;
    private ImageView merchantMessageRight;

    private RecyclerView tabRecycler;

    /**
     * Its data list is cleared and rebuilt by initAdapter each time that method runs.
     */
    private HomeTabAdapter tabAdapter;

    /**
     * reloadView only ever sets these flags to true and never clears them, so once granted they
     * stay true for the life of this piece.
     */
    private boolean hasMenuPermission = false;
    private boolean hasOperatePermission = false;
    private final boolean hasPurchasePermission = false;
    private final boolean hasBookingPermission = false;
    private boolean hasCameraPermission = false;
    private boolean hasSubSupplierPermission = false;
    /**
     * Written on a background thread by getSupplierConfig and read by initAdapter on the UI
     * thread; both are false until the first supplier-config fetch completes.
     */
    private boolean demandMaterialEnable;
    private boolean isPurchaseEnable;

    public HomePiece() {
    }

    @Override
    public int layout() {
        return R.layout.home_piece;
    }

    /**
     * Order matters: initView must run before initAction and reloadView, because both use the view
     * references it looks up.
     */
    @Override
    public void onCreateView(ViewGroup container, Context context) {
        super.onCreateView(container, context);
        initView();
        initAction();
        reloadView();
        // The supplier code is taken from the stored account info when present, otherwise from the
        // stored company info.
        String supplierCode;
        if (UserInfoStorage.getInstance(getContext()).getAcountInfo() != null){
            supplierCode= UserInfoStorage.getInstance(getContext()).getAcountInfo().supplierCode;
        }else {
            supplierCode = UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode;
        }
        // The result comes back through getSwitchConfigSuccess or getSwitchConfigFailed, and both
        // of them build the tile grid.
        new GetSwitchConfigUseCase(new HttpGetSwitchConfigGateway(HttpTools.getInstance()), this)
                .toGetSwitchConfig(supplierCode);
    }

    /**
     * Looks up every header view once, so later methods can toggle them without searching again.
     */
    private void initView() {
        mTip1 = view.findViewById(R.id.tv_top_tip1);
        mTip2 = view.findViewById(R.id.tv_top_tip2);
        mIv_placeholder = view.findViewById(R.id.iv_home_top_placeholder);
        mTip3 = view.findViewById(R.id.tv_top_tip3);
        mTip4 = view.findViewById(R.id.tv_top_tip4);
        mRefresh = view.findViewById(R.id.iv_home_top_refresh);
        mUser_name = view.findViewById(R.id.tv_home_top_user);
        mTv_total_amount = view.findViewById(R.id.tv_home_top_total_amount);
        mCl_top_amount = view.findViewById(R.id.cl_home_top_amount);
        mTv_receipt_amount = view.findViewById(R.id.tv_home_receipt_amount);
        mTv_receipt_count = view.findViewById(R.id.tv_home_receipt_count);
        mTv_refund_amount = view.findViewById(R.id.tv_home_refund_amount);
        mTv_refund_count = view.findViewById(R.id.tv_home_refund_count);
        scanLeft = view.findViewById(R.id.iv_home_top_scan_left);
        scanRight = view.findViewById(R.id.iv_home_top_scan_right);

        merchantMessageLeft = view.findViewById(R.id.iv_home_top_merchant_message_left);
        merchantMessageRight = view.findViewById(R.id.iv_home_top_merchant_message_right);

        tabRecycler = view.findViewById(R.id.piece_home_recycler);
        tabAdapter = new HomeTabAdapter(getContext());
        // Three spans, vertical, not reversed: tiles fill rows of three from left to right, so
        // five tiles give one full row and a row of two.
        tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        tabRecycler.setAdapter(tabAdapter);
    }

    /**
     * Rebuilds the tile list from scratch in a fixed order. Clearing first keeps tiles from piling
     * up, because this runs after every switch-config callback and every supplier-config fetch.
     * Example: statisticEnable true, the camera and psi switches off, no company info and both
     * supplier flags false give five tiles: operate, reserve statistics, menu, meal report, host
     * meal.
     */
    private void initAdapter() {
        tabAdapter.data.clear();
        // The operate and menu tiles are always added; their permission checks happen at click
        // time in openOperatePiece and openDishPiece.
        tabAdapter.data.add(new HomeTabModel("经营分析", "随时浏览数据", R.mipmap.ic_home_item_operate, v -> {
            openOperatePiece();
        }));

        // Reads the switch config that getSwitchConfigSuccess stored, so the tiles reflect
        // whatever the storage holds when this runs.
        if (UserInfoStorage.getInstance(getContext()).switchConfig.getSwitchConfig().statisticEnable){
            tabAdapter.data.add(new HomeTabModel("预订统计", "", R.mipmap.ic_home_statistic_reserve, v -> {
                openStatisticReservePiece();
            }));
        }


        tabAdapter.data.add(new HomeTabModel("菜谱管理", "线上快速管理", R.mipmap.ic_home_item_menu, v -> {
            openDishPiece();
        }));

        // The statistic tiles are split around the menu tile, so reserve statistics comes before
        // it and the meal-report and host-meal tiles come after it.
        if (UserInfoStorage.getInstance(getContext()).switchConfig.getSwitchConfig().statisticEnable){
            tabAdapter.data.add(new HomeTabModel("报餐统计", "", R.mipmap.ic_home_statistic_meal_report, v -> {
                openStatisticMealReportPiece();
            }));
            tabAdapter.data.add(new HomeTabModel("招待餐统计", "", R.mipmap.ic_home_statistic_host_meal, v -> {
                openStatisticHostMealPiece();
            }));
        }


        if (UserInfoStorage.getInstance(getContext()).switchConfig.getSwitchConfig().cameraEnable) {
            tabAdapter.data.add(new HomeTabModel("明厨亮灶", "实现餐饮关键环节透明化", R.mipmap.ic_home_camera, v -> {
                openCameraPiece();
            }));
        }

        if (UserInfoStorage.getInstance(getContext()).switchConfig.getSwitchConfig().psiEnable) {
            tabAdapter.data.add(new HomeTabModel("库存查询", "提供库存实时数据", R.mipmap.icon_inventory_query, v -> {
                openInventoryQueryPiece();
            }));
        }

        // The approval tile is added only when the company supplier code equals one of the three
        // literal codes.
        if (UserInfoStorage.getInstance(getContext()).getCompanyVoDto() != null){
            String meSupplierCode = UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode;
            if ("861677".equals(meSupplierCode) || "100577".equals(meSupplierCode) || "861538".equals(meSupplierCode)) {
                tabAdapter.data.add(new HomeTabModel("进销存审批", "", R.mipmap.ic_home_workflow, v -> {
                    openWorkflowCtrWebviewPiece();
                }));
            }
        }
        // These flags come from getSupplierConfig. Rebuilds that run before that fetch finishes
        // leave these tiles out until a later rebuild.
        if (demandMaterialEnable){
            tabAdapter.data.add(new HomeTabModel("采购需求", "", R.mipmap.icon_caigou, v -> {
                openCaigou();
            }));
        }
        if (isPurchaseEnable){
            tabAdapter.data.add(new HomeTabModel("采购下单", "", R.mipmap.icon_procure_opt, v -> {
                openProcureOpt();
            }));
            tabAdapter.data.add(new HomeTabModel("查看采购单", "", R.mipmap.icon_see_procure_order, v -> {
                openSeeProcureOrder();
            }));
        }

        // The two price-collection tiles are added only for the single literal supplier code
        // "861677".
        if (UserInfoStorage.getInstance(getContext()).getCompanyVoDto() != null
                && "861677"
                .equals(UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode)) {
            tabAdapter.data.add(new HomeTabModel("商品价格采集", "", R.mipmap.icon_open_ommodity_price_collection, v -> {
                openCommodityPriceCollection();
            }));
            tabAdapter.data.add(new HomeTabModel("物料价格采集", "", R.mipmap.icon_open_material_price_collection, v -> {
                openMaterialPriceCollection();
            }));
        }
        // The whole list was replaced, so the adapter is told to refresh every item.
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * The gateway call runs on a background thread. A null config sets both flags to false.
     * initAdapter is then posted to the UI thread because it changes the adapter and its views.
     */
    private void getSupplierConfig(){
        Executors.getInstance().background(new Runnable() {
            @Override
            public void run() {
                SupplierConfig config = new HttpGetSupplierConfigGateway().getConfig();
                demandMaterialEnable = config != null
                        && config.isDemandMaterialEnable();
                isPurchaseEnable = config != null
                        && config.isPurchaseEnable();
                Executors.getInstance().ui(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }
        });

    }

    /**
     * On API 24 and above this pushes a web pager at the base URL plus the embed path. When the
     * page calls goNative, the native side answers by calling goNativePara with the token, module
     * "planDemand", the company supplier id and code, and orderSource "50". app_back closes the
     * pager. jsInteractionFailed first pushes a failure pager with this feature's title and then
     * removes the web pager. Below API 24 only a toast is shown.
     */
    private void openCaigou(){
        //打开采购需求
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "planDemand");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("采购需求"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same bridge set-up as openCaigou, with module "procureOpt" and this feature's title on the
     * failure pager.
     */
    private void openProcureOpt(){
        //打开采购下单
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "procureOpt");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("采购下单"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same bridge set-up as openCaigou, with module "seeProcureOrder" and this feature's title on
     * the failure pager.
     */
    private void openSeeProcureOrder(){
        //查看采购单
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "seeProcureOrder");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("查看采购单"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same bridge set-up as openCaigou, with module "marketPriceCollectList" and this feature's
     * title on the failure pager.
     */
    private void openCommodityPriceCollection(){
        //商品价格采集
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "marketPriceCollectList");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("商品价格采集"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same bridge set-up as openCaigou, with module "priceCollectList" and this feature's title on
     * the failure pager.
     */
    private void openMaterialPriceCollection(){
        //物料价格采集
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "priceCollectList");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("物料价格采集"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Linear search by exact tile name. It returns the first matching index, or -1 when no tile
     * matches or the list is empty.
     */
    private int indexTabItem(String Name) {
        for (int i = 0; i < tabAdapter.data.size(); i++) {
            if (tabAdapter.data.get(i).getName().equals(Name)) {
                return i;
            }
        }
        return -1;
    }

    private void initAction() {
        // The refresh button is visible only with operate permission. mDataUseCase is created here
        // if the switch config callbacks did not create it.
        mRefresh.setOnClickListener(v -> {
            if (mDataUseCase == null) {
                initNetWork();
            } else {
                mDataUseCase.getHomeData();
            }
            // Also refetches the supplier config, which rebuilds the tile grid once it arrives.
            getSupplierConfig();
        });
    }

    /**
     * Replaces any existing use case. Its progress and results come back through startGetHomeData,
     * getHomeDataSuccess and getHomeDataFailed.
     */
    private void initNetWork() {
        mDataUseCase = new HomeDataUseCase(new HttpGetHomeDataGateway(HttpTools.getInstance()), this);
        mDataUseCase.getHomeData();
    }

    /**
     * reloadView reads the account info from UserInfoStorage, not from the argument. The tiles are
     * not rebuilt here.
     */
    @Override
    public void getAcountInfoSuccess(AcountInfoEntity acountInfoEntity) {
        reloadView();
    }

    @Override
    public void startGetAcountInfo() {

    }

    @Override
    public void getUserInfoFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * The tile is always present, so access is checked here and a no-permission toast is shown
     * instead.
     */
    private void openOperatePiece() {

        if (hasOperatePermission) {
            Boxes.getInstance().getBox(0).add(new OperatePiece());
        } else {
            ToastUtil.showToast(getContext(), "无权限访问");
        }
    }

    /**
     * No permission check here; these statistic tiles exist only when statisticEnable was set when
     * the grid was built.
     */
    private void openStatisticReservePiece() {
        Boxes.getInstance().getBox(0).add(new StatisticReservePiece());
    }

    private void openStatisticMealReportPiece() {
        Boxes.getInstance().getBox(0).add(new StatisticMealReportPiece());
    }

    private void openStatisticHostMealPiece() {
        Boxes.getInstance().getBox(0).add(new StatisticHostMealPiece());
    }

    private void openDishPiece() {
        if (hasMenuPermission) {
            String implemetnAddress = UserInfoStorage.getInstance(getContext())
                    .getCompanyVoDto().implemetnAddress;
            if (!implemetnAddress.endsWith("/")) {
                implemetnAddress += "/";
            }
            Boxes.getInstance().getBox(0).add(new WebViewPiece("编辑菜谱", implemetnAddress + "mobile/#/yzLogin?token=" + AppContext.tokenManager.getToken()));
            System.out.print("test_log: " + implemetnAddress + "/mobile/#/yzLogin");
        } else {
            ToastUtil.showToast(getContext(), "无权限访问");
        }


    }

    private void openPurchasePiece() {
        ToastUtil.showToast(getContext(), "暂未开放，敬请期待");
    }

    private void openBookingPiece() {
        ToastUtil.showToast(getContext(), "暂未开放，敬请期待");
    }

    /**
     * Returns early with a toast when camera permission is missing.
     */
    private void openCameraPiece() {
        if (!hasCameraPermission) {
            ToastUtil.showToast(getContext(), "无权限访问");
            return;
        }
        Boxes.getInstance().getBox(0).add(new KitchenCameraListPager());
    }

    /**
     * Opening the inventory query needs hasSubSupplierPermission, which roles 39, 12 and 100 grant
     * in reloadView.
     */
    private void openInventoryQueryPiece() {
        if (!hasSubSupplierPermission){
            ToastUtil.showToast(getContext(), "无权限访问");
            return;
        }
        Boxes.getInstance().getBox(0).add(new InventoryQueryPiece());
    }

    /**
     * Differs from openCaigou in that it also sets web view type "retailMainCtr" and sends module
     * "workflowCtr".
     */
    private void openWorkflowCtrWebviewPiece(){
        //进销存审批
        if (Build.VERSION.SDK_INT >= 24) {
            Boxes.getInstance().getBox(0).add(
                    new DynamicWebViewPager.Builder(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain")
                            .webViewType("retailMainCtr")
                            .function("goNative", (pager, functionName) -> {
                                Map<String, String> paraMap = new HashMap<>();
                                paraMap.put("token", AppContext.tokenManager.getToken());
                                paraMap.put("module", "workflowCtr");
                                paraMap.put("supplierId", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierId);
                                paraMap.put("supplierCode", UserInfoStorage.getInstance(getContext()).getCompanyVoDto().meSupplierCode);
                                paraMap.put("orderSource", "50");
                                pager.executeFunction("goNativePara", paraMap);
                            })
                            .function("app_back", (pager, functionName) -> {
                                pager.remove();
                            })
                            .function("jsInteractionFailed", (pager, functionName) -> {
                                Boxes.getInstance().getBox(0).add(new WebViewFailedPager("进销存审批"));
                                pager.remove();
                            })
                            .build()
            );
        } else {
            Toast.makeText(getContext(), "当前系统版本过低, 不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the roles in order. Role 12 or 100 grants all four flags and breaks, so later roles
     * are not examined. Role 39 grants sub-supplier and keeps checking the same role. Role 53
     * grants operate and skips the remaining checks for that role. Role 29 or 86167701 grants
     * menu. Role 62 grants camera. Example: roles [53, 62] give operate and camera but not menu or
     * sub-supplier. Roles [39, 12] give all four.
     */
    private void reloadView() {
        AcountInfoEntity acountInfoEntity = UserInfoStorage.getInstance(getContext()).getAcountInfo();
        if (acountInfoEntity != null) {
            for (RoleEntity roleEntity : acountInfoEntity.roleList) {
                if (roleEntity.roleId == 12 || roleEntity.roleId == 100) {
                    hasMenuPermission = true;
                    //53
                    hasOperatePermission = true;
                    //明厨亮灶
                    hasCameraPermission = true;
                    //库存查询
                    hasSubSupplierPermission = true;
                    break;
                }
                if (roleEntity.roleId == 39) {
                    hasSubSupplierPermission = true;
                }
                if (roleEntity.roleId == 53) {
                    hasOperatePermission = true;
                    continue;
                }
                if ((roleEntity.roleId == 29||roleEntity.roleId == 86167701)) {
                    hasMenuPermission = true;
                    continue;
                }
                if (roleEntity.roleId == 62) {
                    hasCameraPermission = true;
                }
            }
        }


        // Two header layouts: with operate permission the amounts, refresh, tips 3 and 4 and the
        // left scan icon are shown; without it the user name, placeholder, tips 1 and 2 and the
        // right scan icon are shown.
        mTip1.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        mTip2.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        mTip3.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
        mTip4.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
        mUser_name.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        mIv_placeholder.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        mTv_total_amount.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
        mCl_top_amount.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
        mRefresh.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);

        scanLeft.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
        scanRight.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        //消息通知入口
        if(UserInfoStorage.getInstance(getContext()).getCompanyVoDto() != null &&
                "10630".equals(UserInfoStorage.getInstance(getContext()).getCompanyVoDto().supplierGroupId)){
            merchantMessageLeft.setVisibility(hasOperatePermission ? View.VISIBLE : View.GONE);
            merchantMessageRight.setVisibility(hasOperatePermission ? View.GONE : View.VISIBLE);
        } else {
            merchantMessageLeft.setVisibility(View.GONE);
            merchantMessageRight.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every call; setOnClickListener replaces the previous one, so
        // repeated reloads do not stack handlers.
        merchantMessageLeft.setOnClickListener(v -> {
            openMerchantMessagePiece();
        });
        merchantMessageRight.setOnClickListener(v -> {
            openMerchantMessagePiece();
        });

        scanLeft.setOnClickListener(v -> {
            openScanPiece();
        });
        scanRight.setOnClickListener(v -> {
            openScanPiece();
        });

        // The user name is set only when account info exists; otherwise the label keeps its
        // previous text.
        if (acountInfoEntity != null) {
            mUser_name.setText(acountInfoEntity.userName);
        }
    }

    private void openMerchantMessagePiece() {
        Boxes.getInstance().getBox(0).add(new MerchantMessagePiece());
    }

    private void openScanPiece() {
        Boxes.getInstance().getBox(0).add(new ScanPiece(), new ResultCallback<GuiPiece>() {
            @Override
            public void onResult(Result result, GuiPiece piece) {
                if (result == Result.OK) {
                    String qRcode = ((ScanPiece) piece).result;
                    if (!TextUtils.isEmpty(qRcode) && qRcode.split("\\?").length > 1){
                        String baseRequest = qRcode.split("\\?")[1];
                        String[] paramter = baseRequest.split("&");
                        Map<String, String> map = new HashMap<>();
                        for (String para : paramter){
                            if (para.split("=").length == 2){
                                map.put(para.split("=")[0], para.split("=")[1]);
                            }
                        }
                        for (Map.Entry entry : map.entrySet()) {
                            if ("bedCode".equals(entry.getKey())){
                                Boxes.getInstance().getBox(0).add(new MaintainAddressPiece((String) entry.getValue()));
                                return;
                            }
                        }
                        return;
                    }
                    Toast.makeText(getContext(), "无效的二维码: " + qRcode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs each time the piece is shown. The supplier-config fetch rebuilds the tiles, and a
     * successful account-info fetch reapplies the permissions.
     */
    @Override
    public void onShown() {
        super.onShown();
        getSupplierConfig();
        new AcountInfoUseCase(new HttpGetAcountInfoGateway(HttpTools.getInstance()), this).getAcountInfo();
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    /*********************************获取租户开关配置*****************************************/
    @Override
    public void startGetSwitchConfig() {

    }

    /**
     * The config is stored before initAdapter because initAdapter reads the switches from storage,
     * not from this dto. Home data is requested only if operate permission was already granted at
     * this point.
     */
    @Override
    public void getSwitchConfigSuccess(SwitchConfigDto dto) {
        UserInfoStorage.getInstance(getContext()).switchConfig.storeSwitchConfig(dto);

        initAdapter();

        if (hasOperatePermission) {
            initNetWork();
        }
    }

    /**
     * On failure the message is shown and the tiles are still built from whatever switch config
     * the storage already holds, with the same operate-permission gate on home data.
     */
    @Override
    public void getSwitchConfigFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
        initAdapter();
        if (hasOperatePermission) {
            initNetWork();
        }
    }

    /**
     * The single dialog instance is added to box 0 at the start of each request; the success and
     * failure callbacks remove it.
     */
    @Override
    public void startGetHomeData() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    /**
     * The dialog is removed first, so a null entity still dismisses it and leaves the labels
     * unchanged. Each amount is divided by 100 and shown with two decimals: receiveAmount 12345
     * displays as "¥123.45", and a refundAmount of 500 as "-5.00".
     */
    @Override
    public void getHomeDataSuccess(HomeDataEntity homeDataEntity) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        if (homeDataEntity != null) {
            mTv_total_amount.setText(String.format("¥%.2f", ((double) ((double) homeDataEntity.receiveAmount)) / 100));
            mTv_receipt_amount.setText(String.format("+%.2f", ((double) ((double) homeDataEntity.tradAmount)) / 100));
            mTv_receipt_count.setText(homeDataEntity.tradNum+ "笔");
            mTv_refund_amount.setText(String.format("-%.2f", ((double) ((double) homeDataEntity.refundAmount)) / 100));
            mTv_refund_count.setText(homeDataEntity.refundNum+"笔");
        }
    }

    /**
     * The dialog is removed before the toast, so a failed request does not leave the loading
     * dialog on screen.
     */
    @Override
    public void getHomeDataFailed(String msg) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        ToastUtil.showToast(getContext(), msg);
    }
}
