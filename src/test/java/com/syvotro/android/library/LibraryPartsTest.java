/*
 * Each test builds MyActivity through Robolectric, takes box 0 from Boxes, pushes a library screen
 * or dialog onto it, drives that through its views and checks either the box's top piece or what
 * the callback collected. The box's last piece is treated as the screen on top. Tests needing HTTP
 * start a loopback HttpServer through serve, kept in the server field so close can stop it; the
 * activity is then paused, stopped and destroyed. Work posted to the main looper runs only when
 * idle is called, so the helpers idle before reading views and around clicks.
 */
package com.syvotro.android.library;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvenex.canteen.http.R;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.okhttp.OkHttp;
import com.melvenex.canteen.proxy_setting.ui.InPutPiece;
import com.sun.net.httpserver.HttpServer;
import com.syvotro.android.block.Box;
import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.MyActivity;
import com.syvotro.android.calendar.Calendars;
import com.syvotro.android.download_file.manager.DownloadFileManager;
import com.syvotro.android.download_file.ui.DownloadRecordsPiece;
import com.syvotro.android.http_logger.ui.HttpLogDetailPiece;
import com.syvotro.android.http_logger.ui.HttpLogPiece;
import com.syvotro.android.http_test.database.HttpTestDatabaseGateway;
import com.syvotro.android.http_test.model.HttpTestModel;
import com.syvotro.android.http_test.ui.HttpTestHistoryPiece;
import com.syvotro.android.http_test.ui.HttpTestResultPiece;
import com.syvotro.android.option_dialog.OptionDialogUseCase;
import com.syvotro.android.option_dialog.OptionItem;
import com.welvoza.canteen.confirm.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The library screens and dialogs opened in the app's box as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private ActivityController<MyActivity> controller;
    /**
     * Taken after setup; every test adds its pieces here and reads the top piece from it.
     */
    private Box<GuiPiece> box;
    /**
     * Null unless the test called serve; serve overwrites it, so a test should start at most one
     * server.
     */
    private HttpServer server;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        box = Boxes.getInstance().getBox(0);
    }

    @After
    public void close() {
        // A delay of 0 stops the server at once, freeing its port before the next test.
        if (server != null) {
            server.stop(0);
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void databaseLogListsTheRequestAndShowsItsMaskedDetail() throws Exception {
        OkHttp http = new OkHttp(HttpRequestConfig.create().databaseLog(true).build());
        // Sends the form pair password=secret; the detail below must show the path and the
        // response text but never the secret, so the logged request is masked.
        http.post(serve("{\"shop\":\"一食堂\"}") + "/api/shop/list", "password", "secret");
        box.add(new HttpLogPiece("/api/shop/list"));
        clickRow(top().findViewById(R.id.recycler_view), 0);

        assertTrue(top() instanceof HttpLogDetailPiece);
        String detail = ((TextView) top().findViewById(R.id.content)).getText().toString();
        assertTrue(detail, detail.contains("/api/shop/list") && detail.contains("一食堂"));
        assertFalse(detail.contains("secret"));
    }

    @Test
    public void savedTestIsListedAndOpensItsResult() throws Exception {
        // With 5 and 4 here, the list must show 5次 and the result must show 失败次数：1, the difference
        // of the two; 120 is not checked.
        HttpTestDatabaseGateway.getInstance().save(new HttpTestModel("http://localhost/api/ping", System.currentTimeMillis(), 5, 4, 120));
        HttpTestHistoryPiece history = new HttpTestHistoryPiece();
        box.add(history);
        idle();
        RecyclerView list = history.findViewById(R.id.rv_http_test_history_piece_list);
        // Up to 500 rounds of 10 ms (about 5 s): the rows and the history piece coming back on top
        // arrive later than one idle, so the test polls until both hold.
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() == 0 || top() != history); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("5次", text(list, R.id.tv_http_test_history_item_count));
        clickRow(list, 0);

        assertTrue(top() instanceof HttpTestResultPiece);
        assertTrue(text(top().getView(), R.id.tv_http_test_result_piece_content).contains("失败次数：1"));
    }

    @Test
    public void tappedOptionReachesTheCallback() {
        List<String> picked = new ArrayList<>();
        // The callback records index then name, so a tap on row 1 gives "1外卖".
        new OptionDialogUseCase().start("就餐方式", Arrays.asList(new OptionItem("堂食"), new OptionItem("外卖")),
                (option, index) -> picked.add(index + option.getName()), box);
        idle();
        clickRow(top().findViewById(R.id.options_recycler_view), 1);
        assertEquals(Arrays.asList("1外卖"), picked);
        // The dialog must have closed itself after the pick, leaving the box with only the piece
        // it held before.
        assertEquals(1, box.getPieces().size());
    }

    @Test
    public void confirmAndInputReturnTheirResults() {
        List<String> results = new ArrayList<>();
        box.add(new ConfirmDialog("确定删除吗？", "删除", "保留"), (result, piece) -> results.add(result.name()));
        idle();
        assertEquals("保留", text(top().getView(), R.id.cancel_button));
        top().findViewById(R.id.confirm_button).performClick();

        // The result text joins the result and the piece's data; input " localhost " must come
        // back as "localhost", so the piece trims what was typed.
        box.add(new InPutPiece("代理地址", "", InputType.TYPE_CLASS_TEXT), (result, piece) -> results.add(result + ":" + piece.getResultData()));
        idle();
        ((EditText) top().findViewById(R.id.input_edit)).setText(" localhost ");
        top().findViewById(R.id.confirm_button).performClick();
        assertEquals(Arrays.asList("OK", "OK:localhost"), results);
    }

    @Test
    public void pickedDayReachesTheCallback() {
        List<Date> dates = new ArrayList<>();
        Calendars.getInstance().show(new Date(), 4, box, dates::add);
        idle();
        ViewGroup months = top().findViewById(R.id.calendar_months);
        assertEquals(4, months.getChildCount());
        // Child 3 is the last of the 4 months, and the picked date must fall in the current month,
        // so the months shown end at the given date.
        findText(months.getChildAt(3), "15").performClick();

        Calendar picked = Calendar.getInstance();
        picked.setTime(dates.get(0));
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), picked.get(Calendar.MONTH));
        assertEquals(1, box.getPieces().size());
    }

    @Test
    public void downloadIsRecordedAndItsPageListed() throws Exception {
        File file = new File(controller.get().getFilesDir(), "menu.pdf");
        // 10 bytes expected: "menu-bytes" is 10 ASCII characters, which is what the server sends
        // for any path.
        assertTrue(DownloadFileManager.getInstance().download(serve("menu-bytes") + "/files/menu.pdf", file));
        assertEquals(10, file.length());

        DownloadFileManager.getInstance().requestStartDownloadUi(box);
        RecyclerView list = top().findViewById(R.id.recycler_view);
        // Same polling as the history test, since the record rows appear later than one idle.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(text(list, R.id.download_record_item_url).endsWith("/files/menu.pdf"));
        top().findViewById(R.id.close).performClick();
        assertFalse(top() instanceof DownloadRecordsPiece);
    }

    /** A loopback server answering every request with body; gives its base url. */
    private String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so /api/shop/list and /files/menu.pdf get the same
        // body.
        server.createContext("/", ex -> {
            byte[] out = body.getBytes(UTF_8);
            // The length is counted in UTF-8 bytes, not characters: 一食堂 is 3 characters but 9
            // bytes.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    private GuiPiece top() {
        List<GuiPiece> pieces = box.getPieces();
        // The last piece added is the one on top; an empty box would throw here.
        return pieces.get(pieces.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the idle
        // above must run first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(View root, int id) {
        idle();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too; the search is
        // depth-first in child order and returns null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
