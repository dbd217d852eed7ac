/*
 * Click listener for the scratch screen's bottom bar; its onClick takes no action.
 */
package com.garvador.antutuhobhaimakwanani;

import android.view.View;

public final class ScratchBottomClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

    }
}
