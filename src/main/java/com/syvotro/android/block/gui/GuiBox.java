/*
 * Connects the generic box lifecycle to Android views. A new piece builds its view inside the
 * current table's group and adds it there, and a removed piece's view is taken from whatever
 * parent holds it. Visibility changes switch views between VISIBLE and GONE, and order changes
 * restack the views through the table. Sub-boxes get their own GuiBox on a table that the delegate
 * picks. Activity launches go through the activity found behind the table's context.
 */
package com.syvotro.android.block.gui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.GuiSubBoxDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Box that shows its pieces' views in a view group (its table), the top piece's view last. A
 * hidden piece's view is GONE. A piece's own background (getBackgroundPiece, then
 * getBackgroundType) comes before the box's background provider.
 */
public class GuiBox extends Box<GuiPiece> {
    /**
     * Not final: setTable swaps it, and only later view creation and activity lookups use the new
     * one.
     */
    private GuiTable table;

    public GuiBox(ViewGroup viewGroup) {
        this(new GuiTable(viewGroup));
    }

    public GuiBox(GuiTable table) {
        this.table = table;
    }

    /**
     * Later pieces are built in the new table; views already shown stay where they are.
     */
    public void setTable(GuiTable table) {
        this.table = table;
    }

    @Override
    protected GuiPiece createBackground(GuiPiece piece) {
        // The precedence is a concrete piece, then the background type, then the box's default.
        GuiPiece background = piece.getBackgroundPiece(this);
        if (background != null) {
            return background;
        }
        BackgroundType type = piece.getBackgroundType(this);
        if (type == BackgroundType.Translucent) {
            return new TranslucentGuiPiece();
        }
        if (type == BackgroundType.Blur) {
            // A new provider is made for each call and keeps no state between calls.
            return new BlurGuiBackgroundProvider().createBackgroundForPiece(piece, this);
        }
        return super.createBackground(piece);
    }

    @Override
    protected void onPieceCreated(GuiPiece piece) {
        ViewGroup group = table.getViewGroup();
        // The view is built with the table's group as parent, so its layout params suit that
        // group.
        piece.onCreateView(group, group.getContext());
        View view = piece.getView();
        if (view != null) {
            // GuiTable.addView skips a view that already has a parent, so a view is never added
            // twice.
            table.addView(view);
        }
    }

    @Override
    protected void onPieceRemoved(GuiPiece piece) {
        View view = piece.getView();
        // Removes the view from its actual parent rather than from the table, so this still works
        // after setTable has changed the table.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onPieceVisibility(GuiPiece piece, boolean visible) {
        View view = piece.getView();
        if (view != null) {
            // GONE instead of INVISIBLE, so a hidden piece takes no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onOrderChanged(List<GuiPiece> order) {
        List<View> views = new ArrayList<>();
        for (GuiPiece piece : order) {
            // Pieces without a view put null in the list; GuiTable.order skips nulls and views
            // outside its group.
            views.add(piece.getView());
        }
        table.order(views);
    }

    @Override
    protected Box<GuiPiece> newSubBox(GuiPiece parent, GuiSubBoxDelegate delegate) {
        // The delegate's createTable runs here, so the parent's view must already exist.
        return new GuiBox(delegate.createTable(parent));
    }

    @Override
    public void startActivity(Intent intent) {
        Context context = table.getViewGroup().getContext();
        if (findActivity(context) == null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Needs an activity behind the table's context; without one the request is dropped.
     */
    @Override
    protected void launchForResult(Intent intent, int requestCode) {
        Activity activity = findActivity(table.getViewGroup().getContext());
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps the wrapper chain; Activity is itself a ContextWrapper, so it is tested before
        // unwrapping, and a base context that is no wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
