/*
 * Sets up the process at application start: it installs MultiDex, starts the Mobile Ads SDK with a
 * listener that does nothing, and keeps a Jalwa_AppOpenManager built with this application in a
 * static field.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

public class Jalwa_MyApp extends Application {
    public static Jalwa_AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Install MultiDex.
        MultiDex.install(this);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new InitCallback());

        appOpenManager = new Jalwa_AppOpenManager(this);


        getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);

    }
}
