/*
 * Shows a completion screen with rate and continue buttons and randomly loads ads on entry and
 * exit. onCreate rolls against retryCount for a banner in rel_banr, then against clickCount to
 * prepare an interstitial, then sets the system bar colours and wires the buttons. The back image,
 * the win-more-money button and the system back all go through onBackPressed. Its adIntervalCount
 * roll chooses between a plain finish and finishWithAd, which waits in 500 ms steps for the chosen
 * network's interstitial. All rolls write the one adRoll field.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.AdManager;
import ads.GameApp;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_PaymentDone_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One field shared by both onCreate rolls and onBackPressed. A count of 1 skips its roll and
     * sets it to 1.
     */
    public int adRoll = 1;

    /**
     * The chance of the ad path is one in adIntervalCount. With 4, nextInt gives 0 to 3 and adRoll
     * 1 to 4, and only 1 shows the loading view before finishWithAd. A count of zero or less makes
     * nextInt throw IllegalArgumentException.
     */
    @Override
    public final void onBackPressed() {
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random r = new Random();
            adRoll = r.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            AdManager.showLoading(Jalwa_PaymentDone_Activity.this);
            finishWithAd();
        } else {
            finish();
        }
    }

    /**
     * If adLoaded is false it finishes at once. Otherwise it checks the fb or admob interstitial
     * and re-posts itself after 500 ms until the ad is ready or adLoaded is false. When the ad is
     * ready, the delayed Runnable finishes, dismisses the loading view and then shows the ad.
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
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_PaymentDone_Activity.this);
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

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_done);

        // Here the banner comes before the interstitial. admobAppId wins over bannerAdUnitId, and
        // each id must be non-null, non-empty and not the text "null" to count.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.loadPrimaryBanner(Jalwa_PaymentDone_Activity.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.loadSecondaryBanner(Jalwa_PaymentDone_Activity.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // Runs after the banner roll; with clickCount 1 the interstitial is always prepared.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            // With clickCount 3, adRoll is 1, 2 or 3, and only 1 calls prepareAds and then the fb
            // load; fbInterstitialId is preferred over nativeAdUnitId.
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.prepareAds(Jalwa_PaymentDone_Activity.this);
                AdManager.loadPrimaryAd(Jalwa_PaymentDone_Activity.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random r = new Random();
                adRoll = r.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.prepareAds(Jalwa_PaymentDone_Activity.this);
                AdManager.loadSecondaryAd(Jalwa_PaymentDone_Activity.this);
            }
        }

        // The back image reuses onBackPressed, so it gets the same ad roll as the system back.
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        GameApp.setSystemBarColors(this);

        Button btnRateUs = findViewById(R.id.btn_rate_us);
        btnRateUs.setOnClickListener(this);

        Button btnWinMoreMoney = findViewById(R.id.btn_win_more_money);
        btnWinMoreMoney.setOnClickListener(this);
    }

    /**
     * onResume, onDestroy and onPause only call super and add no behaviour of their own.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * One listener serves both buttons, told apart by view id. Win-more-money leaves through
     * onBackPressed and so through its ad roll.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_rate_us) {
            try {
                // getPackageName fills in this app's own id, so the store URI needs no change when
                // the package id changes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store app: the same page on the web.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (id == R.id.btn_win_more_money) {
            onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
