/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind), which no registry here serves,
 * with only the members the app uses.
 */
package com.contrarywind.interfaces;

/** An option that gives the text a picker shows for it; other options show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
