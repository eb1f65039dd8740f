// Stand-in for the wheel view's item interface (com.contrarywind, part of Android-PickerView, not
// served): an item shown on a wheel by its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
