/*
 * Opens the web address stored in Jalwa_Splasscreen.rewardedAdUnitId when the view is clicked. It
 * hand-builds a Custom Tabs view intent aimed only at the com.android.chrome package and starts it
 * from the clicked view's context.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Bundle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.app.BundleCompat;

// Opens the configured link as a custom tab in Chrome
public final class ChromeOpenListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        String url = Jalwa_Splasscreen.rewardedAdUnitId;
        Intent intent = new Intent("android.intent.action.VIEW");
        // A fresh intent has no extras, so this branch always runs. The session key must be
        // present, even holding a null binder, for Chrome to treat the intent as a custom tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
        intent.setPackage("com.android.chrome");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context context = v.getContext();
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(context, intent, null);
    }
}
