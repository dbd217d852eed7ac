/*
 * Builds the home screen. On creation it reads ad settings from static fields of Jalwa_Splasscreen
 * and runs six ad gates plus one banner gate through AdManager, in a fixed order before any views
 * are looked up. It then wires eleven image buttons, and each one opens Jalwa_MainActivity2 or a
 * shared coming-soon dialog. Every gate that makes a random draw writes the shared adChance field
 * first, so each check reads only its own draw. The dialog is built once so the click handlers can
 * reuse it, and back opens Jalwa_ExitActivity.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class  Jalwa_MainActivity extends AppCompatActivity {

    // [*************************** Variables *******************************]

    /*Button views*/
    public ImageView btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine,btnTen,btnEleven;
    /**
     * Created once in onCreate and shown by all eleven click handlers. It is not cancelable, so
     * only its ok_dissmiss view closes it.
     */
    public Dialog comingSoonDialog;
    /**
     * Starts at 1 and is shared by every ad block in onCreate. A block redraws it only when its
     * count is not 1; otherwise it sets it to 1.
     */
    public int adChance = 1;


    @Override
    public final void onBackPressed() {
        // Does not call super, so pressing back never finishes this screen directly. It only
        // starts Jalwa_ExitActivity on top of it.
        startActivity(new Intent(Jalwa_MainActivity.this,Jalwa_ExitActivity.class));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because rel_banr and the button ids come
        // from this layout.
        setContentView(R.layout.activity_main);


        // Gate 1 of six. An id counts as set when it is not null, not empty and not the literal
        // text "null". A set fbInterstitialId calls showFbInterstitial with no draw. Otherwise a
        // set nativeAdUnitId leads to a draw, and with both unset this gate does nothing.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                // nextInt(clickCount) returns 0 to clickCount-1, so adChance lands in
                // 1..clickCount. With clickCount 4, the ad shows about one time in four. A
                // clickCount of zero or below makes nextInt throw IllegalArgumentException.
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            // Only a draw of 1 shows the ad, and initAds is called right before the show call.
            if(adChance == 1){
                AdManager.initAds(this);
                AdManager.showAdmobInterstitial(Jalwa_MainActivity.this);
            }
        }

        // Gate 2 uses the same test as gate 1. On the Facebook path it calls showFbInterstitial
        // again, and on the draw path it calls showAdmobNativeLarge.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                // Each gate draws again from a new Random, so the six gates show or skip
                // independently. With clickCount 2, each gate has a one-in-two chance.
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if(adChance == 1){
                AdManager.initAds(this);
                AdManager.showAdmobNativeLarge(Jalwa_MainActivity.this);
            }
        }

        // Gate 3 uses the same test, and its draw path calls showAdmobNativeAd.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if(adChance == 1){
                AdManager.initAds(this);
                AdManager.showAdmobNativeAd(Jalwa_MainActivity.this);
            }
        }

        // Gate 4 uses the same test, and its draw path calls showRewardedAd.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if(adChance == 1){
                AdManager.initAds(this);
                AdManager.showRewardedAd(Jalwa_MainActivity.this);
            }
        }

        // Gate 5 uses the same test, and its draw path calls showAdmobAppOpen.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if(adChance == 1) {
                AdManager.initAds(this);
                AdManager.showAdmobAppOpen(Jalwa_MainActivity.this);
            }

        }

        // Gate 6 uses the same test, and its draw path calls showAdmobNativeSmall.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            AdManager.initAds(this);
            AdManager.showFbInterstitial(Jalwa_MainActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId !=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adChance = 1;
            if(Jalwa_Splasscreen.clickCount != 1){
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if(adChance == 1) {
                AdManager.initAds(this);
                AdManager.showAdmobNativeSmall(Jalwa_MainActivity.this);
            }

        }




            // The banner gate is separate from the six gates above. It tests admobAppId and
            // bannerAdUnitId, and it draws from retryCount instead of clickCount. Both branches
            // place their banner into the RelativeLayout rel_banr.
            if(Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")){
                // retryCount must be at least 1. A value of 1 skips the draw, and adChance stays 1.
                adChance = 1;
                if(Jalwa_Splasscreen.retryCount != 1){
                    // With retryCount 3, nextInt gives 0..2 and adChance gives 1..3, so the banner
                    // shows on about one creation in three.
                    adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                }

                if(adChance == 1){
                    AdManager.showFbBanner(Jalwa_MainActivity.this, (RelativeLayout)findViewById(R.id.rel_banr));
                }

            } else {
                // Reached only when admobAppId is unset. If bannerAdUnitId is also unset, no
                // banner is requested.
                if(Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")){
                    adChance = 1;
                    if(Jalwa_Splasscreen.retryCount != 1){
                        adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                    }

                    if(adChance == 1){
                        AdManager.showAdmobBanner(Jalwa_MainActivity.this, (RelativeLayout)findViewById(R.id.rel_banr));
                    }

                }
        }

        //now get the all ids in variables
        btnOne =(ImageView)findViewById(R.id.btn_one);
        // Each of the eleven ids must be in activity_main, because the listener wiring below calls
        // a method on every field.
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnFour = findViewById(R.id.btn_four);
        btnFive = findViewById(R.id.btn_five);
        btnSix = findViewById(R.id.btn_six);
        btnSeven = findViewById(R.id.btn_seven);
        btnEight = findViewById(R.id.btn_eight);
        btnNine = findViewById(R.id.btn_nine);
        btnTen = findViewById(R.id.btn_ten);
        btnEleven = findViewById(R.id.btn_eleven);





        // The TransparentBackground style and the transparent window drawable leave only the
        // coming_soon_dialogue content visible. setLayout makes the dialog span the screen width
        // and wrap its height.
        comingSoonDialog = new Dialog(Jalwa_MainActivity.this,R.style.TransparentBackground);
        comingSoonDialog.setContentView(R.layout.coming_soon_dialogue);
        comingSoonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps do not close the dialog.
        comingSoonDialog.setCancelable(false);
        comingSoonDialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);




        //Go to the Next Screen when click on btn_one
        btnOne.setOnClickListener(v->{

            // An empty admobAppId shows the coming-soon dialog instead of opening
            // Jalwa_MainActivity2. All eleven buttons below share this rule and the same target
            // screen.
            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            // The dismiss listener is set again on every click, after show. The dialog content
            // already exists from setContentView, so ok_dissmiss is found either way.
            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_two
        btnTwo.setOnClickListener(v->{

            // Same rule as btnOne.
            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_three
        btnThree.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_four
        btnFour.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_five
        btnFive.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_six
        btnSix.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_seven
        btnSeven.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_eight
        btnEight.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_nine
        btnNine.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_ten
        btnTen.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });

        //Go to the Next Screen when click on btn_eleven
        btnEleven.setOnClickListener(v->{

            if(Jalwa_Splasscreen.admobAppId.equals("")){
                comingSoonDialog.show();
            }else{
                startActivity(new Intent(this,Jalwa_MainActivity2.class));
            }

            comingSoonDialog.findViewById(R.id.ok_dissmiss).setOnClickListener(view -> comingSoonDialog.dismiss());
        });





    }






   //End of OnCreate Method

}
