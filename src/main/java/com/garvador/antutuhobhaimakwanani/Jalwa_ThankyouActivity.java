/*
 * Final exit screen. It preloads an interstitial and a banner behind random gates, closes at once
 * when started with the EXIT extra, and otherwise waits for its exit card, which ends the app's
 * process. Back presses use the gated exitWithAd path, which polls every 500 ms until an
 * interstitial is ready and shows it as the screen finishes.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ads.AdManager;
import ads.FullscreenActivity;

import java.util.Random;

public class Jalwa_ThankyouActivity extends FullscreenActivity {
    /**
     * Each gate sets it to 1 before its draw, so ads show when a count is 1 and no draw happens.
     */
    public int adGate=1;

    /**
     * With adIntervalCount n the draw is 1 to n. Only a 1 shows the loading view and goes through
     * exitWithAd, and every other draw finishes directly.
     */
    @Override
    public final void onBackPressed() {
        adGate = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (adGate == 1) {
            AdManager.showAdLoading(this);
            exitWithAd();
        } else finish();
    }
    /**
     * Finishes immediately when Jalwa_Splasscreen.adLoaded is false. Otherwise, for "fb" or
     * "admob", it shows a ready interstitial 500 ms later, right after finishing. If the ad is not
     * ready, it re-enters itself every 500 ms until it is. Any other adNetwork value leaves both
     * the screen and the loading view as they are.
     */
    public final void exitWithAd() {
        if (!Jalwa_Splasscreen.adLoaded) {
            //if ad is not ready then finish activity
            finish();
            AdManager.hideAdLoading();
        } else {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // fb readiness comes from isAdLoaded, and admob readiness from the interstitial
                // object being non-null.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-entering from the top lets a cleared adLoaded end the wait with a
                            // plain finish.
                            exitWithAd();
                        }
                    }, 500L);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    final Activity activity = Jalwa_ThankyouActivity.this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitWithAd();
                        }
                    }, 500L);
                } else {
                    //if ad is not ready then finish activity
                    finish();
                    AdManager.hideAdLoading();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        // The interstitial preload is gated by clickCount and the banner below by retryCount. An
        // id counts as missing when it is null, empty or the literal string "null".
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {

            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {

                adGate = 1;
                if (Jalwa_Splasscreen.clickCount != 1)
                    adGate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                if (adGate == 1) {
                    AdManager.initAds(this);
                    AdManager.loadFallbackInterstitial(this);
                }
            }
        } else {

            adGate = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adGate == 1) {
                AdManager.initAds(this);
                AdManager.loadInterstitial(this);
            }
        }
        if (Jalwa_Splasscreen.admobAppId == null || Jalwa_Splasscreen.admobAppId.equals("") || Jalwa_Splasscreen.admobAppId.equals("null")) {

            if (Jalwa_Splasscreen.bannerAdUnitId == null || Jalwa_Splasscreen.bannerAdUnitId.equals("") || Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
                //both ids are null
            } else {
                adGate = 1;
                if (Jalwa_Splasscreen.retryCount != 1)
                    adGate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                if (adGate == 1) {
                    AdManager.showFallbackBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
                }
            }
        } else {
            adGate = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adGate == 1) {
                AdManager.showBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // This check runs after the ad setup, so a screen started with EXIT set to true still
        // begins loading ads before it closes.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        CardView TV_Exit = findViewById(R.id.TV_Exit);
        TV_Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finishAffinity closes the activities of this task below this one as well, and
                // System.exit(0) then ends the process.
                finishAffinity();
                System.exit(0);
            }
        });

    }
}
