package com.garvador.antutuhobhaimakwanani;

import ads.AdHelper;

/**
 * Posted by showAd once fbInterstitial reports that it is loaded.
 */
public final class AdDelayRunnable implements Runnable {
    @Override
    public final void run() {
        AdHelper.hideLoadingDialog();
        Jalwa_Splasscreen.fbInterstitial.show();
    }
}
