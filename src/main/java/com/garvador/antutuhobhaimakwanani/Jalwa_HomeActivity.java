/*
 * Runs the home screen: nine tile buttons and a spin tile each open another screen, and any of
 * these taps or the back press may first pass through an interstitial ad. onCreate sets the
 * layout, asks AdManager to preload ads depending on which ad ids Jalwa_Splasscreen holds, may
 * fill the rel_banr banner, then wires the click listeners. A tap or back press rolls against
 * Jalwa_Splasscreen.adIntervalCount; on a roll of 1 it shows AdManager's loading indicator and
 * hands off to launchWithAd or showAdThenFinish. Those two poll Jalwa_Splasscreen's static ad
 * state every 500 ms until an interstitial can be shown. All ad state read here is static on
 * Jalwa_Splasscreen.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Every ad roll on this screen writes into the shared adRoll field. Each gate sets it to 1 before
 * its roll, so a count of 1 always gives 1.
 */
public class Jalwa_HomeActivity extends AppCompatActivity {
    /**
     * The tile containers from activity_home, assigned in onCreate; they stay null until
     * setContentView and the lookups have run.
     */
    public RelativeLayout firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton, ninthButton;
    /**
     * Each read of this value comes right after a reset to 1 and an optional roll in the same
     * block, so a value left by an earlier roll never decides a later one.
     */
    public int adRoll = 1;

    /**
     * Closes this screen, with an interstitial if one is ready. When Jalwa_Splasscreen.adLoaded is
     * false it finishes and hides the loading indicator at once. Otherwise it branches on
     * adNetwork, which must then be non-null: "fb" waits for fbInterstitial.isAdLoaded(), "admob"
     * for a non-null admobInterstitial. The caller shows the loading indicator first, and it stays
     * up until the ad is shown or the screen finishes.
     */
    public final void showAdThenFinish() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // The 500 ms delay keeps the loading indicator up briefly; finish() runs
                    // before show(), so this screen is already finishing when the interstitial
                    // appears.
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdLoading();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Not ready yet, so it tries again in 500 ms; each retry re-reads adLoaded and
                    // the network, so clearing adLoaded elsewhere ends the loop with a plain
                    // finish.
                    new Handler().postDelayed(this::showAdThenFinish, 500);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For "admob" the only readiness check is that admobInterstitial is non-null.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdLoading();
                        // show takes this activity as host, which is still usable here because
                        // finish() only schedules the close.
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_HomeActivity.this);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(this::showAdThenFinish, 500);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            }
        } else {
            finish();
            AdManager.hideAdLoading();
        }
    }
    /**
     * Same polling as showAdThenFinish, but the target screen is started instead of this one
     * finishing, so this home screen stays open beneath the new screen.
     */
    public final void launchWithAd(Intent intent) {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(() -> {
                        startActivity(intent);
                        AdManager.hideAdLoading();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // The lambda captures the same intent, so every retry starts the same target
                    // once the ad is ready.
                    new Handler().postDelayed(() -> launchWithAd(intent), 500);
                } else {
                    startActivity(intent);
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(() -> {
                        startActivity(intent);
                        AdManager.hideAdLoading();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_HomeActivity.this);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(() -> launchWithAd(intent), 500);
                } else {
                    startActivity(intent);
                    AdManager.hideAdLoading();
                }
            }
        } else {
            // No ad loaded: navigate straight away and clear the loading indicator the click
            // handler showed.
            startActivity(intent);
            AdManager.hideAdLoading();
        }
    }

    /**
     * Replaces the default back handling: the screen closes through finish(), either at once or
     * via showAdThenFinish, and super.onBackPressed() is never called.
     */
    @Override
    public final void onBackPressed() {

        // The ad is shown only when the roll comes up 1
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            // nextInt(n) + 1 gives 1..n, so an ad shows on about one back press in n. For example,
            // adIntervalCount = 4 gives a 1-in-4 chance. With a count of 1 no roll is made and
            // adRoll stays 1, and a count of 0 or below makes nextInt throw.
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        // On a roll of 1 the loading indicator goes up before the ad check, so the user sees it
        // during the 500 ms wait; any other roll closes the screen with no ad.
        if (adRoll == 1) {

            AdManager.showAdLoading(Jalwa_HomeActivity.this);
            showAdThenFinish();
        } else {
            finish();
        }
    }

    /**
     * Sets the layout, then runs nine near-identical ad preload blocks, one banner block and the
     * click wiring, in that order; the banner and button steps look up views by id, so
     * setContentView must come first.
     */
    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // If fbInterstitialId holds a usable id (not null, empty or the text "null"), the else
        // branch calls initAds and loadPrimaryAd with no roll; otherwise a usable nativeAdUnitId
        // is needed, and only then is the roll against clickCount made. When both ids are unusable
        // the block does nothing.
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    // Example: clickCount = 3 gives nextInt(3) in 0..2, so adRoll is 1, 2 or 3 and
                    // loadSecondaryAd1 runs on about one launch in three; clickCount must be at
                    // least 1 or nextInt throws.
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd1(Jalwa_HomeActivity.this);
                }
            }
            } else {
                AdManager.initAds(Jalwa_HomeActivity.this);
                AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
            }
        // Same gate as the block above with its own independent roll; only the secondary loader
        // differs, and with a usable fbInterstitialId loadPrimaryAd is requested again.
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd2(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }
        // This block and the six after it repeat the gate for loadSecondaryAd3 through
        // loadSecondaryAd9; each rolls separately, so with clickCount = 3 each secondary loader
        // has its own one-in-three chance.
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd3(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd4(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd5(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd6(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd7(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd8(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.clickCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.initAds(Jalwa_HomeActivity.this);
                    AdManager.loadSecondaryAd9(Jalwa_HomeActivity.this);
                }
            }
        }else {
            AdManager.initAds(Jalwa_HomeActivity.this);
            AdManager.loadPrimaryAd(Jalwa_HomeActivity.this);
        }

        // Banner gate: a usable admobAppId selects the primary banner, else a usable
        // bannerAdUnitId selects the secondary one. Both roll against retryCount rather than
        // clickCount and load into the rel_banr container; with retryCount = 2 a banner loads on
        // about half of launches, and retryCount must be at least 1.
        if (Jalwa_Splasscreen.admobAppId == null || Jalwa_Splasscreen.admobAppId.equals("") || Jalwa_Splasscreen.admobAppId.equals("null")) {
            if (Jalwa_Splasscreen.bannerAdUnitId == null || Jalwa_Splasscreen.bannerAdUnitId.equals("") || Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            } else {
                adRoll = 1;
                if (Jalwa_Splasscreen.retryCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                }
                if (adRoll == 1) {
                    RelativeLayout relBanr = findViewById(R.id.rel_banr);
                    AdManager.loadSecondaryBanner(Jalwa_HomeActivity.this, relBanr);
                }
            }
        }else{
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                RelativeLayout relBanr = findViewById(R.id.rel_banr);
                AdManager.loadPrimaryBanner(Jalwa_HomeActivity.this, relBanr);
            }
        }

        // These ids must exist in activity_home as RelativeLayouts; a missing id leaves the field
        // null and the setOnClickListener call below throws.
        firstButton = findViewById(R.id.btn1);
        secondButton = findViewById(R.id.btn2);
        thirdButton = findViewById(R.id.btn3);
        fourthButton = findViewById(R.id.btn4);
        fifthButton = findViewById(R.id.btn5);
        sixthButton = findViewById(R.id.btn6);
        seventhButton = findViewById(R.id.btn7);
        eighthButton = findViewById(R.id.btn8);
        ninthButton = findViewById(R.id.btn9);

        // The spin tile is a LinearLayout and opens the same screen as thirdButton.
        LinearLayout spinnwin = findViewById(R.id.spinnwin);
        spinnwin.setOnClickListener(v -> {
            Intent i = new Intent(Jalwa_HomeActivity.this, Jalwa_SpinWin_Main.class);
            // Each listener rolls when tapped, not in onCreate, so every tap gets a fresh chance;
            // for example adIntervalCount = 2 takes the ad path on about half the taps.
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(i);
            } else {
                startActivity(i);
            }
        });
        // firstButton, eighthButton and ninthButton all open Swagat_AllGames; the other buttons
        // each open a different screen.
        firstButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Swagat_AllGames.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            // On the ad path the loading indicator is shown here and later hidden by launchWithAd;
            // on the other path startActivity runs at once and the indicator is never shown.
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        secondButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_QuizeActivity.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        thirdButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_SpinWin_Main.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        fourthButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_EarncoinActivity.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        fifthButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_LudoActivity.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        sixthButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_popularActivity.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        seventhButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Jalwa_DGames.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        eighthButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Swagat_AllGames.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

        ninthButton.setOnClickListener(v -> {
            Intent intent = new Intent(Jalwa_HomeActivity.this, Swagat_AllGames.class);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAdLoading(Jalwa_HomeActivity.this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        });

    }
}
