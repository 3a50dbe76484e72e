package com.syvotro.android.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen part that lives in a box. The box drives its lifecycle: onCreate when added,
 * onShown / onHidden as it becomes visible or is covered, onDestroy when removed. A piece may
 * own sub-boxes, which are built once its own view exists and emptied when it leaves its box.
 */
public abstract class Piece<T extends Piece<T>> {

    private Box<T> box;
    private boolean shown;
    private boolean subBoxesBuilt;
    private Result pieceResult;
    private Object pieceResultData;
    private final Map<String, GuiSubBoxDelegate> subBoxDelegates = new LinkedHashMap<>();
    private final List<Box<T>> subBoxes = new ArrayList<>();

    public void onCreate() {
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public void onDestroy() {
    }

    /**
     * The box holding this piece; null before it is added and after it is removed.
     */
    public Box<T> getBox() {
        return box;
    }

    /**
     * Adds a piece to the box holding this one; does nothing when this piece is in no box.
     */
    public void add(T piece) {
        if (box != null) {
            box.add(piece);
        }
    }

    /**
     * Leaves the box without a result; a result callback then gets Result.CANCEL.
     */
    public void remove() {
        remove(null, null);
    }

    public void remove(Result result) {
        remove(result, null);
    }

    /**
     * Leaves the box with a result and a value that the result callback reads through
     * getResultData().
     */
    public void remove(Result result, Object data) {
        pieceResult = result;
        pieceResultData = data;
        if (box != null) {
            box.remove(self());
        }
    }

    public Object getResultData() {
        return pieceResultData;
    }

    /**
     * Asked by the box on a back press. True lets the box remove this piece; false keeps it, and
     * the piece handles the press itself.
     */
    public boolean back() {
        return true;
    }

    /**
     * Asked before back(): true means the press was used inside the piece, which stays as it is.
     */
    public boolean consumeBack() {
        return false;
    }

    /**
     * An exclusive piece covers the whole box: the pieces under it are hidden while it is there.
     */
    public boolean isExclusive() {
        return true;
    }

    protected abstract T self();

    /**
     * Registers a sub-box under a name. The box is built when this piece's view exists (at once
     * if it already does); getSubBoxes lists them in the order registered.
     */
    public void addSubBox(String name, GuiSubBoxDelegate delegate) {
        subBoxDelegates.put(name, delegate);
        if (box != null && subBoxesBuilt) {
            subBoxes.add(box.createSubBox(self(), delegate, shown));
        }
    }

    public List<Box<T>> getSubBoxes() {
        return Collections.unmodifiableList(subBoxes);
    }

    // ---- state kept for the box (package-private) ----

    void attachBox(Box<T> box) {
        this.box = box;
        pieceResult = null;
        pieceResultData = null;
    }

    void detachBox() {
        this.box = null;
    }

    Result takeResult() {
        return pieceResult == null ? Result.CANCEL : pieceResult;
    }

    void buildSubBoxes() {
        subBoxes.clear();
        subBoxesBuilt = true;
        for (GuiSubBoxDelegate delegate : subBoxDelegates.values()) {
            subBoxes.add(box.createSubBox(self(), delegate, shown));
        }
    }

    void destroySubBoxes() {
        for (Box<T> subBox : subBoxes) {
            subBox.onDestroy();
        }
        subBoxes.clear();
        subBoxesBuilt = false;
    }

    /**
     * Shown state changes tell the piece and then its sub-boxes, or the other way round when
     * hiding, so children are never shown while their parent is hidden.
     */
    void markShown(boolean show) {
        if (show == shown) {
            return;
        }
        shown = show;
        if (show) {
            onShown();
            for (Box<T> subBox : new ArrayList<>(subBoxes)) {
                subBox.onResume();
            }
        } else {
            for (Box<T> subBox : new ArrayList<>(subBoxes)) {
                subBox.onPause();
            }
            onHidden();
        }
    }
}
