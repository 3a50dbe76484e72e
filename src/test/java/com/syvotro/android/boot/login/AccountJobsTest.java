/*
 * Exercises the account flows through the app's real screens and gateways: start-up routing from a
 * saved token, company search, login checks, policy links, password reset, logout, a removed user,
 * the update download, roles changed at the server and direct use-case calls. The tests rely on
 * AppTest for login, typing, waiting and the server handle. Local helpers reach the login screen,
 * relaunch the activity, show the home tab again and read view texts. Use cases are driven through
 * port, a proxy that stores each callback's name and first argument in calls, which the tests then
 * poll. The token manager and UserInfoStorage outlive the activity, so what one step saves is
 * still there after a relaunch.
 */
package com.syvotro.android.boot.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melvenex.http.all.singleton.HttpTools;
import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.AppTest;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.MyActivity;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.checkUpdate.UpdateService;
import com.syvotro.android.boot.checkUpdate.ui.CheckUpdateDialog;
import com.syvotro.android.boot.exit.ui.ExitItemDialog;
import com.syvotro.android.boot.login.entity.AcountInfoEntity;
import com.syvotro.android.boot.login.gateway.HttpGetAcountInfoGateway;
import com.syvotro.android.boot.login.ui.LoginPiece;
import com.syvotro.android.boot.login.ui.ResetPasswordPiece;
import com.syvotro.android.boot.login.ui.SearchCompanyPiece;
import com.syvotro.android.boot.login.ui.UserInfoStorage;
import com.syvotro.android.boot.mine.entity.UserInfoEntity;
import com.syvotro.android.boot.mine.gateway.HttpUnbindGateway;
import com.syvotro.android.boot.mine.gateway.HttpUserInfoGateway;
import com.syvotro.android.boot.mine.interactor.IUnbindOutputPort;
import com.syvotro.android.boot.mine.interactor.IUserInfoOutputPort;
import com.syvotro.android.boot.mine.interactor.UnbindUseCase;
import com.syvotro.android.boot.mine.interactor.UserInfoUseCase;
import com.syvotro.android.boot.web_view.WebViewPiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The account jobs against the stand-in server: start routes, company search, login, privacy links, password
 * reset, logout, session loss, update offer, account calls; and the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {
    /**
     * One hour in milliseconds. The 23-hour and 25-hour offsets below sit on either side of the
     * one-day refresh limit.
     */
    private static final long HOUR = 3600_000L;
    /** Output-port calls of the use cases: method name to its argument. */
    private final Map<String, Object> calls = new HashMap<>();

    /** The account singletons outlive the activity: leave no company, login or remembered password. */
    @Test
    public void startRoutesBySavedLoginAndRefreshesATokenOlderThanADay() {
        loginAsAdmin();
        String token = AppContext.tokenManager.getToken();
        // A login time 23 hours back keeps the token under a day old, so the relaunch reaches the
        // main piece with the same token.
        AppContext.tokenManager.setLoginTime(System.currentTimeMillis() - 23 * HOUR);
        relaunch();
        waitForTop(MainPiece.class);
        assertEquals(token, AppContext.tokenManager.getToken());

        // At 25 hours the token is older than a day and start-up replaces it. The new token must
        // still authorise the account-info call.
        AppContext.tokenManager.setLoginTime(System.currentTimeMillis() - 25 * HOUR);
        relaunch();
        waitForTop(MainPiece.class);
        assertNotEquals(token, AppContext.tokenManager.getToken());
        assertTrue(new HttpGetAcountInfoGateway(HttpTools.getInstance()).getAcountInfo().success);

        // With no token saved, start-up ends on the login piece and nothing else.
        AppContext.tokenManager.clear();
        relaunch();
        waitFor(() -> pieces().size() == 1 && top() instanceof LoginPiece);
    }

    @Test
    public void companySearchStartsOnlyAtSixDigits() {
        // Five digits get the length remind, and six characters including a letter get the
        // digits-only remind.
        type(R.id.company_num, "86167");
        assertEquals("请输入6位企业码", text(R.id.remind));
        type(R.id.company_num, "8616a7");
        assertEquals("请输入数字企业码", text(R.id.remind));
        assertEquals(1, pieces().size()); // no loading dialog: no search started
    }

    @Test
    public void unknownCodeIsNotFoundAndAKnownOneLeadsToLogin() {
        // An unknown code shows the not-found text both in the remind field and as a toast.
        type(R.id.company_num, "123456");
        waitFor(() -> "未找到该企业信息".equals(text(R.id.remind)));
        assertEquals("未找到该企业信息", ShadowToast.getTextOfLatestToast());
        type(R.id.company_num, "861677");
        waitFor(() -> find(R.id.select_btn).getVisibility() == View.VISIBLE);
        assertEquals("示例餐饮管理有限公司", text(R.id.company_name));
        find(R.id.select_btn).performClick();
        waitForTop(LoginPiece.class);
        // Selecting the company stores it in UserInfoStorage, where the login screen reads it.
        assertEquals("861677", UserInfoStorage.getInstance(controller.get()).getCompanyVoDto().meSupplierCode);
    }

    @Test
    public void loginNeedsUserCodePasswordAndConsent() {
        toLoginScreen();
        // Each submit checks one field at a time: user code, then password, then consent. So each
        // toast names the first missing item.
        find(R.id.btn_login_submit).performClick();
        assertEquals("请输入用户编号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_user_name, "admin");
        find(R.id.btn_login_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_password, "123456");
        find(R.id.btn_login_submit).performClick();
        // settle lets pending work run before the toast is read, and the screen must still be the
        // login piece.
        settle();
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof LoginPiece);
    }

    @Test
    public void wrongPasswordFailsAndChangeCompanyGoesBackToTheSearch() {
        submitLogin("admin", "000000");
        waitFor(() -> "登录失败，账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Changing company clears the stored company, and a full login starting from the search
        // must still succeed.
        find(R.id.change_btn).performClick();
        waitForTop(SearchCompanyPiece.class);
        assertNull(UserInfoStorage.getInstance(controller.get()).getCompanyVoDto());
        login("861677", "admin", "123456");
    }

    @Test
    public void loginLinksOpenPrivacyPolicyAndUserAgreement() {
        toLoginScreen();
        find(R.id.tv_privacy).performClick();
        waitForTop(WebViewPiece.class);
        assertEquals("https://canteen.example/other/privacy.html", loadedUrl());
        // Back leaves the web view for the login piece, where the second link is tried.
        controller.get().onBackPressed();
        waitForTop(LoginPiece.class);
        find(R.id.tv_agreement).performClick();
        waitForTop(WebViewPiece.class);
        assertEquals("https://canteen.example/other/agreement.html", loadedUrl());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        toLoginScreen();
        find(R.id.tv_forget_pwd).performClick();
        waitForTop(ResetPasswordPiece.class);
        type(R.id.et_reset_pwd_phone, "13800000002");
        find(R.id.tv_reset_pwd_get_simCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS code is read from the server for that phone number. The new password is then set
        // and used to log in as cook01.
        type(R.id.et_reset_pwd_sim_code, server.smsCode("13800000002"));
        type(R.id.et_reset_pwd_user_pwd, "246810");
        find(R.id.btn_reset_pwd_submit).performClick();
        waitForTop(LoginPiece.class);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        type(R.id.et_login_user_name, "cook01");
        type(R.id.et_login_password, "246810");
        agree();
        find(R.id.btn_login_submit).performClick();
        waitForTop(MainPiece.class);
    }

    @Test
    public void logoutFromMineClearsTheSessionAndRefillsTheRememberedLogin() {
        loginAsAdmin();
        ((TabLayout) find(R.id.main_tab_layout)).getTabAt(1).select();
        // Lets the tab switch finish before tv_logout is looked up.
        idle(100);
        find(R.id.tv_logout).performClick();
        waitForTop(ExitItemDialog.class);
        find(R.id.bt_exit_commit).performClick();
        waitForTop(LoginPiece.class);
        // After logout only the login piece remains, the token is empty and the stored account is
        // cleared. The remembered user code and password are still filled back into the fields.
        assertEquals(1, pieces().size());
        assertEquals("", AppContext.tokenManager.getToken());
        assertNull(UserInfoStorage.getInstance(controller.get()).getAccount());
        assertEquals("admin", text(R.id.et_login_user_name));
        assertEquals("123456", text(R.id.et_login_password));
    }

    @Test
    public void aDeletedUserIsSentToTheLoginScreen() {
        login("861677", "store01", "111111");
        AcountInfoEntity me = UserInfoStorage.getInstance(controller.get()).getAcountInfo();
        // The user unbinds itself through the use case. The lost session only shows once the home
        // page queries the server again.
        new UnbindUseCase(new HttpUnbindGateway(HttpTools.getInstance()), port(IUnbindOutputPort.class))
                .unbind(me.supplierId, me.userId);
        waitFor(() -> calls.containsKey("unbindSuccess"));
        showHomeAgain();
        waitFor(() -> top() instanceof LoginPiece && pieces().size() == 1
                && "用户被停用或删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppContext.tokenManager.getToken());
    }

    @Test
    public void aNewerServerVersionIsOfferedAndDownloaded() throws Exception {
        // Robolectric's mutable PackageInfo lets the test lower the installed version code.
        PackageInfo app = shadowOf(controller.get().getPackageManager())
                .getInternalMutablePackageInfo(controller.get().getPackageName());
        assertEquals(152, app.versionCode); // the manifest's 1.5.2, which the server also offers
        // Lowered to 151 so the server's 152 is newer and the update dialog follows login.
        app.versionCode = 151;
        submitLogin("admin", "123456");
        waitForTop(CheckUpdateDialog.class);
        assertEquals("检查到新版本 ver.1.5.2，确定要立即更新吗？", text(R.id.tv_update_content));
        find(R.id.bt_update_commit).performClick();
        // Confirming starts UpdateService. Robolectric only records started services, so the
        // intent is taken from the application's shadow and the service is built by hand.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, download)
                .create().startCommand(0, 1).get();
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The package is saved under a fixed file name in the app's external Downloads directory.
        File apk = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "食堂商家.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("Stand-in update package"));

        apk.delete(); // a file the server doesn't have: its 404 body is not saved
        // The download address comes from the intent's updateurl extra, so changing it points the
        // same service at a file the server lacks.
        download.putExtra("updateurl", "http://updates.example/files/merchant-9.9.9.apk");
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 2);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
    }

    @Test
    public void aRoleGivenAtTheServerShowsWhenTheHomePageShowsAgain() {
        login("861677", "cook01", "654321");
        // Before the server grants roles, the home refresh icon is hidden.
        assertEquals(View.GONE, find(R.id.iv_home_top_refresh).getVisibility());
        // Grants this user three role numbers at the server. The screen only reflects them once
        // the home page asks again.
        server.setRoles("861677", "cook01", 29, 62, 53);
        showHomeAgain();
        waitFor(() -> find(R.id.iv_home_top_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, find(R.id.cl_home_top_amount).getVisibility());
        assertEquals(View.GONE, find(R.id.tv_home_top_user).getVisibility());
        // The home figures were never loaded for this user: refresh loads them.
        find(R.id.iv_home_top_refresh).performClick();
        // Lets the refresh load run to its end.
        settle();
    }

    @Test
    public void accountCallsWorkThroughTheirGateways() {
        loginAsAdmin();
        HttpTools tools = HttpTools.getInstance();
        AcountInfoEntity me = UserInfoStorage.getInstance(controller.get()).getAcountInfo();
        assertEquals("张经理", me.userName);
        new UserInfoUseCase(new HttpUserInfoGateway(tools), port(IUserInfoOutputPort.class))
                .getUserInfo(me.supplierId, me.userId);
        waitFor(() -> calls.containsKey("getUserInfoSuccess"));
        UserInfoEntity user = (UserInfoEntity) calls.get("getUserInfoSuccess");
        assertEquals("admin", user.userCode);
        assertEquals("13800000001", user.mobile);
        // An unknown user id makes the unbind fail, and the proxy records the failure message.
        new UnbindUseCase(new HttpUnbindGateway(tools), port(IUnbindOutputPort.class)).unbind(me.supplierId, "9999");
        waitFor(() -> calls.containsKey("unbindFailed"));
        assertEquals("用户不存在", calls.get("unbindFailed"));
    }

    private void toLoginScreen() {
        // Six digits start the search, and the select button appears once a company is found.
        type(R.id.company_num, "861677");
        waitFor(() -> find(R.id.select_btn).getVisibility() == View.VISIBLE);
        find(R.id.select_btn).performClick();
        waitForTop(LoginPiece.class);
    }

    private void submitLogin(String user, String password) {
        toLoginScreen();
        type(R.id.et_login_user_name, user);
        type(R.id.et_login_password, password);
        // Consent is given before submitting, because without it login stops at the consent toast.
        agree();
        find(R.id.btn_login_submit).performClick();
    }

    /** Goes to the mine tab and back, which shows the home page again. */
    private void showHomeAgain() {
        TabLayout tabs = (TabLayout) find(R.id.main_tab_layout);
        tabs.getTabAt(1).select();
        // Selecting tab 1 and then tab 0 brings the home page back into view, and the tests rely
        // on this to make it ask the server again.
        tabs.getTabAt(0).select();
    }

    /** Closes the app and starts it again, past the splash. */
    private void relaunch() {
        // Lets pending work finish before the activity is destroyed.
        settle();
        controller.pause().stop().destroy();
        // A new activity over the same singletons, as on a cold start.
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        // Idles long enough to get past the splash.
        idle(2100);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private String loadedUrl() {
        // Reads the last URL handed to the web view's shadow, not anything rendered.
        return shadowOf((WebView) find(R.id.piece_web_view_web)).getLastLoadedUrl();
    }

    /** An output port that records each call's (first) argument under the method's name. */
    private <T> T port(Class<T> type) {
        // Each call overwrites the entry for its method name, so only the latest argument is kept.
        // A call without arguments is stored as an empty string, and every method returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? "" : args[0]);
            return null;
        }));
    }
}
