package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;

import w2.e_2;

public final class SplashAdCallback
extends androidx.activity.result.c_2 {
    public final Jalwa_Splasscreen.AdLoadCallback loadCallback;

    public SplashAdCallback(Jalwa_Splasscreen.AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void b() {
        Jalwa_Splasscreen.adNetwork = "admob";
        Jalwa_Splasscreen splasscreen = this.loadCallback.getSplashScreen();
        String unitId = Jalwa_Splasscreen.adUnitId;
        e_2 colors = new e_2(new e_2.a_2());
        h3.a_2.b(splasscreen, unitId, colors, splasscreen.adCallback);
        // Any attempt count other than 1 stops after the reload.
        if (Jalwa_Splasscreen.loadAttempts != 1) {
            return;
        }
        String url = Jalwa_Splasscreen.rewardedAdUnitId;
        Intent intent = new Intent("android.intent.action.VIEW");
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            d6.b_2.a("android.support.customtabs.extra.SESSION", null, intent);
        }
        androidx.activity.d_2.b(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // Pinned to Chrome, so no other browser handles it.
        intent.setPackage("com.android.chrome");
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
        intent.addFlags(67108864);
        intent.setData(Uri.parse(url));
        Object lock = a0.a_2.a;
        a0.a_2.a_3.b(splasscreen, intent, null);
    }

    @Override
    public final void d(w2.a_2 error) {
        Jalwa_Splasscreen splasscreen = this.loadCallback.getSplashScreen();
        String unitId = Jalwa_Splasscreen.adUnitId;
        e_2 colors = new e_2(new e_2.a_2());
        h3.a_2.b(splasscreen, unitId, colors, splasscreen.adCallback);
    }

    @Override
    public final void f() {
        Jalwa_Splasscreen.admobInterstitial = null;
    }
}
