/*
 * Robolectric tests for the spin-and-win hub and its games: the lucky wheel, its countdown lock
 * and broadcast, the flip card and the daily check-in, all sharing one EarnMoneyPrefs store seeded
 * with 1000 points. idle() moves the main looper on by clock time, and text() reads a dialog's
 * text view. Lock state goes through prefs keys and countdown services whose ticks reach the
 * screens through broadcast receivers held only while a screen is resumed. Several tests write
 * prefs directly to reach a state, such as a backdated check-in date or an unreadable unlock time.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import ads.EarnMoneyPrefs;

@RunWith(RobolectricTestRunner.class)
public class SpinWinTest {
    private EarnMoneyPrefs prefs;

    @Before
    public void setUp() {
        AppRun.freshProcess();
        prefs = AppRun.points(1000);
    }

    private static void idle(int millis) {
        // Idling the main looper by clock time lets animations and posted delays finish without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsBalanceAndWinnersAndOpensTheGames() {
        Jalwa_SpinWin_Main hub = AppRun.screen(Jalwa_SpinWin_Main.class);
        // The hub shows the seeded balance as plain digits.
        assertEquals("1000", hub.coinValue.getText().toString());
        // Fresh prefs give ten spins.
        assertEquals(10, (int) hub.prefs.getInt("spin_left"));
        // The winner line is filled in later, so the test waits until it matches a name, won, a
        // number and today.
        assertTrue(AppRun.runUntil(() -> hub.userWinText.getText().toString().matches("\\w+ won \\d+ today")));

        hub.findViewById(R.id.iv_lucky_spin).performClick();
        assertEquals(Jalwa_LuckySpin_Activity.class.getName(), AppRun.nextStarted(hub).getComponent().getClassName());
        hub.findViewById(R.id.ll_gift).performClick();
        Intent redeem = AppRun.nextStarted(hub);
        assertEquals(Jalwa_Redeem_Activity.class.getName(), redeem.getComponent().getClassName());
        // The gift route marks the redeem screen as opened from home.
        assertTrue(redeem.getBooleanExtra("is_from_home", false));
        assertEquals("market://details?id=" + hub.getPackageName(), AppRun.tap(hub, R.id.iv_rate_us).getDataString());

        ConnectivityManager cm = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Invite shows a dialog with an OK button instead of going on.
        shadowOf(cm).setActiveNetworkInfo(null);
        hub.findViewById(R.id.ll_invite).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

        AppRun.assertOneTimerOverResumes(Jalwa_SpinWin_Main.class);
    }

    @Test
    public void luckySpinCreditsTheSliceAndTheLastSpinLocks() {
        // Two spins: the first is a normal win, the second is the last and starts the lock.
        prefs.putInt(2, "spin_left");
        Jalwa_LuckySpin_Activity spin = AppRun.screen(Jalwa_LuckySpin_Activity.class);
        spin.spinButton.performClick();
        // 6 s of clock time covers the whole wheel animation.
        idle(6000);
        // The slice under the pointer at the top is the one the win dialog names.
        float sweep = 360f / spin.wheelItems.size();
        // The pointer sits at the top, so the slice is read from the leftover turn, 360 - rotation
        // % 360, divided by the slice sweep; taking 0.5 off before rounding makes it act as a
        // floor. With 8 items the sweep is 45: rotation 3700 leaves 100, 260 / 45 = 5.78, minus
        // 0.5 rounds to slice 5.
        int slice = Math.round((360 - spin.luckyWheel.getRotation() % 360) / sweep - 0.5f);
        String won = spin.spinValues[slice];
        assertEquals("YOU WON +" + won + " Points", text(spin.winDialog, R.id.atv_put_what_won));
        // The named slice value is credited on top of the 1000 start, and one spin remains.
        assertEquals(1000 + Integer.parseInt(won), (int) prefs.getInt("points"));
        assertEquals(1, (int) prefs.getInt("spin_left"));
        assertTrue(spin.spinButton.isEnabled());
        spin.winDialog.findViewById(R.id.atv_close).performClick();
        // Closing the win dialog also finishes the screen.
        assertTrue(spin.isFinishing());

        Jalwa_LuckySpin_Activity last = AppRun.screen(Jalwa_LuckySpin_Activity.class);
        last.spinButton.performClick();
        idle(6000);
        // The last spin disables Spin and starts CountdownService.
        assertFalse(last.spinButton.isEnabled());
        assertEquals(CountdownService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(prefs.getString("after_two_hour").isEmpty());

        // The countdown's ticks reach the screen through its broadcast.
        Robolectric.buildService(CountdownService.class).create();
        // Enabling the button by hand shows that the broadcast ticks, not the screen's own state,
        // disable it again.
        last.spinButton.setEnabled(true);
        idle(2100);
        assertFalse(last.spinButton.isEnabled());
        // About 2 s into the countdown the screen shows 28.
        assertEquals("28", last.timeLeftText.getText().toString());
        // The countdown's end leaves Spin locked until the stored unlock time.
        idle(30000);
        assertFalse(last.spinButton.isEnabled());

        Jalwa_LuckySpin_Activity reopened = AppRun.screen(Jalwa_LuckySpin_Activity.class);
        assertFalse(reopened.spinButton.isEnabled());
        // A fresh screen reads the stored unlock time and shows it as a clock time with AM or PM.
        assertTrue(reopened.timeLeftText.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void luckySpinCanStopOnEverySlice() {
        // 1000 spins means the lock is never reached within the 100 tries.
        prefs.putInt(1000, "spin_left");
        Jalwa_LuckySpin_Activity spin = AppRun.screen(Jalwa_LuckySpin_Activity.class);
        Set<String> won = new HashSet<>();
        // Stops once every slice has been seen or after 100 spins; a complete set needs each
        // slice's win text to differ.
        for (int i = 0; i < 100 && won.size() < spin.wheelItems.size(); i++) {
            spin.spinButton.performClick();
            idle(6000);
            won.add(text(spin.winDialog, R.id.atv_put_what_won));
        }
        assertEquals(spin.wheelItems.size(), won.size());
    }

    /**
     * Counts registered receivers whose filter names the action, so duplicate registrations would
     * show up as a count above one.
     */
    private static long receivers(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getIntentFilter().hasAction(action)).count();
    }

    @Test
    public void countdownReceiversAreHeldOnlyWhileTheScreenRuns() {
        ActivityController<Jalwa_LuckySpin_Activity> spin = Robolectric.buildActivity(Jalwa_LuckySpin_Activity.class).setup();
        // A pause and resume after setup must still leave exactly one receiver, so resume doesn't
        // stack registrations.
        spin.pause().resume();
        assertEquals(1, receivers("com.example.advisedemo"));
        spin.pause();
        // Pausing unregisters it, so no countdown receiver outlives the visible screen.
        assertEquals(0, receivers("com.example.advisedemo"));

        // The scratch screen follows the same rule for its own action.
        ActivityController<Jalwa_ScratchCard_Activity> card = Robolectric.buildActivity(Jalwa_ScratchCard_Activity.class).setup();
        card.pause().resume();
        assertEquals(1, receivers("com.example.advisedemo.scratch"));
        card.pause();
        assertEquals(0, receivers("com.example.advisedemo.scratch"));
    }

    @Test
    public void flipShowsTheCardsPointsAndClaimingAddsThem() {
        prefs.putInt(8, "flip_left");
        // An unlock time that can't be read counts as passed.
        prefs.putString("after_two_flip", "unreadable");
        Jalwa_FlipCard_Activity flip = AppRun.screen(Jalwa_FlipCard_Activity.class);
        // The unreadable time is cleared to an empty string when the screen opens.
        assertEquals("", prefs.getString("after_two_flip"));
        String points = flip.cardText5.getText().toString();
        int value = Integer.parseInt(points);
        // Card values fall between 100 inclusive and 300 exclusive.
        assertTrue(value >= 100 && value < 300);

        flip.cardImage5.performClick();
        // 1 s lets the flip animation swap the back image for the revealed face.
        idle(1000);
        assertEquals(View.GONE, flip.cardImage5.getVisibility());
        assertEquals(View.VISIBLE, flip.cardReveal5.getVisibility());
        assertEquals("You Won " + points + " Points", text(flip.winDialog, R.id.atv_point_value));
        flip.winDialog.findViewById(R.id.btn_get_points).performClick();
        assertFalse(flip.winDialog.isShowing());
        assertEquals(1000 + value, (int) prefs.getInt("points"));
        // One flip is used: 8 becomes 7, and the coin text shows the new balance.
        assertEquals(7, (int) prefs.getInt("flip_left"));
        assertEquals("" + (1000 + value), flip.coinValueText.getText().toString());
    }

    @Test
    public void dailyCheckGivesDayOneThenAsksToTryTomorrow() {
        // The current day's tile bounces without end; frames then run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        // The hub is opened first so the check-in screen is reached the way the app reaches it.
        AppRun.screen(Jalwa_SpinWin_Main.class);
        Jalwa_DailyCheck_Activity check = AppRun.screen(Jalwa_DailyCheck_Activity.class);
        // Only day 1 is open on a first visit.
        assertTrue(check.day1Layout.isEnabled());
        assertFalse(check.day2Layout.isEnabled());

        check.day1Layout.performClick();
        // Day 1 pays 100: 1000 becomes 1100, day 2 opens and day 1 closes.
        assertEquals("You Won 100 Points", text(check.spinWinDialog, R.id.atv_point_value));
        assertEquals(1100, (int) prefs.getInt("points"));
        assertTrue(check.day2Layout.isEnabled());
        assertFalse(check.day1Layout.isEnabled());

        check.day2Layout.performClick();
        // Day 2 on the same date only shows the sorry dialog and pays nothing.
        assertTrue(check.sorryDialog.isShowing());
        assertEquals("Please Try Tomorrow.", text(check.sorryDialog, R.id.atv_sorry_title));
        assertEquals(1100, (int) prefs.getInt("points"));

        // Back through the hub the same day, day 1 still waits for tomorrow.
        AppRun.screen(Jalwa_SpinWin_Main.class);
        Jalwa_DailyCheck_Activity again = AppRun.screen(Jalwa_DailyCheck_Activity.class);
        // Reopening the same day keeps the check-in state, so even day 1 now says try tomorrow.
        again.day1Layout.performClick();
        assertEquals("Please Try Tomorrow.", text(again.sorryDialog, R.id.atv_sorry_title));
        assertEquals(1100, (int) prefs.getInt("points"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Backdating the last check-in by one day, in the yyyy/MM/dd form the screen stores, makes
        // day 2 claimable on the screen already open.
        prefs.putString("previous_check_in_date", new SimpleDateFormat("yyyy/MM/dd").format(yesterday.getTime()));
        check.day2Layout.performClick();
        assertEquals("You Won 150 Points", text(check.spinWinDialog, R.id.atv_point_value));
        // Day 2 pays 150: 1100 becomes 1250.
        assertEquals(1250, (int) prefs.getInt("points"));
    }
}
