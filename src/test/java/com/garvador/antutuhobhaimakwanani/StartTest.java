/*
 * Robolectric tests for start-up and ads: the splash fetches per-package settings from a local
 * SettingsServer, then opens the main screen, shows a retry dialog, or loads ads first. Each test
 * serves a settings file on port 8765, launches through AppRun, and checks the next started
 * activity and the static fields the settings fill in. The app-open test drives the process
 * lifecycle across background and foreground to check the cached ad's reuse and its age limit.
 * Later tests check the loading dialog around an interstitial and loads with and without an ad
 * unit id.
 */
package com.garvador.antutuhobhaimakwanani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.AdManager;
import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept so tearDown can stop it; every test binds the same port.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        AppRun.freshProcess();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Stopping with no delay frees port 8765 before the next test starts its server.
            server.stop(0);
        }
    }

    private void serve(String dataFile) throws Exception {
        // The fixed port is the one the splash reads its settings from in these tests.
        server = SettingsServer.start(dataFile, 8765);
    }

    private static String settingsFile(String packageName, String settings) throws Exception {
        Path file = Files.createTempFile("settings", ".json");
        // The settings are spliced in as raw JSON under the package name, giving a file like
        // {"pkg":{...}}; the package name is not escaped.
        Files.writeString(file, "{\"" + packageName + "\":" + settings + "}");
        return file.toString();
    }

    private static void setMobileNetwork(NetworkInfo.DetailedState state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_MOBILE, 0, true, state == NetworkInfo.DetailedState.CONNECTED));
    }

    @Test
    public void noAdsSettingsOpenMainAtOnce() throws Exception {
        serve(SettingsServer.NO_ADS);
        Activity splash = AppRun.launch();
        Intent next = AppRun.nextStarted(splash);
        assertEquals(Jalwa_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // With no ads nothing loads, yet the settings still fill in the quiz address.
        assertFalse(Jalwa_Splasscreen.adLoaded);
        assertEquals("https://example.com/quiz", Jalwa_Splasscreen.QuizeWeb);
    }

    @Test
    public void adSettingsOpenMainAfterTheSplashAd() throws Exception {
        serve(SettingsServer.WITH_ADS);
        Activity splash = AppRun.launch();
        Intent next = AppRun.nextStarted(splash);
        assertEquals(Jalwa_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These settings pick the fb network and an interval of one, and main opens only once the
        // splash ad has loaded.
        assertEquals("fb", Jalwa_Splasscreen.adNetwork);
        assertTrue(Jalwa_Splasscreen.fbInterstitial.isAdLoaded());
        assertEquals("admob-interstitial-1", Jalwa_Splasscreen.nativeAdUnitId);
        assertEquals(1, Jalwa_Splasscreen.adIntervalCount);
    }

    @Test
    public void offlineShowsRetryUntilOnline() throws Exception {
        serve(SettingsServer.NO_ADS);
        setMobileNetwork(NetworkInfo.DetailedState.DISCONNECTED);
        Activity splash = AppRun.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Check Your Internet Connection", shadowOf(dialog).getMessage().toString());
        // The dialog can't be dismissed by back, so retry is the only way on.
        assertFalse(shadowOf(dialog).isCancelable());

        setMobileNetwork(NetworkInfo.DetailedState.CONNECTED);
        // Going online before pressing retry lets the second attempt load the settings and open
        // main.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(AppRun.runUntil(() -> !dialog.isShowing()));
        assertEquals(Jalwa_MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void settingsErrorShowsRetry() throws Exception {
        // The file holds settings only for a different package, so this app finds none of its own.
        serve(settingsFile("some.other.app", "{}"));
        Activity splash = AppRun.launch();
        assertTrue(AppRun.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No screen is started while the retry dialog waits.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void appOpenAdHandsOffAndShowsOnReturn() throws Exception {
        // The process lifecycle provider must be set up so background and foreground events reach
        // the app-open manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        serve(settingsFile(RuntimeEnvironment.getApplication().getPackageName(),
                "{\"adUnitId\":\"splash-1\",\"redirectUrl\":\"app-open-1\",\"adIntervalCount\":1,\"clickCount\":1,\"retryCount\":1}"));
        ActivityController<Activity> splash = AppRun.launchController();
        Intent next = AppRun.nextStarted(splash.get());
        assertEquals(Jalwa_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(Jalwa_Splasscreen.mainStarted);
        // The loading dialog is gone by the time main is started.
        assertNull(AdManager.loadingDialog);

        Jalwa_AppOpenManager manager = Jalwa_MyApp.appOpenManager;
        ActivityController<Activity> main = AppRun.start(next);
        // The splash is destroyed only after main has started, the order that could leave a stale
        // current screen.
        splash.pause().stop().destroy();
        // The splash's late destroy leaves the main screen as the one ads are shown on.
        assertSame(main.get(), manager.currentActivity);
        assertTrue(AppRun.runUntil(() -> manager.appOpenAd != null));
        Object cached = manager.appOpenAd;
        // Going to the background and back for 1 s lets the cached ad be shown on return.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        // A new ad that is not the cached one shows the shown ad was used up and a fresh one
        // loaded.
        assertTrue(AppRun.runUntil(() -> manager.appOpenAd != null && manager.appOpenAd != cached));

        // An ad older than four hours is not shown but replaced.
        manager.loadTime -= 5 * 3600000L;
        Object stale = manager.appOpenAd;
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        // On return the stale ad is swapped rather than shown.
        assertTrue(AppRun.runUntil(() -> manager.appOpenAd != stale));
    }

    @Test
    public void adHelperShowsLoadingAroundAnAdAndLoadsWithTheSettingsIds() throws Exception {
        serve(SettingsServer.WITH_ADS);
        Activity main = AppRun.open(AppRun.nextStarted(AppRun.launch()));
        TextView banner = (TextView) ((RelativeLayout) main.findViewById(R.id.rel_banr)).getChildAt(0);
        // The banner holder's first child is a text view reading Ad.
        assertEquals("Ad", banner.getText().toString());

        main.findViewById(R.id.btn_one).performClick();
        Activity main2 = AppRun.open(AppRun.nextStarted(main));
        main2.findViewById(R.id.btn_start).performClick();
        // The loading dialog shows while the interstitial is on screen.
        assertTrue(AdManager.loadingDialog.isShowing());
        Intent phone = AppRun.nextStarted(main2);
        assertEquals(Jalwa_PhoneNumberActivity.class.getName(), phone.getComponent().getClassName());
        // The dialog is cleared to null once the next screen starts.
        assertNull(AdManager.loadingDialog);
        // The shown interstitial is used up, and reloaded once dismissed.
        assertTrue(AppRun.runUntil(() -> Jalwa_Splasscreen.fbInterstitial.isAdLoaded()));
    }

    @Test
    public void loadWithAnEmptyIdLeavesAdLoadedFalse() throws Exception {
        serve(SettingsServer.NO_ADS);
        Activity main = AppRun.open(AppRun.nextStarted(AppRun.launch()));
        // Setting the flag first shows that the failed load is what clears it.
        Jalwa_Splasscreen.adLoaded = true;
        AdManager.loadAdmobInterstitial(main);
        assertTrue(AppRun.runUntil(() -> !Jalwa_Splasscreen.adLoaded));
        assertNull(Jalwa_Splasscreen.admobInterstitial);

        // With an id present the load succeeds, sets the flag and marks the network as admob.
        Jalwa_Splasscreen.nativeAdUnitId = "admob-interstitial-2";
        AdManager.loadAdmobInterstitial(main);
        assertTrue(AppRun.runUntil(() -> Jalwa_Splasscreen.adLoaded));
        assertNotNull(Jalwa_Splasscreen.admobInterstitial);
        assertEquals("admob", Jalwa_Splasscreen.adNetwork);
    }
}
