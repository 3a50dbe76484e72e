/*
 * Puts an option dialog into a Box. show creates a fresh piece and adds it, and the other methods
 * act on that piece, so show must come first.
 */
package com.syvotro.android.option_dialog;

import com.syvotro.android.block.Box;

import java.util.List;

public class BoxOptionDialogUi implements OptionDialogUi {
    public Box box;
    public OptionDialogPiece piece;

    public BoxOptionDialogUi(Box box) {
        this.box = box;
    }

    @Override
    public void remove() {
        box.remove(piece);
    }

    @Override
    public void show(OptionDialogUseCase useCase) {
        piece = new OptionDialogPiece(useCase);
        box.add(piece);
    }

    @Override
    public void setTitle(String title) {
        piece.title = title;
        // Before the piece is shown this view is null, and the stored title is applied later in
        // onShown.
        if (piece.titleTextView != null) {
            piece.titleTextView.setText(title);
        }
    }

    @Override
    public void updateItems(List<OptionItem> items) {
        OptionItemAdapter adapter = piece.adapter;
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
