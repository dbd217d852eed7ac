/*
 * Runs a screen that pays a one-time coin reward for opening the app's Play Store page, surrounded
 * by ads. onCreate rolls random chances against counts in Jalwa_Splasscreen to show a banner and
 * preload an interstitial, then wires the back arrow and the rate button. Back presses may go
 * through exitWithAd, which closes the screen and shows the preloaded interstitial.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ads.AdBinderUtil;
import ads.AdManager;
import ads.EarnMoneyPrefs;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_DailyTest_Activity extends AppCompatActivity {
    /**
     * Set in onCreate, before onResume first reads it; holds "points" and the "RateApp" marker.
     */
    public EarnMoneyPrefs coinStore;
    public Jalwa_AppTextView coinView;
    /**
     * Blocks a second payout within this instance, alongside the stored RateApp marker.
     */
    public boolean rateRewarded = false;
    /**
     * Parsed with Integer.parseInt on each payout, so it must stay a plain integer string.
     */
    public final String rewardAmount;
    /**
     * Reused by every random roll here; each roll first resets it to 1.
     */
    public int adRoll;

    public Jalwa_DailyTest_Activity() {
        rewardAmount = "500";
        adRoll = 1;
    }

    @Override
    public final void onResume() {
        StringBuilder append = new StringBuilder("");
        // Reads the stored points again on every resume, using the same call the rate button makes
        // after paying out.
        AdBinderUtil.appendTranslated(this.coinStore, "points", append, this.coinView);
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // Only one in adIntervalCount back presses shows the exit ad
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            // nextInt(n) yields 0 to n-1, so adding 1 gives 1 to n. With adIntervalCount 4, about
            // one press in four shows the ad. A count below 1 makes nextInt throw.
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            AdManager.beforeExit(this);
            exitWithAd();
        } else {
            finish();
        }
    }

    // Waits for the interstitial to load, then closes the screen and shows it
    public final void exitWithAd() {
        // With nothing flagged as loaded, the screen closes at once. Otherwise adNetwork picks the
        // branch, and a value other than "fb" or "admob" leaves the screen open.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // finish and AdManager.afterExit run before the interstitial is shown, all in
                    // one callback 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.afterExit();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Not ready yet: re-enters this method every 500 ms until the ad is ready or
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
                // Here a non-null admobInterstitial counts as ready; no load check is made.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.afterExit();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_DailyTest_Activity.this);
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_test);
        // An id counts as set only if it is non-null, non-empty and not the text "null".
        // admobAppId wins over bannerAdUnitId, so at most one banner call is made.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // With retryCount 3 the roll is 1 to 3, so a banner shows about a third of the
                // time.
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
        // Same pattern for the interstitial, rolled against clickCount, with fbInterstitialId
        // preferred over nativeAdUnitId. initAds runs just before a load, and only when the roll
        // hits 1.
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
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coinStore = new EarnMoneyPrefs(this);
        this.coinView = (Jalwa_AppTextView) findViewById(R.id.atv_coin_value);
        ((Button) findViewById(R.id.btn_rate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty stored RateApp value means the reward was already paid.
                if (!coinStore.getString("RateApp").isEmpty()) {
                    Toast.makeText(Jalwa_DailyTest_Activity.this, "You are all ready to give to 5-star rate.", Toast.LENGTH_SHORT).show();
                } else if (!rateRewarded) {
                    // Opens the app's Play Store listing. The marker and points are saved right
                    // after, whether or not a rating is given.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    coinStore.putString("RateApp", "RateApp");
                    // Adds the parsed 500 to the stored total, so 1200 points become 1700, then
                    // redraws the coin view.
                    coinStore.putInt(coinStore.getInt("points") + Integer.parseInt(rewardAmount), "points");
                    StringBuilder append = new StringBuilder("");
                    AdBinderUtil.appendTranslated(coinStore, "points", append, coinView);
                    rateRewarded = true;
                }
            }
        });
    }
}
