package com.syvotro.android.option_dialog;

import java.util.List;

/**
 * How an option dialog is put on screen; show comes first, remove takes it away.
 */
public interface OptionDialogUi {
    void remove();

    void show(OptionDialogUseCase useCase);

    void setTitle(String title);

    void updateItems(List<OptionItem> items);
}
