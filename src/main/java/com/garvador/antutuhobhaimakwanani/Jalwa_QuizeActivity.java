/*
 * Runs a menu screen whose five cards all open Jalwa_QuizeActivityone, with interstitial and
 * banner ads placed around that navigation. onCreate first prepares ads from static settings on
 * Jalwa_Splasscreen: five interstitial slots, then one banner. Card clicks and the back key each
 * draw a random roll against adIntervalCount. On a hit they show a loader and route through
 * startActivityWithAd or finishWithAd. Those two methods read the shared ad state (adLoaded,
 * adNetwork and the interstitial objects), wait 500 ms, then navigate and show the ad. If the ad
 * is not ready yet, they re-check every 500 ms.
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

public class Jalwa_QuizeActivity extends AppCompatActivity {
    /**
     * The five tappable cards, bound in onCreate after the layout is set; each gets an identical
     * click handler.
     */
    public CardView btnOne,btnTwo,btnThree,btnFour,btnFive;
    /**
     * Scratch value reused by every roll in this class. Each roll resets it to 1 before drawing,
     * so no earlier result leaks into a later decision.
     */
    public int adRoll=1;

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call below, since the banner container and the cards
        // are looked up in this layout.
        setContentView(R.layout.activity_quize);

        //First Ad
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {

            // initAds is called right before every load call, so each slot works even if it is the
            // first ad request on this screen.
            AdManager.initAds(Jalwa_QuizeActivity.this);
            // The primary id takes precedence: the native-id branch is only consulted when
            // fbInterstitialId is null, empty or the text "null".
            AdManager.loadPrimaryAd(Jalwa_QuizeActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            // When the count is exactly 1 no roll is drawn, and adRoll stays 1.
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // nextInt(n) + 1 yields 1..n, and only 1 loads the ad, so the odds are 1 in n. For
                // example, clickCount 4 gives values 1 to 4 and a 25% chance. nextInt needs a
                // positive bound, so the count must be at least 1.
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(Jalwa_QuizeActivity.this);
                AdManager.loadSecondaryAdOne(Jalwa_QuizeActivity.this);
            }
        }

        //Second Ad
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            // Same test as the first slot. When the primary id is set, loadPrimaryAd is therefore
            // called once per slot, five times in this onCreate.
            AdManager.initAds(Jalwa_QuizeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_QuizeActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            // Each slot rolls on its own. With clickCount 2, anywhere from none to all five
            // secondary slots may load in one onCreate.
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(Jalwa_QuizeActivity.this);
                // The second slot differs from the first only in which secondary loader it calls.
                AdManager.loadSecondaryAdTwo(Jalwa_QuizeActivity.this);
            }
        }

        //third Ad
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(Jalwa_QuizeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_QuizeActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(Jalwa_QuizeActivity.this);
                AdManager.loadSecondaryAdThree(Jalwa_QuizeActivity.this);
            }
        }

        //4th Ad
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(Jalwa_QuizeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_QuizeActivity.this);

        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(Jalwa_QuizeActivity.this);
                AdManager.loadSecondaryAdFour(Jalwa_QuizeActivity.this);
            }
        }

        // Fifth slot, with the same primary-or-secondary choice as the four above.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {

            AdManager.initAds(Jalwa_QuizeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_QuizeActivity.this);

        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initAds(Jalwa_QuizeActivity.this);
                // The last secondary loader; the five slots map one-to-one to loadSecondaryAdOne
                // through loadSecondaryAdFive.
                AdManager.loadSecondaryAdFive(Jalwa_QuizeActivity.this);
            }
        }

        //Banner Ad
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // The banner rolls against retryCount, not clickCount, and admobAppId outranks
            // bannerAdUnitId when both are set.
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                // The banner is placed into the rel_banr container from activity_quize.
                AdManager.showPrimaryBanner(Jalwa_QuizeActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {

            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }

            if (adRoll == 1) {
                AdManager.showSecondaryBanner(Jalwa_QuizeActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // These casts assume each qbtn id in the layout is a CardView.
        btnOne = (CardView) findViewById(R.id.qbtn_one);
        btnTwo = (CardView) findViewById(R.id.qbtn_two);
        btnThree = (CardView) findViewById(R.id.qbtn_three);
        btnFour = (CardView) findViewById(R.id.qbtn_four);
        btnFive = (CardView) findViewById(R.id.qbtn_five);

        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_QuizeActivity.this, Jalwa_QuizeActivityone.class);

                // Each click draws a new roll against adIntervalCount. When that count is 1, adRoll
                // stays 1 and the ad path runs.
                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    // The loader is shown only on the ad path. startActivityWithAd hides it once
                    // it navigates; the plain startActivity branch never shows it.
                    AdManager.showLoading(Jalwa_QuizeActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_QuizeActivity.this, Jalwa_QuizeActivityone.class);

                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showLoading(Jalwa_QuizeActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_QuizeActivity.this, Jalwa_QuizeActivityone.class);

                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showLoading(Jalwa_QuizeActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
        btnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_QuizeActivity.this, Jalwa_QuizeActivityone.class);

                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showLoading(Jalwa_QuizeActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
        btnFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_QuizeActivity.this, Jalwa_QuizeActivityone.class);

                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showLoading(Jalwa_QuizeActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    public final void startActivityWithAd(Intent intent) {
        // When adLoaded is false, everything is skipped and the final two lines just start the
        // activity and hide the loader.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // For "fb", readiness is judged by isAdLoaded() on the interstitial itself, not
                // only by the shared adLoaded flag.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    final Handler handler = new Handler();
                    // After 500 ms, the order is: start the next activity, hide the loader, then
                    // show the interstitial, so the ad appears over the new screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            startActivity(intent);
                            AdManager.hideLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // ad not ready yet, try again shortly
                    final Handler handler = new Handler();
                    // Polling retry: the method calls itself every 500 ms. Each pass re-reads
                    // adLoaded at the top, so if that flag turns false the call falls through to a
                    // plain startActivity.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }

            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For "admob", a non-null interstitial object counts as ready; there is no
                // separate loaded check.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            AdManager.hideLoading();
                            // show needs the activity, unlike the fb show call, which takes no
                            // arguments.
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_QuizeActivity.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Reached when no admob interstitial exists yet while adLoaded is true; it
                    // polls in the same way as the fb branch.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            } else {
                return;
            }

        }
        // Direct navigation, reached when adLoaded is false or a ready-check branch neither showed
        // nor retried.
        startActivity(intent);
        AdManager.hideLoading();
    }

    /**
     * Mirrors startActivityWithAd step for step, but ends by closing this screen with finish()
     * instead of starting the quiz screen.
     */
    public final void finishWithAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // finish() runs before the interstitial is shown, so the ad appears as
                            // this screen closes.
                            finish();
                            AdManager.hideLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // ad not ready yet, try again shortly
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries by calling finishWithAd again, which re-checks adLoaded and
                            // the fb ad each time.
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }

            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideLoading();
                            // The interstitial is shown with this activity even though finish()
                            // has already been requested just above.
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_QuizeActivity.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            } else {
                return;
            }

        }
        // Fallback when no ad path returned early: close the screen and clear any loader shown by
        // onBackPressed.
        finish();
        AdManager.hideLoading();
    }

    @Override
    public final void onBackPressed() {
        // Back presses roll against the same adIntervalCount as the buttons; a count of 1 always
        // shows the ad.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            // The loader stays visible until finishWithAd reaches a hideLoading call, which can be
            // after several 500 ms retries.
            AdManager.showLoading(Jalwa_QuizeActivity.this);
            finishWithAd();
        } else {
            finish();
        }
    }
}
