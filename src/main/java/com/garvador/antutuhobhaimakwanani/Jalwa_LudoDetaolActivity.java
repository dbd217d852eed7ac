/*
 * Shows a screen of seven cards. Each card opens Jalwa_DetailActivity with a topic title in the
 * "data1" extra and rule text about the board game in the "data" extra. On creation, eight ad
 * blocks each choose between showPrimaryAd and a numbered secondary ad, depending on which static
 * ID in Jalwa_Splasscreen is set. Card taps and the back button share one gate: a random draw from
 * 1 to adIntervalCount, where only a 1 shows the progress view and routes through startWithAd or
 * finishWithAd. Those two methods read the static ad state in Jalwa_Splasscreen. They either act
 * at once or repost themselves until an interstitial is ready or adLoaded turns false.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.cardview.widget.CardView;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Jalwa_LudoDetaolActivity extends AppCompatActivity {

    /**
     * Filled from the layout in onCreate, after setContentView, and null before that. Each card
     * gets a listener that sends its own topic to the detail screen.
     */
    public CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven;
    /**
     * Every draw on this screen shares this field. Each gate sets it to 1 before its draw, so a
     * count of 1 always lets the ad go out.
     */
    public int adChance=1;


    // Finishes the screen, showing an interstitial first; retries every 500 ms while an ad is still expected.
    public final void finishWithAd() {
        // When adLoaded is false no ad is expected, so the outer else finishes at once and hides
        // the progress view the caller put up.
        if (Jalwa_Splasscreen.adLoaded) {
            // Only the strings "fb" and "admob" are handled. With any other value while adLoaded
            // is true, the method returns without finishing or hiding the progress view.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // Calling finish before show() means that closing the ad lands on the screen
                    // below this one. The 500 ms delay runs on the Looper of the calling thread,
                    // which is the main thread when called from the back button.
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // The ad is not ready yet, so the method reposts itself. Each rerun reads
                    // adLoaded again, so the wait ends once the ad loads or adLoaded is cleared; a
                    // cleared flag sends the next run to the outer else.
                    new Handler().postDelayed(this::finishWithAd, 500);
                } else {
                    finish();
                    AdManager.hideAdProgress();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // On this network a non-null admobInterstitial counts as ready, and show() is
                // given this activity as its host.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LudoDetaolActivity.this);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(this::finishWithAd, 500);
                } else {
                    finish();
                    AdManager.hideAdProgress();
                }
            }
        } else {
            finish();
            AdManager.hideAdProgress();
        }
    }

    // Starts the given screen, showing an interstitial first; retries every 500 ms while an ad is still expected.
    public final void startWithAd(Intent intent) {
        // Uses the same decision tree as finishWithAd, but every exit starts the intent instead of
        // finishing. This screen therefore stays on the back stack under the detail screen.
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // Starting the detail screen before show() puts the ad on top of it, so
                    // closing the ad reveals the detail screen.
                    new Handler().postDelayed(() -> {
                        startActivity(intent);
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // The lambda captures the same intent for every retry, so each rerun opens the
                    // screen the tapped card prepared.
                    new Handler().postDelayed(() -> startWithAd(intent), 500);
                } else {
                    startActivity(intent);
                    AdManager.hideAdProgress();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(() -> {
                        startActivity(intent);
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LudoDetaolActivity.this);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(() -> startWithAd(intent), 500);
                } else {
                    startActivity(intent);
                    AdManager.hideAdProgress();
                }
            }
        } else {
            // No ad is expected here, so the screen opens right away and the progress view the
            // card's gate showed is cleared.
            startActivity(intent);
            AdManager.hideAdProgress();
        }
    }

    /**
     * super.onBackPressed() is not called. Both branches end the screen themselves, one through
     * finishWithAd and one directly.
     */
    @Override
    public final void onBackPressed() {
        adChance = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            // nextInt(n) + 1 gives a value from 1 to n, so with adIntervalCount 4 the ad path runs
            // on about one back press in four. nextInt needs a positive bound, so a value of 0 or
            // below throws IllegalArgumentException.
            adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adChance == 1) {
            // The progress view stays up until finishWithAd reaches a branch that hides it, which
            // may be several 500 ms retries later.
            AdManager.showAdProgress(this);
            finishWithAd();
        } else {
            finish();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls further down. Otherwise they return
        // null and the setOnClickListener calls fail.
        setContentView(R.layout.activity_ludo_detaol);



        // An ID counts as set only when it is non-null, non-empty and not the literal text "null".
        // fbInterstitialId takes precedence, and nativeAdUnitId is checked only when
        // fbInterstitialId is unset.
        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            // Each of the eight blocks makes its own independent draw against clickCount. For
            // example, clickCount 3 gives each secondary ad a one-in-three chance, so anywhere
            // from none to all eight may be requested. clickCount must be positive for nextInt.
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            // When clickCount is 1 no draw happens, and adChance stays 1.
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdOne(this);
            }
        }

        // Runs the same test as the block above. With fbInterstitialId set, initAds and
        // showPrimaryAd run again here and in each later block, eight times in all.
        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                // The blocks differ only in which secondary ad they request, One through Eight, in
                // that order.
                AdManager.showSecondaryAdTwo(this);
            }
        }

        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdThree(this);
            }
        }

        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdFour(this);
            }
        }

        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdFive(this);
            }
        }

        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdSix(this);
            }
        }

        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdSeven(this);
            }
        }

        // This is the last block. None of the blocks returns early, so the card setup below runs
        // whatever the draws decide.
        if ((Jalwa_Splasscreen.fbInterstitialId != null) && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            AdManager.initAds(this);
            AdManager.showPrimaryAd(this);
        } else if ((Jalwa_Splasscreen.nativeAdUnitId != null) && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adChance == 1) {
                AdManager.initAds(this);
                AdManager.showSecondaryAdEight(this);
            }
        }


        // IDs l_btnone to l_btnseven map in order to cardOne to cardSeven. If the layout lacks
        // one, findViewById returns null and the matching setOnClickListener call throws.
        cardOne = findViewById(R.id.l_btnone);
        cardTwo = findViewById(R.id.l_btntwo);
        cardThree = findViewById(R.id.l_btnthree);
        cardFour = findViewById(R.id.l_btnfour);
        cardFive = findViewById(R.id.l_btnfive);
        cardSix = findViewById(R.id.l_btnsix);
        cardSeven = findViewById(R.id.l_btnseven);


        cardOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each card sends a short title under "data1" and the longer text under "data",
                // with \n between paragraphs.
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "The First Step");
                i.putExtra("data", "The first step of the game is to choose the arm’s colour and place all the pawns in the arms. Each arm has four circles in which pawns had to be put.\n" +
                        "The game is started by unlocking the pawns; to unlock the pawns, it is essential to bring six or one on the dice.\n" +
                        "After unlocking the pawns, they will be placed in rows corresponding to the arms of the same colour pawn. All four pawns will be unlocked like this.\n" +
                        "The game can be played between two or four. It is not crucial that it should have all four players but a minimum of two players are compulsory.");

                // This draw shares adChance with the onCreate draws. When adIntervalCount is 1,
                // adChance stays 1, so the ad goes out on every tap.
                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                // With adIntervalCount 5, nextInt yields 0 to 4 and the +1 shifts that to 1 to 5,
                // so about one tap in five takes the ad path.
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    // startWithAd opens the screen itself, so this branch must not also call
                    // startActivity, or the detail screen would open twice.
                    startWithAd(i);
                } else {
                    // Without an ad the detail screen opens at once. No progress view was shown on
                    // this branch, so there is nothing to hide.
                    startActivity(i);
                }
            }
        });
        // Follows the same pattern as cardOne: build the intent with this card's topic, then gate
        // the ad on a fresh adIntervalCount draw.
        cardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "Decide Who Will Start The Game");
                i.putExtra("data", "It depends on the players to decide who will start the game according to their mutual consent.\n" +
                        "The game will be played clockwise. Any person can start the game, but then they have to start it every time in all rounds, and chances will also be moved in a clockwise direction throughout the match.");

                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });

        // Each card repeats the gate with its own draw, so a tap skipped by one draw says nothing
        // about the next tap.
        cardThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "Roll The Dice");
                i.putExtra("data", "All pawns will be unlocked only after the six and one number over the dice to bring the pawn over the board.\n" +
                        "After all, pawns are unlocked; it’s time to move them according to the dice number.\n" +
                        "For example, if the dice got one number, move the pawn for one square space, which will continue throughout the game.");

                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });
        // Only the two extras differ from card to card; the target screen and the gate are
        // identical.
        cardFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "During the game");
                i.putExtra("data", "While playing the game, every player will get the chance to move the pawn clockwise with the help of the number on the dice.\n" +
                        "Every player will move the pawn according to the number on the dice, and while playing the game, they can stop others from moving forward.\n" +
                        "If any pawn lands over another player’s pawn, then that pawn over which it is landed has to start the game again from its house, which can stop the opponent player’s speed.\n" +
                        "Every player has to land over the other player at least once to get into the house to win.");

                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });
        // A new Intent is built on every tap, so the extras never carry over from an earlier tap.
        cardFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "Capture The Pawns");
                i.putExtra("data", "During the game, keep an eye on every opponent’s pawn to get land over them playing the game.\n" +
                        "It is also required to figure out whether others are getting the chance to land over your pawn and have to play accordingly to avoid such problems.\n" +
                        "The game’s main aim is reaching the home in the middle with four pawns without being caught by another pawn.");

                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });
        // Like the other cards, an ad tap shows the progress view before startWithAd, which hides
        // it once it opens the screen.
        cardSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "Use Blocks As Barriers");
                i.putExtra("data", "When any pawns land over a pawn of the same color, it creates the block, and this block can help generate the restriction to prevent other pawns from getting landed.\n" +
                        "But once the block is created, it can only be unblocked after the player gets six numbers on the dice and if the player wants to unlock that block. Otherwise, the player cannot use these pawns in the game.");

                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });
        cardSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jalwa_LudoDetaolActivity.this, Jalwa_DetailActivity.class);
                i.putExtra("data1", "Finally, Reaching The Home");
                i.putExtra("data", "Once a player completes the rounds on the board with all four pawns and lands over at least one opponent’s pawn, the player becomes eligible to enter the home. The player will be considered a winner if he is the first to join all four pawns inside the house.\n" +
                        "But before reaching the house, there is a house stretch through which players have to go through to enter the house. To pass this stretch, a player has to bring an adequate number after every chance to pass this stretch.\n" +
                        "For example, if the player had four blocks in front of him in the house stretch, he had to get 4,3, 2, or 1 to move in the stretch. Or if the player had 3 square blocks in front of him, he had to bring 2 or 1 to reach home. Here, the 6 number is useless because the player can’t move their pawn with the 6 number.\n" +
                        "But reaching with one pawn will not let you win the game. All four game pawns need to reach home in the middle without getting landed by another pawn to win the game.");
                // Each tap's draw overwrites adChance, so after a tap it holds only that tap's
                // result, not the onCreate draws.
                adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (adChance == 1) {
                    AdManager.showAdProgress(Jalwa_LudoDetaolActivity.this);
                    startWithAd(i);
                } else {
                    startActivity(i);
                }
            }
        });


    }
}
