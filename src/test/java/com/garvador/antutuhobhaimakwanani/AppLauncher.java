/*
 * Runs the app by hand against a local settings server on port 8765. It starts the launcher
 * activity, waits for the screen it hands off to, and prints both class names. The server is
 * always stopped, even when launching fails.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.SettingsServer;

/**
 * The README's start command: serves the settings from stubs/ (-Dsettings picks the data file),
 * starts the app from its launcher and prints the screen it reaches. Not named as a test, so the
 * test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // The settings system property chooses the data file, and without it the data set with ads
        // is served.
        HttpServer server = SettingsServer.start(System.getProperty("settings", SettingsServer.WITH_ADS), 8765);
        try {
            Activity splash = AppRun.launch();
            System.out.println("Started " + splash.getClass().getSimpleName());
            // Returns null when the splash starts nothing within the wait of AppRun.nextStarted,
            // and the print then reports that case.
            Intent next = AppRun.nextStarted(splash);
            System.out.println("Reached " + (next == null ? splash.getClass().getSimpleName() + " (no hand-off)"
                    : AppRun.open(next).getClass().getSimpleName()));
        } finally {
            // A delay of 0 stops the server at once and frees the port for the next run.
            server.stop(0);
        }
    }
}
