/*
 * Collects a mobile number and then opens Jalwa_MainActivity4, with ads chosen by random rolls at
 * each step. onCreate reads the static ad IDs and counts on Jalwa_Splasscreen to decide whether to
 * load an interstitial and show a banner, then wires the continue and skip buttons. When a leaving
 * roll hits, the buttons go through startActivityWithAd and the back key goes through
 * finishWithAd. Both methods poll the shared interstitial state on Jalwa_Splasscreen every 500 ms
 * until it is ready. The progress from AdManager.showAdProgress is dismissed inside those two
 * methods.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

public class Jalwa_PhoneNumberActivity extends AppCompatActivity {
    /**
     * Holds the number field; its text is read only when Continue is tapped.
     */
    public EditText phoneInput;
    /**
     * Starts at 1, so an ad is due when no roll happens. Each roll overwrites it, and a count of 1
     * skips the roll and sets it to 1.
     */
    public int adRoll = 1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_number);
        // fbInterstitialId takes priority, and nativeAdUnitId is tried only when fbInterstitialId
        // is null, empty or the string "null".
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            // Ads are shown on a random 1-in-N roll
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // nextInt(n) gives 0 to n-1, so adRoll falls in 1 to n. With clickCount 4 an
                // interstitial loads on one visit in four. A clickCount of 0 or below would make
                // nextInt throw.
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
                // Same roll as the branch above, but the native unit ID loads the secondary
                // interstitial.
                AdManager.loadSecondaryInterstitial(this);
            }
        }
        // The banner decision is separate from the interstitial decision: it overwrites adRoll
        // with a fresh roll on retryCount.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                // Both banner calls place the ad in the rel_banr RelativeLayout of this layout.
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
        phoneInput = (EditText) findViewById(R.id.etNumber);
        findViewById(R.id.tvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Text is trimmed before both checks, so spaces alone count as empty. For example,
                // " 98765 " trims to 5 characters and gets the minimum-length toast.
                if (phoneInput.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else if (phoneInput.getText().toString().trim().length() < 10) {
                    Toast.makeText(getApplicationContext(), "Please enter minimum 10 number", Toast.LENGTH_SHORT).show();
                } else {
                    // Only input of 10 or more trimmed characters gets here. The adIntervalCount
                    // roll then chooses between waiting for an ad and starting at once.
                    Intent intent = new Intent(Jalwa_PhoneNumberActivity.this, Jalwa_MainActivity4.class);
                    adRoll = 1;
                    if (Jalwa_Splasscreen.adIntervalCount != 1) {
                        adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                    }
                    if (adRoll == 1) {
                        // The progress must be shown before startActivityWithAd, because that
                        // method dismisses it once the ad shows or polling ends.
                        AdManager.showAdProgress(Jalwa_PhoneNumberActivity.this);
                        startActivityWithAd(intent);
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });
        // Skip needs no input and uses the same adIntervalCount roll as Continue.
        findViewById(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Jalwa_PhoneNumberActivity.this, Jalwa_MainActivity4.class);
                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showAdProgress(Jalwa_PhoneNumberActivity.this);
                    startActivityWithAd(intent);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Uses the same adIntervalCount roll as the buttons. finishWithAd takes the place of a
        // plain finish so the ad can show as this screen closes.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adRoll == 1) {
            AdManager.showAdProgress(this);
            finishWithAd();
        } else {
            finish();
        }
    }

    // Waits until the interstitial is ready, then finishes and shows it
    public final void finishWithAd() {
        // When adLoaded is false on entry, no ad is awaited and control drops straight to the
        // finish call below.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // After 500 ms the runnable finishes, dismisses the progress and then shows
                    // the ad, in that order, so the progress is gone before the ad appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            finish();
                            AdManager.dismissAdProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            } else {
                if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
                    return;
                }
                // For admob, a non-null admobInterstitial counts as ready; no separate loaded
                // check is made.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            finish();
                            AdManager.dismissAdProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_PhoneNumberActivity.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            }
        }
        finish();
        AdManager.dismissAdProgress();
    }

    // Waits until the interstitial is ready, then starts the activity and shows it
    public final void startActivityWithAd(final Intent intent) {
        // Mirrors finishWithAd, but starts the target activity instead of finishing, so this
        // screen stays on the back stack.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            startActivity(intent);
                            AdManager.dismissAdProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The intent parameter is final so each retry runnable can pass the
                            // same Intent on.
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            } else {
                if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
                    return;
                }
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            startActivity(intent);
                            AdManager.dismissAdProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_PhoneNumberActivity.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            }
        }
        // Reached when adLoaded is false on entry: the activity starts with no ad and the progress
        // is cleared.
        startActivity(intent);
        AdManager.dismissAdProgress();
    }
}
