/*
 * Confirmation piece inflated from the confirm_dialog layout that shows a message and removes
 * itself with Result.OK or Result.CANCEL when its confirm or cancel button is pressed. Button
 * labels keep the layout's text unless an OK label is supplied.
 */
package com.welvoza.canteen.confirm;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvotro.android.block.Result;
import com.syvotro.android.block.gui.GuiPiece;

public class ConfirmDialog extends GuiPiece {
    private String content;
    private String mOkstr;
    private String mCancelstr;
    public ConfirmDialog(String content) {
        this.content = content;
    }

    public ConfirmDialog(String content, String okStr, String cancelStr) {
        this(content);
        this.mOkstr = okStr;
        this.mCancelstr = cancelStr;
    }

    @Override
    public void onShown() {
        // Views are set up in onShown, so each showing sets the text and listeners again on the
        // view created earlier.
        TextView contentTextView = view.findViewById(R.id.content);

        contentTextView.setText(content);
        // Custom labels apply only when the OK label is non-empty; the cancel label is then set
        // even when it is null or empty.
        if (!TextUtils.isEmpty(mOkstr)) {
            ((TextView) view.findViewById(R.id.cancel_button)).setText(mCancelstr);
            ((TextView) view.findViewById(R.id.confirm_button)).setText(mOkstr);
        }
        view.findViewById(R.id.cancel_button).setOnClickListener(view -> cancel());
        view.findViewById(R.id.confirm_button).setOnClickListener(view -> confirm());
        // Elevation needs API 21; the dimension is read through the context stored by
        // onCreateView.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(getContext().getResources().getDimensionPixelSize(R.dimen.confirm_dialog_elevation));
        }
    }

    @Override
    public int layout() {
        return R.layout.confirm_dialog;
    }

    private void confirm(){
        remove(Result.OK);
    }

    private void cancel(){
        remove(Result.CANCEL);
    }

    @Override
    public boolean back() {
        return true;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }
}
