/*
 * Puts the Audience Network and Google Mobile Ads SDKs behind static calls and shares ad state
 * through static fields of Jalwa_Splasscreen: the two interstitial objects, adNetwork ("fb" or
 * "admob") and adLoaded. The load paths write those fields, and callers such as
 * ActionGamesAdapter.startGameWithAd read them to decide whether to wait for an ad. A screen
 * usually opens the loading dialog, sets up the SDK, starts a load and later closes the dialog.
 * Wrappers in the same group run identical code, so one can replace another without changing
 * behaviour.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The screens' one ad helper. Its seven behaviours (the loading dialog shown and hidden, the SDK
 * set-up, the two interstitial loads and the two banners) are written once below; every other
 * name is what a screen calls for one of them.
 */
public final class AdManager {
    /** The one loading dialog; showing another replaces it. */
    public static Dialog loadingDialog;

    /**
     * Closing any earlier dialog first means only one dialog is ever tracked in loadingDialog and
     * an older one is not left showing untracked.
     */
    private static void openLoading(Activity activity) {
        closeLoading();
        loadingDialog = new Dialog(activity, R.style.TransparentBackground);
        // The owner activity is recorded so closeLoading can later tell whether the dialog's
        // screen has been destroyed.
        loadingDialog.setOwnerActivity(activity);
        loadingDialog.setContentView(R.layout.ad_loading_dialog);
        // The dialog cannot be cancelled, so the back button does not dismiss it; only
        // closeLoading removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Callers often finish their screen first, so a dialog whose screen is gone is only dropped. */
    private static void closeLoading() {
        // The field is cleared before any checks, so a second call finds null and does nothing.
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        // Every dialog made by openLoading has an owner set, so getOwnerActivity is non-null here.
        // A dialog whose activity is destroyed is dropped without calling dismiss.
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static void setUp(Activity activity) {
        // Only the Audience Network SDK is initialized here. loadGoogle does not call setUp, and
        // the Google SDK needs nothing from this method.
        AudienceNetworkAds.initialize(activity);
    }

    /** InterstitialAdHandler keeps adLoaded in step with the load and reloads after a dismiss. */
    private static void loadFacebook(Activity activity) {
        // A Facebook ad that is already loaded is kept, so a repeated call does not replace an ad
        // that is still waiting to be shown.
        com.facebook.ads.InterstitialAd current = Jalwa_Splasscreen.fbInterstitial;
        if (current != null && current.isAdLoaded()) {
            return;
        }
        // Otherwise a fresh ad object replaces the old one, even if the old one is still loading.
        Jalwa_Splasscreen.fbInterstitial = new com.facebook.ads.InterstitialAd(activity, Jalwa_Splasscreen.fbInterstitialId);
        // The listener is bound to Jalwa_Splasscreen.instance rather than to the activity passed
        // in.
        Jalwa_Splasscreen.fbInterstitial.setAdListener(new InterstitialAdHandler(Jalwa_Splasscreen.instance));
        // adNetwork switches to "fb" when the request is made, before the load finishes; adLoaded
        // is left for the listener to set.
        Jalwa_Splasscreen.adNetwork = "fb";
        Jalwa_Splasscreen.fbInterstitial.loadAd();
    }

    private static void loadGoogle(Activity activity) {
        // While any AdMob interstitial is held, no new load starts. In this class the field is
        // cleared only in onAdFailedToLoad.
        if (Jalwa_Splasscreen.admobInterstitial != null) {
            return;
        }
        // The interstitial is requested with nativeAdUnitId as its ad unit id.
        InterstitialAd.load(activity, Jalwa_Splasscreen.nativeAdUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // All three shared fields are set together, so startGameWithAd sees a
                        // ready ad and the right network at the same time.
                        Jalwa_Splasscreen.admobInterstitial = ad;
                        Jalwa_Splasscreen.adNetwork = "admob";
                        Jalwa_Splasscreen.adLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clearing adLoaded on failure makes startGameWithAd start games directly,
                        // and it also ends that method's 500 ms polling loop.
                        Jalwa_Splasscreen.admobInterstitial = null;
                        Jalwa_Splasscreen.adLoaded = false;
                    }
                });
    }

    private static void addFacebookBanner(Activity activity, RelativeLayout container) {
        // The Facebook banner takes its placement id from admobAppId. BANNER_HEIGHT_50 asks for a
        // banner 50 dp tall.
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(activity, Jalwa_Splasscreen.admobAppId,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The banner is added to the container before loadAd is called. Every call adds another
        // banner, and this class never removes any.
        container.addView(banner);
        banner.loadAd();
    }

    private static void addGoogleBanner(Activity activity, RelativeLayout container) {
        AdView banner = new AdView(activity);
        // The Google SDK needs the size and the ad unit id set on the AdView before loadAd is
        // called.
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(Jalwa_Splasscreen.bannerAdUnitId);
        container.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    // Show the loading dialog.
    public static void attach(Activity activity) { openLoading(activity); }
    public static void beforeExit(Activity activity) { openLoading(activity); }
    public static void prepareAd(Activity activity) { openLoading(activity); }
    public static void prepareAdBeforeLaunch(Activity activity) { openLoading(activity); }
    public static void prepareExitAd(Activity activity) { openLoading(activity); }
    public static void prepareInterstitial(Activity activity) { openLoading(activity); }
    public static void showAdLoader(Activity activity) { openLoading(activity); }
    public static void showAdLoading(Activity activity) { openLoading(activity); }
    public static void showAdProgress(Activity activity) { openLoading(activity); }
    public static void showExitInterstitial(Activity activity) { openLoading(activity); }
    public static void showInterstitial(Activity activity) { openLoading(activity); }
    public static void showLoading(Activity activity) { openLoading(activity); }
    public static void showLoadingDialog(Activity activity) { openLoading(activity); }
    public static void showProgress(Activity activity) { openLoading(activity); }

    // Hide the loading dialog.
    public static void afterExit() { closeLoading(); }
    public static void clearInterstitial() { closeLoading(); }
    public static void completeExitAd() { closeLoading(); }
    public static void detach() { closeLoading(); }
    public static void dismissAdLoading() { closeLoading(); }
    public static void dismissAdProgress() { closeLoading(); }
    public static void dismissLoading() { closeLoading(); }
    public static void dismissLoadingDialog() { closeLoading(); }
    public static void hideAdLoader() { closeLoading(); }
    public static void hideAdLoading() { closeLoading(); }
    public static void hideAdProgress() { closeLoading(); }
    public static void hideLoading() { closeLoading(); }
    public static void hideLoadingDialog() { closeLoading(); }
    public static void hideProgress() { closeLoading(); }
    /**
     * markAdShown records nothing; it only closes the loading dialog.
     */
    public static void markAdShown() { closeLoading(); }
    public static void onAdClosed() { closeLoading(); }
    public static void onAdDismissed() { closeLoading(); }
    public static void releaseAds() { closeLoading(); }
    /**
     * showAd shows no ad; like the other methods in this group, it only closes the loading dialog.
     */
    public static void showAd() { closeLoading(); }

    // Set up the ad SDK before a load.
    public static void initAdSdk(Activity activity) { setUp(activity); }
    public static void initAds(Activity activity) { setUp(activity); }
    public static void initInterstitial(Activity activity) { setUp(activity); }
    /**
     * initLoadingDialog creates no dialog; it only initializes the Audience Network SDK.
     */
    public static void initLoadingDialog(Activity activity) { setUp(activity); }
    public static void prepare(Activity activity) { setUp(activity); }
    public static void prepareAds(Activity activity) { setUp(activity); }
    public static void prepareNativeAd(Activity activity) { setUp(activity); }
    public static void prepareScreenAd(Activity activity) { setUp(activity); }

    // Load the Facebook interstitial (fbInterstitialId).
    public static void loadFacebookInterstitial(Activity activity) { loadFacebook(activity); }
    public static void loadFbInterstitial(Activity activity) { loadFacebook(activity); }
    public static void loadInterstitial(Activity activity) { loadFacebook(activity); }
    public static void loadPrimaryAd(Activity activity) { loadFacebook(activity); }
    public static void loadPrimaryInterstitial(Activity activity) { loadFacebook(activity); }
    /**
     * None of these wrappers calls show on an ad. Each one starts a Facebook interstitial load or
     * keeps the one already loaded.
     */
    public static void showFbInterstitial(Activity activity) { loadFacebook(activity); }
    public static void showPrimaryAd(Activity activity) { loadFacebook(activity); }
    public static void showPrimaryNative(Activity activity) { loadFacebook(activity); }
    public static void showPrimaryScreenAd(Activity activity) { loadFacebook(activity); }

    // Load the AdMob interstitial (nativeAdUnitId).
    public static void loadAdmobAppOpen(Activity activity) { loadGoogle(activity); }
    /**
     * Whatever their names say, none of these creates a banner, native, app-open or rewarded ad.
     * Each one only starts or skips the single AdMob interstitial load.
     */
    public static void loadAdmobBannerAd(Activity activity) { loadGoogle(activity); }
    public static void loadAdmobInterstitial(Activity activity) { loadGoogle(activity); }
    public static void loadAdmobInterstitialAd(Activity activity) { loadGoogle(activity); }
    public static void loadAdmobNative(Activity activity) { loadGoogle(activity); }
    public static void loadAdmobNativeAd(Activity activity) { loadGoogle(activity); }
    public static void loadAdmobRewardedAd(Activity activity) { loadGoogle(activity); }
    public static void loadAlternateInterstitial(Activity activity) { loadGoogle(activity); }
    public static void loadAlternateSecondaryInterstitial(Activity activity) { loadGoogle(activity); }
    public static void loadBackupInterstitial(Activity activity) { loadGoogle(activity); }
    public static void loadFallbackFirst(Activity activity) { loadGoogle(activity); }
    public static void loadFallbackInterstitial(Activity activity) { loadGoogle(activity); }
    public static void loadFallbackSecond(Activity activity) { loadGoogle(activity); }
    public static void loadFallbackThird(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAd(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdEight(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdFive(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdFour(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdNine(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdOne(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdSeven(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdSix(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdThree(Activity activity) { loadGoogle(activity); }
    public static void loadNativeAdTwo(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd1(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd2(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd3(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd4(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd5(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd6(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd7(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd8(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAd9(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAdFive(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAdFour(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAdOne(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAdThree(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryAdTwo(Activity activity) { loadGoogle(activity); }
    public static void loadSecondaryInterstitial(Activity activity) { loadGoogle(activity); }
    public static void showAdmobAppOpen(Activity activity) { loadGoogle(activity); }
    public static void showAdmobInterstitial(Activity activity) { loadGoogle(activity); }
    public static void showAdmobNativeAd(Activity activity) { loadGoogle(activity); }
    public static void showAdmobNativeLarge(Activity activity) { loadGoogle(activity); }
    public static void showAdmobNativeSmall(Activity activity) { loadGoogle(activity); }
    public static void showGameSecondaryNative(Activity activity) { loadGoogle(activity); }
    public static void showNativeAd(Activity activity) { loadGoogle(activity); }
    public static void showRewardedAd(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdEight(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdFive(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdFour(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdOne(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdSeven(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdSix(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdThree(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryAdTwo(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryNative(Activity activity) { loadGoogle(activity); }
    public static void showSecondaryScreenAd(Activity activity) { loadGoogle(activity); }

    // Banner A: a Facebook banner with admobAppId.
    public static void loadBanner(Activity activity, RelativeLayout container) { addFacebookBanner(activity, container); }
    /**
     * Each call inflates nothing and reuses no banner; it adds one more Facebook banner view to
     * the given container.
     */
    public static void loadPrimaryBanner(Activity activity, RelativeLayout container) { addFacebookBanner(activity, container); }
    public static void showBanner(Activity activity, RelativeLayout container) { addFacebookBanner(activity, container); }
    public static void showFbBanner(Activity activity, RelativeLayout container) { addFacebookBanner(activity, container); }
    public static void showPrimaryBanner(Activity activity, RelativeLayout container) { addFacebookBanner(activity, container); }

    // Banner B: an AdMob banner with bannerAdUnitId.
    public static void loadAlternateBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    /**
     * Each call adds one more AdMob banner to the container and requests an ad for it.
     */
    public static void loadFallbackBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void loadSecondaryBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showAdmobBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showAlternateBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showBackupBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showBannerFallback(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showFallbackBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
    public static void showSecondaryBanner(Activity activity, RelativeLayout container) { addGoogleBanner(activity, container); }
}
