/*
 * Shows the activity_privacy layout with ads and closes through an image or the back key. onCreate
 * loads an interstitial and may show a banner, based on the static settings in Jalwa_Splasscreen.
 * Closing rolls on adIntervalCount. On a hit it hands over to finishWithAd, which polls every 500
 * ms for the shared interstitial before finishing.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import java.util.Random;

public class Jalwa_PrivacyActivity extends AppCompatActivity {

	/**
	 * Shared by every roll in this class. Each roll sets it to 1 first and overwrites it only when
	 * the count is not 1.
	 */
	public int adRoll = 1;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_privacy);
		// Unlike the native path, a usable fbInterstitialId loads the interstitial on every visit
		// with no roll.
		if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
			AdManager.initAds(this);
			AdManager.loadPrimaryInterstitial(this);
		} else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
			// Ads are shown on a random 1-in-N roll
			adRoll = 1;
			if (Jalwa_Splasscreen.clickCount != 1) {
				adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
			}
			if (adRoll == 1) {
				AdManager.initAds(this);
				// The native path uses the alternate secondary interstitial loader.
				AdManager.loadAlternateSecondaryInterstitial(this);
			}
		}


		// With retryCount 1 no roll happens and adRoll is set to 1, so the banner always shows.
		if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
			adRoll = 1;
			if (Jalwa_Splasscreen.retryCount != 1) {
				adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
			}
			if (adRoll == 1) {
				AdManager.showPrimaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
			}
		} else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
			adRoll = 1;
			if (Jalwa_Splasscreen.retryCount != 1) {
				adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
			}
			if (adRoll == 1) {
				AdManager.showSecondaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
			}
		}
		((ImageView) findViewById(R.id.pripo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				adRoll = 1;
				if (Jalwa_Splasscreen.adIntervalCount != 1) {
					adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
				}
				if (adRoll == 1) {
					AdManager.showAdProgress(Jalwa_PrivacyActivity.this);
					finishWithAd();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public final void onBackPressed() {
		adRoll = 1;
		if (Jalwa_Splasscreen.adIntervalCount != 1) {
			adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
		}
		if (adRoll == 1) {
			AdManager.showAdProgress(this);
			finishWithAd();
		} else {
			finish();
		}
	}

	// Waits until the interstitial is ready, then finishes and shows it
	public final void finishWithAd() {
		// With adLoaded false on entry, the screen finishes right away.
		if (Jalwa_Splasscreen.adLoaded) {
			if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
				if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							finish();
							AdManager.dismissAdProgress();
							Jalwa_Splasscreen.fbInterstitial.show();
						}
					}, 500);
					return;
				} else if (Jalwa_Splasscreen.adLoaded) {
					// Always taken while the ad is not yet ready, since adLoaded was true above;
					// the post retries every 500 ms.
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							finishWithAd();
						}
					}, 500);
					return;
				}
			} else {
				if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
					return;
				}
				if (Jalwa_Splasscreen.admobInterstitial != null) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							finish();
							AdManager.dismissAdProgress();
							Jalwa_Splasscreen.admobInterstitial.show(Jalwa_PrivacyActivity.this);
						}
					}, 500);
					return;
				} else if (Jalwa_Splasscreen.adLoaded) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							finishWithAd();
						}
					}, 500);
					return;
				}
			}
		}
		finish();
		AdManager.dismissAdProgress();
	}
}
