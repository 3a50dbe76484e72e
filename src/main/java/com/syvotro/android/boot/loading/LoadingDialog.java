/*
 * Describes a loading dialog piece that inflates R.layout.loading_dialog, answers true from back()
 * and reports itself as not exclusive.
 */
package com.syvotro.android.boot.loading;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.boot.R;

public class LoadingDialog extends GuiPiece {
    @Override
    public int layout() {
        return R.layout.loading_dialog;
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
