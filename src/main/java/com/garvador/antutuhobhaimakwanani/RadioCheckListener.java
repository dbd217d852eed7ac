/*
 * On each check change in a radio group, it looks up the view with the given checked id and casts
 * it to RadioButton.
 */
package com.garvador.antutuhobhaimakwanani;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int index) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(index);
    }
}
