// Stand-in for the Google Mobile Ads SDK (not served here): what the interstitial and app-open
// stand-ins share. A load with a unit id reports loaded, an empty id no fill, both posted to the
// main looper; a shown ad reports shown, then dismissed, as if the user closed it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    private FullScreenContentCallback contentCallback;

    public static <T extends FullScreenAd> void load(String adUnitId, T ad, Consumer<T> onLoaded,
            Consumer<LoadAdError> onFailed) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> onFailed.accept(new LoadAdError(3, "No fill.")));
        } else {
            main.post(() -> onLoaded.accept(ad));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /**
     * Can be shown again and again, each time reporting shown then dismissed, whereas the SDK's
     * full-screen ads are one-use and a second show fails.
     */
    public void show(Activity activity) {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(callback::onAdShowedFullScreenContent);
            main.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
