package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

public final class BannerChromeClickListener implements View.OnClickListener {
    public final BannerPagerAdapter pagerAdapter;

    @Override
    public final void onClick(View view) {
        // The URL opened is whatever rewardedAdUnitId holds at click time. A null value makes
        // Uri.parse throw.
        final String url = Jalwa_Splasscreen.rewardedAdUnitId;
        // Custom tab intent, opened in Chrome
        final Intent intent = new Intent("android.intent.action.VIEW");
        // A new intent has no extras, so this session extra is always added.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            d6.b_2.a("android.support.customtabs.extra.SESSION", null, intent);
        }
        androidx.activity.d_2.b(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true,
                "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // With the package fixed, only that app may handle the intent.
        intent.setPackage("com.android.chrome");
        intent.addFlags(67108864);
        intent.setData(Uri.parse(url));
        Object obj = a0.a_2.a;
        a0.a_2.a_3.b(this.pagerAdapter.activity, intent, null);
    }

    public BannerChromeClickListener(BannerPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
