/*
 * Ludo menu screen with two cards: one opens Jalwa_PlayLudoActivity and the other
 * Jalwa_LudoDetaolActivity. On creation it may show a full-screen ad and a banner, each decided by
 * a random draw against counts held in Jalwa_Splasscreen. Card taps and the back press use a
 * 1-in-clickCount draw. On a hit they show the loading indicator and go through
 * startActivityWithAd or finishWithAd, which poll every 500 ms for the configured network's
 * interstitial before navigating and showing it.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_LudoActivity extends AppCompatActivity {

    public CardView playButton, playTwoButton;

    //ad
    public int adCounter = 1; //ad

    @SuppressLint("MissingInflatedId")
    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo);

        //ad
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            // Full-screen ad with a 1-in-clickCount chance; clickCount must be at least 1
            // for nextInt.
            adCounter = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adCounter == 1) {
                // For both kinds of screen ad, prepareScreenAd runs right before the show call on
                // the same activity.
                AdManager.prepareScreenAd(Jalwa_LudoActivity.this);
                AdManager.showPrimaryScreenAd(Jalwa_LudoActivity.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            // Reached only when fbInterstitialId is null, empty or the text "null".
            adCounter = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adCounter == 1) {
                AdManager.prepareScreenAd(Jalwa_LudoActivity.this);
                AdManager.showSecondaryScreenAd(Jalwa_LudoActivity.this);
            }
        }

        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // With retryCount 1 there's no draw and adCounter stays 1, so the banner always shows.
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter == 1) {
                AdManager.showPrimaryBanner(Jalwa_LudoActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));

            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            // Same draw for the secondary banner, used only when admobAppId is null, empty or the
            // text "null".
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter == 1) {
                AdManager.showSecondaryBanner(Jalwa_LudoActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));

            }
        }
        //ad

        playButton = findViewById(R.id.btn_plyl);
        playTwoButton = findViewById(R.id.btn_plyltwo);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The intent is built before the draw, so both branches open the same screen.
                Intent intent = new Intent(Jalwa_LudoActivity.this, Jalwa_PlayLudoActivity.class);
                //ad

                adCounter = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adCounter == 1) {
                    // The loader shown here is hidden by startActivityWithAd when it starts the
                    // activity.
                    AdManager.showAdLoading(Jalwa_LudoActivity.this);
                    startActivityWithAd(intent);
                } else {
                    // Other draws, e.g. 2 or 3 with clickCount 3, open the screen without an ad.
                    startActivity(intent);
                }
                //ad

            }
        });
        playTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Same flow as the first card, aimed at Jalwa_LudoDetaolActivity.
                Intent intent = new Intent(Jalwa_LudoActivity.this, Jalwa_LudoDetaolActivity.class);

                //ad

                adCounter = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adCounter == 1) {
                    AdManager.showAdLoading(Jalwa_LudoActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }

                //ad
            }
        });
    }

    // Starts the activity and shows the interstitial of the configured network, retrying while it loads.
    public final void startActivityWithAd(Intent intent) {
        // The posted runnables capture the intent, so every retry starts the same screen. For
        // example, with fb selected and the ad ready after 1.2 s, checks run at 0, 0.5, 1.0 and
        // 1.5 s; the 1.5 s pass sees it loaded and the activity starts at about 2.0 s. If adLoaded
        // is false on entry or turns false between polls, the activity starts at once and the
        // loader is dismissed.
        if (Jalwa_Splasscreen.adLoaded) {
            switch (Jalwa_Splasscreen.adNetwork) {
                case "fb":
                    if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The next screen is started before the loader is hidden and the
                                // ad is shown.
                                startActivity(intent);
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.fbInterstitial.show();
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivityWithAd(intent);
                            }
                        }, 500);
                        return;
                    }
                    break;
                case "admob":
                    // For admob, a non-null interstitial counts as ready.
                    if (Jalwa_Splasscreen.admobInterstitial != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(intent);
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LudoActivity.this);
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivityWithAd(intent);
                            }
                        }, 500);
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
        startActivity(intent);
        AdManager.dismissAdLoading();
    }

    @Override
    public final void onBackPressed() {
        //ad
        adCounter = 1;
        if (Jalwa_Splasscreen.clickCount != 1) {
            adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
        }
        // On a hit the loader comes first and finishWithAd follows; a miss finishes straight away.
        if (adCounter == 1) {
            AdManager.showAdLoading(Jalwa_LudoActivity.this);
            finishWithAd();
        } else {
            finish();
        }
        //ad
    }


    // Finishes and shows the interstitial of the configured network, retrying while it loads.
    public final void finishWithAd() {
        // Mirrors startActivityWithAd with finish in place of startActivity; polling and the
        // adLoaded fallback work the same way.
        if (Jalwa_Splasscreen.adLoaded) {
            switch (Jalwa_Splasscreen.adNetwork) {
                case "fb":
                    if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.fbInterstitial.show();
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finishWithAd();
                            }
                        }, 500);
                        return;
                    }
                    break;
                case "admob":
                    if (Jalwa_Splasscreen.admobInterstitial != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LudoActivity.this);
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finishWithAd();
                            }
                        }, 500);
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
        // Reached when no ad is loaded: finish at once and hide the loader.
        finish();
        AdManager.dismissAdLoading();
    }
}
