/*
 * Facebook interstitial listener that decides when the splash screen moves on. Both a successful
 * load and a failed one lead to a single openMainWhenReady call, guarded by the shared
 * navigationStarted flag. A failure with a usable AdMob unit id and ads enabled tries AdMob
 * through loadInterstitialAd instead. Once an ad is dismissed, the next one is preloaded.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

public final class InterstitialAdHandler implements InterstitialAdListener {
    public final Jalwa_Splasscreen splashScreen;

    public InterstitialAdHandler(Jalwa_Splasscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An AdMob id counts as usable only when it is non-null, not empty and not the text
        // "null".
        if (Jalwa_Splasscreen.adUnitId != null && !Jalwa_Splasscreen.adUnitId.equals("") && !Jalwa_Splasscreen.adUnitId.equals("null")) {
            if (Jalwa_Splasscreen.adsEnabled) {
                // Control passes to the AdMob loader, and navigation is not started here.
                this.splashScreen.loadInterstitialAd();
            } else {
                // adLoaded false makes later list clicks open games without an ad.
                Jalwa_Splasscreen.adLoaded = false;
                // navigationStarted ensures the main screen is opened only once, even if several
                // callbacks arrive.
                if (!Jalwa_Splasscreen.navigationStarted) {
                    Jalwa_Splasscreen.navigationStarted = true;
                    AdManager.showLoadingDialog(splashScreen);
                    this.splashScreen.openMainWhenReady();
                }
            }
        } else {
            Jalwa_Splasscreen.adLoaded = false;
            if (!Jalwa_Splasscreen.navigationStarted) {
                Jalwa_Splasscreen.navigationStarted = true;
                AdManager.showLoadingDialog(splashScreen);
                this.splashScreen.openMainWhenReady();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // adLoaded true sends later list clicks down the interstitial path in the adapters.
        Jalwa_Splasscreen.adLoaded = true;
        if (!Jalwa_Splasscreen.navigationStarted) {
            Jalwa_Splasscreen.navigationStarted = true;
            AdManager.showLoadingDialog(splashScreen);
            this.splashScreen.openMainWhenReady();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloads so a fresh ad is ready for the next click, and sets Facebook as the network that
        // launchWithAd checks.
        Jalwa_Splasscreen.fbInterstitial.loadAd();
        Jalwa_Splasscreen.adNetwork ="fb";
    }
}
