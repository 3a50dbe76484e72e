/*
 * Fetches sales-analysis rows for one organization and date range, and lists them in a
 * RecyclerView sorted by count or by amount. The piece passes itself to ShopAnalysisUseCase as the
 * IShopAnalysisOutputPort, so getData starts a request and the result comes back through
 * startGetShopAnalysis, getShopAnalysisSuccess or getShopAnalysisFailed. The organization picker
 * and the two-step date picker each store their choice in fields and then call getData again. The
 * radio group only re-sorts rows already held by the adapter. The date label text is the shared
 * state: getData and the date click handler both parse the range back out of it.
 */
package com.syvotro.android.boot.operate.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvoza.pda.date_select.ui.DateSelectPager;
import com.welvoza.pda.date_select.ui.DateSelectType;
import com.syvotro.android.block.Box;
import com.syvotro.android.block.GuiSubBoxDelegate;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.ResultCallback;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.operate.entity.ReportDataAnalysisResEntity;
import com.syvotro.android.boot.operate.gateway.HttpGetShopAnalysisGateway;
import com.syvotro.android.boot.operate.interactor.IShopAnalysisOutputPort;
import com.syvotro.android.boot.operate.interactor.ShopAnalysisUseCase;
import com.syvotro.android.boot.organization_picker.dto.OrganizationDto;
import com.syvotro.android.boot.organization_picker.ui.OrganizationPickerPiece;
import com.syvotro.android.boot.utils.ToastUtil;
import com.syvotro.android.boot.widget.BackBaseView;
import com.syvotro.android.boot.widget.DefaultGuiBackgroundProvider;
import com.melvenex.http.all.singleton.HttpTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 单品销售分析
 */

public class SalesPiece extends BackBaseView implements IShopAnalysisOutputPort {
    /**
     * Besides the title, this value is handed to the adapter, and the boolean type != 0 is passed
     * to the gateway.
     */
    private int type;//0-数据分析 1-食品经营排行
    private RecyclerView mRecyclerView;
    private SalesAnalysisAdapter mAdapter;

    // 组选择 地址列表
    private List<OrganizationDto> mAddressList = new ArrayList<>();
    /**
     * Holds one index per level of the organization tree, with one to four entries. It stays null
     * until the picker returns a choice, and it is handed back to each new picker.
     */
    private int[] areaPosition;// 门店选择 级联。。
    private OrganizationDto selectAddress;

    private TextView mTv_date;
    private TextView mTv_org;
    private ShopAnalysisUseCase mUseCase;
    private LoadingDialog mLoadingDialog;
    /**
     * startDate and endDate hold the picker state, but requests read the range from the label, so
     * the label must be rewritten before any fetch.
     */
    private Date startDate;
    private Date endDate;

    public SalesPiece(int type) {
        super();
        this.type = type;
        // The table wraps the org_layout container from this piece's own layout, and each box
        // created for it gets the default background.
        addSubBox("org_layout", new GuiSubBoxDelegate() {
            @Override
            public GuiTable createTable(GuiPiece piece) {
                return new GuiTable((ViewGroup) piece.getView().findViewById(R.id.org_layout));

            }

            @Override
            public void onBoxCreated(Box box) {
                super.onBoxCreated(box);
                box.setBackgroundProvider(new DefaultGuiBackgroundProvider());
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.sales_piece;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        setTitleName(type == 0 ? "数据分析" : "食品经营排行");
        showBack(true);
        mTv_org = view.findViewById(R.id.tv_shop_name);
        mTv_date = view.findViewById(R.id.tv_date);
        // Both dates start as today, so updateDateInfo fills the label with a same-day range in
        // yyyy/MM/dd~yyyy/MM/dd form. It must run before getData, which splits the label on "~"
        // and needs both halves.
        startDate = new Date();
        endDate = new Date();
        updateDateInfo();
        // The organization list is filled here, before the picker below can be opened with it.
        initAddressPickerView();
        //选择门店
        View topChooseShopLayout = view.findViewById(R.id.cl_top_choose_shop);
        topChooseShopLayout.setOnClickListener(view1 -> getSubBoxes().get(0).add(new OrganizationPickerPiece(mAddressList, areaPosition), new ResultCallback<GuiPiece>() {
                    @Override
                    public void onResult(Result result, GuiPiece data) {
                        if (result == Result.OK) {
                            areaPosition = ((OrganizationPickerPiece) data).areaPositions;
                            if (areaPosition != null) {
                                // The array length sets how deep to walk the tree. For example,
                                // {0,2,1,3} takes mAddressList[0], then its orgList[2], then that
                                // item's orgList[1], then orgList[3]. A length of 1, or any other
                                // length not listed, takes a top-level item. A null array clears
                                // the choice, so getData falls back to the account's organization.
                                if (areaPosition.length == 4) {
                                    //按照前面三批地址选择门店
                                    selectAddress = mAddressList.get(areaPosition[0]).getOrgList().get(areaPosition[1]).getOrgList().get(areaPosition[2]).getOrgList().get(areaPosition[3]);
                                } else if (areaPosition.length == 3) {
                                    //按照前面两批地址选择门店
                                    selectAddress = mAddressList.get(areaPosition[0]).getOrgList().get(areaPosition[1]).getOrgList().get(areaPosition[2]);
                                } else if (areaPosition.length == 2) {
                                    //按照前面一批地址选择门店
                                    selectAddress = mAddressList.get(areaPosition[0]).getOrgList().get(areaPosition[1]);
                                } else {
                                    selectAddress = mAddressList.get(areaPosition[0]);
                                }
                            } else {
                                selectAddress = null;
                            }
                            mTv_org.setText(selectAddress != null ? selectAddress.getOrgName() : "请选择组织架构");
                            getData();
                        }
                    }
                })
        );

        //选择日期
        View topChooseDateLayout = view.findViewById(R.id.cl_top_choose_date);
        topChooseDateLayout.setOnClickListener(view12 -> {
            // The range is re-read from the label so the start picker opens on the date shown. A
            // parse failure is only logged, and no picker opens.
            String[] time = mTv_date.getText().toString().split("~");
            try {
                startDate = sdf.parse(time[0]);
                endDate = sdf.parse(time[1]);
                getSelectDate("开始日期", sdf.parse("2015/01/01"), new Date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        type_option = view.findViewById(R.id.type_option);

        // Only the two known button ids change statType; any other id keeps the current order. No
        // request is made here.
        type_option.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.rb_option_count:
                    statType = 1;
                    break;
                case R.id.rb_option_money:
                    statType = 2;
                    break;
            }
            dealShopData();
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_sales);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SalesAnalysisAdapter(type);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The gateway flag is true for every type except 0, and this piece receives the use case's
        // callbacks.
        mUseCase = new ShopAnalysisUseCase(new HttpGetShopAnalysisGateway(HttpTools.getInstance(), type != 0), this);
        //网络请求数据
        getData();
    }

    /**
     * The organization id comes from the picked node, or else from the logged-in account. Each
     * date is changed from yyyy/MM/dd to yyyy-MM-dd before it is sent.
     */
    private void getData() {
        String[] time = mTv_date.getText().toString().split("~");
        mUseCase.getShopAnalysisData(String.valueOf(selectAddress != null ? this.selectAddress.getOrgId() : UserInfoStorage.getInstance(getContext()).getAcountInfo().orgId), time[0].replace("/", "-"), time[1].replace("/", "-"));
    }


    /**
     * Sorts in descending order: by collectedNum when statType is 1, otherwise by collectedAmount.
     * For example, comparing amounts 1500 and 2300 gives 2300-1500=800, which is positive, so the
     * 2300 row comes first. The adapter's isPriceData flag is then set to match.
     */
    private void dealShopData() {
        Collections.sort(mAdapter.list, new Comparator<ReportDataAnalysisResEntity>() {
            @Override
            public int compare(ReportDataAnalysisResEntity o1, ReportDataAnalysisResEntity o2) {
                return statType == 1 ? o2.collectedNum - o1.collectedNum : (int) (o2.collectedAmount - o1.collectedAmount);
            }
        });
        mAdapter.isPriceData = statType == 2;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Instance initializers run before the constructor body, so this formatter is ready in
     * onCreateView. The label writer and the date parsing share this one pattern.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

    private void updateDateInfo() {
        String startTime = sdf.format(startDate);
        String endTime = sdf.format(endDate);
        mTv_date.setText(startTime + "~" + endTime);
    }

    /**
     * Starts at 1, so the first load is sorted by count. It is not reset when new rows arrive.
     */
    private Byte statType = 1;
    private RadioGroup type_option;

    private void initAddressPickerView() {
        // Clearing first means a second call does not append the organizations twice.
        mAddressList.clear();
        //数据填充
        mAddressList.addAll(AppContext.getInstance(getContext()).addressManager.getAddressInfo());
    }


    //选择日期
    private void getSelectDate(String title, Date minDate, Date maxDate) {
        // The title string decides which step runs. The start step opens with startDate
        // preselected, bounded by minDate and maxDate, and on OK it chains to the end step. The
        // end step opens on maxDate, bounded by the new start and at most 30 days later. On OK it
        // stores endDate, rewrites the label and refetches. Cancelling at either step leaves the
        // label and the request untouched.
        try {
            Box box = Boxes.getInstance().getBox(0);
            final DateSelectPager mDateSelectPager = new DateSelectPager(DateSelectType.BOTTOM,
                    title,
                    title.equals("开始日期") ? startDate : maxDate,
                    minDate,
                    maxDate);
            box.add(mDateSelectPager, new ResultCallback<GuiPiece>() {
                @Override
                public void onResult(Result result, GuiPiece data) {
                    if (result == Result.OK) {
                        DateSelectPager pager = (DateSelectPager) data;
                        if (title.equals("开始日期")) {
                            startDate = pager.selectDate;
                            getSelectDate("结束日期", startDate, getOldDate(startDate, 30));
                        } else {
                            endDate = pager.selectDate;
                            updateDateInfo();
                            getData();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static Date getOldDate(Date mDate, int dayNum) {
        Date dBefore;
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(mDate);//把传入的时间赋给日历
        // Setting DAY_OF_MONTH past the month's end rolls into the next month, since a Calendar is
        // lenient by default. For example, day 20 plus 30 lands in the following month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + dayNum);  //设置为后几天
        dBefore = calendar.getTime();   //得到后几天的时间，不超过今天
        // Caps the result at the current time, so the end-date picker never allows future days.
        return dBefore.getTime() - new Date().getTime() > 0 ? new Date() : dBefore;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void startGetShopAnalysis() {
        // The dialog is created once and the same instance is shown on every request.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        Boxes.getInstance().getBox(0).add(mLoadingDialog);
    }

    @Override
    public void getShopAnalysisSuccess(List<ReportDataAnalysisResEntity> resEntities) {
        // Removal is skipped if startGetShopAnalysis never created the dialog.
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        // Replaces the list and sorts it by the selected option.
        mAdapter.list.clear();
        mAdapter.list.addAll(resEntities);
        dealShopData();
        mAdapter.isPriceData = statType == 2;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getShopAnalysisFailed(String msg) {
        if (mLoadingDialog != null) {
            Boxes.getInstance().getBox(0).remove(mLoadingDialog);
        }
        // The rows already shown are kept; only the message is displayed.
        ToastUtil.showToast(getContext(), msg);
    }
}
