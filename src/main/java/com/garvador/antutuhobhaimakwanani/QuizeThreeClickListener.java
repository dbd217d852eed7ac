package com.garvador.antutuhobhaimakwanani;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

public final class QuizeThreeClickListener implements View.OnClickListener  {
    @Override
    public final void onClick(View view) {
        // QuizeWeb is read at click time. If it is null, Uri.parse throws NullPointerException and
        // the click crashes.
        String url = Jalwa_Splasscreen.QuizeWeb;
        CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder()).setInstantAppsEnabled(true).setShareState(0).build();
        // Pinning the Chrome package means the launch fails when Chrome is missing instead of
        // using another browser.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.addFlags(67108864);
        customTabsIntent.launchUrl
                (view.getContext(), Uri.parse(url));
    }
}
