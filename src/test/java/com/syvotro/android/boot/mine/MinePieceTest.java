/*
 * Checks the Mine tab through the app after logging in. It reads the user and company names, opens
 * the privacy page and, from settings, the agreement in a WebViewPiece, then sends feedback.
 * Feedback needs at least 15 characters after trimming: a short text leaves the feedback piece on
 * top with an in-app toast, a long enough one returns to settings with a success toast. The in-app
 * toast is read from the views in the toast layer, not from Android's Toast.
 */
package com.syvotro.android.boot.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.syvotro.android.boot.R;
import com.syvotro.android.boot.home.HomeScreens;
import com.syvotro.android.boot.mine.ui.FeedbackPiece;
import com.syvotro.android.boot.mine.ui.SettingPiece;
import com.syvotro.android.boot.web_view.WebViewPiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab with the user and company, settings, privacy links and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MinePieceTest extends HomeScreens {

    /** The text of the in-app toast on screen, or "" when none is. */
    private String inAppToast() {
        // The newest toast is the last child added to the layer, so that one is read.
        ViewGroup layer = (ViewGroup) find(R.id.toast_layout);
        return layer.getChildCount() == 0 ? "" : firstText(layer.getChildAt(layer.getChildCount() - 1));
    }

    /**
     * Depth-first search for the first TextView with non-empty text under view.
     */
    private String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof check in the condition ends the loop at once for a leaf that is neither
        // TextView nor ViewGroup, which then yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            // Empty TextViews do not stop the search; the next child is tried.
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    @Test
    public void mineShowsTheUserAndLeadsToLinksSettingsAndFeedback() {
        ((TabLayout) loginAsAdmin().findViewById(R.id.main_tab_layout)).getTabAt(1).select();
        // Mine sits in the main page's own box, beside Home.
        waitFor(() -> find(R.id.tv_top_info_username) != null);
        assertEquals("张经理", ((TextView) find(R.id.tv_top_info_username)).getText().toString());
        assertEquals("示例餐饮管理有限公司", ((TextView) find(R.id.tv_top_info_suppliername)).getText().toString());

        find(R.id.pager_mine_privacy_layout).performClick();
        WebViewPiece privacy = waitForTop(WebViewPiece.class);
        assertEquals("https://app.example/other/ys.html",
                shadowOf((WebView) privacy.findViewById(R.id.piece_web_view_web)).getLastLoadedUrl());
        privacy.remove();

        find(R.id.iv_setting).performClick();
        SettingPiece settings = waitForTop(SettingPiece.class);
        settings.findViewById(R.id.pager_setting_agreement).performClick();
        assertEquals("用户协议", text(waitForTop(WebViewPiece.class), R.id.tv_navigation_title));
        // Removing the agreement page brings settings back on top for the next click.
        top().remove();
        settings.findViewById(R.id.pager_setting_feedback).performClick();
        FeedbackPiece feedback = waitForTop(FeedbackPiece.class);
        // Fourteen characters, and spaces around them do not count.
        type(R.id.piece_feedback_content, "  食堂的菜品种类希望再多一些吧  ");
        feedback.findViewById(R.id.piece_feedback_submit).performClick();
        idle(100);
        assertEquals("请至少输入15个字", inAppToast());
        // A rejected submit keeps the feedback piece open.
        assertTrue(top() == feedback);
        // The full-width exclamation mark makes 15 characters, which passes.
        type(R.id.piece_feedback_content, "食堂的菜品种类希望再多一些吧！");
        feedback.findViewById(R.id.piece_feedback_submit).performClick();
        waitFor(() -> top() == settings);
        assertEquals("提交成功", inAppToast());
    }
}
