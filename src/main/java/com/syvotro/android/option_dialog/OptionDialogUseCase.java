/*
 * Drives a single option dialog. start stores the items and callback, picks a UI (box 0 when none
 * is given), then shows, titles and fills it. select marks one item and refreshes the list.
 * confirm removes the UI and reports the chosen item with its position, while cancel removes the
 * UI without calling back.
 */
package com.syvotro.android.option_dialog;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.gui.singleton.Boxes;

import java.util.Collections;
import java.util.List;

public class OptionDialogUseCase {
    public OptionDialogUi ui;
    public List<OptionItem> items;
    public OptionCallback callback;
    public OptionItem selectedItem;

    public void confirm(int index) {
        confirm(items.get(index));
    }

    public void select(int index) {
        select(items.get(index));
    }

    private OptionItem getOption(int index) {
        return items.get(index);
    }

    private void updateSelectedItems() {
        // With nothing selected, the items keep whatever selected flags they already have.
        if (selectedItem == null) {
            return;
        }
        for (OptionItem option: items) {
            option.setSelected(option.equals(selectedItem));
        }
    }

    public void cancel() {
        ui.remove();
    }

    public void confirm() {
        if (selectedItem != null) {
            confirm(selectedItem);
        }
    }

    public void confirm(OptionItem option) {
        ui.remove();
        if (callback != null) {
            // indexOf uses equals, so with duplicate items the first match's index is reported,
            // and an item not in the list gives -1.
            callback.onConfirmOption(option, items.indexOf(option));
        }
    }

    public List<OptionItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    public void select(OptionItem option) {
        selectedItem = option;
        updateSelectedItems();
        ui.updateItems(items);
    }

    public void start(String title, List<OptionItem> items, OptionCallback callback) {
        start(title, items, callback, Boxes.getInstance().getBox(0));
    }

    public void start(String title, List<OptionItem> items, OptionCallback callback, Box box) {
        start(title, items, callback, new BoxOptionDialogUi(box));
    }

    public void start(String title, List<OptionItem> items, OptionCallback callback, OptionDialogUi ui) {
        this.items = items;
        this.callback = callback;
        this.ui = ui;
        // A null UI falls back to the same box-0 UI that the three-argument start uses.
        if (this.ui == null) {
            this.ui = new BoxOptionDialogUi(Boxes.getInstance().getBox(0));
        }
        this.ui.show(this);
        this.ui.setTitle(title);
        this.ui.updateItems(items);
    }
}
