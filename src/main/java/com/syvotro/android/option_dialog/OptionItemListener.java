package com.syvotro.android.option_dialog;

/**
 * A tap on an option confirms it, while the dialog is still in its box.
 */
public class OptionItemListener {
    private final OptionDialogPiece piece;
    private final OptionDialogUseCase useCase;

    public OptionItemListener(OptionDialogPiece piece, OptionDialogUseCase useCase) {
        this.piece = piece;
        this.useCase = useCase;
    }

    public void onItemClick(int index) {
        if (piece.getBox() != null) {
            useCase.confirm(index);
        }
    }
}
