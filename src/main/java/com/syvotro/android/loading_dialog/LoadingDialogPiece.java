/*
 * Shows a text message in a piece with a translucent background, writing the stored text into the
 * layout's content view each time the piece is shown.
 */
package com.syvotro.android.loading_dialog;

import android.widget.TextView;

import com.syvotro.android.block.gui.BackgroundType;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;
import com.melvenex.canteen.http.R;

public class LoadingDialogPiece extends GuiPiece {

    private TextView messageTextView;

    private String message;

    public LoadingDialogPiece(String message) {
        this.message = message;
    }

    @Override
    public void onShown() {
        super.onShown();
        // The view is looked up on every show, so text set through setMessage before the first
        // show is only stored, and this step applies it.
        messageTextView = (TextView) findViewById(R.id.content);
        // Concatenation turns a null message into the text "null".
        messageTextView.setText("" + message);
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public int layout() {
        return R.layout.loading_dialog_piece;
    }

    @Override
    public boolean back() {
        return false;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public BackgroundType getBackgroundType(GuiBox guiBox) {
        return BackgroundType.Translucent;
    }

    public void setMessage(String message) {
        this.message = message;
        // Updates the view only once onShown has found it.
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }
}
