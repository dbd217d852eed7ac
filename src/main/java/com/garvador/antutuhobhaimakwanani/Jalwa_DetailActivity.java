/*
 * Shows a title and description passed in through intent extras, with a watch-now area that opens
 * a link in Chrome through ChromeOpenListener. onCreate randomly preloads an interstitial and
 * shows a banner, using counts and ids from Jalwa_Splasscreen. onBackPressed may hand off to
 * exitWithAd, which polls until the interstitial is ready, then closes the screen and shows it.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_DetailActivity extends AppCompatActivity {
    public TextView description;
    public TextView title;
    public RelativeLayout watchNow;
    /**
     * Shared by the back-press roll and both onCreate rolls; each roll resets it to 1 before
     * rolling.
     */
    public int adRoll = 1;

    @Override
    public final void onBackPressed() {
        // Only one in adIntervalCount back presses shows the exit ad
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            // With adIntervalCount 5, nextInt(5)+1 ranges from 1 to 5, so roughly one back press
            // in five shows the ad. The count must be positive or nextInt throws.
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            AdManager.beforeExit(this);
            exitWithAd();
            // Returning here keeps finish from running now, since exitWithAd closes the screen
            // itself, either at once or from a delayed callback.
            return;
        }
        finish();
    }

    // Waits for the interstitial to load, then closes the screen and shows it
    public final void exitWithAd() {
        // With no ad flagged as loaded, the screen closes immediately. An adNetwork value other
        // than "fb" or "admob" falls through and leaves the screen open.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.afterExit();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Polls every 500 ms by re-entering this method until the ad is ready or
                    // adLoaded turns false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.afterExit();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For this network, readiness is just a non-null admobInterstitial; finish and
                // AdManager.afterExit run before it is shown.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.afterExit();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_DetailActivity.this);
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.afterExit();
                }
            }
        } else {
            finish();
            AdManager.afterExit();
        }
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Unlike the daily-test screen, the interstitial is rolled before the banner. Both rolls
        // reuse adRoll, and an id counts as set only if it is non-null, non-empty and not the text
        // "null".
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(this);
                AdManager.loadPrimaryInterstitial(this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(this);
                AdManager.loadSecondaryInterstitial(this);
            }
        }
        // A retryCount of 1 sets adRoll to 1, so the banner always shows.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // retryCount 2 gives a roll of 1 or 2, so the banner appears about half the time.
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showPrimaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showSecondaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }
        this.title = (TextView) findViewById(R.id.txt_data);
        this.description = (TextView) findViewById(R.id.txt_data1);
        this.watchNow = (RelativeLayout) findViewById(R.id.watchnow);
        // If either extra is absent, getStringExtra returns null, and the TextView shows empty
        // text.
        String data = getIntent().getStringExtra("data");
        String data1 = getIntent().getStringExtra("data1");
        this.title.setText(data);
        this.description.setText(data1);
        // The click ignores this screen's extras; ChromeOpenListener opens the address stored in
        // Jalwa_Splasscreen.
        this.watchNow.setOnClickListener(new ChromeOpenListener());
    }
}
