/*
 * Hides the ad progress, then shows Jalwa_Splasscreen's fb interstitial; the referral screen posts
 * it after 500 ms.
 */
package com.garvador.antutuhobhaimakwanani;

import ads.AdManager;

public final class ReferralInterstitialRunnable implements Runnable {

    @Override
    public final void run() {
        AdManager.hideAdProgress();
        Jalwa_Splasscreen.fbInterstitial.show();
    }
}
