/*
 * Builds a screen with two four-column game grids and an auto-turning image pager, and decides
 * each ad on a random draw. onCreate reads the static ad ids and frequencies held by
 * Jalwa_Splasscreen, picks which AdManager loads and which banner to request, then wires up the
 * pager, the two "more" buttons and the grids. The "more" buttons and the back key each draw
 * against adIntervalCount. On a hit they show the loading view and go through startActivityWithAd
 * or finishWithAd, which wait in 500 ms steps while adLoaded is true and the chosen network's
 * interstitial is not ready. A Timer started in onCreate posts page turns to the main thread, and
 * onDestroy cancels it.
 */
package com.garvador.antutuhobhaimakwanani;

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
import ads.AppListAdapter;
import ads.GameInfo;
import ads.GameInfo2;
import ads.SecondaryGameAdapter;
import ads.BannerPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class Jalwa_EarncoinActivity extends AppCompatActivity {

    /**
     * Filled with eight entries in onCreate and shown in firstGamesList; nothing changes it
     * afterwards.
     */
    public ArrayList<GameInfo> firstGames;
    /**
     * Filled with eight entries in onCreate and shown in SecondGamesList.
     */
    public ArrayList<GameInfo2> secondGames;
    /**
     * Shared gate for every ad draw on this screen, where 1 means show. A draw only happens when
     * the frequency in use isn't 1; with frequency 1 it is set to 1.
     */
    public int adgate = 1;

    public LinearLayout arcade_more, earncoin_more;
    public RecyclerView firstGamesList;
    public RecyclerView SecondGamesList;
    /**
     * Not private because PageAdvancer reads viewPager and reads and writes currentPage directly.
     */
    public ViewPager viewPager;
    /**
     * Index of the next page the pager will turn to; PageAdvancer resets it to 0 once it reaches
     * the number of banner images.
     */
    public int currentPage = 0;
    /** Turns the pager; cancelled when the screen is destroyed. */
    public Timer swipeTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earncoin);


        // An id counts as configured when it is non-null, non-empty and not the text "null"; the
        // primary id wins, and the native fallback id is only checked when the primary one is not
        // configured.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.prepare(Jalwa_EarncoinActivity.this);
            AdManager.loadPrimaryAd(Jalwa_EarncoinActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adgate = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adgate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;

            if (adgate == 1) {
                AdManager.prepare(Jalwa_EarncoinActivity.this);
                AdManager.loadFallbackFirst(Jalwa_EarncoinActivity.this);
            }
        }

        // Same choice as the block above, but its fallback path draws again and loads the second
        // fallback slot, so each of the three fallback loads is decided on its own.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.prepare(Jalwa_EarncoinActivity.this);
            AdManager.loadPrimaryAd(Jalwa_EarncoinActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adgate = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adgate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;

            if (adgate == 1) {
                AdManager.prepare(Jalwa_EarncoinActivity.this);
                AdManager.loadFallbackSecond(Jalwa_EarncoinActivity.this);
            }
        }


        // Third copy of the same choice; on the fallback path a hit loads the third fallback slot.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.prepare(Jalwa_EarncoinActivity.this);
            AdManager.loadPrimaryAd(Jalwa_EarncoinActivity.this);
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adgate = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adgate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;

            if (adgate == 1) {
                AdManager.prepare(Jalwa_EarncoinActivity.this);
                AdManager.loadFallbackThird(Jalwa_EarncoinActivity.this);
            }
        }

        // The banner draws with its own frequency into the same adgate. With retryCount 1 no
        // draw is made and the banner always shows.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // This overwrites whatever the fallback draws left in adgate, so only the banner's
            // result remains after this point.
            adgate = 1;
            // With retryCount 2 the draw gives 1 or 2, so the banner shows about half the time;
            // retryCount must be positive for nextInt.
            if (Jalwa_Splasscreen.retryCount != 1)
                adgate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;

            if (adgate == 1)
                AdManager.showPrimaryBanner(Jalwa_EarncoinActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adgate = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adgate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;

            if (adgate == 1)
                AdManager.showFallbackBanner(Jalwa_EarncoinActivity.this, (RelativeLayout) findViewById(R.id.rel_banr));
        }


        arcade_more = (LinearLayout) findViewById(R.id.arcade_more);
        earncoin_more = (LinearLayout) findViewById(R.id.earncoin_more);

        viewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter supplies the banner pages, and the length of its bannerImages is also the
        // wrap point PageAdvancer uses.
        BannerPagerAdapter adapter = new BannerPagerAdapter(Jalwa_EarncoinActivity.this);
        // Binds the Adapter to the ViewPager
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Passing false means the tabs are not rebuilt when the adapter's data changes later.
        tabLayout.setupWithViewPager(viewPager, false);
        //Auto start of viewpager
        final Handler handler = new Handler();
        final PageAdvancer Update = new PageAdvancer(Jalwa_EarncoinActivity.this, adapter);
        swipeTimer = new Timer();
        // The first turn comes after 500 ms and then one every 2000 ms; each tick only posts
        // Update to the handler.
        swipeTimer.schedule(new PageTimerTask(handler, Update), 500, 2000);


        arcade_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is built before the draw so that both branches open the same screen.
                Intent i = new Intent(Jalwa_EarncoinActivity.this, Swagat_AllArcedGame.class);
                // This is the same 1..n draw as above, so adIntervalCount must be positive.
                adgate = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1)
                    adgate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;

                // On a hit the loading view goes up now and is taken down by startActivityWithAd
                // once it starts the screen.
                if (adgate == 1) {
                    AdManager.showAdLoading(Jalwa_EarncoinActivity.this);
                    startActivityWithAd(i);
                } else
                    startActivity(i);
            }
        });
        earncoin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as arcade_more but opens Jalwa_AllRacingGame; each click makes a new
                // draw.
                Intent i = new Intent(Jalwa_EarncoinActivity.this, Jalwa_AllRacingGame.class);
                adgate = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1)
                    adgate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;

                if (adgate == 1) {
                    AdManager.showAdLoading(Jalwa_EarncoinActivity.this);
                    startActivityWithAd(i);
                } else
                    startActivity(i);
            }
        });
        /*............Top Game..........*/
        GameInfo info = new GameInfo("Dodgy", R.drawable.ac1, "https://www.gamezop.com/g/ryRWrDaNPF/Dodgy?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info2 = new GameInfo("Spinning-Shooter", R.drawable.ac2, "https://www.gamezop.com/g/B19EafJP9JX/Spinning-Shooter?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info3 = new GameInfo("Tower-Twist", R.drawable.ac3, "https://www.gamezop.com/g/HJT46GkPcy7/Tower-Twist?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info4 = new GameInfo("Fizz-Fuss", R.drawable.ac4, "https://www.gamezop.com/g/S1VZ-LjQUUl/Fizz-Fuss?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info5 = new GameInfo("Sheep-Stacking", R.drawable.ac5, "https://www.gamezop.com/g/V1IZG_1f-qg/Sheep-Stacking?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info6 = new GameInfo("Fidgety-Frog", R.drawable.ac6, "https://www.gamezop.com/g/NkxfOJM-qg/Fidgety-Frog?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info7 = new GameInfo("Cuby-Dash", R.drawable.ac7, "https://www.gamezop.com/g/Sy6b98udz0/Cuby-Dash?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo info8 = new GameInfo("Zoo-Pinball", R.drawable.ac8, "https://www.gamezop.com/g/Ske-CtBbdV/Zoo-Pinball?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");

        // GameInfo2 entries built the same way, collected into secondGames below.
        GameInfo2 item1 = new GameInfo2("Quack-Hunt", R.drawable.s1, "https://www.gamezop.com/g/SJXbW8smUUx/Quack-Hunt?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item2 = new GameInfo2("Crossbar-Shots", R.drawable.s2, "https://www.gamezop.com/g/H1CWk36mq0S/Crossbar-Shots?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item3 = new GameInfo2("Groovy-Ski", R.drawable.s3, "https://www.gamezop.com/g/EJaG_JfW9l/Groovy-Ski?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item4 = new GameInfo2("Lane-Battles", R.drawable.s4, "https://www.gamezop.com/g/4kZgf_1z-9l/Lane-Battles?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item5 = new GameInfo2("Basket-Champs", R.drawable.s5, "https://www.gamezop.com/g/S1_V6GyP5ym/Basket-Champs?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item6 = new GameInfo2("Kickin-It", R.drawable.s6, "https://www.gamezop.com/g/r1ozpMkD5Jm/Kickin-It?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item7 = new GameInfo2("Hats-Off", R.drawable.s7, "https://www.gamezop.com/g/HyIM86VXAe/Hats-Off?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 item8 = new GameInfo2("Table-Tennis-Shots", R.drawable.s8, "https://www.gamezop.com/g/HJY4pfJP9JQ/Table-Tennis-Shots?id=YOUR_GAMEZOP_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");


        firstGames = new ArrayList<>();
        firstGames.add(info);
        firstGames.add(info2);
        firstGames.add(info3);
        firstGames.add(info4);
        firstGames.add(info5);
        firstGames.add(info6);
        firstGames.add(info7);
        firstGames.add(info8);

        secondGames = new ArrayList<>();
        secondGames.add(item1);
        secondGames.add(item2);
        secondGames.add(item3);
        secondGames.add(item4);
        secondGames.add(item5);
        secondGames.add(item6);
        secondGames.add(item7);
        secondGames.add(item8);
        firstGamesList = (RecyclerView) findViewById(R.id.category1);
        SecondGamesList = (RecyclerView) findViewById(R.id.category11);

        //for gridView
        SecondaryGameAdapter adapter1 = new SecondaryGameAdapter(Jalwa_EarncoinActivity.this, firstGames);
        // With the default span size of one, the eight entries fill two rows of four columns.
        GridLayoutManager glm1 = new GridLayoutManager(this, 4);

        //for gridView
        firstGamesList.setLayoutManager(glm1);
        firstGamesList.setItemAnimator(new DefaultItemAnimator());

        //For Static Data
        firstGamesList.setAdapter(adapter1);
        // The list contents never change after this point, so the RecyclerView can skip
        // re-measuring itself when the adapter changes.
        firstGamesList.setHasFixedSize(true);
        // The second list uses AppListAdapter, while the first list uses SecondaryGameAdapter.
        AppListAdapter adapter2 = new AppListAdapter(Jalwa_EarncoinActivity.this, secondGames);
        GridLayoutManager glm2 = new GridLayoutManager(this, 4);

        //for gridView
        SecondGamesList.setLayoutManager(glm2);
        SecondGamesList.setItemAnimator(new DefaultItemAnimator());

        //For Static Data
        SecondGamesList.setAdapter(adapter2);
        SecondGamesList.setHasFixedSize(true);

    }

    public final void finishWithAd() {
        // When adLoaded is false no ad is tried and control falls through to finish and hide the
        // loading view at once.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // Ready case: after 500 ms one posted run finishes the screen, hides the loading
                // view, then shows the interstitial.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }

                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Ad not ready yet, try again shortly
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts again from the top, so adLoaded and adNetwork are read again
                            // every 500 ms; if adLoaded has become false the next pass finishes
                            // without an ad, otherwise it keeps waiting with the loading view up.
                            finishWithAd();
                        }

                    }, 500);
                    return;
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For admob, a non-null admobInterstitial counts as ready instead of a loaded
                // flag, and show takes this activity.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_EarncoinActivity.this);
                        }

                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same 500 ms retry as in the fb branch.
                            finishWithAd();
                        }

                    }, 500);
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only when adLoaded is false on entry.
        finish();
        AdManager.hideAdLoading();
    }

    /**
     * Follows finishWithAd step for step but starts intent instead of finishing. The same intent
     * is passed through every 500 ms retry, so the target screen is fixed at the first call.
     */
    public final void startActivityWithAd(final Intent intent) {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts the target, hides the loading view, then shows the
                            // interstitial, all in one posted run.
                            startActivity(intent);
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }

                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Ad not ready yet, try again shortly
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }

                    }, 500);
                    return;
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_EarncoinActivity.this);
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
            } else {
                return;
            }
        }
        // When adLoaded is false the target starts at once, with no 500 ms delay.
        startActivity(intent);
        AdManager.hideAdLoading();
    }

    @Override
    public final void onBackPressed() {
        // The back key uses the same adIntervalCount draw as the buttons; on a miss the screen
        // closes at once without the loading view.
        adgate = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adgate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;

        if (adgate == 1) {
            AdManager.showAdLoading(Jalwa_EarncoinActivity.this);
            // On every path where finishWithAd finishes the screen, it also hides the loading view
            // shown just above.
            finishWithAd();
        } else
            finish();
    }

    @Override
    public final void onDestroy() {
        // Stops further ticks. Without this, the Timer's thread keeps posting page turns for this
        // destroyed activity's pager.
        swipeTimer.cancel();
        super.onDestroy();
    }
}
