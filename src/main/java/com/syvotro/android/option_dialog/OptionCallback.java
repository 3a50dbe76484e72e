package com.syvotro.android.option_dialog;

/**
 * Told the confirmed option and its index in the dialog's items; not told when the dialog is
 * cancelled.
 */
public interface OptionCallback {
    void onConfirmOption(OptionItem option, int index);
}
