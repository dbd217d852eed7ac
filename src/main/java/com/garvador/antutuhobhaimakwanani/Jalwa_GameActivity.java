/*
 * Shows one game's logo and name, taken from the url, image and name extras of the launching
 * intent, with a Watch now button that opens the url through WatchNowListener. Native and banner
 * ads are picked from ids held in Jalwa_Splasscreen's static fields. Leaving with back may first
 * wait for and show an interstitial. finishWithAd repeats the exit screen's polling, but it closes
 * this activity instead of starting another.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

public class Jalwa_GameActivity extends AppCompatActivity {
    public ImageView gameLogo;
    public TextView gameName;
    public RelativeLayout watchNowButton;
    public int adRoll = 1;

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // When the fb interstitial id is set, the primary native is shown on every visit with no
        // roll. Only the secondary native draws against clickCount.
        if (Jalwa_Splasscreen.fbInterstitialId!=null&&!Jalwa_Splasscreen.fbInterstitialId.equals("")&&!Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.prepareNativeAd(Jalwa_GameActivity.this);
            AdManager.showPrimaryNative(Jalwa_GameActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                AdManager.prepareNativeAd(Jalwa_GameActivity.this);
                AdManager.showGameSecondaryNative(Jalwa_GameActivity.this);
            }
        }
        // This runs after the native roll; with a retryCount of 1 the banner always shows.
        if (Jalwa_Splasscreen.admobAppId!=null&&!Jalwa_Splasscreen.admobAppId.equals("")&&!Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1)
                AdManager.showPrimaryBanner(Jalwa_GameActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1)
                AdManager.showSecondaryBanner(Jalwa_GameActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        }
        // The extras are read after the ads are requested. A missing image extra yields 0, and a
        // missing url or name yields null.
        String url = getIntent().getStringExtra("url");
        Integer iconId = getIntent().getIntExtra("image", 0);
        String gameTitle = getIntent().getStringExtra("name");

        gameLogo = findViewById(R.id.gamelogo);
        gameName = findViewById(R.id.gamename);
        watchNowButton = findViewById(R.id.watchnow);
        gameLogo.setImageResource(iconId);
        gameName.setText(gameTitle);

        // The url string is captured once here and kept in the listener's final field.
        watchNowButton.setOnClickListener(new WatchNowListener(url));

    }

    @Override
    public final void onBackPressed() {
        // Back rolls against adIntervalCount. With a value of 2, about half the presses take the
        // ad path and the rest finish at once.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (adRoll == 1) {
            // This must run before finishWithAd, which only reads the loaded state and shows an ad
            // that is already there.
            AdManager.prepareInterstitial(Jalwa_GameActivity.this);
            finishWithAd();
        } else
            finish();
    }

    // Polls every 500 ms until the interstitial is ready, then finishes and shows the ad
    public final void finishWithAd() {
        // The checks are the same as in exitWithAd. With no loaded ad it finishes at once; fb
        // waits on isAdLoaded() and admob on a non-null admobInterstitial; any other adNetwork
        // value does nothing.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            AdManager.clearInterstitial();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Polling re-posts on this thread's looper every 500 ms until the ad is ready
                    // or adLoaded turns false.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.clearInterstitial();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // finish() is requested before show(this), so the ad is handed an
                            // activity that is already finishing.
                            finish();
                            AdManager.clearInterstitial();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_GameActivity.this);
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.clearInterstitial();
                }
            }
        } else {
            finish();
            AdManager.clearInterstitial();
        }
    }

}
