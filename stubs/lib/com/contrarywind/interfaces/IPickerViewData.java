// Stand-in for Android-PickerView's wheel interfaces (com.contrarywind.interfaces): an item that
// tells an options picker the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
