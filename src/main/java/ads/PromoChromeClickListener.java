package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

public final class PromoChromeClickListener implements View.OnClickListener {
    public final PromoPagerAdapter pagerAdapter;
    @Override
    public final void onClick(View view) {
        final String url = Jalwa_Splasscreen.rewardedAdUnitId;
        // Custom tab intent, opened in Chrome
        final Intent intent = new Intent("android.intent.action.VIEW");
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            d6.b_2.a("android.support.customtabs.extra.SESSION", null, intent);
        }
        androidx.activity.d_2.b(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true,
                "androidx.browser.customtabs.extra.SHARE_STATE", 0);

        intent.setPackage("com.android.chrome");
        intent.addFlags(67108864);
        intent.setData(Uri.parse(url));
        Object obj = a0.a_2.a;
        a0.a_2.a_3.b(this.pagerAdapter.activity, intent, null);
    }

    public PromoChromeClickListener(PromoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
}
