/*
 * Opens a fixed URL, given when the listener is created, in a Chrome Custom Tab using the clicked
 * view's context.
 */
package com.garvador.antutuhobhaimakwanani;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

public final class WatchNowListener implements View.OnClickListener {
    private final String url;

    public WatchNowListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();

        // Pinned to Chrome, with CLEAR_TOP added before launch.
        intent.intent.setPackage("com.android.chrome");
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.launchUrl(view.getContext(), Uri.parse(url));
    }
}
