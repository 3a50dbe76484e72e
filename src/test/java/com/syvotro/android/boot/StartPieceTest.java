/*
 * Launches MyActivity fresh for each test and inspects the piece stack of box 0. With no saved
 * company, the splash StartPiece is replaced after 2100 ms by SearchCompanyPiece alone. An
 * unauthorized reply sent through LoginAuthHandler clears the stored token and leaves LoginPiece
 * as the only piece.
 */
package com.syvotro.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.login.ui.LoginPiece;
import com.syvotro.android.boot.login.ui.SearchCompanyPiece;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The start route, and a 401 ending the session at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPieceTest {
    private ActivityController<MyActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MyActivity.class).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private List<GuiPiece> pieces() {
        return Boxes.getInstance().getBox(0).getPieces();
    }

    @Test
    public void noSavedCompanyOpensCompanySearchAfterSplash() {
        assertTrue(pieces().get(0) instanceof StartPiece);
        // This advances 2100 ms of looper time, past the splash delay; the size check then shows
        // the search piece replaces the splash rather than stacking on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, pieces().size());
        assertTrue(pieces().get(0) instanceof SearchCompanyPiece);
    }

    @Test
    public void unauthorizedReplyClearsTokenAndLeavesOnlyLogin() {
        AppContext.tokenManager.setToken("token-1");
        // The handler is called directly with nulls; its effect is checked only through the token
        // and the piece stack.
        new LoginAuthHandler().onUnauthorized(null, null);
        // The switch to the login screen runs through the main looper, so the checks below only
        // pass once it has idled.
        shadowOf(Looper.getMainLooper()).idle();
        // A cleared token reads back as an empty string, not null.
        assertEquals("", AppContext.tokenManager.getToken());
        assertEquals(1, pieces().size());
        assertTrue(pieces().get(0) instanceof LoginPiece);
    }
}
