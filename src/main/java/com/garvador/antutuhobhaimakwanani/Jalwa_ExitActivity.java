/*
 * Shows an exit confirmation screen with optional banner and native ads, eight buttons that open
 * one shared link, and yes/no choices. Ad ids, counts, the network name and loaded interstitials
 * are all read from static fields of Jalwa_Splasscreen, which must be filled before this activity
 * starts. Each ad placement draws its own roll against a count, so a count of n shows that ad
 * about once in n visits. Choosing yes may prepare an interstitial, and then exitWithAd polls
 * until it can launch the Thank-you screen and show the ad.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import ads.AdManager;

import java.util.Random;

public class Jalwa_ExitActivity extends AppCompatActivity {
    /**
     * One roll is shared by banner, native and interstitial checks. A draw only happens when the
     * count is not 1; a count of 1 sets it to 1, which means the ad is shown.
     */
    public int adRoll = 1;

    /**
     * Every ad placement is decided once, here at creation. Coming back to a screen that still
     * exists does not roll again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
         // An id counts as set only when it is non-null, non-empty and not the literal text
         // "null". The secondary banner is tried only when the primary id fails this test, so at
         // most one banner is requested.
         if (Jalwa_Splasscreen.admobAppId!=null&&!Jalwa_Splasscreen.admobAppId.equals("")&&!Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1)
                AdManager.showPrimaryBanner(Jalwa_ExitActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1)
                AdManager.showSecondaryBanner(Jalwa_ExitActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        }
        // The native ad uses clickCount the same way.
        if (Jalwa_Splasscreen.fbInterstitialId!=null&&!Jalwa_Splasscreen.fbInterstitialId.equals("")&&!Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                // Both native branches call prepareNativeAd before the show call. The primary
                // native is used when the fb interstitial id is set, and the secondary native unit
                // only otherwise.
                AdManager.prepareNativeAd(Jalwa_ExitActivity.this);
                AdManager.showPrimaryNative(Jalwa_ExitActivity.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                AdManager.prepareNativeAd(Jalwa_ExitActivity.this);
                AdManager.showSecondaryNative(Jalwa_ExitActivity.this);
            }
        }

        // No closes this screen at once, with no roll and no ad.
        findViewById(R.id.txtno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.txtyes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built before the roll so both outcomes lead to the same Thank-you
                // screen; only the path to it differs.
                final Intent intent1 = new Intent(Jalwa_ExitActivity.this, Jalwa_ThankyouActivity.class);
                adRoll = 1;
                // Interstitials roll against adIntervalCount, separate from the banner and native
                // counts. With a value of 3, about one tap in three takes the ad path.
                if (Jalwa_Splasscreen.adIntervalCount != 1)
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                if (adRoll == 1) {
                    // This must come before exitWithAd, which only reads the loaded-state fields
                    // and never requests an ad itself.
                    AdManager.prepareInterstitial(Jalwa_ExitActivity.this);
                    exitWithAd(intent1);
                } else
                    startActivity(intent1);
            }
        });

        // All eight game buttons share this handler body. Each one treats the rewardedAdUnitId
        // field of Jalwa_Splasscreen as a web address and opens it in a Custom Tab.
        findViewById(R.id.gamebtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                // setPackage pins the tab to Chrome, and FLAG_ACTIVITY_CLEAR_TOP is added to the
                // underlying view intent before launchUrl starts it.
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        // Same as gamebtn1; only the view id differs, so all eight buttons open the same address.
        findViewById(R.id.gamebtn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });

        findViewById(R.id.gamebtn8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                String url = Jalwa_Splasscreen.rewardedAdUnitId;
                intent.intent.setPackage("com.android.chrome");
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.launchUrl(Jalwa_ExitActivity.this, Uri.parse(url));
            }
        });
    }

    // Polls every 500 ms until the interstitial is ready, then starts the intent and shows the ad
    public final void exitWithAd(final Intent intent) {
        // When adLoaded is false, the next screen starts at once and clearInterstitial runs, with
        // no ad shown.
        if (Jalwa_Splasscreen.adLoaded) {
            // Only the values "fb" and "admob" are handled. With adLoaded true, any other
            // adNetwork value starts nothing.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // For fb, readiness is the interstitial's own isAdLoaded(). The 500 ms delay
                // applies even when the ad is already ready.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The Thank-you screen is started first, then clearInterstitial runs,
                            // and the ad is shown last.
                            startActivity(intent);
                            AdManager.clearInterstitial();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            exitWithAd(intent);
                        }
                    }, 500);
                } else {
                    startActivity(intent);
                    AdManager.clearInterstitial();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For admob, readiness means admobInterstitial is non-null, and show is given this
                // activity as its host.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(intent);
                            AdManager.clearInterstitial();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_ExitActivity.this);
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            exitWithAd(intent);
                        }
                    }, 500);
                } else {
                    startActivity(intent);
                    AdManager.clearInterstitial();
                }
            }
        } else {
            startActivity(intent);
            AdManager.clearInterstitial();
        }
    }

    /**
     * Back closes the screen directly, without calling super and without any ad.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }
}
