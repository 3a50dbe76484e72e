/*
 * Holds one dialog's state as a GUI piece: the use case, a title, and an adapter whose listener is
 * tied back to this piece and the use case. When shown, it binds the title view and a vertical
 * list to that adapter.
 */
package com.syvotro.android.option_dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotro.android.block.gui.GuiPiece;

public class OptionDialogPiece extends GuiPiece {
    public OptionDialogUseCase useCase;
    public String title;
    public TextView titleTextView;
    public OptionItemAdapter adapter;

    public OptionDialogPiece(OptionDialogUseCase useCase) {
        this.useCase = useCase;
        adapter = new OptionItemAdapter();
        adapter.listener = new OptionItemListener(this, useCase);
    }

    @Override
    public boolean back() {
        // Going back cancels the dialog through the use case, which asks the UI to remove it.
        useCase.cancel();
        return false;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }

    @Override
    public int layout() {
        return R.layout.face_engine_library_option_dialog_piece;
    }

    @Override
    public void onShown() {
        super.onShown();
        titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        titleTextView.setText(title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.options_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
