/*
 * Opens a link in Chrome as a Custom Tab when a banner page is tapped. The link is read from
 * Jalwa_Splasscreen.rewardedAdUnitId at click time, so the value most recently set by the settings
 * is used. The banner adapter supplies only the activity to start from.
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

public final class BannerChromeClickListener implements View.OnClickListener {
    public final BannerPagerAdapter pagerAdapter;

    @Override
    public final void onClick(View view) {
        final String url = Jalwa_Splasscreen.rewardedAdUnitId;
        // Custom tab intent, opened in Chrome
        final Intent intent = new Intent("android.intent.action.VIEW");
        // A freshly built intent never has the session extra, so this block always runs. Putting a
        // null binder under the session key is what marks this VIEW intent as a Custom Tab
        // request.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        // The instant-apps flag and the default share state mirror what CustomTabsIntent.Builder
        // would add.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT);
        // With the package pinned to Chrome, startActivity throws ActivityNotFoundException on
        // devices without Chrome.
        intent.setPackage("com.android.chrome");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(this.pagerAdapter.activity, intent, null);
    }

    public BannerChromeClickListener(BannerPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
