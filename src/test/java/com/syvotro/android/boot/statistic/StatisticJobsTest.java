/*
 * Robolectric tests that log in as the administrator, open a statistics tile on the home screen
 * and check its counts, lists, filters and detail pages against fixed backend data, with dates
 * computed relative to today. Helpers read the screen as text: texts collects the visible texts of
 * a view tree in order, and rows turns each laid-out row of a RecyclerView into one string. Other
 * helpers act as a user would by tapping rows by their text, choosing filter options, picking days
 * in the date dialog or range popup, and dragging the refresh layout to refresh or load more.
 * Every wait goes through await, which idles the looper between checks.
 */
package com.syvotro.android.boot.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.adapter.HomeTabAdapter;
import com.syvotro.android.boot.home.adapter.HomeTabModel;
import com.syvotro.android.boot.meal_report_order.list.MealReportListOrderPiece;
import com.syvotro.android.boot.reserve_order.detail.ReserveOrderDetailPiece;
import com.syvotro.android.boot.reserve_order.list.ReserveListOrderPiece;
import com.syvotro.android.boot.statistic.dish.StatisticDishPiece;
import com.syvotro.android.boot.statistic.host_meal.StatisticHostMealPiece;
import com.syvotro.android.boot.statistic.host_meal.order_detail.ui.EntertainOrderDetailPiece;
import com.syvotro.android.boot.statistic.host_meal.order_detail.ui.EntertainOrderQrCodePiece;
import com.syvotro.android.boot.statistic.meal_report.StatisticMealReportPiece;
import com.syvotro.android.boot.statistic.reserve.StatisticReservePiece;
import com.syvotro.android.boot.statistic.select_shop.SelectShopPiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The statistics jobs from the Home statistics tiles against the stand-in server, checked against its seed:
 * today 第一食堂 has the reserve orders R001-R006 (R006 refunded), 第二食堂 R007 today and R011
 * yesterday; the meal reports D01-D05 today; the host meals E01 (booked), E02 (finished) and E04
 * (another type) today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1600dp")
public class StatisticJobsTest extends AppTest {
    /**
     * A row's name and four count cells in screen order, which rows joins so a row reads like 早餐 2
     * 1 0 1. The host-meal test reuses three of these ids for an order count, a head count and an
     * amount.
     */
    private static final int[] COUNTS = {R.id.item_statistic_reserve_dinner_type_name, R.id.item_statistic_reserve_dinner_type_paid_number,
            R.id.item_statistic_reserve_dinner_type_pick_number, R.id.item_statistic_reserve_dinner_type_unpick_number,
            R.id.item_statistic_reserve_dinner_type_timeout_number};

    /** Runs the looper, moving the clock so layouts happen, until the condition holds. */
    private void await(BooleanSupplier condition) {
        waitFor(() -> {
            // 16 ms, about one frame, keeps layouts and posted work moving while waitFor polls.
            idle(16);
            return condition.getAsBoolean();
        });
    }

    /** Logs in as the administrator and taps the named Home tile. */
    private <T extends GuiPiece> T openTile(String name, Class<T> type) {
        loginAsAdmin();
        RecyclerView tiles = (RecyclerView) find(R.id.piece_home_recycler);
        List<HomeTabModel> data = ((HomeTabAdapter) tiles.getAdapter()).data;
        // The tiles arrive after login, so this waits until the named tile is in the adapter's
        // data before looking up its position.
        await(() -> data.stream().anyMatch(t -> t.getName().equals(name)));
        int at = data.indexOf(data.stream().filter(t -> t.getName().equals(name)).findFirst().get());
        // findViewByPosition returns null for a row that is not laid out, hence the scroll and
        // idle before the click.
        tiles.scrollToPosition(at);
        idle(100);
        tiles.getLayoutManager().findViewByPosition(at).performClick();
        return waitForTop(type);
    }

    /** The shown texts under the view, in layout order, joined by spaces. */
    private static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" ", out);
    }

    private static void collect(View v, List<String> out) {
        // A hidden view, whether GONE or INVISIBLE, drops its whole subtree from the result.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** One entry a row of the list: the texts of the given views, or all texts of the row. */
    private static List<String> rows(GuiPiece piece, int list, int... ids) {
        RecyclerView recycler = piece.getView().findViewById(list);
        List<String> out = new ArrayList<>();
        // Only rows attached to the RecyclerView are read, not every adapter item, so a test that
        // needs rows past the screen uses getItemCount or scrolls.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int id : ids) {
                // Each id must name a TextView inside the row; the cells are joined with single
                // spaces.
                cells.add(((TextView) row.findViewById(id)).getText().toString());
            }
            out.add(ids.length == 0 ? texts(row) : String.join(" ", cells));
        }
        return out;
    }

    private static String day(int offset, String pattern) {
        // For example, offset -1 with MM/dd gives yesterday's month and day, the form the list's
        // date filter shows.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The row of the list that shows the text. */
    private static View row(View list, String text) {
        View v = findText(list, text);
        // Climbs from the found text to the direct child of the RecyclerView, which is the row;
        // the text must be somewhere inside the list.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void tapRow(GuiPiece piece, int list, String text) {
        // The click goes to the row view itself, not to the text that found it.
        row(piece.getView().findViewById(list), text).performClick();
    }

    /** Types into the list's search box and leaves it, which searches. */
    private void search(GuiPiece piece, String text) {
        EditText search = piece.getView().findViewById(R.id.piece_reserve_order_list_search_content);
        // The text is set while the box has focus, so the focus loss that follows sees the new
        // text.
        search.requestFocus();
        search.setText(text);
        search.clearFocus();
    }

    /** Opens a filter of the list and taps one of its choices. */
    private void choose(GuiPiece piece, int filter, String option) {
        piece.getView().findViewById(filter).performClick();
        // The idle lets the option popup lay out its rows before one is tapped by its text.
        idle(100);
        tapRow(piece, R.id.option_recycler, option);
    }

    /** Picks a day (offset from today) in the system date dialog the tapped view opens. */
    private void pickDay(GuiPiece piece, int dateLayout, int offset) {
        piece.getView().findViewById(dateLayout).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().plusDays(offset);
        // DatePickerDialog months are zero-based, so a March date is passed as 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks a range of days (offsets from today) in the date range popup the tapped view opens. */
    private void pickRange(GuiPiece piece, int dateLayout, int from, int to) {
        piece.getView().findViewById(dateLayout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // shown tracks the month the popup displays. It starts at the current month and carries
        // over from the start date to the end date, so the second date moves on from where the
        // first left off.
        YearMonth shown = YearMonth.now();
        for (int offset : new int[]{from, to}) {
            LocalDate d = LocalDate.now().plusDays(offset);
            // ‹ steps back a month and › forward until shown matches the date's month; a date in
            // the shown month clicks neither.
            for (; shown.isAfter(YearMonth.from(d)); shown = shown.minusMonths(1)) {
                findText(popup, "‹").performClick();
            }
            for (; shown.isBefore(YearMonth.from(d)); shown = shown.plusMonths(1)) {
                findText(popup, "›").performClick();
            }
            // The start day is tapped, then the end day, each by its number, and 确定 confirms the
            // range.
            findText(popup, String.valueOf(d.getDayOfMonth())).performClick();
        }
        findText(popup, "确定").performClick();
    }

    /** Drags the list's refresh layout down (refresh) or up (load more) by the distance. */
    private void pull(GuiPiece piece, float distance) {
        View layout = piece.getView().findViewById(R.id.piece_reserve_order_list_refresh_layout);
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For -600 the gesture goes down at mid-height, moves to y-60 and then y-600, and lifts at
        // y-600, all at x=100 and 50 ms apart; a negative distance drags up.
        float[] at = {y, y + distance / 10, y + distance, y + distance};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, at[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void reserveCountsPerMealForShopAndDayOpenThePresetList() {
        StatisticReservePiece stat = openTile("预订统计", StatisticReservePiece.class);
        // Three meal rows mean the counts for the default shop and today have arrived.
        await(() -> rows(stat, R.id.piece_statistic_reserve_recycler, COUNTS).size() == 3);
        assertEquals("第一食堂", text(stat, R.id.piece_statistic_reserve_shop_name));
        assertEquals(day(0, "yyyy-MM-dd"), text(stat, R.id.piece_statistic_reserve_date_layout_date));
        // Paid (2, 3, 4), taken (3), not taken (2), closed untaken (4); refunded R006 and tomorrow's orders are out.
        assertEquals(List.of("早餐 2 1 0 1", "午餐 2 0 2 0", "晚餐 1 0 1 0"), rows(stat, R.id.piece_statistic_reserve_recycler, COUNTS));
        assertEquals("07:00-09:00", text(stat, R.id.item_statistic_reserve_dinner_type_time));

        stat.getView().findViewById(R.id.piece_statistic_reserve_switch_shop).performClick();
        SelectShopPiece select = waitForTop(SelectShopPiece.class);
        idle(100);
        // With no ids given, each shop row is compared by its whole text.
        assertEquals(List.of("第一食堂", "第二食堂"), rows(select, R.id.piece_select_shop_recycler));
        findText(select.getView(), "第二食堂").performClick();
        select.getView().findViewById(R.id.piece_select_shop_confirm).performClick();
        // 第二食堂 today has only R007, taken at lunch, and its table has lunch and dinner rows but no
        // breakfast row.
        await(() -> rows(stat, R.id.piece_statistic_reserve_recycler, COUNTS).equals(List.of("午餐 1 1 0 0", "晚餐 0 0 0 0")));

        pickDay(stat, R.id.piece_statistic_reserve_date_layout, -1);
        // Yesterday at 第二食堂 is R011, taken at dinner.
        await(() -> rows(stat, R.id.piece_statistic_reserve_recycler, COUNTS).equals(List.of("午餐 0 0 0 0", "晚餐 1 1 0 0")));
        assertEquals(day(-1, "yyyy-MM-dd"), text(stat, R.id.piece_statistic_reserve_date_layout_date));

        // 已取 of 晚餐: the list of that shop, meal, status and day.
        ((RecyclerView) stat.getView().findViewById(R.id.piece_statistic_reserve_recycler)).getChildAt(1)
                .findViewById(R.id.item_statistic_reserve_dinner_type_pick_button).performClick();
        ReserveListOrderPiece list = waitForTop(ReserveListOrderPiece.class);
        // The button opens the list already filtered to 第二食堂's taken dinners of yesterday, which
        // leaves a single row.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("刘芳 晚餐 16.0 已取餐")));
        assertEquals("已取餐", text(list, R.id.piece_reserve_order_list_function_order_status));
        assertEquals("晚餐", text(list, R.id.piece_reserve_order_list_function_dinner_type));
        assertEquals(day(-1, "MM/dd") + "-" + day(-1, "MM/dd"), text(list, R.id.piece_reserve_order_list_function_date));
    }

    @Test
    public void dishTableHasTheNameColumnAColumnEachMealAndTheTotal() {
        StatisticReservePiece stat = openTile("预订统计", StatisticReservePiece.class);
        await(() -> text(stat, R.id.piece_statistic_reserve_shop_name).equals("第一食堂"));
        stat.getView().findViewById(R.id.piece_statistic_reserve_button_statistic_dish).performClick();
        StatisticDishPiece dish = waitForTop(StatisticDishPiece.class);
        View table = dish.getView().findViewById(R.id.piece_statistic_dish_recycler);
        // The header followed by the first dish means the table has loaded.
        await(() -> texts(table).startsWith("菜品名称 早餐 午餐 晚餐 合计 米饭"));
        // Today, by dish and size: rice 2 at lunch and 2 at dinner, buns 3 at breakfast, and so on.
        assertEquals("菜品名称 早餐 午餐 晚餐 合计 米饭(标准) 0 2 2 4 小笼包(标准) 3 0 0 3 红烧肉(大份) 0 1 1 2"
                + " 红烧肉(小份) 0 1 0 1 青菜豆腐(标准) 0 1 0 1", texts(table));

        // The by-dish view merges sizes: 红烧肉 大份 0 1 1 plus 小份 0 1 0 gives 0 2 1 3.
        choose(dish, R.id.piece_statistic_dish_function_dimension_layout, "按菜肴维度统计");
        await(() -> texts(table).contains("红烧肉 0 2 1 3"));
        // Yesterday adds R010 (红烧肉 and rice at lunch); both ends of the range are whole days.
        pickRange(dish, R.id.piece_statistic_dish_function_date_layout, -1, 0);
        // Yesterday's lunch adds one to 红烧肉, giving 0 3 1 4, and one to rice, giving 0 3 2 5.
        await(() -> texts(table).contains("红烧肉 0 3 1 4"));
        assertEquals("菜品名称 早餐 午餐 晚餐 合计 米饭 0 3 2 5 红烧肉 0 3 1 4 小笼包 3 0 0 3 青菜豆腐 0 1 0 1", texts(table));
        assertEquals(day(-1, "MM/dd") + "-" + day(0, "MM/dd"), text(dish, R.id.piece_statistic_dish_function_date));
    }

    /** Opens the reserve list from 预订订单 of the reserve statistics: today, all meals and states. */
    private ReserveListOrderPiece openReserveList() {
        StatisticReservePiece stat = openTile("预订统计", StatisticReservePiece.class);
        await(() -> text(stat, R.id.piece_statistic_reserve_shop_name).equals("第一食堂"));
        stat.getView().findViewById(R.id.piece_statistic_reserve_button_statistic_reserve).performClick();
        ReserveListOrderPiece list = waitForTop(ReserveListOrderPiece.class);
        // Six rows are today's 第一食堂 orders R001-R006, refunded R006 included.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).size() == 6);
        return list;
    }

    @Test
    public void reserveListFiltersSearchesAndOpensTheDetail() {
        ReserveListOrderPiece list = openReserveList();
        // Newest first; tomorrow's R017 and R018 and the shop's over-the-counter R008 are not listed.
        assertEquals(List.of("陈刚 晚餐 14.0 已付款(已预订)", "陈刚 午餐 4.0 已全部退款", "刘芳 午餐 13.0 已付款(已预订)",
                "王小明 午餐 13.0 已付款(已预订)", "刘芳 早餐 12.0 未取关闭", "王小明 早餐 6.0 已取餐"),
                rows(list, R.id.piece_reserve_order_list_recycler));

        choose(list, R.id.piece_reserve_order_list_function_take_food_way_layout, "外卖");
        // 外卖 leaves only 陈刚's dinner order.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("陈刚 晚餐 14.0 已付款(已预订)")));
        choose(list, R.id.piece_reserve_order_list_function_take_food_way_layout, "全部");
        // A change while a request runs is dropped: search once the list is back.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).size() == 6);
        search(list, "刘芳");
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("刘芳 午餐 13.0 已付款(已预订)", "刘芳 早餐 12.0 未取关闭")));
        // After 全部, the filter shows its title 取餐方式 again.
        assertEquals("取餐方式", text(list, R.id.piece_reserve_order_list_function_take_food_way));

        // Only one of the two searched rows is a lunch, and tapping it opens R003.
        tapRow(list, R.id.piece_reserve_order_list_recycler, "午餐");
        ReserveOrderDetailPiece detail = waitForTop(ReserveOrderDetailPiece.class);
        View lines = detail.getView().findViewById(R.id.piece_reserve_order_detail_recycler);
        await(() -> texts(lines).startsWith("订单编号: R003"));
        String shown = texts(lines);
        for (String line : new String[]{"用户姓名: 刘芳 组织架构: 教务处 手机号: 13900000002", "订单状态: 已付款(已预订) 订单来源: 微信公众号",
                "餐别: 午餐 (11:00-13:00)", "取餐方式: 自提", "红烧肉 x1 ￥8.00 青菜豆腐 x1 ￥4.00 米饭 x1 ￥1.00", "实付金额 ￥13.0", "支付方式: 支付宝"}) {
            // The dish lines add up to 8.00 + 4.00 + 1.00 = 13.00, the paid amount; the whole
            // detail text is the failure message.
            assertTrue(shown, shown.contains(line));
        }
    }

    @Test
    public void reserveListPagesByStartLimitStopsAtTheLastPageAndTakesWholeDays() {
        ReserveListOrderPiece list = openReserveList();
        // Five days back to tomorrow: R001-R006, R010, R013, R015, R017, R018 in pages of ten.
        pickRange(list, R.id.piece_reserve_order_list_function_date_layout, -5, 1);
        // The range matches 11 orders, so the first page shows 10 of them.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).size() == 10);
        RecyclerView recycler = list.getView().findViewById(R.id.piece_reserve_order_list_recycler);
        pull(list, -600);
        await(() -> recycler.getAdapter().getItemCount() == 11);
        // Item 11 is off screen; scrolling lays it out so findViewByPosition can return it.
        recycler.scrollToPosition(10);
        idle(100);
        assertEquals("陈刚 午餐 9.0 已取餐", texts(recycler.getLayoutManager().findViewByPosition(10)));
        // The second page was short: no further page is asked for.
        pull(list, -600);
        idle(500);
        assertEquals(11, recycler.getAdapter().getItemCount());
        // Pulling down refreshes from page 1, which brings the list back to 10 items.
        pull(list, 600);
        await(() -> recycler.getAdapter().getItemCount() == 10);

        // A range of tomorrow alone leaves R017 and R018.
        pickRange(list, R.id.piece_reserve_order_list_function_date_layout, 1, 1);
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("刘芳 午餐 12.0 待付款", "陈刚 午餐 9.0 已付款(已预订)")));
        // An unpaid order has no pay time.
        tapRow(list, R.id.piece_reserve_order_list_recycler, "待付款");
        ReserveOrderDetailPiece detail = waitForTop(ReserveOrderDetailPiece.class);
        View lines = detail.getView().findViewById(R.id.piece_reserve_order_detail_recycler);
        await(() -> texts(lines).startsWith("订单编号: R017"));
        assertTrue(texts(lines), texts(lines).contains("支付时间: --"));
    }

    @Test
    public void mealReportCountsPerMealAndTheListWithItsFilters() {
        StatisticMealReportPiece stat = openTile("报餐统计", StatisticMealReportPiece.class);
        await(() -> rows(stat, R.id.piece_statistic_meal_report_recycler, COUNTS).size() == 3);
        // Reported (1, 2), reported and taken (2), reported not taken (1), taken unreported (3).
        assertEquals(List.of("早餐 1 1 0 0", "午餐 2 1 1 1", "晚餐 1 0 1 0"), rows(stat, R.id.piece_statistic_meal_report_recycler, COUNTS));

        ((RecyclerView) stat.getView().findViewById(R.id.piece_statistic_meal_report_recycler)).getChildAt(1)
                .findViewById(R.id.item_statistic_reserve_dinner_type_unpick_button).performClick();
        // The unpick button of the lunch row opens the meal-report list on 午餐 with status 已报未用餐.
        MealReportListOrderPiece list = waitForTop(MealReportListOrderPiece.class);
        String today = day(0, "yyyy-MM-dd");
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("刘芳 午餐 " + today + " 已报未用餐")));
        assertEquals("已报未用餐", text(list, R.id.piece_reserve_order_list_function_order_status));
        assertEquals("午餐", text(list, R.id.piece_reserve_order_list_function_dinner_type));

        choose(list, R.id.piece_reserve_order_list_function_order_status_layout, "全部");
        // With status 全部, all three lunch people show, including 陈刚, who took a meal he had not
        // reported.
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).size() == 3);
        assertEquals(List.of("王小明 午餐 " + today + " 已报用餐", "刘芳 午餐 " + today + " 已报未用餐", "陈刚 午餐 " + today + " 未报用餐"),
                rows(list, R.id.piece_reserve_order_list_recycler));
        search(list, "陈");
        await(() -> rows(list, R.id.piece_reserve_order_list_recycler).equals(List.of("陈刚 午餐 " + today + " 未报用餐")));
    }

    @Test
    public void hostMealCountsOrdersDetailQrCodeAndCancel() throws Exception {
        StatisticHostMealPiece stat = openTile("招待餐统计", StatisticHostMealPiece.class);
        // Two rows are the host-meal orders E01 and E02.
        await(() -> rows(stat, R.id.piece_statistic_host_meal_recycler).size() == 2);
        // E01, E02 and E04: 6 + 4 + 2 people, 38.00 + 36.00 + 8.00; the list shows host meals (type 2) only.
        assertEquals("3", text(stat, R.id.item_statistic_reserve_dinner_type_paid_number));
        assertEquals("12", text(stat, R.id.item_statistic_reserve_dinner_type_unpick_number));
        assertEquals("82.0", text(stat, R.id.item_statistic_reserve_dinner_type_pick_number));
        assertEquals(List.of("张经理  贵宾厅午餐 已预订", "张经理  二号包间晚餐 已完结"), rows(stat, R.id.piece_statistic_host_meal_recycler));

        tapRow(stat, R.id.piece_statistic_host_meal_recycler, "张经理  贵宾厅午餐");
        EntertainOrderDetailPiece detail = waitForTop(EntertainOrderDetailPiece.class);
        View lines = detail.getView().findViewById(R.id.piece_entertain_order_detail_recycler);
        await(() -> texts(lines).contains("订单二维码:"));
        assertEquals("订餐员: 张经理 订单号: E01 订单状态: 已预订 就餐日期: " + day(0, "yyyy-MM-dd") + " 食堂: 第一食堂 包间名称: 贵宾厅"
                + " 包间要求: 需投影 就餐人数: 6 来访人员: 市教育局检查组 来访事由: 食品安全检查 陪餐人员: 张经理 预先备餐要求: 提前备好热菜"
                + " 菜肴要求: 少辣 订单二维码:", texts(lines));

        row(lines, "订单二维码:").findViewById(R.id.item_entertain_order_detail_icon).performClick();
        EntertainOrderQrCodePiece qr = waitForTop(EntertainOrderQrCodePiece.class);
        ImageView image = qr.getView().findViewById(R.id.entertain_order_detail_qr_code);
        await(() -> image.getDrawable() != null);
        // The shown QR image is read back with ZXing from the bitmap's ARGB pixels and must decode
        // to the order number.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("E01", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        // Closing the QR page returns to the detail page, which holds the cancel button.
        qr.remove();

        detail.getView().findViewById(R.id.piece_entertain_order_detail_cancel).performClick();
        // A successful cancel closes the detail page, and reopening the same row loads the order
        // again with its new state.
        await(() -> !pieces().contains(detail));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        tapRow(stat, R.id.piece_statistic_host_meal_recycler, "张经理  贵宾厅午餐");
        EntertainOrderDetailPiece again = waitForTop(EntertainOrderDetailPiece.class);
        await(() -> texts(again.getView()).contains("订单状态: 已取消"));
        // Only a booked order can be cancelled.
        assertFalse(again.getView().findViewById(R.id.piece_entertain_order_detail_cancel).isEnabled());
    }
}
