/*
 * Drives the second screen. On creation it runs one interstitial-or-native gate and one banner
 * gate against Jalwa_Splasscreen's static settings, then wires four cards: start
 * (Jalwa_PhoneNumberActivity), privacy (Jalwa_PrivacyActivity), rate and share. Back and the start
 * and privacy cards draw from adIntervalCount. A draw of 1 calls showExitInterstitial and then
 * hands off to finishWithAd or startActivityWithAd. Those helpers read adLoaded, adNetwork and the
 * interstitial fields, and re-post themselves every 500 ms until an interstitial is ready before
 * leaving or navigating.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_MainActivity2 extends AppCompatActivity {


    // [*************************** Variables *******************************]

    /*Button views*/
    public CardView btnStart,btnPrivacy,btnRate,btnShare;
    /**
     * Shared by onCreate, back and both click handlers. Each gate sets it to 1 before its draw, so
     * a count of 1 always gives 1.
     */
    public int adChance = 1;


    // [************************ Override Methods *****************************]

    @Override
    public final void onBackPressed() {


        adChance = 1;
        if(Jalwa_Splasscreen.adIntervalCount != 1){
            // With adIntervalCount 5, nextInt gives 0..4, so about one back press in five takes
            // the ad path and the rest finish at once. adIntervalCount must be positive, or
            // nextInt throws IllegalArgumentException.
            adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }

        if (adChance == 1) {
            AdManager.showExitInterstitial(Jalwa_MainActivity2.this);
            // On the ad path, finishWithAd does the finishing, possibly after a delay, so finish
            // is not called here.
            finishWithAd();
        } else {
            finish();
        }



    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        // Unlike the home screen, the Facebook path here also draws from clickCount. Only one of
        // the two ad calls can run per creation.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showFbInterstitial(Jalwa_MainActivity2.this);
            }


        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if (adChance == 1) {
                AdManager.initAds(this);
                // The native fallback calls showNativeAd after the same clickCount draw.
                AdManager.showNativeAd(Jalwa_MainActivity2.this);
            }

        }



        // Same banner rule as the home screen: a set admobAppId selects the Facebook banner. A
        // retryCount of 1 always shows it.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {


            adChance = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }

            if (adChance == 1) {
                AdManager.showFbBanner(Jalwa_MainActivity2.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }

        } else {
            if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {


                adChance = 1;
                if (Jalwa_Splasscreen.retryCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                }

                if (adChance == 1) {
                    AdManager.showAdmobBanner(Jalwa_MainActivity2.this, (RelativeLayout) findViewById(R.id.rel_banr));
                }

            }
        }

        //now get the all ids in variables
        btnStart = (CardView)findViewById(R.id.btn_start);
        btnPrivacy = (CardView)findViewById(R.id.privacybtn);
        btnRate = (CardView)findViewById(R.id.len_rate);
        btnShare = (CardView)findViewById(R.id.len_share);


        //Go to the Next Screen when click on btn_Start
        btnStart.setOnClickListener(v->{



                    // Built before the draw so that both branches start the same intent.
                    Intent mainActivityIntent = new Intent(Jalwa_MainActivity2.this,Jalwa_PhoneNumberActivity.class);


                    adChance = 1;
                    if(Jalwa_Splasscreen.adIntervalCount != 1){
                        adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                    }
                    if (adChance == 1) {
                        // showExitInterstitial runs first. startActivityWithAd then starts the
                        // intent, either at once or once an interstitial is ready.
                        AdManager.showExitInterstitial(Jalwa_MainActivity2.this);

                        startActivityWithAd(mainActivityIntent);
                    } else {
                        startActivity(mainActivityIntent);
                    }


        });

        //Show the Privacy Page when click on privacybtn
        btnPrivacy.setOnClickListener( v-> {
            // Same draw and hand-off as the start card, with Jalwa_PrivacyActivity as the target.
            Intent privacyIntent = new Intent(this,Jalwa_PrivacyActivity.class);



                    adChance = 1;
                    if(Jalwa_Splasscreen.adIntervalCount != 1){
                        adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                    }
                    if (adChance == 1) {
                        AdManager.showExitInterstitial(Jalwa_MainActivity2.this);

                        startActivityWithAd(privacyIntent);
                    } else {
                        startActivity(privacyIntent);
                    }

        });

        //Show Rate Us Page in Google pLay Store
        btnRate.setOnClickListener(v->{
            // playstore link for rate
            String url = "market://details?id=" + getPackageName();
            try {
                // The market scheme opens the store app. startActivity throws
                // ActivityNotFoundException when no installed app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No store app: the same page on the web.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        //Share the app's Play Store link when click on len_share
        btnShare.setOnClickListener(v->{
            Intent myIntent = new Intent();
            // ACTION_SEND with the text/plain type lets the system offer any app that accepts
            // plain text.
            myIntent.setAction(Intent.ACTION_SEND); // set the action to perform
            myIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            myIntent.setType("text/plain");
            startActivity(myIntent);
        });



    }






    // Finishes and shows the interstitial, polling every 500 ms while an ad is still expected
    public final void finishWithAd() {
        // If adLoaded is false, it falls through to finish and onAdClosed at once. With network
        // "fb" and a loaded Facebook interstitial, it waits 500 ms, then finishes, calls
        // onAdClosed and shows the ad, in that order. If the ad is not loaded yet, it schedules
        // itself again after 500 ms.
        if(Jalwa_Splasscreen.adLoaded) {
            if(Jalwa_Splasscreen.adNetwork.equals("fb")){
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.onAdClosed();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each retry reads adLoaded again. If adLoaded is false by the next
                            // pass, the retry ends with the plain finish and onAdClosed below.
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            } else {
                // A network other than "fb" or "admob" returns here, leaving the screen open and
                // onAdClosed uncalled.
                if(!Jalwa_Splasscreen.adNetwork.equals("admob")){
                    return;
                }
                // For AdMob, a non-null admobInterstitial counts as ready, and show receives this
                // activity.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.onAdClosed();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_MainActivity2.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            }

        }
        finish();
        AdManager.onAdClosed();
    }

    // Starts the intent and shows the interstitial, polling every 500 ms while an ad is still expected
    public final void startActivityWithAd(Intent intent) {
        // Follows finishWithAd step for step, with startActivity(intent) in place of finish, so
        // this screen stays beneath the new one. The runnables capture the intent, so every retry
        // starts the same screen.
        if(Jalwa_Splasscreen.adLoaded) {
            if(Jalwa_Splasscreen.adNetwork.equals("fb")){
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            AdManager.onAdClosed();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries with the same intent after another 500 ms until adLoaded is
                            // cleared or the interstitial becomes ready.
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            } else {
                if(!Jalwa_Splasscreen.adNetwork.equals("admob")){
                    return;
                }
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            AdManager.onAdClosed();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_MainActivity2.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            }

        }
        // Reached when no ad is expected, so the intent starts with no delay.
        startActivity(intent);
        AdManager.onAdClosed();
    }







}
