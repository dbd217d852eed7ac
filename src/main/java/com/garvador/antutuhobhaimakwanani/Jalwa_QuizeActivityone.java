/*
 * Shows a screen of nine quiz cards that all open the same web page, and runs ads around it using
 * settings held in static fields on Jalwa_Splasscreen. onCreate preloads ads: for each of nine
 * native slots it either loads the Facebook interstitial or, after a random roll against
 * clickCount, one native ad, and then rolls against retryCount for a banner. onBackPressed rolls
 * against adIntervalCount and either finishes at once or goes through showAdAndFinish.
 * showAdAndFinish waits in 500 ms steps for a ready interstitial, then finishes and shows it.
 * adChance holds the latest roll and is reset to 1 before each use.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import androidx.cardview.widget.CardView;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

public class Jalwa_QuizeActivityone extends AppCompatActivity {


    /**
     * Replaces the default back behaviour: super is never called, so the activity closes only when
     * one of the finish calls in this method or in showAdAndFinish runs.
     */
    @Override
    public final void onBackPressed() {
        // the exit ad is shown on roughly one in adIntervalCount back presses
        adChance = 1;
        if(Jalwa_Splasscreen.adIntervalCount != 1){
            // Rolls 1..adIntervalCount. For example, 3 gives 1, 2 or 3, so the ad shows on one
            // press in three. The count must be at least 1 or nextInt throws. A count of 1 skips
            // the roll, and adChance stays 1.
            adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount)+1;
        }
        // prepareExitAd runs before showAdAndFinish, and every path in showAdAndFinish that
        // finishes also calls AdManager.completeExitAd, so the two calls bracket the exit.
        if (adChance==1)    {
            AdManager.prepareExitAd(this);
            showAdAndFinish();
        }
        else{
            finish();
        }
    }

    /**
     * Finishes the activity, first showing the configured network's interstitial when one is
     * ready. With adLoaded false it finishes at once. With an ad still pending it reposts itself
     * every 500 ms on a Handler bound to the calling thread, so it keeps polling until the ad is
     * ready or adLoaded turns false.
     */
    public final void showAdAndFinish() {
        if (Jalwa_Splasscreen.adLoaded == true) {
            // adNetwork is dereferenced here, so it must be non-null whenever adLoaded is true,
            // and the match against "fb" or "admob" is case-sensitive.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // When reached from onBackPressed, this Handler binds to the main thread, so
                    // after the 500 ms delay finish, completeExitAd and show run in that order in
                    // a single main-thread callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.completeExitAd();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded == true) {
                    // not loaded yet: try again shortly
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdAndFinish();
                        }
                    }, 500);
                    return;
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For AdMob, readiness is judged only by the interstitial reference being
                // non-null, not by a loaded flag, and show takes this activity as its host.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.completeExitAd();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_QuizeActivityone.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded == true) {
                    // not loaded yet: try again shortly
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdAndFinish();
                        }
                    }, 500);
                    return;
                }
            } else {
                // Any other adNetwork value returns here without calling finish or completeExitAd,
                // so the activity stays open.
                return;
            }
        }
        // Reached when adLoaded is false: the activity finishes with no ad and the exit is
        // completed immediately.
        finish();
        AdManager.completeExitAd();
    }
    /**
     * Holds the latest random roll. onBackPressed and every ad block in onCreate set it to 1
     * before rolling, so a value left by an earlier roll never decides a later one.
     */
    public int adChance = 1;


    /**
     * The nine tappable quiz cards, bound in onCreate. Each gets its own listener, and every
     * listener opens the same QuizeWeb address.
     */
    public CardView quizeOneCard,quizeTwoCard,quizeThreeCard,quizeFourCard,quizeFiveCard,quizeSixCard,quizeSevenCard,quizeEightCard,quizeNineCard;
    /**
     * The lint check for ids missing from the inflated layout is suppressed. Each quiz card id
     * must therefore exist in activity_quize_activityone, or findViewById returns null and the
     * setOnClickListener call below throws.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quize_activityone);
        // An id counts as set only when it is non-null, non-empty and not the literal text "null".
        // When the Facebook interstitial id is set, all nine blocks take this branch, so initAds
        // and loadFbInterstitial each run nine times and no native ad is loaded.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdOne(this);
            }
        }
        // Same check as the first block but for native slot two; the blocks for slots three to
        // nine repeat this pattern, each with its own roll.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdTwo(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdThree(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdFour(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdFive(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdSix(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdSeven(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdEight(this);
            }
        }
        if(Jalwa_Splasscreen.fbInterstitialId != null && !(Jalwa_Splasscreen.fbInterstitialId.equals("")) && !(Jalwa_Splasscreen.fbInterstitialId.equals("null"))){
            AdManager.initAds(this);
            AdManager.loadFbInterstitial(this);
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !(Jalwa_Splasscreen.nativeAdUnitId.equals("")) && !(Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.loadNativeAdNine(this);
            }
        }
        // The banner is decided by a separate roll against retryCount, which must also be at least
        // 1. The AdMob app id takes precedence, and the secondary banner loads only when that id
        // is unset and bannerAdUnitId is set.
        if(Jalwa_Splasscreen.admobAppId != null && !(Jalwa_Splasscreen.admobAppId.equals("")) && !(Jalwa_Splasscreen.admobAppId.equals("null"))){
            adChance = 1;
            if(Jalwa_Splasscreen.retryCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount)+1;
            }
            if (adChance==1)    {
                AdManager.loadPrimaryBanner(this,findViewById(R.id.rel_banr));
            }
        }else if(Jalwa_Splasscreen.bannerAdUnitId != null && !(Jalwa_Splasscreen.bannerAdUnitId.equals("")) && !(Jalwa_Splasscreen.bannerAdUnitId.equals("null"))){
            adChance = 1;
            if(Jalwa_Splasscreen.retryCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount)+1;
            }
            if (adChance==1)    {
                AdManager.loadSecondaryBanner(this,findViewById(R.id.rel_banr));
            }
        }

        quizeOneCard=findViewById(R.id.quize_one);
        quizeTwoCard=findViewById(R.id.quize_two);
        quizeThreeCard=findViewById(R.id.quize_three);
        quizeFourCard=findViewById(R.id.quize_four);
        quizeFiveCard=findViewById(R.id.quize_five);
        quizeSixCard=findViewById(R.id.quize_six);
        quizeSevenCard=findViewById(R.id.quize_seven);
        quizeEightCard=findViewById(R.id.quize_eight);
        quizeNineCard=findViewById(R.id.quize_nine);

        // Each card gets a fresh listener instance. The listeners keep no state, so one shared
        // instance would behave the same.
        quizeOneCard.setOnClickListener(new QuizeOneClickListener());
        quizeTwoCard.setOnClickListener(new QuizeTwoClickListener());
        quizeThreeCard.setOnClickListener(new QuizeThreeClickListener());
        quizeFourCard.setOnClickListener(new QuizeFourClickListener());
        quizeFiveCard.setOnClickListener(new QuizeFiveClickListener());
        quizeSixCard.setOnClickListener(new QuizeSixClickListener());
        quizeSevenCard.setOnClickListener(new QuizeSevenClickListener());
        quizeEightCard.setOnClickListener(new QuizeEightClickListener());
        quizeNineCard.setOnClickListener(new QuizeNineClickListener());
    }
}
