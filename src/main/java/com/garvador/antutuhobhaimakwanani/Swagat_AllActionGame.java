/*
 * Shows a three-column grid of 32 action game entries and surrounds the screen's opening and
 * closing with ads that are gated at random. onCreate may start an interstitial load and may place
 * a banner, each behind its own 1-in-N roll, and then builds the GameInfo2 list and hands it to
 * AllActionGamesAdapter. onBackPressed rolls again. On a hit it shows the ad loader and calls
 * finishAfterAd, which keeps checking the ad state until an interstitial can be shown or it closes
 * the screen. Every ad setting and flag is read from static fields on Jalwa_Splasscreen, so each
 * check sees whatever those fields hold at the moment it runs.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.AllActionGamesAdapter;
import ads.GameInfo2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class Swagat_AllActionGame extends AppCompatActivity {

    /**
     * Bound to aactionrcy in onCreate and null before that.
     */
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate, and its order is the grid's order, left to right and then down.
     */
    public ArrayList<GameInfo2> games;

    /**
     * Shared by every roll in this class. When a count equals 1 no roll is made and the field is
     * set to 1, so the ad path runs.
     */
    public int adRoll =1;

    // Closes the screen, showing a ready interstitial first; while ads are still loading it retries every 500 ms.
    public final void finishAfterAd() {
        // adLoaded gates the whole ad path. When it is false the screen closes at once and the
        // loader is hidden.
        if (Jalwa_Splasscreen.adLoaded) {
            Handler handler;
            Runnable runnable;
            // adNetwork picks which interstitial to check. The two branches differ only in the
            // readiness test and in how show is called.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // Handler() binds to the looper of the calling thread, here the main thread.
                    // finish and hideAdLoader run before show inside the same delayed task.
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoader();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            finishAfterAd();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else {
                    finish();
                    AdManager.hideAdLoader();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // On this network, readiness means a non-null interstitial field rather than an
                // isAdLoaded call.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    handler = new Handler();
                    // Held in a final local so the anonymous Runnable can pass this activity to
                    // show.
                    final Activity activity = this;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoader();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            finishAfterAd();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else {
                    finish();
                    AdManager.hideAdLoader();
                }
            }
        } else {
            finish();
            AdManager.hideAdLoader();
        }
    }

    @Override
    public final void onBackPressed() {
        // Show the ad only on a random 1-in-N roll
        adRoll = 1;
        // nextInt(n) + 1 yields a value from 1 to n, so the ad path runs with a chance of 1 in n.
        // With adIntervalCount 4, about one back press in four shows an ad. The count must be at
        // least 1, because Random.nextInt throws IllegalArgumentException for a bound of zero or
        // less.
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            adRoll = (new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1);
        }
        if (adRoll == 1) {
            // The loader appears before the first readiness check, and finishAfterAd hides it
            // again when it finishes the screen.
            AdManager.showAdLoader(Swagat_AllActionGame.this);
            finishAfterAd();
        } else {
            // On a miss the screen closes with no loader and no ad.
            finish();
        }
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_action_game);
        // An id that is null, empty or the literal text null counts as unset. The next id is
        // checked only in that case.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // The interstitial roll uses clickCount.
                adRoll = (new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1);
            }
            if (adRoll == 1) {
                // initAds runs before loadInterstitial, and both run only on a hit. With
                // clickCount 5, about four visits in five load no interstitial here.
                AdManager.initAds(Swagat_AllActionGame.this);
                AdManager.loadInterstitial(Swagat_AllActionGame.this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = (new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1);
            }
            if (adRoll == 1) {
                AdManager.initAds(Swagat_AllActionGame.this);
                AdManager.loadAlternateInterstitial(Swagat_AllActionGame.this);
            }
        }
        // The banner choice does not depend on the interstitial choice above. It runs after it and
        // passes or fails its own roll.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // The banner roll uses retryCount and overwrites adRoll.
                adRoll = (new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1);
            }
            if (adRoll == 1) {
                // The banner goes into the rel_banr view of this layout, so setContentView must
                // already have run.
                AdManager.showBanner(Swagat_AllActionGame.this, findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = (new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1);
            }
            if (adRoll == 1) {
                AdManager.showAlternateBanner(Swagat_AllActionGame.this, findViewById(R.id.rel_banr));
            }
        }

        // Each entry takes a display name, a drawable for its tile and a link, and all three reach
        // the adapter through the games list.
        GameInfo2 Gamezop1 = new GameInfo2("Pie-Attack",R.drawable.a1,"https://www.gamezop.com/g/NJ8gGuyMZ5e/Pie-Attack?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop2 = new GameInfo2("Rabbit-Punch",R.drawable.a2,"https://www.gamezop.com/g/HkxQnLtmJe/Rabbit-Punch?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop3 = new GameInfo2("Blazing-Blades",R.drawable.a3,"https://www.gamezop.com/g/UYiznUAya/Blazing-Blades?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop4 = new GameInfo2("Saloon-Robbery",R.drawable.a4,"https://www.gamezop.com/g/SJ8X6zyPcyX/Saloon-Robbery?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop5 = new GameInfo2("Zombies-Cant-Jump-2",R.drawable.a5,"https://www.gamezop.com/g/rkxMV8TI6Wg/Zombies-Cant-Jump-2?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop6 = new GameInfo2("Sheriffs-Wrath",R.drawable.a6,"https://www.gamezop.com/g/BJlMwGUY_yl/Sheriffs-Wrath?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop7 = new GameInfo2("Aliens-Attack",R.drawable.a7,"https://www.gamezop.com/g/N1tgz_kzW5x/Aliens-Attack?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop8 = new GameInfo2("Valley-of-Terror",R.drawable.a8,"https://www.gamezop.com/g/B1jZWUoXUIe/Valley-of-Terror?id=YOUR_PARTNER_ID&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet");
        GameInfo2 Gamezop9 = new GameInfo2("Pixel-Zombies",R.drawable.a9,"https://www.gamezop.com/g/S14VrK8B/Pixel-Zombies?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop10 = new GameInfo2("Gerbil-Jump",R.drawable.a10,"https://www.gamezop.com/g/BJzGTMJv91Q/Gerbil-Jump?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop11 = new GameInfo2("Cuby-Zap",R.drawable.a11,"https://www.gamezop.com/g/HJeM-LsQI8x/Cuby-Zap?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop12 = new GameInfo2("Slap-Fest",R.drawable.a12,"https://www.gamezop.com/g/ryN9EGAQa/Slap-Fest?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop13 = new GameInfo2("Shadow-Run",R.drawable.a13,"https://www.gamezop.com/g/S1kGWUim8Ux/Shadow-Run?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop14 = new GameInfo2("Ninja-Speed-Runner",R.drawable.a14,"https://www.gamezop.com/g/QPcVkaHi1/Ninja-Speed-Runner?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop15 = new GameInfo2("Defense-of-Karmax-3",R.drawable.a15,"https://www.gamezop.com/g/r1zCFBZdV/Defense-of-Karmax-3?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop16 = new GameInfo2("Ooltaa",R.drawable.a16,"https://www.gamezop.com/g/SJMB7qTb/Ooltaa?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop17 = new GameInfo2("Pirate-Hunt",R.drawable.a17,"https://www.gamezop.com/g/B1gBpzJwqJQ/Pirate-Hunt?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop18 = new GameInfo2("Savage-Revenge",R.drawable.a18,"https://www.gamezop.com/g/ry6bwfUt_Jg/Savage-Revenge?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop19 = new GameInfo2("Crunching-Ninjas",R.drawable.a19,"https://www.gamezop.com/g/EJnzu1fb9g/Crunching-Ninjas?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop20 = new GameInfo2("Boulder-Blast",R.drawable.a20,"https://www.gamezop.com/g/HkTQJhTXqRS/Boulder-Blast?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop21 = new GameInfo2("Evil-Wyrm",R.drawable.a21,"https://www.gamezop.com/g/ry8RYrWu4/Evil-Wyrm?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop22= new GameInfo2("Punch-Heroes",R.drawable.a22,"https://www.gamezop.com/g/Sy64_WbU/Punch-Heroes?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop23 = new GameInfo2("Rocket-Man",R.drawable.a23,"https://www.gamezop.com/g/SyXuN7W1F/Rocket-Man?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop24 = new GameInfo2("Pumpkin-Smasher",R.drawable.a24,"https://www.gamezop.com/g/rJXlRtBWd4/Pumpkin-Smasher?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop25 = new GameInfo2("Troll-Boxing",R.drawable.a25,"https://www.gamezop.com/g/Hy2xAKHb_V/Troll-Boxing?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop26 = new GameInfo2("Bottle-Shoot",R.drawable.a26,"https://www.gamezop.com/g/B1fSpMkP51m/Bottle-Shoot?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop27 = new GameInfo2("Plane-Fight",R.drawable.a27,"https://www.gamezop.com/g/H1IEpMJP917/Plane-Fight?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        // Entries 28 to 32 reuse the names and links of entries 20 to 24, each with its own
        // drawable, so those five games appear twice in the grid.
        GameInfo2 Gamezop28 = new GameInfo2("Boulder-Blast",R.drawable.a28,"https://www.gamezop.com/g/HkTQJhTXqRS/Boulder-Blast?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop29 = new GameInfo2("Evil-Wyrm",R.drawable.a29,"https://www.gamezop.com/g/ry8RYrWu4/Evil-Wyrm?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop30= new GameInfo2("Punch-Heroes",R.drawable.a30,"https://www.gamezop.com/g/Sy64_WbU/Punch-Heroes?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");
        GameInfo2 Gamezop31 = new GameInfo2("Rocket-Man",R.drawable.a31,"https://www.gamezop.com/g/SyXuN7W1F/Rocket-Man?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");

        GameInfo2 Gamezop32 = new GameInfo2("Pumpkin-Smasher",R.drawable.a32,"https://www.gamezop.com/g/rJXlRtBWd4/Pumpkin-Smasher?id=YOUR_PARTNER_ID&event=astro-game-miss&lang=en&src=comet");




        // Insertion order is display order. Index 0 is Pie-Attack and index 31 is the second
        // Pumpkin-Smasher.
        games = new ArrayList<>();
        games.add(Gamezop1);
        games.add(Gamezop2);
        games.add(Gamezop3);
        games.add(Gamezop4);
        games.add(Gamezop5);
        games.add(Gamezop6);
        games.add(Gamezop7);
        games.add(Gamezop8);
        games.add(Gamezop9);
        games.add(Gamezop10);
        games.add(Gamezop11);

        games.add(Gamezop12);
        games.add(Gamezop13);
        games.add(Gamezop14);
        games.add(Gamezop15);
        games.add(Gamezop16);
        games.add(Gamezop17);
        games.add(Gamezop18);
        games.add(Gamezop19);
        games.add(Gamezop20);
        games.add(Gamezop21);

        games.add(Gamezop22);
        games.add(Gamezop23);
        games.add(Gamezop24);
        games.add(Gamezop25);
        games.add(Gamezop26);
        games.add(Gamezop27);
        games.add(Gamezop28);
        games.add(Gamezop29);
        games.add(Gamezop30);
        games.add(Gamezop31);
        games.add(Gamezop32);

        // activity_all_action_game must contain aactionrcy, or findViewById returns null and the
        // calls below fail.
        recyclerView = findViewById(R.id.aactionrcy);
        AllActionGamesAdapter adapter = new AllActionGamesAdapter(this, games);

        // With three columns, the 32 entries fill 10 full rows plus a last row of 2 tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The list does not change after this point, so the RecyclerView can treat its own size as
        // fixed and skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);

    }
}
