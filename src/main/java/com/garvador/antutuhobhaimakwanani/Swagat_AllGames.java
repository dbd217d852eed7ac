/*
 * Shows the shared static list Jalwa_Splasscreen.games in a three-column grid and may show ads
 * around it, steered by static fields on Jalwa_Splasscreen. onCreate may start one interstitial
 * load and one banner, each gated by a random roll over a count from Jalwa_Splasscreen, and then
 * binds the list to GameAdapter2. On back, onBackPressed rolls again and either finishes at once
 * or shows progress and calls closeWithAd. closeWithAd polls every 500 ms until the chosen
 * network's interstitial is ready.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.GameAdapter2;

import java.util.Random;

public class Swagat_AllGames extends AppCompatActivity {
    public RecyclerView gamesView;
    /**
     * One field serves all rolls. A count of 1 skips its roll and sets it to 1.
     */
    public int adRoll = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_games);

        // An ID counts as set only if it is non-null, non-empty and not the text "null". This ID
        // takes precedence over nativeAdUnitId, so at most one interstitial load starts.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            // For example, a clickCount of 5 gives rolls 1..5, so the ad loads on about one open
            // in five. A count of 0 or less makes nextInt throw.
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                AdManager.initAds(Swagat_AllGames.this);
                AdManager.loadInterstitial(Swagat_AllGames.this);
            }
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                AdManager.initAds(Swagat_AllGames.this);
                AdManager.loadAlternateInterstitial(Swagat_AllGames.this);
            }
        }


        // The banner roll reuses adRoll and overwrites the value left by the interstitial roll.
        if(Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // With a retryCount of 1, the banner always shows.
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1) {
                AdManager.loadBanner(this, findViewById(R.id.rel_banr));
            }
        }else if(Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1) {
                AdManager.loadAlternateBanner(this, findViewById(R.id.rel_banr));
            }
        }


        gamesView=findViewById(R.id.allgd);
        // The adapter receives the static list itself. This class never fills it, so the grid
        // shows whatever the list holds when the screen opens.
        RecyclerView.Adapter adapter=new GameAdapter2(this,Jalwa_Splasscreen.games);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(this, 3);

        gamesView.setLayoutManager(layoutManager);
        gamesView.setItemAnimator(new DefaultItemAnimator());
        gamesView.setAdapter(adapter);
        gamesView.setHasFixedSize(true);

    }

    @Override
    public final void onBackPressed() {
        // With adIntervalCount 1, the exit ad always runs.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        // A hit shows the progress indicator before closeWithAd runs, while a miss finishes with
        // no ad.
        if (adRoll == 1) {
            AdManager.showAdProgress(Swagat_AllGames.this);
            closeWithAd();
        } else {
            finish();
        }
    }

    /** Finishes the screen, showing the loaded interstitial or retrying every 500 ms until it is ready. */
    public final void closeWithAd() {
        // Every path inside this branch returns, so the finish() at the bottom runs only when
        // adLoaded is false.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeWithAd();
                        }
                    }, 500);
                    return;
                }
            } else {
                // Networks other than "fb" and "admob" leave the screen open
                if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
                    return;
                }
                // A non-null interstitial is treated as ready. show() runs after finish() has been
                // called and the progress indicator has been hidden.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Swagat_AllGames.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeWithAd();
                        }
                    }, 500);
                    return;
                }
            }
        }
        finish();
        AdManager.hideAdProgress();
    }
}
