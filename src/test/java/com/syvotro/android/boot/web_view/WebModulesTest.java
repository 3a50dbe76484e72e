/*
 * Logs in as admin and opens three home-screen web tiles in turn, checking each screen's title or
 * loaded URL and then removing it before the next tile is clicked. The session token is read once
 * after login, and both the menu page URL and the approval bridge's answer must carry that same
 * value. For the approval tile the test calls the page's JavaScript bridge directly: "goNative"
 * must make the screen evaluate a goNativePara call with module, token and supplier code, and
 * "jsInteractionFailed" must replace the web screen with a failure screen under the same title.
 * The price tile's bridge must return to the main piece on "app_back".
 */
package com.syvotro.android.boot.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.syvotro.android.boot.AppContext;
import com.syvotro.android.boot.MainPiece;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.HomeScreens;
import com.melvenex.http.all.singleton.HttpTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Web tiles open their pages; the page talks back through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WebModulesTest extends HomeScreens {

    @Test
    public void webTilesOpenTheirPagesAndTheBridgeAnswersClosesOrFails() {
        loginAsAdmin();
        // Read here, after login and before any tile opens, so the expected URL and bridge payload
        // use the live token.
        String token = AppContext.tokenManager.getToken();
        clickTile("菜谱管理");
        WebViewPiece menu = waitForTop(WebViewPiece.class);
        assertEquals("编辑菜谱", text(menu, R.id.tv_navigation_title));
        // The shadow records the last URL passed to loadUrl, so this checks what the piece
        // actually loaded, token appended as a query parameter.
        assertEquals("http://cms.company.example/mobile/#/yzLogin?token=" + token,
                shadowOf((WebView) menu.findViewById(R.id.piece_web_view_web)).getLastLoadedUrl());
        menu.remove();

        clickTile("进销存审批");
        DynamicWebViewPager approval = waitForTop(DynamicWebViewPager.class);
        ShadowWebView page = shadowOf((WebView) approval.findViewById(R.id.piece_dynamic_web_view_web));
        // Built on the shared HTTP tool's base URL, so the expectation follows whatever host that
        // tool is set to rather than a fixed one.
        assertEquals(HttpTools.getInstance().getHttpTool().getBaseUrl() + "/reserve/#/embedAppMain", page.getLastLoadedUrl());
        // Robolectric's WebView runs no script: the page's calls go to the registered object.
        DynamicWebViewPager.Bridge bridge = (DynamicWebViewPager.Bridge) page.getJavascriptInterface("retailMainCtr");
        bridge.invoke("goNative");
        // The answer reaches the page as evaluated script, so the main looper is given time before
        // the last evaluated script is read.
        idle(50);
        String answer = page.getLastEvaluatedJavascript();
        // Substring checks keep the assertion independent of the JSON field order.
        assertTrue(answer, answer.startsWith("goNativePara({") && answer.contains("\"module\":\"workflowCtr\"")
                && answer.contains("\"token\":\"" + token + "\"") && answer.contains("\"supplierCode\":\"861677\""));
        bridge.invoke("jsInteractionFailed");
        WebViewFailedPager failed = waitForTop(WebViewFailedPager.class);
        assertEquals("进销存审批", text(failed, R.id.tv_navigation_title));
        // The failure screen must replace the approval screen, not cover it.
        assertTrue(!pieces().contains(approval));
        failed.remove();

        clickTile("商品价格采集");
        DynamicWebViewPager prices = waitForTop(DynamicWebViewPager.class);
        ShadowWebView pricePage = shadowOf((WebView) prices.findViewById(R.id.piece_dynamic_web_view_web));
        ((DynamicWebViewPager.Bridge) pricePage.getJavascriptInterface(DynamicWebViewPager.DEFAULT_WEB_VIEW_TYPE)).invoke("app_back");
        waitForTop(MainPiece.class);
    }
}
