/*
 * Base class for a piece whose content is an Android View, built on the generic Piece lifecycle.
 * onCreateView stores the parent and context as weak references, then asks createView for the
 * view, which by default inflates the resource id from layout() without attaching it to the
 * parent. Subclasses can override createView to build the view in code, and the stored view backs
 * findViewById. Activity launches are forwarded to the owning Box when one is attached and ignored
 * otherwise.
 */
package com.syvotro.android.block.gui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.OverridingMethodsMustInvokeSuper;
import com.syvotro.android.block.Piece;
import com.melvenex.canteen.activity.ActivityResultReceiver;

import java.lang.ref.WeakReference;

public abstract class GuiPiece extends Piece<GuiPiece> {

    protected View view;
    private WeakReference<Context> contextReference;
    private WeakReference<ViewGroup> parentReference;

    @Override
    @OverridingMethodsMustInvokeSuper
    public void onCreate(){
        super.onCreate();
    }

    @Override
    @OverridingMethodsMustInvokeSuper
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    @OverridingMethodsMustInvokeSuper
    public void onShown(){
        super.onShown();
    }

    @Override
    @OverridingMethodsMustInvokeSuper
    public void onHidden(){
        super.onHidden();
    }

    public View getView() {
        return view;
    }

    @OverridingMethodsMustInvokeSuper
    public void onCreateView(ViewGroup parent, Context context) {
        // 目标：这些设置一定在执行后面代码之前执行；
        setParent(parent);
        setContext(context);

        // 目标：由用户自定义
        view = createView(parent, context);
    }

    /**
     * Only a positive layout id is inflated; 0 or a negative id gives a null view unless a
     * subclass overrides this method, as the translucent background piece does.
     */
    protected View createView(ViewGroup parent, Context context) {
        int layout = layout();
        if (layout > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            return layoutInflater.inflate(layout, parent, false);
        }
        return null;
    }

    /**
     * Returns null here; subclasses override this and getBackgroundType to supply a background for
     * the given box.
     */
    public GuiPiece getBackgroundPiece(GuiBox guiBox){
        return null;
    }

    public BackgroundType getBackgroundType(GuiBox guiBox){
        return null;
    }

    // 该函数可以让子类，获取到当前父容器；
    protected ViewGroup getParent(){
        if(parentReference != null){
            return parentReference.get();
        }
        return null;
    }
    private void setParent(ViewGroup parent){
        // Held weakly, so getParent can return null once the parent has been garbage collected,
        // and likewise getContext.
        parentReference = new WeakReference<>(parent);
    }

    protected Context getContext(){
        if (contextReference != null) {
            return contextReference.get();
        }
        return null;
    }
    private void setContext(Context context){
        contextReference = new WeakReference<>(context);
    }

    public abstract int layout();

    public void startActivityForResult(Intent startIntent, int requestCode, ActivityResultReceiver receiver) {
        // Does nothing when the piece has no box, including before it is added to one.
        Box<GuiPiece> box = getBox();
        if (box != null) {
            box.startActivityForResult(startIntent, requestCode, receiver);
        }
    }

    public void startActivity(Intent startIntent) {
        Box<GuiPiece> box = getBox();
        if (box != null) {
            box.startActivity(startIntent);
        }
    }

    /**
     * Returns null before onCreateView or when no view was created; the cast to V is unchecked, so
     * a wrong type fails at the caller's assignment.
     */
    public <V extends View> V findViewById(int id) {
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    @Override
    protected GuiPiece self() {
        return this;
    }
}
