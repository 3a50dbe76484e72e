/*
 * Process-wide registry of GUI boxes tied to one activity, which forwards its lifecycle calls,
 * back presses and key events here. Boxes are visited in insertion order: onBackPressed stops at
 * the first box whose back() returns true, while onResume, onPause and onDestroy reach every box,
 * and onDestroy also empties the list. init must be given the activity for the focus check in key
 * dispatch to work.
 */
package com.syvotro.android.block.gui.singleton;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.KeyEventManager;
import com.syvotro.android.block.gui.GuiPiece;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Boxes {
    private static final Boxes ourInstance = new Boxes();
    private List<Box<GuiPiece>> boxes = new ArrayList<>();
    private WeakReference<Activity> activityReference;

    public static Boxes getInstance() {
        return ourInstance;
    }

    private Boxes() {
    }

    public void init(Activity activity){
        activityReference = new WeakReference<>(activity);
    }

    public void addBox(Box<GuiPiece> box){
        boxes.add(box);
    }

    public Box<GuiPiece> getBox(int index){
        // Throws IndexOutOfBoundsException for an index outside the boxes added so far.
        return boxes.get(index);
    }

    public List<Box<GuiPiece>> getBoxes(){
        // Read-only view over the live list: callers see later additions but cannot add or remove.
        return Collections.unmodifiableList(boxes);
    }

    public boolean onBackPressed(){
        for (Box<GuiPiece> box : boxes) {
            if (box.back()) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys typed into a focused EditText and the back key return false, leaving them to the
        // activity's normal handling instead of KeyEventManager.
        if (isEditTextFocused() || isBackEvent(event)) {
            return false;
        }
        return KeyEventManager.getInstance().dispatchKeyEvent(event);
    }

    private boolean isEditTextFocused(){
        Activity activity = getActivity();
        if(activity != null){
            View view = activity.getCurrentFocus();
            return view instanceof EditText;
        }
        // Before init, or after the activity has been collected, no focus can be checked and this
        // reports false.
        return false;
    }

    private Activity getActivity(){
        if(activityReference != null){
            return activityReference.get();
        }
        return null;
    }

    private boolean isBackEvent(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    public void onResume(){
        for (Box<GuiPiece> box : boxes) {
            box.onResume();
        }
    }

    public void onPause(){
        for (Box<GuiPiece> box : boxes) {
            box.onPause();
        }
    }

    public void onDestroy(){
        for (Box<GuiPiece> box : boxes) {
            box.onDestroy();
        }
        // The list is emptied after every box is destroyed, so the singleton holds no boxes
        // afterwards.
        boxes.clear();
    }
}
