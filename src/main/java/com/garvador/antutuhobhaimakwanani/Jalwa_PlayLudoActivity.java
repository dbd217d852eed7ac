/*
 * Shows four game cards that each open the same web game page in a browser custom tab, along with
 * a banner and an interstitial chosen by random rolls. onCreate reads the static ad IDs and counts
 * on Jalwa_Splasscreen: an interstitial is loaded on a 1-in-clickCount roll and a banner is shown
 * on a 1-in-retryCount roll. Card taps start the browser with no ad roll. Leaving by the back
 * image or the back key rolls on adIntervalCount. On a hit it shows a progress and hands over to
 * finishWithAd, which polls every 500 ms until the interstitial is ready.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

public class Jalwa_PlayLudoActivity extends AppCompatActivity {

    /**
     * Starts at 1, so an ad is due until a roll changes it. A count of 1 skips the roll and sets it
     * to 1.
     */
    public int adRoll = 1;
    /**
     * These are kept as fields but used only in onCreate to attach the click listeners, one for
     * each card in activity_play_ludo.
     */
    public CardView ludoOneCard, ludoTwoCard, ludoThreeCard, ludoFourCard;

    /**
     * The MissingInflatedId lint check is suppressed for the findViewById calls on this layout.
     */
    @Override
    @SuppressLint({"MissingInflatedId"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ludo);

        // fbInterstitialId wins over nativeAdUnitId. Each is treated as absent when it is null,
        // empty or the text "null".
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            // Ads are shown on a random 1-in-N roll
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // For example, clickCount 5 gives nextInt values 0 to 4, so adRoll is 1 to 5 and
                // the interstitial loads one time in five. Values of 0 or below make nextInt
                // throw.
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
                // The native ID path loads the secondary interstitial instead of the primary one.
                AdManager.loadSecondaryInterstitial(this);
            }
        }


        // The banner roll reuses adRoll, overwriting the interstitial roll, and uses retryCount as
        // its N.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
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
        // These IDs must exist in activity_play_ludo. Otherwise findViewById returns null and the
        // setOnClickListener calls below fail.
        ludoOneCard = findViewById(R.id.l_btnonel);
        ludoTwoCard = findViewById(R.id.l_btntwol);
        ludoThreeCard = findViewById(R.id.l_btnthreel);
        ludoFourCard = findViewById(R.id.l_btnfourl);

        ((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Tapping the back image uses the same adIntervalCount roll as onBackPressed.
                adRoll = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adRoll == 1) {
                    AdManager.showAdProgress(Jalwa_PlayLudoActivity.this);
                    // showAdProgress comes first because finishWithAd is what dismisses it.
                    finishWithAd();
                } else {
                    finish();
                }
            }
        });
        ludoOneCard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Opens the game in a Chrome custom tab
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A new Intent never holds the session extra, so this check always passes and adds
                // it with a null binder. The presence of that extra is what marks the intent as a
                // custom tab request, even without a bound session.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                // The keys are written as literal protocol strings rather than built through
                // CustomTabsIntent.Builder; only the share-state constant comes from that library.
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
                // Setting the package limits resolution to that one browser. If it is not
                // installed, startActivity throws ActivityNotFoundException, and nothing here
                // catches it.
                intent.setPackage("com.android.chrome");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("https://yandex.com/games/app/97657"));
                // The null options bundle passes no launch options.
                Jalwa_PlayLudoActivity.this.startActivity(intent, null);

            }
        });
        // Builds the same intent and page as the first card.
        ludoTwoCard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
                intent.setPackage("com.android.chrome");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("https://yandex.com/games/app/97657"));
                Jalwa_PlayLudoActivity.this.startActivity(intent, null);
            }
        });
        // Identical to the other cards; all four open one page.
        ludoThreeCard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
                intent.setPackage("com.android.chrome");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("https://yandex.com/games/app/97657"));
                Jalwa_PlayLudoActivity.this.startActivity(intent, null);
            }
        });
        // The last card repeats the same intent, so a change to the page or extras must be made in
        // all four listeners.
        ludoFourCard.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
                intent.setPackage("com.android.chrome");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("https://yandex.com/games/app/97657"));
                Jalwa_PlayLudoActivity.this.startActivity(intent, null);
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Rolls on every back press with adIntervalCount. With a count of 1, the ad always shows.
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
        // A false adLoaded on entry skips all waiting and finishes at once below.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // When the ad is ready, the 500 ms post finishes the screen, clears the progress
                // and then shows the ad.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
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
                // A non-null admobInterstitial is taken as ready.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            finish();
                            AdManager.dismissAdProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_PlayLudoActivity.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The retry re-enters from the top, so a change of adLoaded or
                            // adNetwork between polls is picked up.
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            }
        }
        // Reached only when adLoaded was false on entry.
        finish();
        AdManager.dismissAdProgress();
    }
}
