/*
 * Opens the address in Jalwa_Splasscreen.QuizeWeb in a Chrome Custom Tab on each click, reading
 * the field at click time so the latest value applies.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

public final class QuizeTwoClickListener implements View.OnClickListener  {
    @Override
    public final void onClick(View view) {
        String url = Jalwa_Splasscreen.QuizeWeb;
        CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder()).setInstantAppsEnabled(true).setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT).build();
        // Pins the tab to Chrome; if that package is not installed, launching throws
        // ActivityNotFoundException.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        customTabsIntent.launchUrl
                (view.getContext(), Uri.parse(url));
    }
}
