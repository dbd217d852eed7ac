/*
 * Builds a game-browsing screen: it triggers ad loading and an optional banner, starts a promo
 * pager that a timer turns every two seconds, and fills three four-column grids from hard-coded
 * lists of names, images and links. Ad settings come from static fields on Jalwa_Splasscreen, and
 * each ad decision rolls a random number into the shared adChance field. The three "more" buttons
 * and the back key use the same roll. On a hit they prepare an ad and go through startGameWithAd
 * or finishWithAd, which wait 500 ms, poll until an interstitial is ready, then navigate and show
 * it. onDestroy stops the pager timer.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.PromoPagerAdapter;
import ads.FragmentGamesAdapter;
import ads.GameInfo2;
import ads.ItemListAdapter;
import ads.PromoInfo;
import ads.AppListAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class Jalwa_DGames extends AppCompatActivity {
    /**
     * Header buttons that open the full list for each category; their listeners are set in
     * onCreate.
     */
    public LinearLayout actionMoreButton,adventureMoreButton,racingMoreButton;
    public RecyclerView actionRecycler,adventureRecycler, racingRecycler;
    /**
     * Item lists handed to the grid adapters; adventureGames holds PromoInfo rather than GameInfo2
     * and goes to FragmentGamesAdapter.
     */
    public ArrayList<GameInfo2> actionGames;
    public ArrayList<GameInfo2> racingGames;
    public ArrayList<PromoInfo> adventureGames;
    /**
     * Read and advanced by PagerAdvancer on the handler's thread; pagerPosition is the next page
     * to show and wraps to 0 when it reaches the adapter's image count.
     */
    public ViewPager pager;
    public int pagerPosition = 0;
    /** Turns the pager; cancelled when the screen is destroyed. */
    public Timer swipeTimer;
    /**
     * Every roll in this class shares this field. It starts at 1, so an ad path runs whenever its
     * count is 1. A count of 1 skips the roll and sets it to 1.
     */
    public int adChance = 1;

    /**
     * Order matters: setContentView must run before any findViewById, including the banner
     * container lookup in the ad section, or those lookups return null.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dgames);

        // An id counts as set only when it is non-null, non-empty and not the literal text "null";
        // the fb id takes precedence, so the admob branch runs only when it is unset.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAdSdk(Jalwa_DGames.this);
            AdManager.loadFbInterstitial(Jalwa_DGames.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            // Reset before each roll so a value left by an earlier roll in this method cannot
            // decide this block.
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random random = new Random();
                // nextInt(n) + 1 gives 1..n, so the load happens with chance 1 in n; for
                // clickCount 4 the values are 1, 2, 3 or 4 and only 1 loads. nextInt needs a
                // positive bound, so a clickCount of 0 or below throws IllegalArgumentException.
                adChance = random.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAdSdk(Jalwa_DGames.this);
                AdManager.loadAdmobInterstitial(Jalwa_DGames.this);
            }
        }

        // Same gate as the block above but with its own roll, so each admob format is decided
        // independently; with clickCount 2 the interstitial and the native ad each load half the
        // time, not as a pair.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAdSdk(Jalwa_DGames.this);
            AdManager.loadFbInterstitial(Jalwa_DGames.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random random = new Random();
                adChance = random.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAdSdk(Jalwa_DGames.this);
                AdManager.loadAdmobNativeAd(Jalwa_DGames.this);
            }
        }

        // Third copy of the gate; on the admob side its roll decides the banner load.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAdSdk(Jalwa_DGames.this);
            AdManager.loadFbInterstitial(Jalwa_DGames.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random random = new Random();
                adChance = random.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAdSdk(Jalwa_DGames.this);
                AdManager.loadAdmobBannerAd(Jalwa_DGames.this);
            }
        }

        // Fourth copy of the gate; on the admob side its roll decides the app-open load.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAdSdk(Jalwa_DGames.this);
            AdManager.loadFbInterstitial(Jalwa_DGames.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                Random random = new Random();
                adChance = random.nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAdSdk(Jalwa_DGames.this);
                AdManager.loadAdmobAppOpen(Jalwa_DGames.this);
            }
        }


        // Banner display rolls against retryCount, not clickCount; admobAppId is checked first and
        // bannerAdUnitId only when it is unset, and both branches fill the same rel_banr
        // container.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random random = new Random();
                adChance = random.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adChance == 1) {
                AdManager.showFbBanner(Jalwa_DGames.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                Random random = new Random();
                adChance = random.nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adChance == 1) {
                AdManager.showAdmobBanner(Jalwa_DGames.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // These ids must exist in activity_dgames; a missing one leaves the field null and the
        // setOnClickListener or setLayoutManager call below throws.
        actionRecycler = (RecyclerView) findViewById(R.id.actionrcy);
        adventureRecycler = (RecyclerView) findViewById(R.id.adventurercy);
        racingRecycler = (RecyclerView) findViewById(R.id.recingrcy);
        actionMoreButton=(LinearLayout) findViewById(R.id.action_more);
        adventureMoreButton=(LinearLayout) findViewById(R.id.adventure_more);
        racingMoreButton=(LinearLayout) findViewById(R.id.racing_more);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter's images array sets how many pages the pager has and where PagerAdvancer
        // wraps back to 0.
        PromoPagerAdapter atmePagerAdapter = new PromoPagerAdapter(this);
        pager.setAdapter(atmePagerAdapter);
        TabLayout indicator = (TabLayout) findViewById(R.id.tab_layout);
        // autoRefresh is false, so the tabs are built from the adapter once and are not rebuilt if
        // its data set changes later.
        indicator.setupWithViewPager(pager, false);

        // Created here on the main thread, so runnables posted to it run on the main looper; the
        // Timer thread must not touch views directly.
        final Handler handler = new Handler();

        final Runnable Update = new PagerAdvancer(Jalwa_DGames.this, atmePagerAdapter);

        swipeTimer = new Timer();
        // First advance after 500 ms, then every 2000 ms; the Timer runs on its own thread and
        // PagerTimerTask only posts Update to handler.
        swipeTimer.schedule(new PagerTimerTask(handler, Update), 500, 2000);

        // Each listener overwrites the shared adChance and rolls against adIntervalCount; on a 1
        // the ad is prepared before startGameWithAd, otherwise the list opens at once. With
        // adIntervalCount 3, about one tap in three goes through the ad path.
        actionMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_DGames.this, Swagat_AllActionGame.class);
                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    Random random = new Random();
                    adChance = random.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.prepareAdBeforeLaunch(Jalwa_DGames.this);
                    startGameWithAd(intent);
                } else {
                    startActivity(intent);
                }

            }
        });

        // Same roll as the action button, opening the adventure list.
        adventureMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_DGames.this, Swagat_AdventureGames.class);
                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    Random random = new Random();
                    adChance = random.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.prepareAdBeforeLaunch(Jalwa_DGames.this);
                    startGameWithAd(intent);
                } else {
                    startActivity(intent);
                }
                   }
        });

        // Same roll again, opening the racing list.
        racingMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Jalwa_DGames.this, Jalwa_AllRacingGame.class);
                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    Random random = new Random();
                    adChance = random.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.prepareAdBeforeLaunch(Jalwa_DGames.this);
                    startGameWithAd(intent);
                } else {
                    startActivity(intent);
                }
                    }
        });


        // Each entry is a display name, a drawable and a link; the order of the add calls below is
        // the order in the grid.
        GameInfo2 a1 = new GameInfo2("Pie-Attack",R.drawable.a1,"https://www.gamezop.com/g/NJ8gGuyMZ5e/Pie-Attack?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a2 = new GameInfo2("Rabbit-Punch",R.drawable.a2,"https://www.gamezop.com/g/HkxQnLtmJe/Rabbit-Punch?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a3 = new GameInfo2("Blazing-Blades",R.drawable.a3,"https://www.gamezop.com/g/UYiznUAya/Blazing-Blades?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a4 = new GameInfo2("Saloon-Robbery",R.drawable.a4,"https://www.gamezop.com/g/SJ8X6zyPcyX/Saloon-Robbery?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a5 = new GameInfo2("Zombies-Cant-Jump-2",R.drawable.a5,"https://www.gamezop.com/g/rkxMV8TI6Wg/Zombies-Cant-Jump-2?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a6 = new GameInfo2("Sheriffs-Wrath",R.drawable.a6,"https://www.gamezop.com/g/BJlMwGUY_yl/Sheriffs-Wrath?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a7 = new GameInfo2("Aliens-Attack",R.drawable.a7,"https://www.gamezop.com/g/N1tgz_kzW5x/Aliens-Attack?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a8 = new GameInfo2("Valley-of-Terror",R.drawable.a8,"https://www.gamezop.com/g/B1jZWUoXUIe/Valley-of-Terror?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 a9 = new GameInfo2("Pixel-Zombies",R.drawable.a9,"https://www.gamezop.com/g/S14VrK8B/Pixel-Zombies?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 a10 = new GameInfo2("Gerbil-Jump",R.drawable.a10,"https://www.gamezop.com/g/BJzGTMJv91Q/Gerbil-Jump?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 a11 = new GameInfo2("Cuby-Zap",R.drawable.a11,"https://www.gamezop.com/g/HJeM-LsQI8x/Cuby-Zap?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 a12 = new GameInfo2("Slap-Fest",R.drawable.a12,"https://www.gamezop.com/g/ryN9EGAQa/Slap-Fest?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");


        // The adventure row is stored as PromoInfo with the same three arguments and is passed to
        // FragmentGamesAdapter at the end of onCreate.
        PromoInfo ad1 = new PromoInfo("Holiday-Cheer",R.drawable.ad1,"https://www.gamezop.com/g/B1SmafkP5kQ/Holiday-Cheer?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad2 = new PromoInfo("Sir-Bottomtight",R.drawable.ad2,"https://www.gamezop.com/g/rJDlAKHbdV/Sir-Bottomtight?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad3 = new PromoInfo("Penguin-Skip",R.drawable.ad3,"https://www.gamezop.com/g/HJee0YHZ_E/Penguin-Skip?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad4 = new PromoInfo("Nosedive",R.drawable.ad4,"https://www.gamezop.com/g/SJXVafJP51Q/Nosedive?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad5 = new PromoInfo("Knife-Flip",R.drawable.ad5,"https://www.gamezop.com/g/H1PJn6mqAr/Knife-Flip?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad6 = new PromoInfo("Catch-a-pult",R.drawable.ad6,"https://www.gamezop.com/g/SkRWoanGOx/Catch-a-pult?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad7 = new PromoInfo("The-Sea-Lion-Act",R.drawable.ad7,"https://www.gamezop.com/g/SyQZs6nzueW/The-Sea-Lion-Act?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad8 = new PromoInfo("Sticky-Goo",R.drawable.ad8,"https://www.gamezop.com/g/rJJMVIa8p-x/Sticky-Goo?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad9 = new PromoInfo("Enchanted-Waters",R.drawable.ad9,"https://www.gamezop.com/g/HJskh679Cr/Enchanted-Waters?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad10 = new PromoInfo("Odd-One-Out",R.drawable.ad10,"https://www.gamezop.com/g/Bk4ML6470x/Odd-One-Out?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad11 = new PromoInfo("Jumpy-Ape-Joe",R.drawable.ad11,"https://www.gamezop.com/g/S1Clo6hMdeb/Jumpy-Ape-Joe?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        PromoInfo ad12 = new PromoInfo("Go-Chicken-Go",R.drawable.ad12,"https://www.gamezop.com/g/rJ57aMJDcJm/Go-Chicken-Go?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");



        GameInfo2 s1 = new GameInfo2("Quack-Hunt",R.drawable.s1,"https://www.gamezop.com/g/SJXbW8smUUx/Quack-Hunt?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s2 = new GameInfo2("Crossbar-Shots",R.drawable.s2,"https://www.gamezop.com/g/H1CWk36mq0S/Crossbar-Shots?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s3 = new GameInfo2("Groovy-Ski",R.drawable.s3,"https://www.gamezop.com/g/EJaG_JfW9l/Groovy-Ski?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s4= new GameInfo2("Lane-Battles",R.drawable.s4,"https://www.gamezop.com/g/4kZgf_1z-9l/Lane-Battles?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s5 = new GameInfo2("Basket-Champs",R.drawable.s5,"https://www.gamezop.com/g/S1_V6GyP5ym/Basket-Champs?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s6 = new GameInfo2("Kickin-It",R.drawable.s6,"https://www.gamezop.com/g/r1ozpMkD5Jm/Kickin-It?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s7 = new GameInfo2("Hats-Off",R.drawable.s7,"https://www.gamezop.com/g/HyIM86VXAe/Hats-Off?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 s8 = new GameInfo2("Table-Tennis-Shots",R.drawable.s8,"https://www.gamezop.com/g/HJY4pfJP9JQ/Table-Tennis-Shots?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");

        // Twelve entries in four columns give three rows.
        actionGames = new ArrayList<>();
        actionGames.add(a1);
        actionGames.add(a2);
        actionGames.add(a3);
        actionGames.add(a4);
        actionGames.add(a5);
        actionGames.add(a6);
        actionGames.add(a7);
        actionGames.add(a8);
        actionGames.add(a9);
        actionGames.add(a10);
        actionGames.add(a11);
        actionGames.add(a12);


        // Twelve entries again, three rows of four.
        adventureGames = new ArrayList<>();
        adventureGames.add(ad1);
        adventureGames.add(ad2);
        adventureGames.add(ad3);
        adventureGames.add(ad4);
        adventureGames.add(ad5);
        adventureGames.add(ad6);
        adventureGames.add(ad7);
        adventureGames.add(ad8);
        adventureGames.add(ad9);
        adventureGames.add(ad10);
        adventureGames.add(ad11);
        adventureGames.add(ad12);


        // Eight entries in four columns give two rows.
        racingGames = new ArrayList<>();
        racingGames.add(s1);
        racingGames.add(s2);
        racingGames.add(s3);
        racingGames.add(s4);
        racingGames.add(s5);
        racingGames.add(s6);
        racingGames.add(s7);
        racingGames.add(s8);


        ItemListAdapter actAdapter = new ItemListAdapter(this,actionGames);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        actionRecycler.setLayoutManager(gridLayoutManager);
        actionRecycler.setItemAnimator(new DefaultItemAnimator());
        actionRecycler.setAdapter(actAdapter);
        // setHasFixedSize(true) tells the RecyclerView that adapter changes do not alter its own
        // size, so it can skip remeasuring itself; the lists here are filled once.
        actionRecycler.setHasFixedSize(true);


        FragmentGamesAdapter favAdapter = new FragmentGamesAdapter(this,adventureGames);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        adventureRecycler.setLayoutManager(gridLayoutManager1);
        adventureRecycler.setItemAnimator(new DefaultItemAnimator());
        adventureRecycler.setAdapter(favAdapter);
        adventureRecycler.setHasFixedSize(true);


        AppListAdapter adAdapter = new AppListAdapter(this,racingGames);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 4);
        racingRecycler.setLayoutManager(gridLayoutManager3);
        racingRecycler.setItemAnimator(new DefaultItemAnimator());
        racingRecycler.setAdapter(adAdapter);
        racingRecycler.setHasFixedSize(true);

    }

    /**
     * Closes the screen, showing an interstitial after it when one is ready. After a 500 ms delay
     * it calls finish, releases ads and then shows the ad, so the ad appears over whatever screen
     * is underneath. If the chosen network's ad is not ready but adLoaded is still set, it reposts
     * itself every 500 ms until the ad is ready or adLoaded clears; with adLoaded unset it
     * finishes at once.
     */
    public final void finishWithAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            AdManager.releaseAds();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Polling step: each pass rechecks adLoaded and the ad, so waiting one second
                    // for the ad takes two reposts.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.releaseAds();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // The admob path treats a non-null interstitial as ready, with no separate loaded
                // check.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            AdManager.releaseAds();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_DGames.this);
                        }
                    }, 500);

                } else if (Jalwa_Splasscreen.adLoaded) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                } else {
                    finish();
                    AdManager.releaseAds();
                }
            }

        } else {
            finish();
            AdManager.releaseAds();
        }
    }
    /**
     * Mirrors finishWithAd but calls startActivity instead of finish, so this screen stays on the
     * back stack. startActivity runs before show, placing the interstitial over the newly started
     * screen. The intent is captured by the posted runnables, so every retry launches the same
     * target.
     */
    public final void startGameWithAd(Intent intent) {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            startActivity(intent);
                            AdManager.releaseAds();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Same 500 ms polling as in finishWithAd, carrying the same intent into each
                    // retry.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            startGameWithAd(intent);
                        }
                    }, 500);
                } else {
                    startActivity(intent);
                    AdManager.releaseAds();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            startActivity(intent);
                            AdManager.releaseAds();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_DGames.this);
                        }
                    }, 500);

                } else if (Jalwa_Splasscreen.adLoaded) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            startGameWithAd(intent);
                        }
                    }, 500);
                } else {
                    startActivity(intent);
                    AdManager.releaseAds();
                }
            }
        } else {
            startActivity(intent);
            AdManager.releaseAds();
        }
    }


    /**
     * Back uses the same adIntervalCount roll as the buttons; on a hit the ad is prepared and
     * finishWithAd closes the screen, otherwise finish runs at once in place of the default back
     * handling.
     */
    @Override
    public final void onBackPressed() {
        adChance = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            Random random = new Random();
            // A count of 1 skips the roll and leaves adChance at 1.
            adChance = random.nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adChance == 1) {
            AdManager.prepareAdBeforeLaunch(Jalwa_DGames.this);
            finishWithAd();
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further ticks; without it the Timer thread keeps posting pager moves
        // after the activity is gone. A runnable already posted to the handler can still run once.
        swipeTimer.cancel();
        super.onDestroy();
    }
}
