package com.syvotro.android.block;

import android.content.Intent;

import com.melvenex.canteen.activity.ActivityResultReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stack of pieces, the last added on top. An exclusive piece hides every piece under it; a
 * piece is shown (onShown) while it is visible and the box is not paused. A background piece,
 * from the piece itself or the box's provider, lies directly under its owner and leaves with it.
 * Subclasses put the pieces on screen.
 */
public abstract class Box<T extends Piece<T>> {

    private final List<T> pieces = new ArrayList<>();
    private final Map<T, ResultCallback<T>> callbacks = new IdentityHashMap<>();
    private final Map<T, T> backgrounds = new IdentityHashMap<>();
    private final Map<Integer, ActivityResultReceiver> resultReceivers = new HashMap<>();
    private BackgroundProvider<T> backgroundProvider;
    private boolean paused;
    // Counts changes of the stack, so a visibility pass can tell that a callback changed it.
    private int changes;

    public void add(T piece) {
        add(piece, null);
    }

    /**
     * Puts the piece on top. A piece already in this box is moved to the top as it is (not built
     * again); a piece in another box leaves that box first. The callback, if any, is told when the
     * piece is removed.
     */
    public void add(T piece, ResultCallback<T> callback) {
        if (piece == null) {
            return;
        }
        Box<T> current = piece.getBox();
        if (current != null && current != this) {
            current.remove(piece);
        }
        if (callback != null) {
            callbacks.put(piece, callback);
        }
        int index = indexOf(piece);
        if (index >= 0) {
            pieces.remove(index);
            pieces.add(piece);
            changes++;
        } else {
            pieces.add(piece);
            changes++;
            piece.attachBox(this);
            T background = createBackground(piece);
            if (background != null) {
                backgrounds.put(piece, background);
                background.attachBox(this);
                background.onCreate();
                onPieceCreated(background);
            }
            piece.onCreate();
            onPieceCreated(piece);
            piece.buildSubBoxes();
        }
        updateVisibility();
    }

    /**
     * Takes the piece out: hidden, its sub-boxes emptied, destroyed; then the pieces it covered
     * are shown again and its callback gets the piece's result (CANCEL when it gave none).
     */
    public void remove(T piece) {
        int index = indexOf(piece);
        if (index < 0) {
            return;
        }
        hide(piece);
        pieces.remove(index);
        changes++;
        destroy(piece);
        ResultCallback<T> callback = callbacks.remove(piece);
        Result result = piece.takeResult();
        updateVisibility();
        if (callback != null) {
            callback.onResult(result, piece);
        }
    }

    /**
     * Empties the box from the top down without showing the pieces underneath on the way; the
     * callbacks run after all are gone.
     */
    public void removeAllPieces() {
        List<T> removed = new ArrayList<>(pieces);
        Collections.reverse(removed);
        for (T piece : removed) {
            hide(piece);
        }
        List<T> gone = new ArrayList<>();
        List<ResultCallback<T>> goneCallbacks = new ArrayList<>();
        for (T piece : removed) {
            int index = indexOf(piece);
            if (index < 0) {
                continue;
            }
            pieces.remove(index);
            changes++;
            destroy(piece);
            gone.add(piece);
            goneCallbacks.add(callbacks.remove(piece));
        }
        updateVisibility();
        for (int i = 0; i < gone.size(); i++) {
            if (goneCallbacks.get(i) != null) {
                goneCallbacks.get(i).onResult(gone.get(i).takeResult(), gone.get(i));
            }
        }
    }

    /**
     * A copy, bottom first, so callers may remove pieces while walking it.
     */
    public List<T> getPieces() {
        return new ArrayList<>(pieces);
    }

    /**
     * Back press: false only when the box is empty. Otherwise the top piece may use it
     * (consumeBack) or agree to leave (back), and the press counts as handled either way.
     */
    public boolean back() {
        if (pieces.isEmpty()) {
            return false;
        }
        T top = pieces.get(pieces.size() - 1);
        if (top.consumeBack()) {
            return true;
        }
        if (top.back()) {
            remove(top);
        }
        return true;
    }

    /**
     * A tap on a background piece counts as a back press.
     */
    public void onClickBackground() {
        back();
    }

    public void setBackgroundProvider(BackgroundProvider<T> backgroundProvider) {
        this.backgroundProvider = backgroundProvider;
    }

    /**
     * Visible pieces get onHidden; they stay on screen.
     */
    public void onPause() {
        if (paused) {
            return;
        }
        paused = true;
        List<T> current = new ArrayList<>(pieces);
        Collections.reverse(current);
        for (T piece : current) {
            hide(piece);
        }
    }

    /**
     * Visible pieces get onShown again; does nothing unless the box was paused.
     */
    public void onResume() {
        if (!paused) {
            return;
        }
        paused = false;
        updateVisibility();
    }

    /**
     * Destroys every piece without telling their callbacks; the box is empty afterwards.
     */
    public void onDestroy() {
        List<T> current = new ArrayList<>(pieces);
        Collections.reverse(current);
        for (T piece : current) {
            hide(piece);
        }
        for (T piece : current) {
            int index = indexOf(piece);
            if (index >= 0) {
                pieces.remove(index);
                changes++;
                destroy(piece);
            }
        }
        callbacks.clear();
        resultReceivers.clear();
    }

    public abstract void startActivity(Intent intent);

    /**
     * The receiver is kept under the request code until the result comes back through
     * onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode, ActivityResultReceiver receiver) {
        if (receiver != null) {
            resultReceivers.put(requestCode, receiver);
        }
        launchForResult(intent, requestCode);
    }

    /**
     * Hands an activity result to the receiver waiting for its request code, here or in the
     * sub-boxes of this box's pieces; false when none was waiting.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultReceiver receiver = resultReceivers.remove(requestCode);
        if (receiver != null) {
            receiver.onActivityResult(requestCode, resultCode, data);
            return true;
        }
        for (T piece : new ArrayList<>(pieces)) {
            for (Box<T> subBox : piece.getSubBoxes()) {
                if (subBox.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract void launchForResult(Intent intent, int requestCode);

    /**
     * The background laid under a new piece; by default the provider's, if one is set.
     */
    protected T createBackground(T piece) {
        if (backgroundProvider != null) {
            return backgroundProvider.createBackgroundForPiece(piece, this);
        }
        return null;
    }

    /**
     * Builds the piece's visible part and puts it on top of this box's surface.
     */
    protected abstract void onPieceCreated(T piece);

    /**
     * Takes the piece's visible part off this box's surface.
     */
    protected abstract void onPieceRemoved(T piece);

    protected abstract void onPieceVisibility(T piece, boolean visible);

    /**
     * Lays the pieces' visible parts out in the given order, bottom first.
     */
    protected abstract void onOrderChanged(List<T> order);

    protected abstract Box<T> newSubBox(T parent, GuiSubBoxDelegate delegate);

    /**
     * Sub-boxes start paused while their parent piece is not shown; the parent resumes and pauses
     * them with its own shown state.
     */
    Box<T> createSubBox(T parent, GuiSubBoxDelegate delegate, boolean parentShown) {
        Box<T> subBox = newSubBox(parent, delegate);
        subBox.paused = !parentShown;
        delegate.onBoxCreated(subBox);
        return subBox;
    }

    private int indexOf(T piece) {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i) == piece) {
                return i;
            }
        }
        return -1;
    }

    private void hide(T piece) {
        piece.markShown(false);
        T background = backgrounds.get(piece);
        if (background != null) {
            background.markShown(false);
        }
    }

    private void destroy(T piece) {
        piece.destroySubBoxes();
        piece.onDestroy();
        onPieceRemoved(piece);
        piece.detachBox();
        T background = backgrounds.remove(piece);
        if (background != null) {
            background.onDestroy();
            onPieceRemoved(background);
            background.detachBox();
        }
    }

    /**
     * From the top down every piece is visible until the first exclusive one; the rest are hidden.
     * Hiding runs before showing. When a lifecycle call changes the stack, the pass starts over.
     */
    private void updateVisibility() {
        pass:
        while (true) {
            int stamp = changes;
            List<T> current = new ArrayList<>(pieces);
            boolean[] visible = new boolean[current.size()];
            boolean covered = false;
            for (int i = current.size() - 1; i >= 0; i--) {
                visible[i] = !covered;
                if (current.get(i).isExclusive()) {
                    covered = true;
                }
            }
            List<T> order = new ArrayList<>();
            for (int i = 0; i < current.size(); i++) {
                T background = backgrounds.get(current.get(i));
                if (background != null) {
                    order.add(background);
                    onPieceVisibility(background, visible[i]);
                }
                order.add(current.get(i));
                onPieceVisibility(current.get(i), visible[i]);
            }
            onOrderChanged(order);
            for (int i = current.size() - 1; i >= 0; i--) {
                if (!visible[i] || paused) {
                    hide(current.get(i));
                    if (stamp != changes) {
                        continue pass;
                    }
                }
            }
            for (int i = 0; i < current.size(); i++) {
                if (visible[i] && !paused) {
                    T background = backgrounds.get(current.get(i));
                    if (background != null) {
                        background.markShown(true);
                    }
                    current.get(i).markShown(true);
                    if (stamp != changes) {
                        continue pass;
                    }
                }
            }
            return;
        }
    }
}
