/*
 * Shows a three-column grid of 32 fixed arcade game entries and may show ads around it, steered
 * only by static fields on Jalwa_Splasscreen, which this class reads but never writes. onCreate
 * first picks at most one interstitial source and at most one banner source, each gated by a
 * random roll over a count from Jalwa_Splasscreen, then builds the game list and hands it to
 * ActionGamesAdapter. On back, onBackPressed rolls again and either finishes at once or shows a
 * progress indicator and calls closeWithAd. closeWithAd polls every 500 ms on the main thread
 * until the chosen network's interstitial is ready, then closes the screen and shows the ad.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import ads.ActionGamesAdapter;
import ads.AdManager;
import ads.GameInfo;

import java.util.ArrayList;
import java.util.Random;

public class Swagat_AllArcedGame extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate with 32 entries in display order, and the adapter is given this same
     * list.
     */
    public ArrayList<GameInfo> games;
    /**
     * One field serves every roll in this class. A roll is skipped when its count is 1, and the
     * field is then set to 1.
     */
    public int adRoll = 1;


    /**
     * The annotation only silences a lint check about view IDs and changes nothing at run time.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_arced_game);


        // An ID counts as set only if it is non-null, not empty and not the literal text "null".
        // The fbInterstitialId branch wins, and the nativeAdUnitId branch runs only when it is
        // unset, so at most one interstitial load starts.
        if(Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            // nextInt(clickCount) + 1 gives 1..clickCount, so a count of 4 loads the interstitial
            // on about one open in four. A count of 0 or less makes nextInt throw
            // IllegalArgumentException.
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                // initAds runs before the load call in both branches and only on a hit, so on a
                // missed roll this screen asks for no interstitial at all.
                AdManager.initAds(Swagat_AllArcedGame.this);
                AdManager.loadInterstitial(Swagat_AllArcedGame.this);
            }
        }else if(Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adRoll == 1) {
                AdManager.initAds(Swagat_AllArcedGame.this);
                AdManager.loadAlternateInterstitial(Swagat_AllArcedGame.this);
            }
        }


        // Same unset rule, and admobAppId takes precedence over bannerAdUnitId. With a retryCount
        // of 1 there is no roll, and adRoll stays 1, so the banner always shows.
        if(Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adRoll == 1) {
                // The banner goes into the rel_banr view. This roll overwrites whatever the
                // interstitial roll left in adRoll.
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

        // Each entry holds a title, a tile drawable and the game's web address with its query
        // parameters. The adapter shows them in the order they are added below.
        GameInfo g1=new GameInfo("Dodgy",R.drawable.ac1,"https://www.gamezop.com/g/ryRWrDaNPF/Dodgy?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g2=new GameInfo("Spinning-Shooter",R.drawable.ac2,"https://www.gamezop.com/g/B19EafJP9JX/Spinning-Shooter?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g3=new GameInfo("Tower-Twist",R.drawable.ac3,"https://www.gamezop.com/g/HJT46GkPcy7/Tower-Twist?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g4=new GameInfo("Fizz-Fuss",R.drawable.ac4,"https://www.gamezop.com/g/S1VZ-LjQUUl/Fizz-Fuss?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g5=new GameInfo("Sheep-Stacking",R.drawable.ac5,"https://www.gamezop.com/g/V1IZG_1f-qg/Sheep-Stacking?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g6=new GameInfo("Fidgety-Frog",R.drawable.ac6,"https://www.gamezop.com/g/NkxfOJM-qg/Fidgety-Frog?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g7=new GameInfo("Cuby-Dash",R.drawable.ac7,"https://www.gamezop.com/g/Sy6b98udz0/Cuby-Dash?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g8=new GameInfo("Zoo-Pinball",R.drawable.ac8,"https://www.gamezop.com/g/Ske-CtBbdV/Zoo-Pinball?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo g9=new GameInfo("Grumpy-Gorilla",R.drawable.ac9,"https://www.gamezop.com/g/N1sZfO1fWqg/Grumpy-Gorilla?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g10=new GameInfo("Car-Flip",R.drawable.ac10,"https://www.gamezop.com/g/ByRkh6XcAB/Car-Flip?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g11=new GameInfo("Bouncing-Beasts",R.drawable.ac11,"https://www.gamezop.com/g/4y6efOyf-5g/Bouncing-Beasts?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g12=new GameInfo("Tricky-Trip",R.drawable.ac12,"https://www.gamezop.com/g/NJ3xGOyfb5l/Tricky-Trip?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g13=new GameInfo("Skill-Shot",R.drawable.ac13,"https://www.gamezop.com/g/ByvOVQZkK/Skill-Shot?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g14=new GameInfo("Exoplanet-Express",R.drawable.ac14,"https://www.gamezop.com/g/SyEQTzyw91X/Exoplanet-Express?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g15=new GameInfo("Stay-On-The-Road",R.drawable.ac15,"https://www.gamezop.com/g/HJ-72IFXyg/Stay-On-The-Road?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g16=new GameInfo("Snake-King",R.drawable.ac16,"https://www.gamezop.com/g/ryTknTX5AS/Snake-King?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g17=new GameInfo("Falling-Through",R.drawable.ac17,"https://www.gamezop.com/g/ByGqEfCXa/Falling-Through?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g18=new GameInfo("Vegetables-vs-Chef",R.drawable.ac18,"https://www.gamezop.com/g/H1be5Ef0Qp/Vegetables-vs-Chef?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g19=new GameInfo("Rock-the-Dock",R.drawable.ac19,"https://www.gamezop.com/g/EJoezu1MWqg/Rock-the-Dock?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g20=new GameInfo("Bouncy",R.drawable.ac20,"https://www.gamezop.com/g/H1Tz6z1Dqym/Bouncy?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g21=new GameInfo("Fruit-Chop",R.drawable.ac21,"https://www.gamezop.com/g/rkWfy2pXq0r/Fruit-Chop?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g22=new GameInfo("Shade-Shuffle",R.drawable.ac22,"https://www.gamezop.com/g/SyFcNzAX6/Shade-Shuffle?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g23=new GameInfo("Super-Sprint",R.drawable.ac23,"https://www.gamezop.com/g/HyV_Nm-kK/Super-Sprint?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g24=new GameInfo("Dunk-Draw",R.drawable.ac24,"https://www.gamezop.com/g/r1xZyhTQ50r/Dunk-Draw?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g25=new GameInfo("Watch-The-Walls",R.drawable.ac25,"https://www.gamezop.com/g/BJm9VfCmp/Watch-The-Walls?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g26=new GameInfo("Fly-Safe",R.drawable.ac26,"https://www.gamezop.com/g/Hkww3v3-F/Fly-Safe?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g27=new GameInfo("Pizza-Dash",R.drawable.ac27,"https://www.gamezop.com/g/wMm3YDfJC/Pizza-Dash?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g28=new GameInfo("Flexi-Snake",R.drawable.ac28,"https://www.gamezop.com/g/SkQwnwnbK/Flexi-Snake?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g29=new GameInfo("Jom-Jom-Jum",R.drawable.ac29,"https://www.gamezop.com/g/SyjAFr-dE/Jom-Jom-Jump?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g30=new GameInfo("Shade-Shuffle",R.drawable.ac30,"https://www.gamezop.com/g/SyFcNzAX6/Shade-Shuffle?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g31=new GameInfo("Super-Sprint",R.drawable.ac31,"https://www.gamezop.com/g/HyV_Nm-kK/Super-Sprint?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo g32=new GameInfo("Dunk-Draw",R.drawable.ac32,"https://www.gamezop.com/g/r1xZyhTQ50r/Dunk-Draw?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");


        // A fresh list is built on every onCreate, so recreating the activity replaces the
        // previous instance's list.
        games=new ArrayList<>();
        games.add(g1);
        games.add(g2);
        games.add(g3);
        games.add(g4);
        games.add(g5);
        games.add(g6);
        games.add(g7);
        games.add(g8);
        games.add(g9);
        games.add(g10);
        games.add(g11);
        games.add(g12);
        games.add(g13);
        games.add(g14);
        games.add(g15);
        games.add(g16);
        games.add(g17);
        games.add(g18);
        games.add(g19);
        games.add(g20);
        games.add(g21);
        games.add(g22);
        games.add(g23);
        games.add(g24);
        games.add(g25);
        games.add(g26);
        games.add(g27);
        games.add(g28);
        games.add(g29);
        games.add(g30);
        games.add(g31);
        games.add(g32);





        recyclerView=findViewById(R.id.aarcedrcy);
        RecyclerView.Adapter adapter=new ActionGamesAdapter(this,games);
        // With three columns, 32 entries fill 10 full rows plus a last row of 2.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This tells the RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);

    }

    @Override
    public final void onBackPressed() {
        // Rolls 1..adIntervalCount for the exit ad. With adIntervalCount 1, adRoll stays 1 and the
        // exit ad always runs.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (adRoll == 1) {
            // The progress indicator is shown before closeWithAd so it covers the wait, and the
            // finishing paths in closeWithAd hide it again.
            AdManager.showAdProgress(Swagat_AllArcedGame.this);
            closeWithAd();
        } else {
            // A missed roll closes the screen at once, with no ad and no progress indicator.
            finish();
        }
    }

    /** Finishes the screen, showing the loaded interstitial or retrying every 500 ms until it is ready. */
    public final void closeWithAd() {
        // adLoaded and adNetwork are read again on each poll, so a change made elsewhere takes
        // effect on the next 500 ms pass.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // The Handler is bound to the calling thread's Looper. After 500 ms it calls
                    // finish(), hides the progress indicator, and then shows the ad.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    // Each return keeps control from reaching the immediate finish() at the
                    // bottom, which would close the screen without the ad.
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
                // For this network a non-null interstitial object counts as ready, and no separate
                // loaded check is made.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdProgress();
                            // show receives this activity, although finish() has already been
                            // called on it earlier in the same runnable.
                            Jalwa_Splasscreen.admobInterstitial.show(Swagat_AllArcedGame.this);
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
        // Reached only when adLoaded is false, since every path inside the adLoaded branch
        // returns.
        finish();
        AdManager.hideAdProgress();
    }

}
