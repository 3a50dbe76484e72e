package com.syvotro.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.boot.login.ui.SearchCompanyPiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** J1: the app starts on the splash and, with no saved company, moves on to the company search. */
@RunWith(RobolectricTestRunner.class)
public class StartPieceTest {
    @Test
    public void noSavedCompanyOpensCompanySearchAfterSplash() {
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        try {
            List<GuiPiece> pieces = Boxes.getInstance().getBox(0).getPieces();
            assertTrue(pieces.get(0) instanceof StartPiece);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            pieces = Boxes.getInstance().getBox(0).getPieces();
            assertEquals(1, pieces.size());
            assertTrue(pieces.get(0) instanceof SearchCompanyPiece);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
