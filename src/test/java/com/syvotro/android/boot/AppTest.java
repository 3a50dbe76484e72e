package com.syvotro.android.boot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.stub.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app started from MyActivity, its HTTP proxy set to the stand-in
 * backend (stubs/server) on 127.0.0.1, so every host the app names lands there.
 */
public abstract class AppTest {
    protected static StubServer server;
    protected ActivityController<MyActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() {
        HttpTools.getInstance().getHttpTool().setProxy(server.host(), server.port(), null, null);
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        idle(2100); // past the splash
    }

    /** Forgets the saved login and company, which the app's singletons keep between tests. */
    @After
    public void close() {
        try {
            settle();
        } catch (AssertionError stillBusy) {
            // a test that ends with work in flight leaves it to the next activity's checks
        }
        AppContext.tokenManager.clear();
        UserInfoStorage storage = UserInfoStorage.getInstance(controller.get());
        storage.saveAccount(null);
        storage.saveAcountInfo(null);
        storage.clearCompanyVoDto();
        storage.saveIsRememberPwd(false);
        storage.saveLoginInfo(null);
        controller.pause().stop().destroy();
        HttpTools.getInstance().getHttpTool().removeProxy();
    }

    /** Runs the main looper for the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network replies come from worker threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; top piece: " + top());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no network or background work runs and the main looper has nothing due. */
    protected void settle() {
        ThreadPoolExecutor network = (ThreadPoolExecutor) ExecutorProvider.getInstance().networkExecutor();
        ThreadPoolExecutor background = (ThreadPoolExecutor) ExecutorProvider.getInstance().backgroundExecutor();
        waitFor(() -> network.getActiveCount() == 0 && background.getActiveCount() == 0 && background.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected List<GuiPiece> pieces() {
        return Boxes.getInstance().getBox(0).getPieces();
    }

    protected GuiPiece top() {
        List<GuiPiece> pieces = pieces();
        return pieces.isEmpty() ? null : pieces.get(pieces.size() - 1);
    }

    /** Waits until the top piece is of the given class and returns it. */
    protected <T extends GuiPiece> T waitForTop(Class<T> type) {
        waitFor(() -> type.isInstance(top()));
        return type.cast(top());
    }

    protected View find(int id) {
        return controller.get().findViewById(id);
    }

    /** The text of a piece's TextView. */
    protected static String text(GuiPiece piece, int id) {
        return ((TextView) piece.getView().findViewById(id)).getText().toString();
    }

    /** The shown TextView under root that reads exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** Company search, select, then login through the real screens; ends on the loaded main page. */
    protected MainPiece login(String companyCode, String user, String password) {
        type(R.id.company_num, companyCode);
        waitFor(() -> find(R.id.select_btn).getVisibility() == View.VISIBLE);
        find(R.id.select_btn).performClick();
        waitFor(() -> find(R.id.et_login_user_name) != null);
        type(R.id.et_login_user_name, user);
        type(R.id.et_login_password, password);
        agree();
        find(R.id.btn_login_submit).performClick();
        MainPiece main = waitForTop(MainPiece.class);
        settle(); // the main page's first loads are in
        return main;
    }

    /** Ticks the login screen's consent to the user agreement and privacy policy. */
    protected void agree() {
        ((CheckBox) find(R.id.pager_login_privacy_policy_check)).setChecked(true);
    }

    /** The seeded company A's administrator (all modules and roles). */
    protected MainPiece loginAsAdmin() {
        return login("861677", "admin", "123456");
    }
}
