// Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-column options picker dialog. Items
// show their IPickerViewData text, or else their toString(); confirm hands the chosen index to the
// listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * Takes a single list, so the picker has one column; the library also accepts second and third
     * linked lists for up to three columns.
     */
    public void setPicker(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        if (wheel != null) {
            fillWheel();
        }
    }

    @Override
    protected View createContent() {
        wheel = newWheel();
        wheel.setWrapSelectorWheel(options.cyclic);
        fillWheel();
        return wheel;
    }

    private void fillWheel() {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                T item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
            wheel.setValue(Math.max(0, Math.min(options.option1, items.size() - 1)));
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        // With nothing to choose from, confirm only closes the picker.
        if (!items.isEmpty() && options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submitButton);
        }
    }
}
