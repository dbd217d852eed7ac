/*
 * Does nothing on click, but attaching it makes a view clickable, so taps stop there.
 */
package com.garvador.antutuhobhaimakwanani;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
