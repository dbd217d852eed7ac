/*
 * Text view that, when built from XML attributes, loads poppin.ttf from the app assets and sets it
 * as a bold typeface.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Jalwa_AppTextView extends TextView {
    public Jalwa_AppTextView(Context context,
                        AttributeSet attributeSet) {
        super(context, attributeSet);

        Typeface mfont=Typeface.createFromAsset(getContext().getAssets(),"poppin.ttf");
        this.setTypeface(mfont, Typeface.BOLD); // Makes the font bold
    }
}
