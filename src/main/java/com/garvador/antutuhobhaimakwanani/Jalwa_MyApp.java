package com.garvador.antutuhobhaimakwanani;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.ba0;
import com.google.android.gms.internal.ads.ja0;
import com.google.android.gms.internal.ads.l10;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.us;

import e3.k2_2;
import e3.l2_2;
import e3.n2_2;
import e3.o2_2;
import e3.p_2;

import java.io.File;
import java.util.HashSet;

/**
 * Installs MultiDex, starts the mobile ads setup, then creates the app open manager, in that
 * order.
 */
public class Jalwa_MyApp extends Application {
    public static Jalwa_AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Install MultiDex.
        HashSet installedApk = z0.a_2.a;
        Log.i("MultiDex", "Installing application");
        // When z0.a_2.b is set, nothing is patched.
        if (z0.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            // Missing ApplicationInfo only skips patching, and startup continues.
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
            } else {
                try {
                    // Any failure here is rethrown and stops application startup.
                    z0.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                } catch (Exception e) {
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
                }
                Log.i("MultiDex", "install done");
            }
        }

        // Initialize the Mobile Ads SDK.
        InitCallback listener = new InitCallback();
        o2_2 settingManager = o2_2.b();
        boolean startInitialization = false;
        // Under lock a, while c is set the listener is only queued on b. Only the call that sets c
        // goes on to initialize, so initialization starts once. If d is already set, a() runs
        // instead.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(listener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(listener);
                startInitialization = true;
            } else {
                settingManager.a();
            }
        }
        if (startInitialization) {
            // A RemoteException from these setup calls is logged and initialization still
            // proceeds.
            synchronized (settingManager.e) {
                try {
                    settingManager.e(this);
                    settingManager.f.b3(new n2_2(settingManager));
                    settingManager.f.o1(new l10());
                    settingManager.g.getClass();
                    settingManager.g.getClass();
                } catch (RemoteException e) {
                    ja0.h("MobileAdsSettingManager initialization failed", e);
                }
                nr.b(this);
                // Both flags also need nr.Y7. The first match runs on the ba0.a executor, the
                // second on ba0.b, otherwise initialization runs on this thread.
                if ((Boolean) us.a.d() && (Boolean) p_2.d.c.a(nr.Y7)) {
                    ja0.b("Initializing on bg thread");
                    ba0.a.execute(new k2_2(settingManager, this, listener));
                } else if ((Boolean) us.b.d() && (Boolean) p_2.d.c.a(nr.Y7)) {
                    ba0.b.execute(new l2_2(settingManager, this, listener));
                } else {
                    ja0.b("Initializing on calling thread");
                    settingManager.d(this);
                }
            }
        }

        // Created after the ads setup has started, and held statically for the whole process.
        appOpenManager = new Jalwa_AppOpenManager(this);


        getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);

    }
}
