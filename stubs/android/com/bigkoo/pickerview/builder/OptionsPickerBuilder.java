/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Builds an {@link OptionsPickerView} that reports the confirmed options to {@code listener}. */
public class OptionsPickerBuilder extends PickerOptions<OptionsPickerBuilder> {

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context);
        optionsSelectListener = listener;
    }

    /** The typeface of the wheels' texts. */
    public OptionsPickerBuilder setTypeface(Typeface font) {
        typeface = font;
        return this;
    }

    /** Whether each of the three wheels goes round; this picker has only the first. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // cyclic2 and cyclic3 are ignored here, whereas the library's builder keeps all three
        // flags.
        this.cyclic1 = cyclic1;
        return this;
    }

    /** The option selected when the picker first shows. */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.option1 = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
