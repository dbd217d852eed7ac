/*
 * Manages one cached app-open ad for the whole app, showing it on the activity currently in front.
 * The constructor registers for activity callbacks, which track that activity, and for process
 * lifecycle events. The plain path (loadAd, showAdIfAvailable) runs when the process returns to
 * the foreground after the main screen has started. The intent path (loadAdForIntent,
 * showAdForIntent) is started from the splash. Once its ad is dismissed, fails to show or fails to
 * load, that path starts the given intent, finishes the splash and calls AdManager.showAd. The
 * static flags skipNextShow and isShowingAd, plus appOpenAd and loadTime, carry the state between
 * these callbacks.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdManager;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class Jalwa_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set true after a dismissal, so the reload started then only caches the ad. Every onAdLoaded
     * resets it to false, so the load after that shows again.
     */
    public static Boolean skipNextShow = false;
    /**
     * Set true only in onAdShowedFullScreenContent and set back to false in the dismissal
     * callbacks, so showAdIfAvailable will not start a second show on top of a visible ad.
     */
    public static boolean isShowingAd = false;

    public final Jalwa_MyApp application;
    /**
     * The ad is shown on this activity and intents are started from it; the lifecycle callbacks
     * below keep it up to date.
     */
    public Activity currentActivity;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Registration happens once per instance, so creating a second manager would deliver every
     * callback twice.
     */
    public Jalwa_AppOpenManager(Jalwa_MyApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Load time in epoch milliseconds, compared against the current time in isAdAvailable.
     */
    public long loadTime = 0;

    /** Request an ad. */
    public final void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // Replaced on every load, so only the latest request's callback is kept in this field.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        // After a dismissal, skipNextShow is true, so the new ad is only stored;
                        // the flag is then cleared for the next load.
                        if (!skipNextShow){
                            showAdIfAvailable();
                        }
                        skipNextShow = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id is read from Jalwa_Splasscreen.redirectUrl at call time.
        AppOpenAd.load(application, Jalwa_Splasscreen.redirectUrl, request,loadCallback);
    }

    public final void loadAdForIntent( final Intent intent) {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        if (!skipNextShow){
                            showAdForIntent(intent);
                        }
                        skipNextShow = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // When the load fails during the splash flow, the user is sent on to the
                        // target screen without an ad.
                        if (!skipNextShow){
                            Jalwa_Splasscreen.mainStarted = true;
                            currentActivity.startActivity(intent);
                            Jalwa_Splasscreen.instance.finish();
                            AdManager.showAd();
                        }
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, Jalwa_Splasscreen.redirectUrl, request,loadCallback);
    }

    /** Check if ad exists and is not older than four hours. */
    public final boolean isAdAvailable() {
        // Example: with loadTime = T, the ad is available until T + 14,399,999 ms and stale from T
        // + 14,400,000 onward.
        return appOpenAd != null && ((new Date()).getTime() - loadTime) < (4 * 3600000);

    }


    /**
     * If no fresh ad is ready, this requests one instead, and that load's callback shows it unless
     * skipNextShow is set.
     */
    public final void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be nulled before loadAd, because loadAd returns early
                            // while isAdAvailable is true.
                            appOpenAd = null;
                            isShowingAd = false;
                            skipNextShow = true;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // The ad can't be shown again, so the next foreground loads a new one.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show so that every full-screen event reaches it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /**
     * The same flow as showAdIfAvailable, but leaving the ad, whichever way it happens, also
     * starts the given intent.
     */
    public final void showAdForIntent( final Intent intent) {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Both the dismissed and failed-to-show paths open the target activity and finish the
                            // splash.
                            Jalwa_Splasscreen.mainStarted = true;
                            currentActivity.startActivity(intent);
                            Jalwa_Splasscreen.instance.finish();
                            AdManager.showAd();
                            // Clearing the ad and setting skipNextShow makes the following
                            // loadAdForIntent only cache a new ad instead of showing it right
                            // after this one.
                            appOpenAd = null;
                            isShowingAd = false;
                            skipNextShow = true;
                            loadAdForIntent(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Jalwa_Splasscreen.mainStarted = true;
                            currentActivity.startActivity(intent);
                            Jalwa_Splasscreen.instance.finish();
                            AdManager.showAd();
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // The loaded callback then shows the ad, or the failed-load callback starts the intent
            // directly.
            loadAdForIntent(intent);
        }
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so it follows whichever activity most
        // recently came to the front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one: a splash destroyed after
        // the main screen resumed leaves the main screen current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Fired by ProcessLifecycleOwner when the app as a whole comes to the foreground, not for each
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Ads are shown on return only when the ad unit id is neither empty nor the text "null",
        // and only after the splash has handed off to the main screen.
        if (!Jalwa_Splasscreen.redirectUrl.equals(null) && !Jalwa_Splasscreen.redirectUrl.equals("") && !Jalwa_Splasscreen.redirectUrl.equals("null")) {
            if (Jalwa_Splasscreen.mainStarted) {
                showAdIfAvailable();
            }
        }
        Log.d("AppOpenManager", "onStart");
    }
}
