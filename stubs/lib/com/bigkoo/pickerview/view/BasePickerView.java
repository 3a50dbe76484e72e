// Stand-in for Android-PickerView (com.bigkoo.pickerview): a picker shown as a dialog at the bottom
// of the screen: a title bar with cancel, title and confirm, above the wheels of a subclass.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /** The wheels between the title bar and the bottom. */
    protected abstract View createContent();

    /** Hands the choice to the listener; the confirm button is passed on. */
    protected abstract void onSubmit(View submitButton);

    /**
     * The picker always shows in a Dialog of its own, unlike the library, which by default
     * attaches it to the activity's decor view and uses a dialog only when asked to.
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(options.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView cancel = barText(options.cancelText, options.cancelColor, options.contentTextSize - 2);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.submitText, options.submitColor, options.contentTextSize - 2);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(createContent(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        d.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    /** A wheel in the content text size. */
    protected NumberPicker newWheel() {
        // Wheels here are the platform NumberPicker, not the library's own WheelView, so they look
        // and scroll like the system control.
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                options.context.getResources().getDisplayMetrics()));
        return wheel;
    }

    protected int dp(float value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density);
    }
}
