/*
 * Dismisses the shared loading dialog, then shows the static interstitial kept on
 * Jalwa_Splasscreen.
 */
package com.garvador.antutuhobhaimakwanani;

import ads.AdManager;

public final class AdShowRunnable implements Runnable {
    @Override
    public final void run() {
        AdManager.dismissLoadingDialog();
        Jalwa_Splasscreen.fbInterstitial.show();
    }
}
