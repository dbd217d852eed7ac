/*
 * Shows the user's referral code and coin balance and lets them copy the code or share an invite
 * message. onCreate sets the layout, creates the EarnMoneyPrefs store and fills the referral code
 * from its "referral_code" entry; onResume refreshes the coin text from the "points" entry through
 * AdBinderUtil each time the screen comes back. Taps on the copy icon and the invite button go to
 * onClick, and both the back arrow and the system back press leave through finishWithAd, which may
 * show an interstitial first.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.GameApp;
import ads.EarnMoneyPrefs;
import toasts.ToastFactory;

public class Jalwa_Invite_Activity extends AppCompatActivity implements View.OnClickListener {

    public Jalwa_AppTextView coinValueText;
    public Jalwa_AppTextView referralCodeText;
    public EarnMoneyPrefs pointsHelper;


    /**
     * Dispatches by view id; only the two views registered with this listener in onCreate reach
     * here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_invite_friends) {
            try {
                // Sends a plain-text share chooser whose message is built from fixed text, the app
                // name and a store page address for this package; any failure is only printed.
                Intent sharing = new Intent(Intent.ACTION_SEND);
                sharing.setType("text/plain");
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("Earn Real Money 100% Real With This Awesome Application \n");
                messageBuilder.append("Enter Referral Code : ").append("RS20JC20").append(" \n");
                messageBuilder.append("And Get ").append("500").append(" Coin & Real Coins Money In Your Wallet\n");
                messageBuilder.append(getResources().getString(R.string.app_name)).append(" :").append("\n");
                messageBuilder.append("https://play.google.com/store/apps/details?id=").append(getPackageName());
                sharing.putExtra(Intent.EXTRA_TEXT, messageBuilder.toString());
                startActivity(Intent.createChooser(sharing, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the text currently in the referral code view, so it matches whatever onCreate
            // loaded.
            ClipData clip = ClipData.newPlainText("Copied Text", referralCodeText.getText().toString());
            clipboard.setPrimaryClip(clip);
            boolean isPurchase = GameApp.interstitialShown;
            ToastFactory.create(1, this, "Copied Successfully!!.").show();

        }

    }

    @Override
    public final void onResume() {
        // Runs on each return to the screen, so a balance changed elsewhere is shown again;
        // pointsHelper and coinValueText are set in onCreate, which runs before the first
        // onResume.
        AdBinderUtil.appendTranslated(pointsHelper, "points",
                new StringBuilder(""), coinValueText);
        super.onResume();
    }
    /**
     * Same 500 ms polling as the home screen's exit: it finishes at once when no ad is loaded,
     * otherwise it waits for the "fb" or "admob" interstitial and shows it just after finish().
     * The caller must show the loading indicator first, since each branch that ends the screen
     * hides it.
     */
    public final void finishWithAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdLoading();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(this::finishWithAd, 500);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(() -> {
                        finish();
                        AdManager.hideAdLoading();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_Invite_Activity.this);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(this::finishWithAd, 500);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            }
        } else {
            AdManager.hideAdLoading();
            finish();
        }
    }

    /**
     * Every back press, including the toolbar arrow that calls this method, takes the ad path with
     * no roll, unlike the home screen.
     */
    @Override
    public final void onBackPressed() {
        AdManager.showAdLoading(Jalwa_Invite_Activity.this);
        finishWithAd();
    }
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        GameApp.setSystemBarColors(Jalwa_Invite_Activity.this);
        ((ImageView) findViewById(R.id.imgBack))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // Created before onResume reads it; the same store supplies the referral code below.
        this.pointsHelper = new EarnMoneyPrefs(this);
        this.coinValueText = findViewById(R.id.atv_coin_value);
        ((ImageView) findViewById(R.id.iv_copy)).setOnClickListener(this);
        this.referralCodeText = (Jalwa_AppTextView) findViewById(R.id.atv_referral_code);
        // The code the hub stores, the one a friend enters on the referral screen.
        this.referralCodeText.setText(pointsHelper.getString("referral_code"));
        ((Button) findViewById(R.id.btn_invite_friends)).setOnClickListener(this);
    }
}
