package com.syvotro.android.block;

import android.os.Handler;
import android.os.Looper;

import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows toast pieces, one at a time, in the box added last: a new toast replaces the one on
 * screen, and each leaves by itself after its duration. Without a box nothing is shown.
 */
public class ToastUseCase {
    public static final long DEFAULT_DURATION = 2000;

    private final List<GuiBox> boxes = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addBox(GuiBox box) {
        boxes.add(box);
    }

    public void add(GuiPiece piece) {
        add(piece, DEFAULT_DURATION);
    }

    public void add(final GuiPiece piece, long duration) {
        if (boxes.isEmpty()) {
            return;
        }
        final GuiBox box = boxes.get(boxes.size() - 1);
        box.removeAllPieces();
        box.add(piece);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A toast already replaced by a newer one is no longer in the box; this is then a
                // no-op.
                box.remove(piece);
            }
        }, duration);
    }
}
