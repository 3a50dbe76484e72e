/*
 * Drives the inventory query screens from the home tile against the StubServer seed data, and also
 * calls the HTTP gateways directly to check the forms they send and the rows they parse. The view
 * helpers search only shown views, because the tabs reuse ids, and collect non-empty texts in
 * depth-first layout order. The list and assert helpers poll until the screen matches, because
 * replies arrive on worker threads. sent() installs a temporary interceptor that records each
 * matching request's path and sorted form while the calls still reach the server.
 */
package com.syvotro.android.boot.inventory_query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.detail.GeneralDetailPiece;
import com.syvotro.android.boot.home.HomeScreens;
import com.syvotro.android.boot.inventory_list.gateway.HttpInventoryListGateway;
import com.syvotro.android.boot.inventory_query.entity.InventorySupply;
import com.syvotro.android.boot.inventory_query.entity.ReturnGoodsOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.ReturnMaterialOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.StockInOrderDetail;
import com.syvotro.android.boot.inventory_query.entity.StockOutOrderDetail;
import com.syvotro.android.boot.inventory_query.get_material_type.gateway.HttpGetMaterialTypeGateway;
import com.syvotro.android.boot.inventory_query.get_returngoods.HttpReturnGoodsOrderGateway;
import com.syvotro.android.boot.inventory_query.get_returngoods_detail.gateway.HttpGetReturngoodsDetailGateway;
import com.syvotro.android.boot.inventory_query.get_returnmaterial.HttpReturnMaterialOrderGateway;
import com.syvotro.android.boot.inventory_query.get_returnmaterial_detail.gateway.HttpGetReturnMaterialDetailGateway;
import com.syvotro.android.boot.inventory_query.get_stockin.HttpStockInGateway;
import com.syvotro.android.boot.inventory_query.get_stockin_detail.gateway.HttpGetStockInDetailGateway;
import com.syvotro.android.boot.inventory_query.get_stockout.HttpStockOutGateway;
import com.syvotro.android.boot.inventory_query.get_stockout_detail.gateway.HttpGetStockOutDetailGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** Inventory query from the Home tile 库存查询, against the stand-in server's seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class InventoryQueryTest extends HomeScreens {
    /** The item view at the position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // The holder for a position exists only after a layout pass has run on the looper, so the
        // lookup is retried until the scroll has been laid out.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view with this id that is on screen (the tabs' pieces reuse ids). */
    private <T extends View> T shown(int id) {
        return shown(controller.get().getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View v, int id) {
        // isShown needs every ancestor to be visible, so a hidden subtree is pruned at its root. A
        // shown view carrying the id is returned without looking at its children, which makes the
        // first match in depth-first order win.
        if (!v.isShown() || v.getId() == id) {
            return v.isShown() ? (T) v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the text views shown under the view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Empty text views are skipped, so blank fields never appear in the expected lists; a
        // view's own text comes before its children's.
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Waits until the list of the shown tab has this many rows. */
    private RecyclerView list(int rows) {
        // This waits both for the list to exist and for an exact row count, so list(0) waits for a
        // list that has been emptied.
        waitFor(() -> shown(R.id.order_search_list_list) != null
                && ((RecyclerView) shown(R.id.order_search_list_list)).getAdapter().getItemCount() == rows);
        return shown(R.id.order_search_list_list);
    }

    /**
     * Waits until no inventory request runs and nothing is left to show: each use case drops a
     * call made while its last one still runs, as a user's pick would be on a loading screen.
     */
    /** Opens the drop-down of a filter, once the screen has settled, and picks its option at the position. */
    private void pick(int filter, int option) {
        // settle() comes first so that the pick's request does not start while an earlier load of
        // the same screen is still running.
        settle();
        shown(filter).performClick();
        // The drop-down's option list appears through the looper, not at once on the click.
        waitFor(() -> shown(R.id.option_recycler) != null);
        row(shown(R.id.option_recycler), option).performClick();
    }

    /** Waits until the view with this id shows these texts. */
    private void assertShown(List<String> expected, int id) {
        try {
            waitFor(() -> shown(id) != null && texts(shown(id)).equals(expected));
        } catch (AssertionError e) {
            // On timeout this reports a diff of the expected and the actual texts, or null if the
            // view is gone; the rethrow is reached only if they happen to match by now.
            assertEquals(expected, shown(id) == null ? null : texts(shown(id)));
            throw e;
        }
    }

    /** Logs in and taps the tile, once the tiles have been built from the module switches. */
    private void openInventory() {
        loginAsAdmin();
        // The home tiles are rebuilt once the module switches arrive, so the tap waits for the
        // inventory tile to be listed.
        waitFor(() -> tiles().contains("库存查询"));
        clickTile("库存查询");
    }

    @Test
    public void entryLoadsSubSuppliersAndRelationThenShowsTabs() {
        openInventory();
        // Five seeded stock rows, which also shows the entry loads have finished before the tabs
        // and relation flag are checked.
        list(5);
        assertEquals(List.of("实时库存", "入库", "出库", "退货", "退料"), texts(shown(R.id.piece_inventory_query_recycler)));
        assertTrue(AppContext.getInstance(null).isRelevant); // the seed ties warehouses to canteens
        shown(R.id.order_search_list_sub_supplier_select_constraint).performClick();
        // The seeded sub-suppliers in use; the one switched off is not asked for.
        assertShown(List.of("全部", "食堂仓储", "超市仓储"), R.id.option_recycler);
    }

    @Test
    public void failedSubSupplierLoadShowsMessageAndCloses() throws Exception {
        loginAsAdmin();
        waitFor(() -> tiles().contains("库存查询"));
        // Port 0 binds a free port, and the socket is closed when the try block ends, so the proxy
        // points at a port with no listener and every request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpTools.getInstance().getHttpTool().setProxy(server.host(), closed.getLocalPort(), null, null);
        }
        clickTile("库存查询");
        // The failed entry load must close the inventory screen, so MainPiece is back on top, and
        // show the disconnect toast.
        waitFor(() -> top() instanceof MainPiece && "网络已断开".equals(toast()));
    }

    @Test
    public void stockListFiltersAndOpensStockDetail() {
        openInventory();
        list(5); // the seeded stock rows
        settle();
        shown(R.id.order_search_list_other_select_constraint).performClick(); // the type tree
        waitFor(() -> texts(shown(R.id.option_recycler)).contains("食材"));
        // The option's index is looked up by its text, and the click goes to the tree item's text
        // view rather than to the row.
        row(shown(R.id.option_recycler), texts(shown(R.id.option_recycler)).indexOf("食材"))
                .findViewById(R.id.option_tree_item_text).performClick();
        // Picking the type narrows the five rows to four.
        list(4); // not the paper of 百货
        settle();
        // The filter matches the spelling "zr", which narrows four rows to two.
        type(R.id.filter_edit, "zr"); // spelling of 猪肉
        list(2);
        pick(R.id.order_search_list_warehouse_select_constraint, 2); // 全部, 主仓库, 冷库, 超市仓
        assertShown(List.of("猪肉", "短缺", "编码:", "M003", "库存量:", "8.0", "仓库:", "冷库"), R.id.order_search_list_list);
        row(list(1), 0).performClick();
        // The amounts agree: 8.0 in stock at an average price of 16.0 gives 128.0.
        assertEquals(List.of("库存详情", "仓库名称:", "冷库", "物料名称:", "猪肉", "物料编码:", "M003", "物料分类:", "肉类",
                "物料规格:", "五花", "库存单位:", "斤", "库存量:", "8.0", "库存平均价\n(元/单位):", "16.0", "库存金额(元):", "128.0",
                "库存状态:", "短缺"), texts(waitForTop(GeneralDetailPiece.class).getView()));
    }

    @Test
    public void documentListsOfTodayFilterAndOpenDetailWithLines() {
        openInventory();
        list(5);
        RecyclerView tabs = shown(R.id.piece_inventory_query_recycler);
        // Tab positions follow the labels checked in the first test: 1 is 入库, 2 is 出库, 3 is 退货, 4
        // is 退料.
        row(tabs, 1).performClick();
        list(2); // today's stock-ins; RK0001 is from two days ago
        // Option 2 of the status filter picks 待审核, which leaves only RK0002.
        pick(R.id.order_search_list_other_select_constraint, 2); // status: 全部, 草稿, 待审核, ...
        assertShown(List.of("RK0002", "待审核", "鲜肉供应站", today("08:30:00")), R.id.order_search_list_list);
        row(tabs, 2).performClick();
        assertShown(List.of("CK0001", "已审核", "第一食堂", today("09:00:00")), R.id.order_search_list_list);
        // Choosing a warehouse loads the canteens offered by the function filter, so the screen is
        // settled before that filter is opened.
        pick(R.id.order_search_list_warehouse_select_constraint, 1); // 主仓库: its canteens are offered
        settle();
        shown(R.id.order_search_list_function_select_constraint).performClick();
        assertShown(List.of("全部", "第一食堂", "第二食堂"), R.id.option_recycler);
        // Option 2 is 第二食堂, which has no stock-outs, so the list empties.
        row(shown(R.id.option_recycler), 2).performClick();
        list(0);
        row(tabs, 4).performClick();
        assertShown(List.of("TL0001", "已审核", "第一食堂", today("14:00:00")), R.id.order_search_list_list);
        row(tabs, 3).performClick();
        assertShown(List.of("TH0001", "已审核", "绿源蔬菜", today("10:00:00")), R.id.order_search_list_list);
        row(list(1), 0).performClick();
        // The detail view shows times without seconds, unlike the list rows; with one line, the
        // document total equals that line's amount of 24.0.
        assertEquals(List.of("单据详情", "退货单号:", "TH0001", "创建时间:", today("10:00"), "操作人:", "王库管", "仓库名称:", "主仓库",
                "供应商:", "绿源蔬菜", "出库总金额(元):", "24.0", "审核时间:", today("10:00"), "退货单状态:", "已审核", "物料明细",
                "物料名称:", "白菜", "物料分类:", "蔬菜", "物料规格:", "散装", "采购单位:", "斤", "退货量:", "20.0", "退货金额(元):", "24.0"),
                texts(waitForTop(GeneralDetailPiece.class).getView()));
    }

    private static String today(String time) {
        // LocalDate prints as year-month-day, so the expected stamps match only if the server
        // seeds its documents with the same local date.
        return LocalDate.now() + " " + time;
    }

    /** Runs the calls and returns the path and form of each request they sent to one of the paths. */
    private List<String> sent(Runnable calls, String... paths) {
        List<String> out = new ArrayList<>();
        Interceptor capture = (executor, request, config) -> {
            // Requests are matched by URL suffix, so only the named endpoints are recorded.
            if (Arrays.stream(paths).anyMatch(request.getUrl()::endsWith)) {
                // A TreeMap sorts the form keys, which makes each recorded string stable
                // regardless of the order the parameters were added.
                Map<String, String> form = new TreeMap<>();
                request.getParams().forEach((k, v) -> form.put(k, v.value));
                // The offset of 8 is the length of "/api/v1/", so only the part of the path after
                // it is kept.
                out.add(request.getUrl().substring(request.getUrl().lastIndexOf("/api/v1/") + 8) + " " + form);
            }
            // The request is passed on unchanged, so the calls still get real replies from the
            // server.
            return executor.execute(request, config);
        };
        HttpTools.getInstance().getHttpTool().addInterceptor(capture);
        try {
            calls.run();
        } finally {
            // HttpTools is a singleton shared by all tests, so the interceptor is removed even
            // when a call throws.
            HttpTools.getInstance().getHttpTool().removeInterceptor(capture);
        }
        return out;
    }

    @Test
    public void relatedWarehousesUseTheTypeTreeAndFullCodeOtherwiseAllTypesAndId() {
        loginAsAdmin();
        AppContext app = AppContext.getInstance(null);
        // AppContext is a shared singleton; the flag is restored in finally so later tests see the
        // seeded value.
        boolean relevant = app.isRelevant;
        List<List<String>> meat = new ArrayList<>();
        List<String> requests;
        try {
            requests = sent(() -> {
                // With related set, the type tree is fetched from getTree and stock is filtered by
                // full code 01-02; without it, types come from listAll and stock is filtered by id
                // 4.
                for (boolean related : new boolean[]{true, false}) {
                    app.isRelevant = related;
                    new HttpGetMaterialTypeGateway(null).getMaterialTypesTree("1");
                    List<InventorySupply> rows = new HttpInventoryListGateway(null)
                            .getInventoryList("", "", "", "", related ? "01-02" : "4");
                    meat.add(rows.stream().map(r -> r.getName() + "@" + r.getWarehouseName()).collect(Collectors.toList()));
                }
            }, "/getTree", "/listAll", "/stock/list");
        } finally {
            app.isRelevant = relevant;
        }
        // These are the fixed parts of the expected stock/list form that sort before and after the
        // type keys.
        String all = "limit=999999, materialNameOrSpell=, ";
        String none = "start=1, stockWarnStatus=, supplierSubId=, warehouseId=}";
        assertEquals(List.of("materialType/getTree {supplierSubId=1}",
                "stock/list {" + all + "materialTypeFullCode=01-02, materialTypeFullName=01-02, materialTypeName=01-02, " + none,
                "materialType/listAll {supplierSubId=1}",
                "stock/list {" + all + "materialTypeId=4, " + none), requests);
        // 肉类 picked from the tree, by its full code or by its id: the same two stock rows.
        assertEquals(List.of(List.of("猪肉@冷库", "猪肉@主仓库"), List.of("猪肉@冷库", "猪肉@主仓库")), meat);
    }

    @Test
    public void eachDocumentKindSendsItsFilters() {
        loginAsAdmin();
        HttpTools tools = HttpTools.getInstance();
        // Stock-in and stock-out take the provider or canteen first and the status sixth; the
        // returns take the status first and the provider or canteen last.
        List<String> requests = sent(() -> {
            // For example, the stock-out call sends 11 as shopId, 1 as warehouseId, 100 and 200 as
            // the date range, 2 as status and CK as the code, plus the fixed start, limit and
            // total.
            new HttpStockInGateway(tools).getStockInResponse("2", "2", "100", "200", "", "1", "RK");
            new HttpStockOutGateway(tools).getStockOutForOrderSearchResponse("11", "1", "100", "200", "2", "CK");
            new HttpReturnGoodsOrderGateway(tools).getReturnGoodsOrderResponse("2", "1", "100", "200", "TH", "1");
            new HttpReturnMaterialOrderGateway(tools).getReturnMaterialOrderResponse("2", "1", "100", "200", "TL", "11");
        }, "/stockIn/list", "/stockOut/list", "/purchaseReturn/list", "/stockReturn/list");
        assertEquals(List.of(
                "stockIn/list {limit=99999, passStatus=, providerId=2, start=1, status=1, stockInCode=RK, "
                        + "stockInDateEnd=200, stockInDateStart=100, warehouseId=2}",
                "stockOut/list {limit=99999, shopId=11, start=1, status=2, stockOutCode=CK, "
                        + "stockOutDateEnd=200, stockOutDateStart=100, total=0, warehouseId=1}",
                "purchaseReturn/list {createUserName=, limit=99999, providerId=1, purchaseReturnCode=TH, "
                        + "purchaseReturnDateEnd=200, purchaseReturnDateStart=100, start=1, status=2, warehouseId=1}",
                "stockReturn/list {limit=99999, materialRetuId=, shopId=11, start=1, status=2, stockReturnCode=TL, "
                        + "stockReturnDateEnd=200, stockReturnDateStart=100, userId=, warehouseId=1}"), requests);
    }

    @Test
    public void detailLinesCarryQuantityAndAmount() {
        loginAsAdmin();
        // Each gateway is called synchronously on the test thread with a seeded document id, and
        // one parsed line is taken from each result.
        StockInOrderDetail in = new HttpGetStockInDetailGateway()
                .getStockInDetailSupplyList("SI2").stockInSupplyList.get(0);
        StockOutOrderDetail out = new HttpGetStockOutDetailGateway()
                .getStockOutDetailSupplyList("SO1").stockOutSupplyList.get(1);
        ReturnGoodsOrderDetail back = new HttpGetReturngoodsDetailGateway()
                .getReturngoodsDetailSupplyList("PR1").stockInSupplyList.get(0);
        ReturnMaterialOrderDetail left = new HttpGetReturnMaterialDetailGateway()
                .getReturnMaterialDetailSupplyList("SR1").stockInSupplyList.get(0);
        // Seeded lines: quantity times unit price; the purchase return's amount is no longer its quantity.
        assertEquals(List.of("猪肉 20.0 320.0", "猪肉 10.0 155.0", "白菜 20.0 24.0", "土豆 5.0 7.5"), List.of(
                in.materialName + " " + in.purchaseStockInNum + " " + in.purchaseStockInTotalPrice,
                out.materialName + " " + out.stockOutNum + " " + out.stockOutTotalPrice,
                back.materialName + " " + back.purchasePurchaseReturnNum + " " + back.purchasePurchaseReturnTotalPrice,
                left.materialName + " " + left.stockReturnNum + " " + left.stockReturnTotalPrice));
    }
}
