/*
 * Checks the operate analysis screens reached from the first Home tile against the seeded figures.
 * openOperate logs in and waits until the overview has its trend and receipt count; openDetail
 * then opens a linked detail piece once the organisation tree has arrived and waits for the
 * piece's own loaded condition. The tests cover the overview totals and charts, the briefing of a
 * chosen canteen by day and by week, sales over an organisation and date range with a per-meal
 * ranking, and the passenger flow screen. The flow screen's option pickers, its five-minute
 * refresh task and its occupancy thresholds are all checked. Small helpers click by text, read
 * chart values, turn date wheels and confirm option pickers as a finger would.
 */
package com.syvotro.android.boot.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.flow.dto.MrjFlowDto;
import com.syvotro.android.boot.flow.ui.FlowStatisticPiece;
import com.syvotro.android.boot.operate.ui.BriefingPiece;
import com.syvotro.android.boot.operate.ui.OperatePiece;
import com.syvotro.android.boot.operate.ui.SalesPiece;
import com.syvotro.android.boot.shop_select.ui.SelectShopsPiece;
import com.welvoza.pda.date_select.ui.DateSelectPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The operate jobs from the Home tile 经营分析 against the stand-in server, checked against its seed. Company
 * A's takings a day (yuan, kept after refunds), by days before today: all shops 76 today and 47
 * yesterday; 第一食堂 (east campus with 便利超市) 58 / 31 / 16 / 8 / - / 9.
 */
@RunWith(RobolectricTestRunner.class)
public class OperateJobsTest extends AppTest {

    /** The account singletons outlive the activity: leave no company or login for the next test. */
    /** Logs in, taps the first Home tile (经营分析) and waits for the figures. */
    private OperatePiece openOperate() {
        loginAsAdmin();
        RecyclerView tiles = (RecyclerView) find(R.id.piece_home_recycler);
        // Tiles are bound after layout, so there is no child 0 to click until the adapter has
        // filled the recycler.
        waitFor(() -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        OperatePiece operate = waitForTop(OperatePiece.class);
        Chart<?> trend = operate.getView().findViewById(R.id.line_chart);
        // "0笔" is what the receipt count shows before the overview data arrives; a different value
        // means the figures are in.
        waitFor(() -> top() == operate && trend.getData() != null && !text(operate, R.id.tv_operate_receipt_count).equals("0笔"));
        return operate;
    }

    /** Opens a detail of the overview on top by its link and waits until the piece has loaded. */
    private <T extends GuiPiece> T openDetail(int link, Class<T> type, Predicate<T> loaded) {
        OperatePiece operate = waitForTop(OperatePiece.class);
        // The overview also fetches the organisation tree that the sales screens pick from.
        waitFor(() -> !AppContext.getInstance(controller.get()).addressManager.getAddressInfo().isEmpty());
        operate.getView().findViewById(link).performClick();
        T piece = waitForTop(type);
        // top() == piece rules out another piece or picker still covering it while loaded is
        // tested.
        waitFor(() -> top() == piece && loaded.test(piece));
        return piece;
    }

    private SalesPiece openSales(int link) {
        // A sales piece counts as loaded once its rank list shows three rows.
        return openDetail(link, SalesPiece.class, p -> rows(p).getChildCount() == 3);
    }

    private FlowStatisticPiece openFlow() {
        openOperate();
        // The flow piece counts as loaded when the peak time of the first canteen, 11:30, is
        // shown.
        return openDetail(R.id.tv_section_detail_four, FlowStatisticPiece.class, p -> text(p, R.id.tv_today_top_time).equals("11:30"));
    }

    private static RecyclerView rows(GuiPiece piece) {
        return piece.getView().findViewById(R.id.rv_sales);
    }

    private static String rowText(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Clicks the text as a finger would: on the view around it that takes clicks. */
    private void clickText(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View v = findText(root, text);
        // The text is often a child of the row that handles clicks, so parents are walked until
        // one is clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // idle(0) runs what the click posted to the main looper before the caller goes on.
        idle(0);
    }

    /**
     * Returns the Y values of one data set in entry order; set 0 is the first series.
     */
    private static List<Float> values(Chart<?> chart, int set) {
        List<Float> out = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(set).getEntries()) {
            out.add(e.getY());
        }
        return out;
    }

    /** Turns the date wheels of a date picker to the day, as a finger would, year first. */
    private static void turnTo(DateSelectPager pager, LocalDate day) {
        ViewGroup wheels = pager.getView().findViewById(R.id.datePickerView);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // directly with the wheel's current value as the old one, as a scroll would report.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), values[i]);
        }
    }

    /** Chooses an item of the options picker that is showing and confirms it. */
    private void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> wheel = new ArrayList<>();
        // The confirm button is found by its text "确定".
        root.findViewsWithText(wheel, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The wheel is child 1 of the confirm button's grandparent, which ties this helper to the
        // picker's view layout.
        NumberPicker picker = (NumberPicker) ((ViewGroup) ((ViewGroup) wheel.get(0).getParent()).getParent()).getChildAt(1);
        // The value set here is what the confirm click then submits.
        picker.setValue(index);
        wheel.get(0).performClick();
        idle(0);
    }

    /**
     * Today shifted by offset days, formatted with pattern, e.g. day(-1, "yyyy-MM-dd") is
     * yesterday.
     */
    private static String day(int offset, String pattern) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void overviewShowsTodaysTotalsTrendPaymentsAndTopShops() {
        OperatePiece operate = openOperate();
        assertEquals("￥76.00", text(operate, R.id.tv_operate_top_total_amount));
        assertEquals("+80.00", text(operate, R.id.tv_operate_receipt_amount));
        assertEquals("8笔", text(operate, R.id.tv_operate_receipt_count));
        assertEquals("-4.00", text(operate, R.id.tv_operate_refund_amount));
        assertEquals("1笔", text(operate, R.id.tv_operate_refund_count));
        assertEquals("￥76.00", text(operate, R.id.tv_section_one_amount));
        // (76 - 47) / 47 = 61.702...%, rounded up.
        assertEquals("+61.71%", text(operate, R.id.tv_section_one_rate));
        // Seven days oldest first, ending with today's 76 and yesterday's 47.
        assertEquals(List.of(0f, 9f, 0f, 8f, 16f, 47f, 76f), values(operate.getView().findViewById(R.id.line_chart), 0));
        List<String> ring = new ArrayList<>();
        for (Entry e : ((PieChart) operate.getView().findViewById(R.id.pie_chart)).getData().getDataSets().get(0).getEntries()) {
            ring.add(((PieEntry) e).getLabel());
        }
        // Each slice label is the payment name with its amount to one decimal.
        assertEquals(List.of("支付宝 19.0", "微信 13.0", "账户 35.0", "翼支付 0.0", "现金 9.0"), ring);
        RecyclerView rank = operate.getView().findViewById(R.id.rv_operate_rate);
        waitFor(() -> rank.getChildCount() == 3);
        assertEquals("第一食堂", rowText(rank, 0, R.id.tv_item_rank_shop_name));
        // 第一食堂 leads with 6 orders worth 58.
        assertEquals("6笔/￥58.00", rowText(rank, 0, R.id.tv_item_rank_shop_detail));
    }

    @Test
    public void briefingOfChosenCanteenByDayThenByWeek() {
        openOperate();
        BriefingPiece briefing = openDetail(R.id.tv_section_detail_one, BriefingPiece.class, p -> text(p, R.id.tv_briefing_top_amount).equals("76.00"));
        briefing.getView().findViewById(R.id.cl_choose_shop).performClick();
        SelectShopsPiece shops = waitForTop(SelectShopsPiece.class);
        waitFor(() -> findText(shops.getView(), "第一食堂") != null);
        shops.getView().findViewById(R.id.btn_select_shop).performClick();
        // Confirming with nothing chosen only shows a toast and leaves the shop picker open.
        assertEquals("请至少选择一个食堂", ShadowToast.getTextOfLatestToast());
        clickText(shops.getView(), "第一食堂");
        shops.getView().findViewById(R.id.btn_select_shop).performClick();
        waitFor(() -> top() == briefing && text(briefing, R.id.tv_briefing_top_amount).equals("58.00"));
        assertEquals("第一食堂", text(briefing, R.id.tv_shop_name));
        // (58 - 31) / 31 = 87.096...%, shown here with one decimal.
        assertEquals("+87.1%", text(briefing, R.id.tv_briefing_rate));
        assertEquals("+62.00", text(briefing, R.id.tv_briefing_receipt_amount));
        assertEquals("-4.00", text(briefing, R.id.tv_briefing_refund_amount));
        BarChart bars = briefing.getView().findViewById(R.id.barchart_briefing);
        // Daily bars end with 6 today, the same 6 orders as the overview's rank row.
        assertEquals(List.of(0f, 1f, 0f, 1f, 1f, 3f, 6f), values(bars, 0));
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 0f), values(bars, 1));

        briefing.getView().findViewById(R.id.rb_time_week).performClick();
        waitFor(() -> top() == briefing && text(briefing, R.id.tv_briefing_tip1).equals("本周实收合计"));
        briefing.getView().findViewById(R.id.rb_option_money).performClick();
        // Monday is 0, so sinceMonday counts the seeded days already in this week; offset 4 has no
        // seed row.
        int sinceMonday = LocalDate.now().getDayOfWeek().getValue() - 1;
        float thisWeek = 0;
        for (Map.Entry<Integer, Float> d : Map.of(0, 58f, 1, 31f, 2, 16f, 3, 8f, 5, 9f).entrySet()) {
            // A seeded day belongs to this week when its offset is at most sinceMonday. On a
            // Wednesday (sinceMonday 2) that gives 58 + 31 + 16 = 105.
            thisWeek += d.getKey() <= sinceMonday ? d.getValue() : 0;
        }
        // All seeded days total 122 and the oldest is 5 days back, so they fall in this week or
        // the one before: on that Wednesday the bars read 0, 0, 17, 105.
        assertEquals(List.of(0f, 0f, 122f - thisWeek, thisWeek), values(bars, 0));
        // %,.2f groups thousands in the default locale, e.g. "105.00".
        assertEquals(String.format("%,.2f", thisWeek), text(briefing, R.id.tv_briefing_top_amount));
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
        // The label for bar 3 names this week with Monday~Sunday of it.
        assertEquals(" 本周\n" + monday.format(md) + "~" + monday.plusDays(6).format(md),
                bars.getXAxis().getValueFormatter().getFormattedValue(3, bars.getXAxis()));
        // Only the ending of bar 2's label is checked: the previous Monday to yesterday's Monday
        // minus one day.
        assertTrue(bars.getXAxis().getValueFormatter().getFormattedValue(2, bars.getXAxis())
                .endsWith("周\n" + monday.minusDays(7).format(md) + "~" + monday.minusDays(1).format(md)));
    }

    @Test
    public void salesOfAnOrganisationOverARangeThenRankingByMeal() {
        openOperate();
        SalesPiece sales = openSales(R.id.tv_section_detail_two);
        sales.getView().findViewById(R.id.cl_top_choose_shop).performClick();
        // The organisation picker is walked down level by level, from the head office to 东校区,
        // before it is confirmed.
        clickText(sales.getView(), "示例餐饮总部");
        clickText(sales.getView(), "东校区");
        sales.getView().findViewById(R.id.tv_address_confirm).performClick();
        waitFor(() -> rows(sales).getChildCount() == 2);
        sales.getView().findViewById(R.id.cl_top_choose_date).performClick();
        DateSelectPager start = waitForTop(DateSelectPager.class);
        // The start is two days back, so the range spans three days.
        turnTo(start, LocalDate.now().minusDays(2));
        start.getView().findViewById(R.id.date_select_confirm).performClick();
        // Confirming the start opens a second DateSelectPager for the end, a different piece on
        // top.
        waitFor(() -> top() instanceof DateSelectPager && top() != start);
        // The end picker opens on its latest day, today here: 30 days after the start is later.
        top().getView().findViewById(R.id.date_select_confirm).performClick();
        // Waiting for "10笔" in row 0 confirms the reply for the new range is shown, not the
        // earlier one.
        waitFor(() -> top() == sales && rows(sales).getChildCount() == 2 && rowText(rows(sales), 0, R.id.tv_item_rank_shop_detail).equals("10笔"));
        assertEquals("东校区", text(sales, R.id.tv_shop_name));
        assertEquals(day(-2, "yyyy/MM/dd") + "~" + day(0, "yyyy/MM/dd"), text(sales, R.id.tv_date));
        sales.getView().findViewById(R.id.rb_option_money).performClick();
        idle(0);
        assertEquals("第一食堂", rowText(rows(sales), 0, R.id.tv_item_rank_shop_name));
        // 58 + 31 + 16 = 105, the three days of 第一食堂 in the range.
        assertEquals("¥105.00", rowText(rows(sales), 0, R.id.tv_item_rank_shop_detail));
        assertEquals("¥6.00", rowText(rows(sales), 1, R.id.tv_item_rank_shop_detail));

        // Removing sales puts the overview back on top, which openDetail waits for.
        sales.remove();
        SalesPiece ranking = openSales(R.id.tv_section_detail_three);
        // Tapping a shop row unfolds its meal breakdown below it.
        clickText(ranking.getView(), "第一食堂");
        View meals = rows(ranking).getChildAt(0).findViewById(R.id.ll_item_rank_bottom);
        assertEquals(View.VISIBLE, meals.getVisibility());
        assertTrue(findText(meals, "午餐") != null && findText(meals, "5笔") != null && findText(meals, "晚餐") != null);
    }

    @Test
    public void flowOfAStoreAndDayRefreshedEveryFiveMinutes() throws Exception {
        FlowStatisticPiece flow = openFlow();
        assertEquals("第一食堂", text(flow, R.id.canteen_name));
        // In 385, out 205 of 300 seats: 60%.
        assertEquals("180人", text(flow, R.id.tv_dinner_people));
        assertEquals("300人", text(flow, R.id.tv_dinner_people_container));
        assertEquals("一般", text(flow, R.id.tv_dinner_state));
        assertEquals("120人", text(flow, R.id.tv_today_people));
        assertEquals("07:10", text(flow, R.id.tv_today_down_time));
        Chart<?> chart = flow.getView().findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        // One entry per minute from 00:00, so the minute of the day, 690, is the index.
        int at1130 = 11 * 60 + 30;
        assertEquals(List.of(120f, 20f), List.of(values(chart, 0).get(at1130), values(chart, 1).get(at1130)));

        flow.getView().findViewById(R.id.tv_history_date).performClick();
        // Option 1 of the date picker is yesterday, as the date text then confirms.
        choose(1);
        waitFor(() -> top() == flow && values(chart, 0).get(at1130) == 100f);
        assertEquals(day(-1, "yyyy-MM-dd"), text(flow, R.id.tv_history_date));
        assertEquals(90f, values(chart, 1).get(at1130), 0);

        flow.getView().findViewById(R.id.canteen_layout).performClick();
        // Option 1 of the canteen picker is 第二食堂.
        choose(1);
        waitFor(() -> top() == flow && text(flow, R.id.tv_dinner_people).equals("10人"));
        assertEquals("第二食堂", text(flow, R.id.canteen_name));
        assertEquals("不拥挤", text(flow, R.id.tv_dinner_state));
        assertEquals("11:45", text(flow, R.id.tv_today_top_time));

        // The refresh task of the five-minute timer queries the chosen store again.
        ((TextView) flow.getView().findViewById(R.id.tv_dinner_people)).setText("");
        // FlowStatisticPiece$1 is the piece's first anonymous inner class, whose constructor takes
        // the outer piece; it is not public, hence setAccessible.
        Constructor<?> refresh = Class.forName(FlowStatisticPiece.class.getName() + "$1").getDeclaredConstructor(FlowStatisticPiece.class);
        refresh.setAccessible(true);
        ((Runnable) refresh.newInstance(flow)).run();
        waitFor(() -> text(flow, R.id.tv_dinner_people).equals("10人"));
    }

    @Test
    public void occupancyStateFollowsTheShareOfSeatsTaken() {
        FlowStatisticPiece flow = openFlow();
        // 第一食堂 has 300 seats: from 91% full, from 71% crowded, from 51% normal; out above in is 0.
        long[][] inOut = {{273, 0}, {270, 0}, {213, 0}, {210, 0}, {153, 0}, {150, 0}, {10, 40}};
        List<String> states = new ArrayList<>();
        for (long[] flowed : inOut) {
            MrjFlowDto dto = new MrjFlowDto();
            dto.totalInFlow = flowed[0];
            dto.totalOutFlow = flowed[1];
            // Feeding the success callback directly skips the server and sets only the flows.
            flow.getFlowStatisticSuccess(dto);
            states.add(text(flow, R.id.tv_dinner_state));
        }
        assertEquals(List.of("爆满", "拥挤", "拥挤", "一般", "一般", "不拥挤", "不拥挤"), states);
        assertEquals("0人", text(flow, R.id.tv_dinner_people));
        // After these replies, which carry only flows, the peak time reads "暂无信息".
        assertEquals("暂无信息", text(flow, R.id.tv_today_top_time));
    }

    @Test
    public void endOfTheSalesRangeIsAtMostThirtyDaysAfterItsStart() {
        openOperate();
        SalesPiece sales = openSales(R.id.tv_section_detail_two);
        sales.getView().findViewById(R.id.cl_top_choose_date).performClick();
        DateSelectPager start = waitForTop(DateSelectPager.class);
        // Forty days back puts today past the 30-day limit of the range.
        turnTo(start, LocalDate.now().minusDays(40));
        start.getView().findViewById(R.id.date_select_confirm).performClick();
        waitFor(() -> top() instanceof DateSelectPager && top() != start);
        DateSelectPager end = (DateSelectPager) top();
        turnTo(end, LocalDate.now());
        end.getView().findViewById(R.id.date_select_confirm).performClick();
        waitFor(() -> top() == sales);
        // The end is clamped to start + 30, that is 40 days back + 30 = 10 days back.
        assertEquals(day(-40, "yyyy/MM/dd") + "~" + day(-10, "yyyy/MM/dd"), text(sales, R.id.tv_date));
    }
}
