/*
 * Shared helpers for the app's Robolectric tests. They reset the static ad state, start activities
 * from intents or classes, and step the main looper along with real time so background work can
 * finish. They also read what a screen started, count timer threads, and assert ad dialogs and
 * Custom Tab intents. Tests usually call freshProcess first and then drive screens through screen,
 * tap and nextStarted.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import ads.EarnMoneyPrefs;

/** Runs the app as a device would: from the launcher, one started screen after another. */
public final class AppRun {
    private AppRun() {
    }

    /** Puts back the process-wide ad state a fresh start has. */
    public static void freshProcess() {
        // These statics live as long as the loaded classes, so values one test sets would carry
        // into the next without this reset.
        Jalwa_Splasscreen.fbInterstitialId = "";
        Jalwa_Splasscreen.nativeAdUnitId = "";
        Jalwa_Splasscreen.admobAppId = "";
        Jalwa_Splasscreen.bannerAdUnitId = "";
        Jalwa_Splasscreen.adUnitId = "";
        Jalwa_Splasscreen.redirectUrl = "";
        Jalwa_Splasscreen.adNetwork = "";
        Jalwa_Splasscreen.adIntervalCount = 1;
        Jalwa_Splasscreen.clickCount = 1;
        Jalwa_Splasscreen.retryCount = 1;
        Jalwa_Splasscreen.adLoaded = false;
        Jalwa_Splasscreen.adsEnabled = false;
        Jalwa_Splasscreen.navigationStarted = false;
        Jalwa_Splasscreen.mainStarted = false;
        Jalwa_Splasscreen.fbInterstitial = null;
        Jalwa_Splasscreen.admobInterstitial = null;
        Jalwa_AppOpenManager.skipNextShow = false;
        Jalwa_AppOpenManager.isShowingAd = false;
        AdManager.loadingDialog = null;
    }

    /** Sets the ad ids and makes load rolls (clickCount) all but never give 1; the other counts are 1. */
    public static void rareLoadRolls() {
        Jalwa_Splasscreen.nativeAdUnitId = "admob-interstitial-1";
        Jalwa_Splasscreen.admobAppId = "fb-banner-1";
        // Only clickCount becomes large, so rolls against it almost never hit while
        // adIntervalCount and retryCount stay at 1.
        Jalwa_Splasscreen.clickCount = 1_000_000;
    }

    /** The same with banner rolls (retryCount). */
    public static void rareBannerRolls() {
        rareLoadRolls();
        // clickCount goes back to 1 because rareLoadRolls raised it, and the rarity moves to
        // retryCount.
        Jalwa_Splasscreen.clickCount = 1;
        Jalwa_Splasscreen.retryCount = 1_000_000;
    }

    /** Runs the step and checks that it took the ad path: the loading dialog came up. */
    public static void assertTakesTheAd(Runnable step) {
        // Compares against a count taken before the step, since dialogs shown earlier in the same
        // test stay in the shown list.
        int shown = ShadowDialog.getShownDialogs().size();
        step.run();
        assertTrue(ShadowDialog.getShownDialogs().size() > shown);
    }

    /** Opens the screen, pauses and resumes it twice, and checks that one timer of its own runs. */
    public static void assertOneTimerOverResumes(Class<? extends Activity> type) {
        long timers = timerThreads();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        // Two pause and resume rounds would add a second timer if resuming started a new one each
        // time.
        screen.pause().resume().pause().resume();
        // Waits in steps because the timer thread may start a little after setup returns. The
        // count must end at exactly one above the earlier count.
        assertTrue(runUntil(() -> timerThreads() == timers + 1));
    }

    /** Live threads of java.util.Timer, which names them "Timer-n". */
    public static long timerThreads() {
        // Any live thread whose name starts with Timer- is counted, so timers started elsewhere in
        // the process change the count too.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && thread.isAlive()).count();
    }

    /** The app's points store with a balance of points. */
    public static EarnMoneyPrefs points(int points) {
        EarnMoneyPrefs prefs = new EarnMoneyPrefs(RuntimeEnvironment.getApplication());
        // The value comes first and the key second, so this stores the balance under points.
        prefs.putInt(points, "points");
        return prefs;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() {
        return launchController().get();
    }

    public static ActivityController<Activity> launchController() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's MAIN/LAUNCHER entry into an explicit Intent
        // for start.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Creates, starts and resumes the activity that intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        // The cast is unchecked, so a T that does not match the started class fails only where the
        // caller uses the result.
        return (T) start(intent).get();
    }

    public static <T extends Activity> T screen(Class<T> type) {
        return screen(type, new Intent());
    }

    public static <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create and resume, so its views can
        // be used right away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) {
        try {
            // The Intent must name its component, because the activity class is loaded from that
            // class name.
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the calling test fails and does not go
            // on.
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the network run, in steps of 50 ms, until done or 10 s passed. */
    public static boolean runUntil(BooleanSupplier done) {
        return runUntil(done, 10);
    }

    public static boolean runUntil(BooleanSupplier done, int seconds) {
        // One step is 50 ms, so the 10 s default makes 10 * 20 = 200 steps.
        for (int step = 0; step < seconds * 20; step++) {
            // Advances the paused main looper's clock by 50 ms and runs what falls due. The sleep
            // below then gives other threads the same 50 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so each later sleep returns at once and the
                // remaining steps run without real waiting.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Taps the view and returns what the screen starts. */
    public static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextStarted(activity);
    }

    /** Checks that intent opens url in a Chrome Custom Tab. */
    public static void assertTab(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
    }

    /** The next screen that from starts, once it starts one. */
    public static Intent nextStarted(Activity from) {
        // A one-slot array lets the lambda store the Intent it found, which a local variable could
        // not hold.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the Intent off the queue, so each call returns a newer
        // start. The result is null if nothing starts within 10 s.
        runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
