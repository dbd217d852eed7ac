/*
 * Shows a three-column grid of forty games and puts ads around the screen, each one gated by a
 * random roll. onCreate rolls against counts held in static fields on Jalwa_Splasscreen. One roll
 * decides whether to preload an interstitial and another whether to show a banner; then onCreate
 * fills gameList and hands it to AdventureGamesAdapter. onBackPressed rolls again, and on a hit it
 * opens AdManager's loading dialog and calls resumeAds. resumeAds polls every 500 ms until the
 * chosen network's interstitial is ready or the loaded flag drops, then finishes the activity,
 * dismisses the dialog and shows the ad. The ads field holds the one roll result these methods
 * share, and each block resets it to 1 before rolling.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.AdventureGamesAdapter;
import ads.GameInfo2;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class Swagat_AdventureGames extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<GameInfo2> gameList;
    /**
     * Holds the latest roll, where 1 means an ad should be shown. onCreate and onBackPressed both
     * overwrite it and reset it to 1 before each roll, so an earlier result never leaks into a
     * later decision.
     */
    public int ads = 1;

    // Closes the screen and shows the interstitial, checking again every 500 ms while one is still loading
    public final void resumeAds() {
        // When adLoaded is false, every branch is skipped and the code falls to finish and
        // dismissLoadingDialog at the end at once, so a back press with nothing loading closes the
        // screen without waiting.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // The runnable calls finish before dismissLoadingDialog and show, the same
                    // order the admob branch uses below.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Each re-entry reads adLoaded again at the top, so polling stops and the
                    // screen closes once that flag is cleared. While it stays set and the ad is
                    // not ready, another check is scheduled 500 ms later. Example: an ad that
                    // becomes ready at 1.2 s fails the checks at 0, 0.5 and 1.0 s, passes at 1.5
                    // s, and is shown by the delayed runnable at 2.0 s.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resumeAds();
                        }
                    }, 500);
                    return;
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For admob, readiness is judged only by the interstitial reference being
                // non-null, not by asking the ad object whether it has loaded.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.dismissLoadingDialog();
                            // Inside the anonymous Runnable, plain this would be the Runnable, so
                            // the outer activity is passed explicitly with
                            // Swagat_AdventureGames.this.
                            Jalwa_Splasscreen.admobInterstitial.show(Swagat_AdventureGames.this);
                        }
                    }, 500);
                    return;
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resumeAds();
                        }
                    }, 500);
                    return;
                }
            } else {
                return;
            }
        }
        finish();
        AdManager.dismissLoadingDialog();
    }


    @Override
    public final void onBackPressed() {
        int ran;
        // With adIntervalCount of 1, ads is not rolled and stays 1, so every back press goes
        // through the ad. The count must be at least 1, because Random.nextInt throws for a bound
        // of zero or below.
        ads = 1;
        // nextInt(n) returns 0 to n-1, so adding 1 gives 1 to n, and only a roll of 1 leads to the
        // ad. Example: with adIntervalCount 3 the roll is 1, 2 or 3, so roughly one back press in
        // three shows the ad.
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            ran = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            ads = ran;
        }
        // The loading dialog is opened before resumeAds because every path in resumeAds that
        // finishes the activity also dismisses it.
        if (ads == 1) {
            AdManager.showLoadingDialog(Swagat_AdventureGames.this);
            resumeAds();
        } else {
            // A missed roll closes the screen directly, without the loading dialog or any ad call.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adventure_games);

        int ran;

        // An id counts as absent when it is null, empty or the literal text "null". The fb
        // interstitial id takes precedence, and the native unit id is only consulted when it is
        // absent, so at most one interstitial load is started per creation.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") &&
                !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            ads = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // Same 1-to-n roll as on back press, this time bounded by clickCount. Example:
                // clickCount 4 gives a one-in-four chance of preloading. A clickCount of zero or
                // below would make nextInt throw.
                ran = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                ads = ran;
            }
            if (ads == 1) {
                // initAds is called before the load in both branches, so the load runs after
                // AdManager has been set up for this activity.
                AdManager.initAds(Swagat_AdventureGames.this);
                AdManager.loadInterstitial(Swagat_AdventureGames.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("")
                && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            ads = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                ran = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                ads = ran;
            }
            if (ads == 1) {
                AdManager.initAds(Swagat_AdventureGames.this);
                // The backup interstitial loader is used only when the fb id is absent and the
                // native unit id is present.
                AdManager.loadBackupInterstitial(Swagat_AdventureGames.this);
            }
        }
        // The banner decision is separate from the interstitial one and rolls against retryCount
        // instead. The admob app id takes precedence over the banner unit id, which is the
        // fallback.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") &&
                !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // When retryCount is 1 no roll happens and ads stays 1, so the banner always shows.
            ads = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                ran = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                ads = ran;
            }
            if (ads == 1) {
                // The banner goes into the rel_banr container, which must exist in
                // activity_adventure_games as a RelativeLayout, or the cast throws a
                // ClassCastException. This lookup works only because setContentView already ran
                // above.
                AdManager.showBanner(Swagat_AdventureGames.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") &&
                !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            ads = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                ran = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                ads = ran;
            }
            if (ads == 1) {
                // The backup banner uses the same container and cast requirement as the primary
                // banner.
                AdManager.showBackupBanner(Swagat_AdventureGames.this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }
        // Each entry takes a display title, a drawable resource for its tile and a link string.
        // The order in which they are added to gameList is the order of the tiles in the grid.
        GameInfo2 g1 = new GameInfo2("Holiday-Cheer", R.drawable.ad1, "https://www.gamezop.com/g/B1SmafkP5kQ/Holiday-Cheer?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g2 = new GameInfo2("Sir-Bottomtight", R.drawable.ad2, "https://www.gamezop.com/g/rJDlAKHbdV/Sir-Bottomtight?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g3 = new GameInfo2("Penguin-Skip", R.drawable.ad3, "https://www.gamezop.com/g/HJee0YHZ_E/Penguin-Skip?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g4 = new GameInfo2("Nosedive", R.drawable.ad4, "https://www.gamezop.com/g/SJXVafJP51Q/Nosedive?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g5 = new GameInfo2("Knife-Flip", R.drawable.ad5, "https://www.gamezop.com/g/H1PJn6mqAr/Knife-Flip?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g6 = new GameInfo2("Catch-a-pult", R.drawable.ad6, "https://www.gamezop.com/g/SkRWoanGOx/Catch-a-pult?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g7 = new GameInfo2("The-Sea-Lion-Act", R.drawable.ad7, "https://www.gamezop.com/g/SyQZs6nzueW/The-Sea-Lion-Act?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g8 = new GameInfo2("Sticky-Goo", R.drawable.ad8, "https://www.gamezop.com/g/rJJMVIa8p-x/Sticky-Goo?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g9 = new GameInfo2("Enchanted-Waters", R.drawable.ad9, "https://www.gamezop.com/g/HJskh679Cr/Enchanted-Waters?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g10 = new GameInfo2("Odd-One-Out", R.drawable.ad10, "https://www.gamezop.com/g/Bk4ML6470x/Odd-One-Out?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g11 = new GameInfo2("Jumpy-Ape-Joe", R.drawable.ad11, "https://www.gamezop.com/g/S1Clo6hMdeb/Jumpy-Ape-Joe?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g12 = new GameInfo2("Go-Chicken-Go", R.drawable.ad12, "https://www.gamezop.com/g/rJ57aMJDcJm/Go-Chicken-Go?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g13 = new GameInfo2("Terra-Infirma", R.drawable.ad13, "https://www.gamezop.com/g/HkBWwMUFOye/Terra-Infirma?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g14 = new GameInfo2("Dodge-Bot", R.drawable.ad14, "https://www.gamezop.com/g/SJ2OGpIn/Dodge-Bot?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g15 = new GameInfo2("Flying-School", R.drawable.ad15, "https://www.gamezop.com/g/VJOGOyGb9l/Flying-School?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g16 = new GameInfo2("Submarine-Dash", R.drawable.ad16, "https://www.gamezop.com/g/SJz7-kTud/Submarine-Dash?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g17 = new GameInfo2("Dont-Touch-the-Walls", R.drawable.ad17, "https://www.gamezop.com/g/rybx12amqCB/Dont-Touch-the-Walls?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g18 = new GameInfo2("Snappy-Spy", R.drawable.ad18, "https://www.gamezop.com/g/SysZvGUt_ye/Snappy-Spy?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g19 = new GameInfo2("Twin-Hop", R.drawable.ad19, "https://www.gamezop.com/g/BJrMI6E7Rl/Twin-Hop?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g20 = new GameInfo2("Sway-Bay", R.drawable.ad20, "https://www.gamezop.com/g/B1PMIp4XCe/Sway-Bay?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g21 = new GameInfo2("Rope-Ninja", R.drawable.ad21, "https://www.gamezop.com/g/r10-NLT86bx/Rope-Ninja?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g22 = new GameInfo2("Battle-Fish", R.drawable.ad22, "https://www.gamezop.com/g/ry3vtunu/Battle-Fish?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g23 = new GameInfo2("Snakes-and-Ladders", R.drawable.ad23, "https://www.gamezop.com/g/rJWyhp79RS/Snakes-and-Ladders?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g24 = new GameInfo2("Jumpy-The-First-Jumper", R.drawable.ad24, "https://www.gamezop.com/g/HkO-wf8F_Jx/Jumpy-The-First-Jumper?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g25 = new GameInfo2("Escape-Run", R.drawable.ad25, "https://www.gamezop.com/g/Skz4pzkDqyX/Escape-Run?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g26 = new GameInfo2("Hero-Archer", R.drawable.ad26, "https://www.gamezop.com/g/r1u7J3TmqCS/Hero-Archer?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g27 = new GameInfo2("Aqua-Thief", R.drawable.ad27, "https://www.gamezop.com/g/BJ9ZE86I6Wg/Aqua-Thief?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g28 = new GameInfo2("Jimbo-Jump", R.drawable.ad28, "https://www.gamezop.com/g/BkXW1a__/Jimbo-Jump?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g29 = new GameInfo2("Monster-Wants-Candy", R.drawable.ad29, "https://www.gamezop.com/g/rkXGK1_L/Monster-Wants-Candy?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g30 = new GameInfo2("Knight-Ride", R.drawable.ad30, "https://www.gamezop.com/g/rkYbNLTIT-x/Knight-Ride?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g31 = new GameInfo2("Saucer-Dodge", R.drawable.ad31, "https://www.gamezop.com/g/B1Gbjphf_gZ/Saucer-Dodge?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g32 = new GameInfo2("Astro-Knot", R.drawable.ad32, "https://www.gamezop.com/g/HJD9VMRQa/Astro-Knot?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g33 = new GameInfo2("Alfy", R.drawable.ad33, "https://www.gamezop.com/g/BJAqNMC7T/Alfy?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g34 = new GameInfo2("Rollout", R.drawable.ad34, "https://www.gamezop.com/g/HkRMTzJDck7/Rollout?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g35 = new GameInfo2("Colour-Chase", R.drawable.ad35, "https://www.gamezop.com/g/B1JBaM1D9y7/Colour-Chase?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g36 = new GameInfo2("One-More-Flight?", R.drawable.ad36, "https://www.gamezop.com/g/BJ-ZsT2zOeZ/One-More-Flight?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g37 = new GameInfo2("Monster-Wants-Candy", R.drawable.ad37, "https://www.gamezop.com/g/rkXGK1_L/Monster-Wants-Candy?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g38 = new GameInfo2("Knight-Ride", R.drawable.ad38, "https://www.gamezop.com/g/rkYbNLTIT-x/Knight-Ride?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g39 = new GameInfo2("Saucer-Dodge", R.drawable.ad39, "https://www.gamezop.com/g/B1Gbjphf_gZ/Saucer-Dodge?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 g40 = new GameInfo2("Astro-Knot", R.drawable.ad40, "https://www.gamezop.com/g/HJD9VMRQa/Astro-Knot?id=YOUR_GAMEZOP_ID&event=astro-game-miss&lang=en&src=comet");
        // A new list is built on every onCreate, so recreating the activity replaces the entries
        // rather than appending a second copy.
        gameList = new ArrayList<GameInfo2>();

        gameList.add(g1);
        gameList.add(g2);
        gameList.add(g3);
        gameList.add(g4);
        gameList.add(g5);
        gameList.add(g6);
        gameList.add(g7);
        gameList.add(g8);
        gameList.add(g9);
        gameList.add(g10);
        gameList.add(g11);
        gameList.add(g12);
        gameList.add(g13);
        gameList.add(g14);
        gameList.add(g15);
        gameList.add(g16);
        gameList.add(g17);
        gameList.add(g18);
        gameList.add(g19);
        gameList.add(g20);
        gameList.add(g21);
        gameList.add(g22);
        gameList.add(g23);
        gameList.add(g24);
        gameList.add(g25);
        gameList.add(g26);
        gameList.add(g27);
        gameList.add(g28);
        gameList.add(g29);
        gameList.add(g30);
        gameList.add(g31);
        gameList.add(g32);
        gameList.add(g33);
        gameList.add(g34);
        gameList.add(g35);
        gameList.add(g36);
        gameList.add(g37);
        gameList.add(g38);
        gameList.add(g39);
        gameList.add(g40);
        // The grid view is looked up by the adventuregames id in the layout set above; without
        // that layout the lookup would return null and the calls below would throw.
        recyclerView = (RecyclerView) findViewById(R.id.adventuregames);
        AdventureGamesAdapter myadapter = new AdventureGamesAdapter(this, gameList);
        // Three spans per row: the 40 entries fill 13 full rows, and one tile sits alone on a
        // fourteenth row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same gameList instance that this activity holds in its field.
        recyclerView.setAdapter(myadapter);

        // setHasFixedSize tells RecyclerView that changes to the adapter's items do not change the
        // view's own size, so it can skip a full relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
    }
}
