/*
 * Shows a gender choice screen and decides when to prepare, load and show ads by random rolls
 * against counts held as static fields of Jalwa_Splasscreen. onCreate first rolls against
 * clickCount to prepare an interstitial, then against retryCount to load a banner into rel_banr,
 * and then wires the submit card. Submit and back each roll against adIntervalCount. On a hit they
 * show a loading view and hand off to startActivityWithAd or finishWithAd, which poll every 500 ms
 * until the chosen network's interstitial is ready or adLoaded is false. Every roll writes the
 * shared adRoll field, so it holds only the latest outcome.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_MainActivity4 extends AppCompatActivity {
    public RadioGroup groupradio;
    public CardView submit;
    /**
     * One field shared by every roll in this class. A roll is skipped when its count is 1, and the
     * field is then set to 1.
     */
    public int adRoll = 1;

    /**
     * A roll of nextInt(n) + 1 lands in 1..n, so the ad path is taken once in n on average. With
     * adIntervalCount 3, the draws 0, 1 and 2 give 1, 2 and 3, and only 1 shows the loading view.
     * The count must be positive, since nextInt throws IllegalArgumentException for zero or less.
     * With 1, no Random is built and the ad path is always taken.
     */
    @Override
    public final void onBackPressed() {
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random r = new Random();
            adRoll = r.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            AdManager.showLoading(Jalwa_MainActivity4.this);
            finishWithAd();
        } else {
            finish();
        }
    }


    /**
     * Closes the screen around an interstitial, with the loading view already shown by the caller.
     * When adLoaded is false it finishes at once. On the fb network it waits for isAdLoaded, and
     * on admob it waits for a non-null admobInterstitial. While the ad is not ready it re-posts
     * itself every 500 ms and reads the static fields afresh each time, so it keeps waiting until
     * the ad arrives or adLoaded turns false.
     */
    public final void finishWithAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.dismissLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.dismissLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.dismissLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_MainActivity4.this);
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.dismissLoading();
                }
            }
        } else {
            finish();
            AdManager.dismissLoading();
        }
    }

    /**
     * The interstitial roll uses clickCount and prefers fbInterstitialId over nativeAdUnitId. An
     * id counts as set only when it is non-null, not empty and not the text "null". On a hit,
     * prepareAds runs before the matching load call.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);



        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.prepareAds(Jalwa_MainActivity4.this);
                AdManager.loadPrimaryAd(Jalwa_MainActivity4.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.prepareAds(Jalwa_MainActivity4.this);
                AdManager.loadSecondaryAd(Jalwa_MainActivity4.this);
            }
        }


        // Banner setup, rolled against retryCount. With retryCount 1 no roll is made, and adRoll
        // stays 1.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.loadPrimaryBanner(Jalwa_MainActivity4.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.loadSecondaryBanner(Jalwa_MainActivity4.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }



        submit = (CardView) findViewById(R.id.submit);
        groupradio = (RadioGroup) findViewById(R.id.groupradio);

        // start with no option selected
        groupradio.clearCheck();
        // The listener is attached after clearCheck, so the clearing itself is not reported to it.
        groupradio.setOnCheckedChangeListener(new RadioCheckListener());


        // Submit leads to Jalwa_HomeActivity only when a radio button is checked. The same Intent
        // then goes either straight to startActivity or through the ad path.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectedId = groupradio.getCheckedRadioButtonId();
                // No button is checked after clearCheck until the user picks one.
                if (selectedId == View.NO_ID) {
                    Toast.makeText(Jalwa_MainActivity4.this, "Please Selected Gender", Toast.LENGTH_SHORT).show();
                } else {

                    Intent it = new Intent(Jalwa_MainActivity4.this, Jalwa_HomeActivity.class);

                    // This is the same adIntervalCount roll as onBackPressed, and it overwrites
                    // adRoll again, replacing the banner outcome from onCreate.
                    adRoll = 1;
                    if (Jalwa_Splasscreen.adIntervalCount != 1) {
                        Random r = new Random();
                        adRoll = r.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                    }
                    if (adRoll == 1) {
                        AdManager.showLoading(Jalwa_MainActivity4.this);
                        startActivityWithAd(it);
                    } else {
                        startActivity(it);
                    }
                }

            }
        });

    }

    /**
     * Mirrors finishWithAd but opens the given Intent instead of finishing, so this activity stays
     * on the back stack under the new one. The Intent is captured by each posted Runnable and
     * passed unchanged to every 500 ms retry.
     */
    public final void startActivityWithAd(Intent it) {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // startActivity comes before show, so the ad is shown once the next
                            // screen has been requested.
                            startActivity(it);
                            AdManager.dismissLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(it);
                        }
                    }, 500);
                } else {
                    startActivity(it);
                    AdManager.dismissLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(it);
                            AdManager.dismissLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_MainActivity4.this);
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(it);
                        }
                    }, 500);
                } else {
                    startActivity(it);
                    AdManager.dismissLoading();
                }
            }
        } else {
            startActivity(it);
            AdManager.dismissLoading();
        }


    }

}
