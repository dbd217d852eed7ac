// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing needs starting here, so the listener hears at once that set-up is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns, whereas the SDK calls back later, once its set-up has
        // run.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
