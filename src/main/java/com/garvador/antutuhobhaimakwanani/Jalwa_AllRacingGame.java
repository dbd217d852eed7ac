/*
 * Builds the racing-games screen. onCreate first uses random draws to decide whether to start an
 * interstitial load and whether to add a banner. It then fills a fixed list of GameInfo2 entries
 * and shows them in a three-column grid through GameAdapter. The ad choices read static ids and
 * counts from Jalwa_Splasscreen, so those must be set before this activity opens. For both the
 * interstitial and the banner, a Facebook id takes precedence over the AdMob one.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.GameAdapter;
import ads.GameInfo2;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists the racing games (s1 to s32) in a grid; a tap opens Jalwa_GameActivity through
 * GameAdapter. Its ads are gated like Swagat_AllActionGame's.
 */
public class Jalwa_AllRacingGame extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<GameInfo2> games;
    /**
     * Holds the most recent random draw. It is reused, first for the interstitial decision and
     * then for the banner decision.
     */
    public int adRoll = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_racing_game);
        // An id counts as set only when it is non-null, non-empty and not the text "null".
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // With clickCount N, nextInt(N) + 1 is uniform over 1 to N, so a load happens on
                // about one opening in N. For example, N = 4 draws one of 1 to 4 and only a 1
                // loads. When N is 1, the draw is skipped because its result would always be 1.
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                // initAds runs first so the Audience Network SDK is initialized before
                // loadInterstitial creates the Facebook ad.
                AdManager.initAds(this);
                AdManager.loadInterstitial(this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                // initAds initializes only the Audience Network SDK; the AdMob load that follows
                // does not depend on it.
                AdManager.initAds(this);
                AdManager.loadAlternateInterstitial(this);
            }
        }
        // The banner uses its own draw over retryCount, separate from the interstitial draw, so
        // either ad can appear without the other.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                // findViewById's result is taken as a RelativeLayout here, so rel_banr in the
                // layout must be that type or the cast fails.
                AdManager.showBanner(this, findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showAlternateBanner(this, findViewById(R.id.rel_banr));
            }
        }

        // The games appear in the grid in the order they are added, each title paired with
        // drawable s1 to s32 in turn.
        games = new ArrayList<>();
        games.add(new GameInfo2("Quack-Hunt", R.drawable.s1, "https://www.gamezop.com/g/SJXbW8smUUx/Quack-Hunt?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Crossbar-Shots", R.drawable.s2, "https://www.gamezop.com/g/H1CWk36mq0S/Crossbar-Shots?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Groovy-Ski", R.drawable.s3, "https://www.gamezop.com/g/EJaG_JfW9l/Groovy-Ski?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Lane-Battles", R.drawable.s4, "https://www.gamezop.com/g/4kZgf_1z-9l/Lane-Battles?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Basket-Champs", R.drawable.s5, "https://www.gamezop.com/g/S1_V6GyP5ym/Basket-Champs?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Kickin-It", R.drawable.s6, "https://www.gamezop.com/g/r1ozpMkD5Jm/Kickin-It?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Hats-Off", R.drawable.s7, "https://www.gamezop.com/g/HyIM86VXAe/Hats-Off?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("Table-Tennis-Shots", R.drawable.s8, "https://www.gamezop.com/g/HJY4pfJP9JQ/Table-Tennis-Shots?id=cfuucl7YgA&event=astro-game-miss&gameCode=&gameName=&lang=en&src=comet"));
        games.add(new GameInfo2("8-Ball-Pool", R.drawable.s9, "https://www.gamezop.com/g/rJiWkhaQ9CS/8-Ball-Pool?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Foosball-Kick", R.drawable.s10, "https://www.gamezop.com/g/Sk1Wyn6XqRH/Foosball-Kick?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Homerun-Hit", R.drawable.s11, "https://www.gamezop.com/g/B1H5NfCXa/Homerun-Hit?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Archery-Champs", R.drawable.s12, "https://www.gamezop.com/g/Bk9ynTQqCB/Archery-Champs?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Street-Dunkies", R.drawable.s13, "https://www.gamezop.com/g/rk7G6Mkvcym/Street-Dunkies?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Super-Goalie-Auditions", R.drawable.s14, "https://www.gamezop.com/g/SyO94GA7p/Super-Goalie-Auditions?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Lets-Go-Fishing", R.drawable.s15, "https://www.gamezop.com/g/B1hCYSbdN/Lets-Go-Fishing?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Cricket-Gunda", R.drawable.s16, "https://www.gamezop.com/g/BkzmafyPqJm/Cricket-Gunda?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Mafia-Billiard-Tricks", R.drawable.s17, "https://www.gamezop.com/g/SkkV6MJD51Q/Mafia-Billiard-Tricks?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Dunk-Shot", R.drawable.s18, "https://www.gamezop.com/g/S1Ne12TQqCH/Dunk-Shot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Furious-Speed", R.drawable.s19, "https://www.gamezop.com/g/rkwCYBZuV/Furious-Speed?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Flappy-Foot-Chinko", R.drawable.s20, "https://www.gamezop.com/g/r1z13aXqAB/Flappy-Foot-Chinko?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Basketball-Master", R.drawable.s21, "https://www.gamezop.com/g/HyCKrWd4/Basketball-Master?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Soccer-Jerks", R.drawable.s22, "https://www.gamezop.com/g/BJ8Wb8j7ILx/Soccer-Jerks?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Bowling-Stars", R.drawable.s23, "https://www.gamezop.com/g/BkdJhTX50B/Bowling-Stars?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Dribble-Kings", R.drawable.s24, "https://www.gamezop.com/g/SkJf58Ouf0/Dribble-Kings?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Clay-Pigeon-Tap-and-Shoo", R.drawable.s25, "https://www.gamezop.com/g/HJKWbUj788l/Clay-Pigeon-Tap-and-Shoot?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Darts", R.drawable.s26, "https://www.gamezop.com/g/SkF7yhp7q0B/Darts?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("City-Cricket", R.drawable.s27, "https://www.gamezop.com/g/HJP4afkvqJQ/City-Cricket?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Minigolf-Kingdom", R.drawable.s28, "https://www.gamezop.com/g/S1A0FBWuE/Minigolf-Kingdom?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Foot-Chinko", R.drawable.s29, "https://www.gamezop.com/g/S1JfKuB9nR/Foot-Chinko?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Rafting-Adventure", R.drawable.s30, "https://www.gamezop.com/g/4JcZiV3XWql/Rafting-Adventure?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Bowling-Stars", R.drawable.s31, "https://www.gamezop.com/g/BkdJhTX50B/Bowling-Stars?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));
        games.add(new GameInfo2("Dribble-Kings", R.drawable.s32, "https://www.gamezop.com/g/SkJf58Ouf0/Dribble-Kings?id=cfuucl7YgA&event=astro-game-miss&lang=en&src=comet"));

        recyclerView = findViewById(R.id.racingrcy);
        GameAdapter adapter = new GameAdapter(this, games);
        // Three columns are used, so the 32 entries fill 11 rows, with 10 full rows of 3 and a
        // last row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // This tells RecyclerView that changes to the items do not resize the grid view itself, so
        // it can skip measuring the view again.
        recyclerView.setHasFixedSize(true);
    }
}
