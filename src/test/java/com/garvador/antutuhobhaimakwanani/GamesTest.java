/*
 * Drives the game screens: home tiles, category lists, the popular screen, the paged D-games and
 * earn-coin screens, and the single-game screen. Each tap is checked by the Intent it starts, and
 * list rows must pass name, url and image on to Jalwa_GameActivity. setUp clears the static ad
 * state and sets rewardedAdUnitId, the url that the offer buttons and pager images open in a
 * Custom Tab. The pager screens' timers must stop when the screen is destroyed.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    @Before
    public void setUp() {
        AppRun.freshProcess();
        // freshProcess leaves rewardedAdUnitId alone, so it is set here to the url that assertTab
        // expects.
        Jalwa_Splasscreen.rewardedAdUnitId = "https://example.com/offers";
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView here gets no layout pass on its own. Laying it out at 1080 by 4000
        // creates row holders for the early positions, so findViewHolderForAdapterPosition does
        // not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps a list's game and checks that Jalwa_GameActivity gets that game. */
    private static Intent tapOpensGame(Activity activity, int listId, int position, int count) {
        RecyclerView list = list(activity, listId);
        // The item count is checked first, so a wrong list fails here and not on a missing row.
        assertEquals(count, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The name is read from the row on screen, so the check compares the Intent with what the
        // user tapped.
        String name = ((TextView) row.findViewById(R.id.gamtxt)).getText().toString();
        row.performClick();
        Intent game = AppRun.nextStarted(activity);
        assertEquals(Jalwa_GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(name, game.getStringExtra("name"));
        assertTrue(game.getStringExtra("url").startsWith("https://www.gamezop.com/g/"));
        // The image extra must be a drawable id, and 0 means it was never put.
        assertNotEquals(0, game.getIntExtra("image", 0));
        return game;
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        Jalwa_HomeActivity home = AppRun.screen(Jalwa_HomeActivity.class);
        // Each tap takes its own Intent off the started queue. Tiles that share a target, such as
        // btn1, btn8 and btn9, are still checked one by one.
        assertEquals(Jalwa_SpinWin_Main.class.getName(), AppRun.tap(home, R.id.spinnwin).getComponent().getClassName());
        assertEquals(Swagat_AllGames.class.getName(), AppRun.tap(home, R.id.btn1).getComponent().getClassName());
        assertEquals(Jalwa_QuizeActivity.class.getName(), AppRun.tap(home, R.id.btn2).getComponent().getClassName());
        assertEquals(Jalwa_SpinWin_Main.class.getName(), AppRun.tap(home, R.id.btn3).getComponent().getClassName());
        assertEquals(Jalwa_EarncoinActivity.class.getName(), AppRun.tap(home, R.id.btn4).getComponent().getClassName());
        assertEquals(Jalwa_LudoActivity.class.getName(), AppRun.tap(home, R.id.btn5).getComponent().getClassName());
        assertEquals(Jalwa_popularActivity.class.getName(), AppRun.tap(home, R.id.btn6).getComponent().getClassName());
        assertEquals(Jalwa_DGames.class.getName(), AppRun.tap(home, R.id.btn7).getComponent().getClassName());
        assertEquals(Swagat_AllGames.class.getName(), AppRun.tap(home, R.id.btn8).getComponent().getClassName());
        assertEquals(Swagat_AllGames.class.getName(), AppRun.tap(home, R.id.btn9).getComponent().getClassName());
    }

    @Test
    public void allGamesListsTheSplashGames() {
        // Creating the splash screen fills the static games list that Swagat_AllGames shows, and
        // the list must hold 137 entries.
        Robolectric.buildActivity(Jalwa_Splasscreen.class).create();
        Swagat_AllGames all = AppRun.screen(Swagat_AllGames.class);
        tapOpensGame(all, R.id.allgd, 2, 137);
        AppInfo third = Jalwa_Splasscreen.games.get(2);
        // Position 2 is the third entry, the same row tapOpensGame used above.
        assertEquals("Blazing-Blades", third.name);
    }

    @Test
    public void adventureGamesOpenTheTappedGame() {
        // Each category test taps a different row to check that the position, not just the first
        // item, sets the extras.
        tapOpensGame(AppRun.screen(Swagat_AdventureGames.class), R.id.adventuregames, 1, 40);
    }

    @Test
    public void actionGamesOpenTheTappedGame() {
        tapOpensGame(AppRun.screen(Swagat_AllActionGame.class), R.id.aactionrcy, 4, 32);
    }

    @Test
    public void arcadeGamesOpenTheTappedGame() {
        tapOpensGame(AppRun.screen(Swagat_AllArcedGame.class), R.id.aarcedrcy, 3, 32);
    }

    @Test
    public void racingGamesOpenTheTappedGame() {
        tapOpensGame(AppRun.screen(Jalwa_AllRacingGame.class), R.id.racingrcy, 0, 32);
    }

    @Test
    public void popularOpensCategoriesAndOffers() {
        Jalwa_popularActivity popular = AppRun.screen(Jalwa_popularActivity.class);
        assertEquals(Swagat_AdventureGames.class.getName(), AppRun.tap(popular, R.id.btn_popular1).getComponent().getClassName());
        assertEquals(Jalwa_AllRacingGame.class.getName(), AppRun.tap(popular, R.id.btn_popular2).getComponent().getClassName());
        assertEquals(Swagat_AllActionGame.class.getName(), AppRun.tap(popular, R.id.btn_popular3).getComponent().getClassName());
        assertEquals(Swagat_AllArcedGame.class.getName(), AppRun.tap(popular, R.id.btn_popular4).getComponent().getClassName());
        assertEquals(Swagat_AllActionGame.class.getName(), AppRun.tap(popular, R.id.btn_popular5).getComponent().getClassName());
        assertEquals(Jalwa_AllRacingGame.class.getName(), AppRun.tap(popular, R.id.btn_popular6).getComponent().getClassName());
        popular.findViewById(R.id.btnmain2).performClick();
        // btnmain2 opens the rewardedAdUnitId set in setUp.
        AppRun.assertTab(AppRun.nextStarted(popular), "https://example.com/offers");
    }

    @Test
    public void countsOfOneAlwaysTakeTheAdAfterOtherRolls() {
        // Only load rolls become rare. The banner and back-press paths depend on the counts still
        // at 1, so they must still run.
        AppRun.rareLoadRolls();
        Swagat_AllActionGame action = AppRun.screen(Swagat_AllActionGame.class);
        // The banner container holds exactly one child, the banner view added at setup.
        assertEquals(1, ((RelativeLayout) action.findViewById(R.id.rel_banr)).getChildCount());
        // A back press shows the loading dialog, which is the ad path, on each of these three
        // screens.
        AppRun.assertTakesTheAd(action::onBackPressed);
        AppRun.assertTakesTheAd(AppRun.screen(Jalwa_HomeActivity.class)::onBackPressed);
        AppRun.assertTakesTheAd(AppRun.screen(Jalwa_popularActivity.class)::onBackPressed);
    }

    /** Destroys the screen and checks that its pager timer stopped with it. */
    private static void destroyStopsTheTimer(ActivityController<?> screen) {
        // Counts before destroy, so timers left from other screens do not affect the check.
        long timers = AppRun.timerThreads();
        screen.pause().stop().destroy();
        // The thread count must fall by exactly one once the screen is destroyed.
        assertTrue(AppRun.runUntil(() -> AppRun.timerThreads() == timers - 1));
    }

    @Test
    public void dGamesPagerTurnsAndGridsOpenGames() {
        ActivityController<Jalwa_DGames> screen = Robolectric.buildActivity(Jalwa_DGames.class).setup();
        Jalwa_DGames games = screen.get();
        ViewPager pager = games.findViewById(R.id.pager);
        // No page turn happens during setup, because the timer has not ticked yet.
        assertEquals(0, pager.getCurrentItem());
        // The timer runs on its own thread every 2 s after 0.5 s; its second tick turns the page.
        assertTrue(AppRun.runUntil(() -> pager.getCurrentItem() == 1));
        // The image on page 0 opens the offers url in a Custom Tab.
        pager.getChildAt(0).findViewById(R.id.imageview).performClick();
        AppRun.assertTab(AppRun.nextStarted(games), "https://example.com/offers");

        // The grids show 12, 12 and 8 games, and the first row of each must open a game.
        tapOpensGame(games, R.id.actionrcy, 0, 12);
        tapOpensGame(games, R.id.adventurercy, 0, 12);
        tapOpensGame(games, R.id.recingrcy, 0, 8);
        // Each more button opens the full list screen for its category.
        assertEquals(Swagat_AllActionGame.class.getName(), AppRun.tap(games, R.id.action_more).getComponent().getClassName());
        assertEquals(Swagat_AdventureGames.class.getName(), AppRun.tap(games, R.id.adventure_more).getComponent().getClassName());
        assertEquals(Jalwa_AllRacingGame.class.getName(), AppRun.tap(games, R.id.racing_more).getComponent().getClassName());
        destroyStopsTheTimer(screen);
    }

    @Test
    public void earnCoinsPagerTurnsAndGridsOpenGames() {
        ActivityController<Jalwa_EarncoinActivity> screen = Robolectric.buildActivity(Jalwa_EarncoinActivity.class).setup();
        Jalwa_EarncoinActivity earn = screen.get();
        ViewPager pager = earn.findViewById(R.id.pager);
        assertTrue(AppRun.runUntil(() -> pager.getCurrentItem() == 1));
        pager.getChildAt(0).findViewById(R.id.imageview).performClick();
        AppRun.assertTab(AppRun.nextStarted(earn), "https://example.com/offers");

        // Row 5 of category1 must carry drawable ac6 as its image.
        assertEquals(R.drawable.ac6, tapOpensGame(earn, R.id.category1, 5, 8).getIntExtra("image", 0));
        tapOpensGame(earn, R.id.category11, 2, 8);
        assertEquals(Swagat_AllArcedGame.class.getName(), AppRun.tap(earn, R.id.arcade_more).getComponent().getClassName());
        assertEquals(Jalwa_AllRacingGame.class.getName(), AppRun.tap(earn, R.id.earncoin_more).getComponent().getClassName());
        destroyStopsTheTimer(screen);
    }

    @Test
    public void gameShowsItsLogoAndNameAndWatchNowOpensIt() {
        Intent intent = new Intent().putExtra("name", "Darts").putExtra("image", R.drawable.s26)
                .putExtra("url", "https://www.gamezop.com/g/SkF7yhp7q0B/Darts");
        Jalwa_GameActivity game = Robolectric.buildActivity(Jalwa_GameActivity.class, intent).setup().get();
        assertEquals("Darts", game.gameName.getText().toString());
        // Checks that the logo was loaded from the resource id passed in, not just that some
        // drawable is set.
        assertEquals(R.drawable.s26, shadowOf(game.gameLogo.getDrawable()).getCreatedFromResId());
        game.watchNowButton.performClick();
        // The game's own url from the extras is what opens in the Custom Tab.
        AppRun.assertTab(AppRun.nextStarted(game), "https://www.gamezop.com/g/SkF7yhp7q0B/Darts");
    }
}
