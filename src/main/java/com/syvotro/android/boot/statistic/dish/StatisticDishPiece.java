/*
 * Screen showing reserved-dish statistics for one shop over a chosen date range and dimension.
 * onCreateView binds the views and wires a use case whose presenter calls back into this class's
 * view methods. It then sets the range to today and the dimension to the first option, and
 * fetches. Picking a new dimension from the drop-down, or a new range from the date popup,
 * refetches with the current shop, dimension and range. Each successful result fills a table whose
 * header is the first entry's dinner types plus a total column.
 */
package com.syvotro.android.boot.statistic.dish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.atuan.datepickerlibrary.DatePopupWindow;
import com.syvotro.android.block.gui.BlurGuiBackgroundProvider;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiTable;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.loading.LoadingDialog;
import com.syvotro.android.boot.search_filter.DropDownMenuView;
import com.syvotro.android.boot.search_filter.OptionItem;
import com.syvotro.android.boot.search_filter.OptionSpinnerPiece;
import com.syvotro.android.boot.statistic.dish.adapter.HRecyclerView;
import com.syvotro.android.boot.statistic.dish.adapter.StatisticDishAdapter;
import com.syvotro.android.boot.statistic.dish.gateway.HttpGetStatisticDishInfoGateway;
import com.syvotro.android.boot.statistic.dish.gateway.dto.StatisticDishInfo;
import com.syvotro.android.boot.statistic.dish.interactor.GetStatisticDishInfoUseCase;
import com.syvotro.android.boot.statistic.dish.ui.GetStatisticDishInfoPresenter;
import com.syvotro.android.boot.statistic.dish.ui.GetStatisticDishInfoView;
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

public class StatisticDishPiece extends BackBaseView implements GetStatisticDishInfoView {
    private String shopId;
    /**
     * format parses the popup's date strings and format2 renders the range label; both use the
     * default time zone.
     */
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private final DateFormat format2 = new SimpleDateFormat("MM/dd");
    private ConstraintLayout dateLayout, dimensionLayout;
    private TextView dateTextView, dimensionTextView;
    private HRecyclerView recycler;
    private GetStatisticDishInfoUseCase getDishInfoUseCase;
    private GuiBox viewBox;

    private LoadingDialog loadingDialog;

    /**
     * The range is sent as epoch milliseconds. Both places that set it put endDate at its day's
     * midnight plus 86,399,000 ms, so the last day is included.
     */
    private Date startDate, endDate;

    private List<OptionItem> dimensionOptions = new ArrayList<>();
    /**
     * The position in dimensionOptions is given to the spinner so it marks the current choice,
     * while selectDimension holds that option's value for the request.
     */
    private int selectDimensionIndex = 0;

    private DropDownMenuView dropDownMenuView;

    private StatisticDishAdapter adapter;

    private int selectDimension;


    public StatisticDishPiece(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void onCreateView(ViewGroup parent, Context context) {
        super.onCreateView(parent, context);
        setTitleName("预订菜肴统计");

        dimensionLayout = view.findViewById(R.id.piece_statistic_dish_function_dimension_layout);
        dimensionTextView = view.findViewById(R.id.piece_statistic_dish_function_dimension);
        dateLayout = view.findViewById(R.id.piece_statistic_dish_function_date_layout);
        dateTextView = view.findViewById(R.id.piece_statistic_dish_function_date);
        recycler = view.findViewById(R.id.piece_statistic_dish_recycler);

        loadingDialog = new LoadingDialog();

        dimensionLayout.setOnClickListener(v -> showSelectDimensionOptions());

        dateLayout.setOnClickListener(v -> createCustomDatePicker(dateLayout, dateTextView));

        // The drop-down's content lives in a box over the view_menu container, and each opening
        // replaces its pieces.
        viewBox = new GuiBox((ViewGroup) findViewById(R.id.view_menu));
        viewBox.setTable(new GuiTable((ViewGroup) findViewById(R.id.view_menu)));
        viewBox.setBackgroundProvider(new BlurGuiBackgroundProvider());
        dropDownMenuView = view.findViewById(R.id.dropDownMenu);

        // The presenter gets this piece as its view, so loading, error and result callbacks arrive
        // at the methods below.
        getDishInfoUseCase = new GetStatisticDishInfoUseCase(
                new HttpGetStatisticDishInfoGateway(),
                ExecutorProvider.getInstance().backgroundExecutor(),
                ExecutorProvider.getInstance().uiExecutor(),
                new GetStatisticDishInfoPresenter(this)
        );

        // The default range is today, from local midnight to midnight plus 86,399,000 ms, which is
        // 23:59:59 of the same day.
        startDate = new Date(getZeroClockTimestamp(new Date().getTime()));
        endDate = new Date(startDate.getTime() + 24 * 60 * 60 * 1000 - 1000);
        refreshDateTextView();

        dimensionOptions.add(new OptionItem("按菜肴明细维度统计", 0));
        dimensionOptions.add(new OptionItem("按菜肴维度统计", 1));
        // Choosing the first option sets the label and selectDimension, and also issues a fetch of
        // its own.
        changeDimension(0);

        getDishInfo();

    }

    private void showSelectDimensionOptions() {

        // The same click toggles the menu: a second tap closes an open menu without rebuilding it.
        if (dropDownMenuView.isOpen()) {
            dropDownMenuView.close();
        } else {
            // A fresh spinner is built on each opening with the current index. Its callback closes
            // the menu before applying the chosen position.
            OptionSpinnerPiece piece = new OptionSpinnerPiece(dimensionOptions, selectDimensionIndex,
                    mealsTypeIndex -> {
                        dropDownMenuView.close();
                        changeDimension(mealsTypeIndex);
                    }
            );
            viewBox.removeAllPieces();
            viewBox.add(piece);
            dropDownMenuView.open();
        }


    }

    private void changeDimension(int index) {
        // The option value is cast to int; the two options here carry 0 and 1.
        selectDimension = (int) dimensionOptions.get(index).getValue();
        dimensionTextView.setText(dimensionOptions.get(index).getName());
        selectDimensionIndex = index;
        getDishInfo();
    }

    private void createCustomDatePicker(View view, TextView textview) {
        // The popup is anchored to the tapped view and starts from today with no preselected
        // range.
        new DatePopupWindow.Builder(Activities.getInstance().getActivity(), Calendar.getInstance().getTime(), view)
                .setInitSelect(-1, -1, -1, -1)
                .setInitDay(false)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startDateText, String endDateText, int startYear, int startMonth, int endYear, int endMonth) {
                        try {
                            startDate = format.parse(startDateText);
                            // The end text parses to midnight, so adding 86,399,000 ms makes the
                            // range cover that whole day.
                            endDate = new Date(format.parse(endDateText).getTime() + 24 * 60 * 60 * 1000 - 1000);
                            refreshDateTextView();
                            getDishInfo();
                        } catch (ParseException e) {
                            Logs.get().write(e);
                        }
                    }
                })
                .builder();
    }

    private void refreshDateTextView() {
        // The label is two MM/dd values joined by a hyphen, so the year is not shown.
        dateTextView.setText(String.format("%s-%s", format2.format(startDate), format2.format(endDate)));
    }

    /**
     * Subtracts the milliseconds elapsed since local midnight. For example, at UTC+8 (offset
     * 28,800,000 ms), time 0 gives (0 + 28,800,000) % 86,400,000 = 28,800,000, so the result is
     * -28,800,000, which is local midnight. The offset at that instant is used, so daylight saving
     * is applied.
     */
    public static long getZeroClockTimestamp(long time) {

        return time - (time + TimeZone.getDefault().getOffset(time)) % (1000 * 3600 * 24);
    }

    private void getDishInfo() {
        // The dimension value is sent as a string, and both ends of the range as epoch
        // milliseconds.
        getDishInfoUseCase.getStatisticDishInfo(shopId,
                String.valueOf(selectDimension),
                startDate.getTime(),
                endDate.getTime());
    }

    @Override
    public int layout() {
        return R.layout.piece_statistic_dish;
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public void showLoading(String message) {
        // The one loading dialog is added to and removed from box 0, so show and hide calls must
        // pair.
        Boxes.getInstance().getBox(0).add(loadingDialog);
    }

    @Override
    public void hideLoading() {
        Boxes.getInstance().getBox(0).remove(loadingDialog);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // An error hides the table rather than leaving earlier rows on screen.
        recycler.setVisibility(View.GONE);
        ToastUtil.showToast(getContext(), errorMessage);
    }

    @Override
    public void getStatisticDishInfoListSucceed(List<StatisticDishInfo> dishInfoList) {
        // The header is built from the first entry's dinnerReserveInfoList. A null or empty result
        // list, or a null or empty first list, hides the table.
        if (dishInfoList == null || dishInfoList.size() <= 0 || dishInfoList.get(0).dinnerReserveInfoList == null || dishInfoList.get(0).dinnerReserveInfoList.size() <= 0) {
            recycler.setVisibility(View.GONE);
        } else {
            // There is one slot per dinner type plus a final 合计 (total) slot: three types give an
            // array of length 4 with 合计 at index 3.
            String[] itemTitleStr = new String[dishInfoList.get(0).dinnerReserveInfoList.size() + 1];
            for (int i = 0; i < dishInfoList.get(0).dinnerReserveInfoList.size(); i++) {
                itemTitleStr[i] = dishInfoList.get(0).dinnerReserveInfoList.get(i).dinnerTypeName;
            }
            itemTitleStr[dishInfoList.get(0).dinnerReserveInfoList.size()] = "合计";

            recycler.setHeaderListData(itemTitleStr);
            // The adapter is created on the first success only. Later results reset the table,
            // then clear and reload the same adapter.
            if (adapter == null) {
                adapter = new StatisticDishAdapter(getContext(), dishInfoList, R.layout.item_statistic_dish);
            } else {
                recycler.reset();
                adapter.clear();
                adapter.setData(dishInfoList);
                adapter.notifyDataSetChanged();
            }
            // The adapter is re-attached on every success, and the table is made visible again in
            // case an earlier error or empty result hid it.
            recycler.setAdapter(adapter);
            recycler.setVisibility(View.VISIBLE);
        }
    }
}
