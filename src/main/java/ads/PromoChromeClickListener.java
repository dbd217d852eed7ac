/*
 * Opens a link in Chrome as a Custom Tab when a promo page is tapped. The link is read from
 * Jalwa_Splasscreen.rewardedAdUnitId on each click, so changes to the settings take effect right
 * away. PromoPagerAdapter provides only the starting activity.
 */
package ads;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.core.app.BundleCompat;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

public final class PromoChromeClickListener implements View.OnClickListener {
    public final PromoPagerAdapter pagerAdapter;
    @Override
    public final void onClick(View view) {
        final String url = Jalwa_Splasscreen.rewardedAdUnitId;
        // Custom tab intent, opened in Chrome
        final Intent intent = new Intent("android.intent.action.VIEW");
        // A new intent has no session extra, so this always adds one. A null binder under that key
        // is what turns the VIEW intent into a Custom Tab request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        // These two extras match what CustomTabsIntent.Builder sets by default.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);

        // Restricting the intent to Chrome means the start throws ActivityNotFoundException when
        // Chrome is absent.
        intent.setPackage("com.android.chrome");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(this.pagerAdapter.activity, intent, null);
    }

    public PromoChromeClickListener(PromoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
