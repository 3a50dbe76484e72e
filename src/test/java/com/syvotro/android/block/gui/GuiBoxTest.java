/*
 * Each test builds a GuiBox over a FrameLayout and adds Page pieces that log their lifecycle to a
 * shared list. JUnit makes a new instance for every test method, so the log, the group and the box
 * start empty each time. The tests check the piece order, the child views in the group,
 * visibility, the order of lifecycle calls and result callbacks, and the sub-boxes a piece opens
 * inside its own view.
 */
package com.syvotro.android.block.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.GuiSubBoxDelegate;
import com.syvotro.android.block.Result;
import com.syvotro.android.boot.widget.DefaultGuiBackgroundProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screen framework's rules: stacking, back, results, exclusive pieces and sub-boxes. */
@RunWith(RobolectricTestRunner.class)
public class GuiBoxTest {
    private final List<String> log = new ArrayList<>();
    private final FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
    private final GuiBox box = new GuiBox(group);

    /** A page that logs its lifecycle; its view is a FrameLayout. */
    private class Page extends GuiPiece {
        final String name;
        final boolean exclusive;

        Page(String name, boolean exclusive) {
            this.name = name;
            this.exclusive = exclusive;
        }

        /**
         * layout() returns 0 while createView builds the view directly in code.
         */
        @Override public int layout() { return 0; }
        @Override protected View createView(ViewGroup parent, Context context) { return new FrameLayout(context); }
        @Override public boolean isExclusive() { return exclusive; }
        @Override public void onCreate() { log.add(name + ".create"); }
        @Override public void onShown() { log.add(name + ".shown"); }
        @Override public void onHidden() { log.add(name + ".hidden"); }
        @Override public void onDestroy() { log.add(name + ".destroy"); }
    }

    @Test
    public void backRemovesTopPieceFirst() {
        Page a = new Page("a", true);
        Page b = new Page("b", false);
        box.add(a);
        box.add(b);
        assertEquals(Arrays.asList(a, b), box.getPieces());
        // Piece views stack in the order they were added, so the top piece is the last child.
        assertSame(b.getView(), group.getChildAt(1));

        // back removes the top piece and returns true; on an empty box it returns false, as at
        // 716.
        assertTrue(box.back());
        assertEquals(Arrays.asList(a), box.getPieces());
        // A removed piece no longer has a box.
        assertNull(b.getBox());
        a.remove();
        assertFalse(box.back());
        // b is not exclusive, so adding it did not hide a: no a.hidden appears before b.shown; on
        // removal, hidden always comes before destroy.
        assertEquals(Arrays.asList("a.create", "a.shown", "b.create", "b.shown",
                "b.hidden", "b.destroy", "a.hidden", "a.destroy"), log);
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void resultReachesCallbackAndPlainRemoveCancels() {
        List<Object> results = new ArrayList<>();
        Page picker = new Page("picker", false);
        // The callback gets the result and the removed piece's data, so "OK:A1" is recorded.
        box.add(picker, (result, data) -> results.add(result + ":" + data.getResultData()));
        picker.remove(Result.OK, "A1");
        // The same piece object can be added again after it has been removed.
        box.add(picker, (result, data) -> results.add(result));
        // A plain remove reports Result.CANCEL to the callback.
        picker.remove();
        assertEquals(Arrays.asList("OK:A1", Result.CANCEL), results);
    }

    @Test
    public void exclusivePieceHidesTheOneBelowUntilRemoved() {
        Page home = new Page("home", true);
        Page detail = new Page("detail", true);
        box.add(home);
        box.add(detail);
        // An exclusive piece hides the one below it by setting that view to GONE.
        assertEquals(View.GONE, home.getView().getVisibility());
        box.remove(detail);
        assertEquals(View.VISIBLE, home.getView().getVisibility());
        // The lower piece is hidden before the new one is shown, and is shown again only after the
        // top piece is destroyed.
        assertEquals(Arrays.asList("home.create", "home.shown", "detail.create", "home.hidden",
                "detail.shown", "detail.hidden", "detail.destroy", "home.shown"), log);
    }

    @Test
    public void subBoxHoldsItsOwnPiecesAndEmptiesWithItsParent() {
        Page parent = new Page("parent", true);
        // The delegate builds the sub-box's table on the parent piece's own view and gives the new
        // sub-box a background provider.
        parent.addSubBox("content", new GuiSubBoxDelegate() {
            @Override
            public GuiTable createTable(GuiPiece parentPiece) {
                // The cast holds because Page.createView returns a FrameLayout.
                return new GuiTable((ViewGroup) parentPiece.getView());
            }

            @Override
            public void onBoxCreated(Box subBox) {
                subBox.setBackgroundProvider(new DefaultGuiBackgroundProvider());
            }
        });
        box.add(parent);
        // The sub-box is read once the parent has been added to the box.
        Box<GuiPiece> subBox = parent.getSubBoxes().get(0);
        Page picker = new Page("picker", false);
        subBox.add(picker);

        // The picker lives only in the sub-box; the outer box still holds just the parent.
        assertEquals(Arrays.asList(parent), box.getPieces());
        assertEquals(Arrays.asList(picker), subBox.getPieces());
        ViewGroup inner = (ViewGroup) parent.getView();
        // The provider's dim background lies under the picker; tapping it closes the picker.
        assertSame(picker.getView(), inner.getChildAt(1));
        // Child 0 is the provider's background view; clicking it removes the picker.
        inner.getChildAt(0).performClick();
        assertTrue(subBox.getPieces().isEmpty());

        subBox.add(picker);
        box.remove(parent);
        // Removing the parent also takes the sub-box's pieces out, so the re-added picker is left
        // without a box.
        assertNull(picker.getBox());
        assertTrue(log.contains("picker.destroy"));
    }
}
