/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker with one wheel of options; confirming reports the index of the option in the middle.
 *
 * @param <T> the options; an {@link IPickerViewData} shows its picker text, others their toString()
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions<?> options) {
        super(options);
        wheel = newWheel();
        wheel.setCyclic(options.cyclic1);
    }

    /** Shows {@code optionsItems} in the wheel, selecting the option given to the builder or set last. */
    public void setPicker(List<T> optionsItems) {
        List<String> texts = new ArrayList<>();
        for (T item : optionsItems) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        wheel.setItems(texts);
        wheel.setCurrentItem(options.option1);
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        wheel.setCurrentItem(option1);
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), -1, -1, v);
        }
    }
}
