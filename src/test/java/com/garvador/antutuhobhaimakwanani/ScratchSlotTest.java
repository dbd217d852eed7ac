/*
 * Robolectric tests for the scratch card and the slot machine, driven by synthetic touches and
 * stepped clock time. scratch() sweeps touch events over a view to clear the card, and frames()
 * moves the main looper on in 16 ms frames, running a few due tasks each frame. The scratch test
 * claims two cards, passing through the 30 s countdown service, until the lock starts. The slot
 * test spins once, waits for the result dialog, recomputes the score from the three reel symbols,
 * and checks that a screen destroyed mid-spin never shows a result.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import ads.EarnMoneyPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScratchSlotTest {
    private EarnMoneyPrefs prefs;

    @Before
    public void setUp() {
        AppRun.freshProcess();
        prefs = AppRun.points(1000);
    }

    /** Drags a finger over the whole view, row by row. */
    private static void scratch(View view) {
        // An 11 by 11 grid of points, 0 to 10 tenths of each side, reaches both edges; on a view
        // of width 200, x = 10 gives px = 200.
        for (int y = 0; y <= 10; y++) {
            for (int x = 0; x <= 10; x++) {
                float px = view.getWidth() * x / 10f;
                float py = view.getHeight() * y / 10f;
                // Each row starts with ACTION_DOWN and continues with ACTION_MOVE, so every row is
                // a separate stroke.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, px, py, 0));
            }
        }
    }

    @Test
    public void scratchRevealsThePointsAndClaimingAddsThem() {
        // Two cards left lets the test claim one, wait out the countdown, then claim the last.
        prefs.putInt(2, "scratch_left");
        Jalwa_ScratchCard_Activity card = AppRun.screen(Jalwa_ScratchCard_Activity.class);
        String points = card.valueText1.getText().toString();
        // The hidden value and the shown value must agree before scratching.
        assertEquals(points, card.valueText.getText().toString());

        scratch(card.scratchView);
        assertTrue(card.pointsDialog.isShowing());
        assertEquals("You Won " + points + " Points",
                ((TextView) card.pointsDialog.findViewById(R.id.atv_point_value)).getText().toString());
        card.pointsDialog.findViewById(R.id.btn_get_points).performClick();
        // The scratched value is added to the 1000 start, and the count drops from 2 to 1.
        assertEquals(1000 + Integer.parseInt(points), (int) prefs.getInt("points"));
        assertEquals(1, (int) prefs.getInt("scratch_left"));
        assertEquals(View.GONE, card.scratchPanel.getVisibility());
        // The 30 s wait is run by ScratchCountdownService, started once the card is claimed.
        assertEquals(ScratchCountdownService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // After the 30 s wait the panel comes back with a new card to scratch.
        Robolectric.buildService(ScratchCountdownService.class).create();
        // 31 s is just past the 30 s wait, so the panel must be back by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, card.scratchPanel.getVisibility());
        String next = card.valueText1.getText().toString();
        scratch(card.scratchView);
        assertTrue(card.pointsDialog.isShowing());
        card.pointsDialog.findViewById(R.id.btn_get_points).performClick();
        // Both scratched values add up on top of the 1000 start.
        assertEquals(1000 + Integer.parseInt(points) + Integer.parseInt(next), (int) prefs.getInt("points"));
        // That was the last one: scratching locks for an hour.
        assertEquals(0, (int) prefs.getInt("scratch_left"));
        // A non-empty unlock time is stored once no cards remain.
        assertFalse(prefs.getString("after_two_hour_scratch").isEmpty());
        assertEquals(View.VISIBLE, card.hoursLayout.getVisibility());
        assertEquals(View.GONE, card.scratchPanel.getVisibility());
    }

    /** Moves time on frame by frame for 4 s or until done: the reels repost their frames at once. */
    private static void frames(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 250 frames of 16 ms is 4 s; the loop stops early once done reports true.
        for (int frame = 0; frame < 250 && !done.getAsBoolean(); frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Only up to three due tasks run per frame, so a frame that reposts itself at once
            // cannot be run over and over within the same instant.
            for (int task = 0; task < 3 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); task++) {
                looper.runOneTask();
            }
        }
    }

    @Test
    public void pullStopsTheReelsAndScoresTheirSymbols() {
        // Every media source is given a 200 ms length with no preparation delay, so the pull sound
        // can play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Eight pulls left; claiming one result must leave seven.
        prefs.putInt(8, "slot_left");
        Jalwa_SlotMachine_Activity slot = AppRun.screen(Jalwa_SlotMachine_Activity.class);
        slot.spinButton.performClick();
        assertTrue(slot.pullSound.isPlaying());
        // The spin button is disabled while the reels turn, so a second pull can't start mid-spin.
        assertFalse(slot.spinButton.isEnabled());

        frames(slot.resultDialog::isShowing);
        assertTrue(slot.resultDialog.isShowing());
        Jalwa_WheelView_Activity[] reels = {slot.wheel1View, slot.wheel2View, slot.wheel3View};
        int[] symbols = {slot.wheel1Index, slot.wheel2Index, slot.wheel3Index};
        for (int i = 0; i < 3; i++) {
            // The symbol a reel reports must be the value of the item at its center, and only
            // values 1 to 3 appear.
            assertEquals(reels[i].items.get(reels[i].centerIndex).value, symbols[i]);
            assertTrue(symbols[i] >= 1 && symbols[i] <= 3);
        }
        // Any pair scores 100 and three different symbols score 50: for 1, 2, 3 the result is 50.
        int alike = symbols[0] == symbols[1] || symbols[0] == symbols[2] || symbols[1] == symbols[2] ? 100 : 50;
        // Three alike override the pair rule with 150: 2, 2, 2 gives 150 while 2, 2, 3 stays at
        // 100.
        int score = symbols[0] == symbols[1] && symbols[1] == symbols[2] ? 150 : alike;
        assertEquals("You Won " + score + " Points",
                ((TextView) slot.resultDialog.findViewById(R.id.atv_point_value)).getText().toString());

        slot.resultDialog.findViewById(R.id.btn_get_points).performClick();
        assertEquals(1000 + score, (int) prefs.getInt("points"));
        assertEquals(7, (int) prefs.getInt("slot_left"));

        // Left before the result is in, the slot machine shows it nowhere.
        ActivityController<Jalwa_SlotMachine_Activity> left = Robolectric.buildActivity(Jalwa_SlotMachine_Activity.class).setup();
        // The spin is started and the screen is then paused, stopped and destroyed before any
        // frame runs.
        left.get().spinButton.performClick();
        left.pause().stop().destroy();
        // Never done, so the full 4 s runs, long enough for the reels to have stopped had the
        // screen stayed.
        frames(() -> false);
        assertFalse(left.get().resultDialog.isShowing());
    }
}
