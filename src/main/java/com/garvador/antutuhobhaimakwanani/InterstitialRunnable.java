/*
 * Hides the ad-loading indicator, then shows the shared fbInterstitial from Jalwa_Splasscreen;
 * showInterstitial posts it with a 500 ms delay.
 */
package com.garvador.antutuhobhaimakwanani;

import ads.AdManager;

public final class InterstitialRunnable implements Runnable {

    @Override
    public final void run() {
        AdManager.dismissAdLoading();
        Jalwa_Splasscreen.fbInterstitial.show();
    }
}
