/*
 * Shows the popular-games screen, loads and shows ads when it is created, and sends each button
 * tap and the back press through a random ad gate. onCreate decides which ad formats to load from
 * static IDs and counts held in Jalwa_Splasscreen, shows a banner in rel_banr, then binds three
 * buttons that open a browser tab and six that open game screens. Each gated action draws adRoll
 * from a count. A roll of 1 calls AdManager.prepareAd and then startActivityWithAd or
 * finishWithAd, which poll every 500 ms until the configured network's interstitial is ready, then
 * navigate and show it. Any other roll navigates at once without an ad.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

/**
 * Screen whose navigation is gated by adRoll; all ad state it reads lives in static fields of
 * Jalwa_Splasscreen, and all loading and showing is handed to AdManager.
 */
public class Jalwa_popularActivity extends AppCompatActivity {
   /**
    * One roll shared by every ad decision on this screen. A roll is only drawn when its count
    * differs from 1; with a count of 1 it is set to 1, which means "show".
    */
   public int adRoll = 1;
   /**
    * Button views found in onCreate; they stay null until setContentView has run there.
    */
   public LinearLayout mainButton1, mainButton2, mainButton3;
   public LinearLayout popularButton1, popularButton2, popularButton3, popularButton4, popularButton5, popularButton6;


/**
 * Finishes this screen, showing an interstitial first when one is ready. With adLoaded false it
 * finishes at once. With adNetwork "fb" it waits on fbInterstitial.isAdLoaded(), and with "admob"
 * it waits on admobInterstitial being non-null. While the ad is not ready but adLoaded is still
 * true, it re-posts itself every 500 ms. The wait ends only when the ad becomes ready or adLoaded
 * turns false, which sends the next call to the plain finish at the bottom.
 */
public final void finishWithAd() {
   if (Jalwa_Splasscreen.adLoaded) {
      if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
         if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
            // The no-argument Handler posts to the calling thread's looper, here the main thread.
            // After 500 ms the screen is finished and AdManager.onAdDismissed is called before the
            // interstitial is shown.
            Handler handler = new Handler();
            // Show fb interstitial ad
            handler.postDelayed(new Runnable() {
               public void run() {
                  finish();
                  AdManager.onAdDismissed();
                  Jalwa_Splasscreen.fbInterstitial.show();
               }
            }, 500);
         } else {
            if (Jalwa_Splasscreen.adLoaded) {
               // Check again until the fb interstitial ad is loaded
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                  public void run() {
                     finishWithAd();
                  }
               }, 500);
            } else {
               finish();
               AdManager.onAdDismissed();
            }
         }
      }

      // Handle AdMob interstitial ads
      else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
         // For AdMob, readiness means only that the static interstitial object exists. show needs
         // the hosting activity, and inside the anonymous Runnable plain this would be the
         // Runnable, so the outer instance is named.
         if (Jalwa_Splasscreen.admobInterstitial != null) {
            Handler handler = new Handler();
            // Show AdMob interstitial ad
            handler.postDelayed(new Runnable() {
               public void run() {
                  finish();
                  AdManager.onAdDismissed();
                  Jalwa_Splasscreen.admobInterstitial.show(Jalwa_popularActivity.this);
               }
            }, 500);
         } else {
            if (Jalwa_Splasscreen.adLoaded) {
               // Check again until the AdMob interstitial ad is loaded
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                  public void run() {
                     finishWithAd();
                  }
               }, 500);
            } else {
               finish();
               AdManager.onAdDismissed();
            }
         }
      }
   }
   else{
      finish();
      AdManager.onAdDismissed();
   }
}

/**
 * Uses the same network choice and 500 ms polling as finishWithAd, but its action is starting
 * nextIntent, and this screen stays open. nextIntent is final so the delayed runnables, including
 * each re-posted retry, can capture it; every retry reuses that same intent.
 */
public final void startActivityWithAd(final Intent nextIntent) {
   if (Jalwa_Splasscreen.adLoaded){
      if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
         if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
            Handler handler = new Handler();
            // After 500 ms the next screen is started, the dismissal is reported to AdManager, and
            // then the fb interstitial is shown on top.
            handler.postDelayed(new Runnable() {
               public void run() {
                  startActivity(nextIntent);
                  AdManager.onAdDismissed();
                  Jalwa_Splasscreen.fbInterstitial.show();
               }
            }, 500);
         } else {
            if (Jalwa_Splasscreen.adLoaded) {
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                  public void run() {
                     startActivityWithAd(nextIntent);
                  }
               }, 500);
            } else {
               startActivity(nextIntent);
               AdManager.onAdDismissed();
            }
         }
      }
      else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
         if (Jalwa_Splasscreen.admobInterstitial != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
               public void run() {
                  startActivity(nextIntent);
                  AdManager.onAdDismissed();
                  Jalwa_Splasscreen.admobInterstitial.show(Jalwa_popularActivity.this);
               }
            }, 500);
         } else {
            if (Jalwa_Splasscreen.adLoaded) {
               Handler handler = new Handler();
               handler.postDelayed(new Runnable() {
                  public void run() {
                     startActivityWithAd(nextIntent);
                  }
               }, 500);
            } else {
               startActivity(nextIntent);
               AdManager.onAdDismissed();
            }
         }
      }
   }
   else{
      startActivity(nextIntent);
      AdManager.onAdDismissed();
   }
}

@Override
public final void onBackPressed() {
   // Example: adIntervalCount 4 gives nextInt(4)+1 in 1..4, so on average one back press in four
   // goes through prepareAd and finishWithAd, and the rest finish with no ad. A count of 1 skips
   // the draw and always shows the ad. The count must be at least 1, since nextInt throws
   // IllegalArgumentException for a bound of 0 or less.
   adRoll = 1;
   if (Jalwa_Splasscreen.adIntervalCount != 1) {
      Random rand =new Random();
      adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
   }
   if (adRoll == 1) {
      AdManager.prepareAd(Jalwa_popularActivity.this);
      finishWithAd();
   }
   else{
      finish();
   }
}

@SuppressLint("MissingInflatedId")
@Override
public final void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   // The layout must be set before any findViewById below, including the lookup of the banner
   // container rel_banr.
   setContentView(R.layout.activity_popular);

   // Load the Facebook ad when its ID is set
   if(!(Jalwa_Splasscreen.fbInterstitialId==null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
      AdManager.initAds(this);
      AdManager.loadFbInterstitial(this);
   }
   // Otherwise load the Admob Native ad
   else if (!(Jalwa_Splasscreen.nativeAdUnitId==null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
      // Each AdMob block draws its own roll from clickCount, so the native, interstitial, rewarded
      // and banner loads are decided independently. With clickCount 2 each has a one-in-two
      // chance; with 1, all four load. clickCount must be at least 1 for nextInt.
      adRoll = 1;
      if (Jalwa_Splasscreen.clickCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.clickCount) + 1;
      }
      if (adRoll==1) {   //Only load Native if adRoll=1
         AdManager.initAds(this); // Initialize ads
         AdManager.loadAdmobNative(this); // Load AdMob Native ad
      }
   }

   // Load the Facebook ad when its ID is set
   if(!(Jalwa_Splasscreen.fbInterstitialId==null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
      AdManager.initAds(this);
      AdManager.loadFbInterstitial(this);
   }
   // Otherwise load the Admob Interstitial ad
   else if (!(Jalwa_Splasscreen.nativeAdUnitId==null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
      // This draw replaces the one made for the native load, so each format's roll is independent
      // of the previous block.
      adRoll = 1;
      if (Jalwa_Splasscreen.clickCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.clickCount) + 1;
      }
      if (adRoll==1) {   //Only load Interstitial if adRoll=1
         AdManager.initAds(this); // Initialize ads
         AdManager.loadAdmobInterstitialAd(this); // Load AdMob Interstitial ad
      }
   }

   // Load the Facebook ad when its ID is set
   if(!(Jalwa_Splasscreen.fbInterstitialId==null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
      AdManager.initAds(this);
      AdManager.loadFbInterstitial(this);
   }
   // Otherwise load the Admob Rewarded ad
   else if (!(Jalwa_Splasscreen.nativeAdUnitId==null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
      adRoll = 1;
      if (Jalwa_Splasscreen.clickCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.clickCount) + 1;
      }
      if (adRoll==1) {   //Only load Rewarded if adRoll=1
         AdManager.initAds(this); // Initialize ads
         AdManager.loadAdmobRewardedAd(this); // Load AdMob Rewarded ad
      }
   }

   // Load the Facebook ad when its ID is set
   if(!(Jalwa_Splasscreen.fbInterstitialId==null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
      AdManager.initAds(this);
      AdManager.loadFbInterstitial(this);
   }
   // Otherwise load the Admob Banner ad
   else if (!(Jalwa_Splasscreen.nativeAdUnitId==null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
      adRoll = 1;
      if (Jalwa_Splasscreen.clickCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.clickCount) + 1;
      }
      if (adRoll==1) {   //Only load Banner if adRoll=1
         AdManager.initAds(this); // Initialize ads
         AdManager.loadAdmobBannerAd(this); // Load AdMob Banner ad
      }
   }

   //Show the Admob or facebook banner ad
   // Show Admob or Facebook banner ad based on the availability of IDs and retryCount
   if (!(Jalwa_Splasscreen.admobAppId==null) && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")){
      // retryCount drives the banner roll and must be at least 1. admobAppId takes precedence:
      // the bannerAdUnitId banner is only considered when admobAppId is unset.
      adRoll = 1;
      // adRoll is reassigned here, so after onCreate it holds the last draw made in this method,
      // or stays 1 when no ID is usable. Click handlers overwrite it again.
      if (Jalwa_Splasscreen.retryCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.retryCount) + 1;
      }
      if (adRoll==1) {   //Only show the admobAppId banner if adRoll=1
         // The cast expects rel_banr to be a RelativeLayout in activity_popular; the other banner
         // branch passes the same container.
         AdManager.showFbBanner(Jalwa_popularActivity.this,(RelativeLayout) findViewById(R.id.rel_banr));
      }
   }
   else if(!(Jalwa_Splasscreen.bannerAdUnitId==null) && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")){
      adRoll = 1;
      if (Jalwa_Splasscreen.retryCount!= 1) {
         Random rand = new Random();
         adRoll = rand.nextInt(Jalwa_Splasscreen.retryCount) + 1;
      }
      if (adRoll==1) {   //Only show the bannerAdUnitId banner if adRoll=1
         AdManager.showAdmobBanner(Jalwa_popularActivity.this,(RelativeLayout) findViewById(R.id.rel_banr));
      }
   }

   // Each of these IDs must exist in activity_popular as a LinearLayout. Otherwise the cast throws
   // ClassCastException, or the setOnClickListener calls below throw NullPointerException.
   mainButton1= (LinearLayout)findViewById(R.id.btnmain1);
   mainButton2 = (LinearLayout)findViewById(R.id.btnmain2);
   mainButton3 = (LinearLayout)findViewById(R.id.btnmain3);

   popularButton1= (LinearLayout)findViewById(R.id.btn_popular1);
   popularButton2 = (LinearLayout)findViewById(R.id.btn_popular2);
   popularButton3 = (LinearLayout)findViewById(R.id.btn_popular3);
   popularButton4 = (LinearLayout)findViewById(R.id.btn_popular4);
   popularButton5 = (LinearLayout)findViewById(R.id.btn_popular5);
   popularButton6 = (LinearLayout)findViewById(R.id.btn_popular6);

   mainButton1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         // All three main buttons open the same address, the string held in
         // Jalwa_Splasscreen.rewardedAdUnitId. They build the browser tab intent by hand rather
         // than with CustomTabsIntent.Builder.
         String urlu = Jalwa_Splasscreen.rewardedAdUnitId;
         // initialize CustomTabs Intent
         Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
         // Also pass any Session as null
         if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            // A fresh intent has no extras, so this branch always runs. Putting the session key,
            // even with a null binder, is what marks the intent as a Custom Tabs request to the
            // browser.
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(sessionExtras);
         }
         customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
         customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
         // Pinning the package to Chrome makes startActivity throw ActivityNotFoundException when
         // that browser is absent or disabled; no other browser is tried.
         customTabsIntent.setPackage("com.android.chrome");
         customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         customTabsIntent.setData(Uri.parse(urlu));
         // A null options bundle means the tab opens with the default launch animation.
         ContextCompat.startActivity(Jalwa_popularActivity.this, customTabsIntent, null);
      }
   });

   // Same handler as mainButton1; any change to the tab setup has to be repeated in all three main
   // buttons.
   mainButton2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         String urlu = Jalwa_Splasscreen.rewardedAdUnitId;
         Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
         if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(sessionExtras);
         }
         customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
         customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
         customTabsIntent.setPackage("com.android.chrome");
         customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         customTabsIntent.setData(Uri.parse(urlu));
         ContextCompat.startActivity(Jalwa_popularActivity.this, customTabsIntent, null);
      }
   });

   mainButton3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         String urlu = Jalwa_Splasscreen.rewardedAdUnitId;
         Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
         if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            customTabsIntent.putExtras(sessionExtras);
         }
         customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
         customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
         customTabsIntent.setPackage("com.android.chrome");
         customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         customTabsIntent.setData(Uri.parse(urlu));
         ContextCompat.startActivity(Jalwa_popularActivity.this, customTabsIntent, null);
      }
   });

   // Each popular button draws a fresh adRoll from adIntervalCount, as onBackPressed does. The
   // targets are Swagat_AdventureGames here, Jalwa_AllRacingGame for buttons 2 and 6,
   // Swagat_AllActionGame for 3 and 5, and Swagat_AllArcedGame for 4.
   popularButton1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // The intent is final so the delayed retries inside startActivityWithAd can still reach
         // it.
         final Intent main = new Intent(Jalwa_popularActivity.this, Swagat_AdventureGames.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            // prepareAd runs before startActivityWithAd, which then polls the static ad state.
            // With any roll other than 1, the target opens at once and this screen stays
            // underneath.
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);

         }
         else{
            startActivity(main);
         }
      }
   });

   popularButton2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // Same gate as popularButton1, opening the racing screen.
         final Intent main = new Intent(Jalwa_popularActivity.this, Jalwa_AllRacingGame.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);
         }
         else{
            startActivity(main);
         }
      }
   });


   popularButton3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // Same gate, opening Swagat_AllActionGame, which popularButton5 also opens.
         final Intent main = new Intent(Jalwa_popularActivity.this, Swagat_AllActionGame.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);
         }
         else{
            startActivity(main);
         }
      }
   });

   popularButton4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // Same gate, opening Swagat_AllArcedGame; this is the only button with that target.
         final Intent main = new Intent(Jalwa_popularActivity.this, Swagat_AllArcedGame.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);
         }
         else{
            startActivity(main);
         }
      }
   });

   popularButton5.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // Opens the same screen as popularButton3, through an independent roll.
         final Intent main = new Intent(Jalwa_popularActivity.this, Swagat_AllActionGame.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);
         }
         else{
            startActivity(main);
         }
      }
   });

   popularButton6.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
         // Opens the same screen as popularButton2; its roll is drawn separately, so the two
         // buttons can give different ad outcomes on the same count.
         final Intent main = new Intent(Jalwa_popularActivity.this, Jalwa_AllRacingGame.class);
         adRoll = 1;
         if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random rand =new Random();
            adRoll = rand.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
         }
         if (adRoll == 1) {
            AdManager.prepareAd(Jalwa_popularActivity.this);
            startActivityWithAd(main);
         }
         else{
            startActivity(main);
         }
      }
   });
}
}
