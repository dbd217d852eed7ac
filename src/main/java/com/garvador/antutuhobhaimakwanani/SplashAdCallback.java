/*
 * Handles full-screen interstitial events for the splash screen. On dismissal or a failure to
 * show, it loads the next interstitial with the shared unit ID and the splash screen's own load
 * callback. Dismissal also records the ad network and, when the static attempt counter equals one,
 * opens a stored URL in a browser. The shown event clears the static interstitial reference.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashAdCallback
extends FullScreenContentCallback {
    public final Jalwa_Splasscreen.AdLoadCallback loadCallback;

    public SplashAdCallback(Jalwa_Splasscreen.AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Jalwa_Splasscreen.adNetwork = "admob";
        Jalwa_Splasscreen splasscreen = this.loadCallback.getSplashScreen();
        String unitId = Jalwa_Splasscreen.adUnitId;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(splasscreen, unitId, adRequest, splasscreen.adCallback);
        // The browser step runs only when loadAttempts is exactly 1. Any other count stops after
        // the reload.
        if (Jalwa_Splasscreen.loadAttempts != 1) {
            return;
        }
        String url = Jalwa_Splasscreen.rewardedAdUnitId;
        Intent intent = new Intent("android.intent.action.VIEW");
        // A newly built Intent has no extras, so this branch always runs. It marks the VIEW intent
        // as a Custom Tab with a null session binder.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
        // The intent is pinned to one browser package, so startActivity throws
        // ActivityNotFoundException when that package is not installed.
        intent.setPackage("com.android.chrome");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The stored rewardedAdUnitId string is parsed as the page URL.
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(splasscreen, intent, null);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Jalwa_Splasscreen splasscreen = this.loadCallback.getSplashScreen();
        String unitId = Jalwa_Splasscreen.adUnitId;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(splasscreen, unitId, adRequest, splasscreen.adCallback);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Jalwa_Splasscreen.admobInterstitial = null;
    }
}
