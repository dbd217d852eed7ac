package ads;

import com.android.volley.Response;
import com.facebook.ads.InterstitialAd;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the splash screen passed at construction and no other state.
 */
public final class SplashLoadListener implements Response.Listener<String> {
    public final Jalwa_Splasscreen splashScreen;

    public SplashLoadListener(Jalwa_Splasscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * Sets the splash's ad settings from the JSON answer (a missing key keeps its value), then
     * starts the splash ad: the Facebook interstitial when its id is set, else the AdMob one when
     * adUnitId is set, else the main screen opens at once. An answer that is not JSON is handled
     * like a failed request.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONObject settings = new JSONObject(response);
            Jalwa_Splasscreen.fbInterstitialId = settings.optString("fbInterstitialId", Jalwa_Splasscreen.fbInterstitialId);
            Jalwa_Splasscreen.nativeAdUnitId = settings.optString("nativeAdUnitId", Jalwa_Splasscreen.nativeAdUnitId);
            Jalwa_Splasscreen.admobAppId = settings.optString("admobAppId", Jalwa_Splasscreen.admobAppId);
            Jalwa_Splasscreen.bannerAdUnitId = settings.optString("bannerAdUnitId", Jalwa_Splasscreen.bannerAdUnitId);
            Jalwa_Splasscreen.adUnitId = settings.optString("adUnitId", Jalwa_Splasscreen.adUnitId);
            Jalwa_Splasscreen.redirectUrl = settings.optString("redirectUrl", Jalwa_Splasscreen.redirectUrl);
            Jalwa_Splasscreen.rewardedAdUnitId = settings.optString("rewardedAdUnitId", Jalwa_Splasscreen.rewardedAdUnitId);
            Jalwa_Splasscreen.QuizeWeb = settings.optString("QuizeWeb", Jalwa_Splasscreen.QuizeWeb);
            Jalwa_Splasscreen.adIntervalCount = settings.optInt("adIntervalCount", Jalwa_Splasscreen.adIntervalCount);
            Jalwa_Splasscreen.clickCount = settings.optInt("clickCount", Jalwa_Splasscreen.clickCount);
            Jalwa_Splasscreen.retryCount = settings.optInt("retryCount", Jalwa_Splasscreen.retryCount);
            Jalwa_Splasscreen.loadAttempts = settings.optInt("loadAttempts", Jalwa_Splasscreen.loadAttempts);
            Jalwa_Splasscreen.adsEnabled = settings.optBoolean("adsEnabled", Jalwa_Splasscreen.adsEnabled);
        } catch (JSONException e) {
            splashScreen.showRetryDialog();
            return;
        }
        String fbId = Jalwa_Splasscreen.fbInterstitialId;
        String admobId = Jalwa_Splasscreen.adUnitId;
        if (fbId != null && !fbId.equals("") && !fbId.equals("null")) {
            // adNetwork is set with fbInterstitial, as openMainWhenReady's "fb" branch needs both.
            Jalwa_Splasscreen.fbInterstitial = new InterstitialAd(splashScreen, fbId);
            Jalwa_Splasscreen.fbInterstitial.setAdListener(new InterstitialAdHandler(splashScreen));
            Jalwa_Splasscreen.adNetwork = "fb";
            Jalwa_Splasscreen.fbInterstitial.loadAd();
        } else if (admobId != null && !admobId.equals("") && !admobId.equals("null")) {
            splashScreen.loadInterstitialAd();
        } else {
            Jalwa_Splasscreen.navigationStarted = true;
            splashScreen.openMainWhenReady();
        }
    }
}
