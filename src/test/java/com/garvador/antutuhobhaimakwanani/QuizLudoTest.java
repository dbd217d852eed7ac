/*
 * Robolectric tests for the quiz and ludo screens: each card or button is tapped through
 * AppRun.tap and the intent it starts is checked against the screen or address it should open.
 * Detail cards are checked for their heading and body extras, and the detail screen is checked for
 * showing them. A final test makes every ad roll come out as one and checks that each navigation
 * step then takes the ad. setUp gives the two static settings fields known addresses, so the tab
 * assertions can compare against fixed strings.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizLudoTest {
    /**
     * Every play-ludo card opens this same fixed game address.
     */
    private static final String LUDO = "https://yandex.com/games/app/97657";

    @Before
    public void setUp() {
        // Static settings from an earlier test would leak into this one, so each test starts from
        // a fresh process before any field is set.
        AppRun.freshProcess();
        // The quiz list cards open this address in a tab.
        Jalwa_Splasscreen.QuizeWeb = "https://example.com/quiz";
        // Despite its name, this field holds the address that Watch Now opens, as the detail test
        // shows.
        Jalwa_Splasscreen.rewardedAdUnitId = "https://example.com/offers";
    }

    @Test
    public void quizCardsOpenTheQuizList() {
        Jalwa_QuizeActivity quiz = AppRun.screen(Jalwa_QuizeActivity.class, new Intent());
        // All five quiz cards lead to the same quiz list screen, not to one screen each.
        for (int id : new int[] {R.id.qbtn_one, R.id.qbtn_two, R.id.qbtn_three, R.id.qbtn_four, R.id.qbtn_five}) {
            assertEquals(Jalwa_QuizeActivityone.class.getName(), AppRun.tap(quiz, id).getComponent().getClassName());
        }
    }

    @Test
    public void quizListCardsOpenTheSettingsQuizPage() {
        Jalwa_QuizeActivityone quizzes = AppRun.screen(Jalwa_QuizeActivityone.class, new Intent());
        // All nine list cards share the single QuizeWeb address set in setUp.
        for (int id : new int[] {R.id.quize_one, R.id.quize_two, R.id.quize_three, R.id.quize_four, R.id.quize_five,
                R.id.quize_six, R.id.quize_seven, R.id.quize_eight, R.id.quize_nine}) {
            AppRun.assertTab(AppRun.tap(quizzes, id), "https://example.com/quiz");
        }
    }

    @Test
    public void ludoOpensPlayAndHowToPlay() {
        Jalwa_LudoActivity ludo = AppRun.screen(Jalwa_LudoActivity.class, new Intent());
        // The two buttons split the flow: btn_plyl goes to the play page and btn_plyltwo goes to
        // the how-to-play list.
        assertEquals(Jalwa_PlayLudoActivity.class.getName(), AppRun.tap(ludo, R.id.btn_plyl).getComponent().getClassName());
        assertEquals(Jalwa_LudoDetaolActivity.class.getName(), AppRun.tap(ludo, R.id.btn_plyltwo).getComponent().getClassName());
    }

    @Test
    public void playLudoCardsOpenTheGamePage() {
        Jalwa_PlayLudoActivity play = AppRun.screen(Jalwa_PlayLudoActivity.class, new Intent());
        for (int id : new int[] {R.id.l_btnonel, R.id.l_btntwol, R.id.l_btnthreel, R.id.l_btnfourl}) {
            AppRun.assertTab(AppRun.tap(play, id), LUDO);
        }
    }

    @Test
    public void ludoDetailCardsOpenTheirHeadingAndBody() {
        Jalwa_LudoDetaolActivity details = AppRun.screen(Jalwa_LudoDetaolActivity.class, new Intent());
        for (int id : new int[] {R.id.l_btnone, R.id.l_btntwo, R.id.l_btnthree, R.id.l_btnfour, R.id.l_btnfive,
                R.id.l_btnsix, R.id.l_btnseven}) {
            // Each tap is read back as the started intent, so the extras can be checked without
            // opening the detail screen.
            Intent detail = AppRun.tap(details, id);
            assertEquals(Jalwa_DetailActivity.class.getName(), detail.getComponent().getClassName());
            // data1 carries the heading and data carries the body, matching the txt_data1 and
            // txt_data views in the next test.
            assertFalse(detail.getStringExtra("data1").isEmpty());
            assertFalse(detail.getStringExtra("data").isEmpty());
        }
        // The first card's heading goes with its body, not with the last card's.
        assertEquals("The First Step", AppRun.tap(details, R.id.l_btnone).getStringExtra("data1"));
    }

    @Test
    public void detailShowsHeadingAndBodyAndWatchNowOpensTheOffer() {
        // The screen reads only these two extras, so a hand-built intent stands in for a tap on a
        // card.
        Intent intent = new Intent().putExtra("data1", "Roll The Dice").putExtra("data", "Six unlocks a pawn.");
        Jalwa_DetailActivity detail = AppRun.screen(Jalwa_DetailActivity.class, intent);
        assertEquals("Roll The Dice", ((TextView) detail.findViewById(R.id.txt_data1)).getText().toString());
        assertEquals("Six unlocks a pawn.", ((TextView) detail.findViewById(R.id.txt_data)).getText().toString());
        AppRun.assertTab(AppRun.tap(detail, R.id.watchnow), "https://example.com/offers");
    }

    @Test
    public void countsOfOneAlwaysTakeTheAdAfterOtherRolls() {
        // Set before any screen is built, so every roll made from here on yields a count of one
        // and each step below must show the ad.
        AppRun.rareLoadRolls();
        Jalwa_LudoDetaolActivity details = AppRun.screen(Jalwa_LudoDetaolActivity.class);
        // Both the card tap and leaving by back go through the ad on this screen.
        AppRun.assertTakesTheAd(() -> details.findViewById(R.id.l_btnone).performClick());
        AppRun.assertTakesTheAd(details::onBackPressed);

        Intent intent = new Intent().putExtra("data1", "Roll The Dice").putExtra("data", "Six unlocks a pawn.");
        Jalwa_DetailActivity detail = AppRun.screen(Jalwa_DetailActivity.class, intent);
        // Exactly one view is added to the banner holder when the screen is built.
        assertEquals(1, ((RelativeLayout) detail.findViewById(R.id.rel_banr)).getChildCount());
        AppRun.assertTakesTheAd(detail::onBackPressed);

        // The play page is checked only on back, while the quiz screen below is checked both on a
        // card tap and on back.
        AppRun.assertTakesTheAd(AppRun.screen(Jalwa_PlayLudoActivity.class)::onBackPressed);
        Jalwa_QuizeActivity quiz = AppRun.screen(Jalwa_QuizeActivity.class);
        AppRun.assertTakesTheAd(() -> quiz.findViewById(R.id.qbtn_one).performClick());
        AppRun.assertTakesTheAd(quiz::onBackPressed);
    }
}
