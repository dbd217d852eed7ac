/*
 * Hides the loading dialog, then shows Jalwa_Splasscreen.fbInterstitial; showAd posts it 500 ms
 * after that ad reports it is loaded.
 */
package com.garvador.antutuhobhaimakwanani;

import ads.AdManager;

public final class AdDelayRunnable implements Runnable {
    @Override
    public final void run() {
        AdManager.hideLoadingDialog();
        Jalwa_Splasscreen.fbInterstitial.show();
    }
}
