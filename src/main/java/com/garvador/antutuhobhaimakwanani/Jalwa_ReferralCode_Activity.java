/*
 * Referral code screen: it loads a banner and an interstitial, each after a 1-in-N draw, shows the
 * point balance, and lets a code be entered once. Whether a code was already used comes from the
 * referral_already_code flag in EarnMoneyPrefs. When the flag is unset at onCreate, the points
 * dialog is built for a later redeem; otherwise the sorry dialog is built. Tapping the code text
 * opens an entry dialog handled by ReferralCodeSubmitListener, and the redeem button opens the
 * points dialog, whose button goes to ReferralRewardListener. Leaving, and the sorry dialog's OK,
 * may show an interstitial through finishWithAd or showInterstitialAd, which poll every 500 ms
 * until the ad is ready.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ads.AdManager;
import ads.AdBinderUtil;
import androidx.appcompat.app.AppCompatActivity;
import ads.DismissDialogListener;
import ads.EarnMoneyPrefs;
import ads.GameApp;
import ads.ReferralCodeSubmitListener;
import ads.ReferralRewardListener;

import toasts.ToastFactory;

import java.util.Random;

public class Jalwa_ReferralCode_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Within this class it only builds the redeem dialog's text, giving "You Won 500 Points".
     */
    public final String bonusPoints = "500";
    /**
     * The code text on the screen: tapping it opens the entry dialog, and the redeem button checks
     * that its text is not empty. onClick declares a local EditText with the same name, which
     * hides this field only inside that branch.
     */
    public Jalwa_AppTextView referralCodeText;
    public Jalwa_AppTextView coinValueText;
    /**
     * pointsDialog is built only when the referral flag is unset at onCreate, and sorryDialog only
     * when it is set. enterCodeDialog is built anew on each tap of the code text.
     */
    public Dialog enterCodeDialog,pointsDialog,sorryDialog;
    public EarnMoneyPrefs prefs;
    /**
     * Result of the latest 1-in-N draw, from 1 to N; an ad step runs only when it is 1, and each
     * draw overwrites it.
     */
    public int adCounter=1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);

        // An id counts as set when it is non-null, non-empty and not the text "null". The primary
        // banner takes precedence; the secondary one is tried only when admobAppId is unset.
        if (Jalwa_Splasscreen.admobAppId!=null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // nextInt(n) + 1 falls in 1..n, so with retryCount 4 the banner loads on about one
                // open in four. retryCount must be positive, because nextInt throws on a bound of
                // zero or less.
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter==1){
                AdManager.loadPrimaryBanner(this,(RelativeLayout)findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId!=null && !Jalwa_Splasscreen.bannerAdUnitId.equals("")&& !Jalwa_Splasscreen.bannerAdUnitId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter==1){
                AdManager.loadSecondaryBanner(this,(RelativeLayout)findViewById(R.id.rel_banr));
            }
        }
        // Interstitial loading uses the same draw with clickCount, and again the primary source
        // takes precedence over the secondary.
        if (Jalwa_Splasscreen.fbInterstitialId!=null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adCounter==1){
                // initAds runs just before loading, and only on the opens that win the draw.
                AdManager.initAds(this);
                AdManager.loadPrimaryInterstitial(this);
            }
        }else if (Jalwa_Splasscreen.nativeAdUnitId!=null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adCounter==1){

                AdManager.initAds(this);
                AdManager.loadSecondaryInterstitial(this);
            }
        }
        GameApp.setSystemBarColors(this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });

        // prefs has to exist before the balance is bound below and before any click handler reads
        // the referral flag.
        prefs = new EarnMoneyPrefs(this);
        referralCodeText = (Jalwa_AppTextView) findViewById(R.id.atv_referral_code);
        referralCodeText.setOnClickListener(this);
        findViewById(R.id.btn_reedem_now).setOnClickListener(this);

        coinValueText = (Jalwa_AppTextView) findViewById(R.id.atv_coin_value);
        // Fills coinValueText from the stored points value; onResume repeats this so that a
        // balance changed elsewhere shows on return.
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), coinValueText);
        // An unset flag means no code has been used yet; the points dialog is prepared now and
        // shown later by the redeem button.
        if (!prefs.prefs.getBoolean("referral_already_code", false)){

            pointsDialog = new Dialog(this,R.style.TransparentBackground);
            pointsDialog.setContentView(R.layout.spin_win_dialog);
            pointsDialog.setCancelable(false);
            pointsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }else{

            sorryDialog = new Dialog(this,R.style.TransparentBackground);
            sorryDialog.setContentView(R.layout.sorry_dialog);
            sorryDialog.setCancelable(false);
            sorryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Button sorryOkButton = (Button) sorryDialog.findViewById(R.id.btn_ok);

            sorryOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sorry dialog's OK makes its own draw against adIntervalCount. With 3,
                    // one tap in three shows the ad progress and an interstitial, and the dialog
                    // is dismissed either way.
                    adCounter = 1;
                    if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    adCounter = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                    }

                    if (adCounter == 1) {

                    AdManager.showAdProgress(Jalwa_ReferralCode_Activity.this);
                    showInterstitialAd();
                }

                    sorryDialog.dismiss();
            }
            });
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), coinValueText);
        prefs.prefs.getBoolean("referral_already_code", false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Closes the screen, showing the pending interstitial first when one is ready. When adLoaded
     * is false it hides the progress and finishes at once. Otherwise, if the network's
     * interstitial is not ready, it calls itself again 500 ms later. An ad that becomes ready at
     * 1.2 s is missed by the checks at 0, 0.5 and 1.0 s, found at 1.5 s, and shown at about 2.0 s.
     * finish, hideAdProgress and show all run in the same delayed task.
     */
    public final void finishWithAd() {

        if (!Jalwa_Splasscreen.adLoaded){
        AdManager.hideAdProgress();
            finish();}
        else {
            // adNetwork selects the interstitial object. For "fb", ready means isAdLoaded() is
            // true; for "admob", it means admobInterstitial is non-null.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        finish();
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        finishWithAd();
                    }
                    }, 500);
                }else{
                    finish();
                    AdManager.hideAdProgress();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        finish();
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_ReferralCode_Activity.this);
                    }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        finishWithAd();
                    }
                    }, 500);
                }else{
                    finish();
                    AdManager.hideAdProgress();

                }
            }
        }
    }


    /**
     * Uses the same polling as finishWithAd, but the screen stays open. On "fb", a ready ad is
     * shown by ReferralInterstitialRunnable; on "admob", by the inline task. Both run after 500 ms
     * and hide the progress first. When adLoaded is false, the method only hides the progress that
     * its caller showed.
     */
    public final void showInterstitialAd() {

        if (Jalwa_Splasscreen.adLoaded){
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new ReferralInterstitialRunnable(), 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        showInterstitialAd();
                    }
                    }, 500);
                }else{
                    AdManager.hideAdProgress();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        AdManager.hideAdProgress();
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_ReferralCode_Activity.this);
                    }
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                        showInterstitialAd();
                    }
                    }, 500);
                }else{
                    AdManager.hideAdProgress();
                }
            }
        }else{AdManager.hideAdProgress();}
    }

    /**
     * With a chance of 1 in adIntervalCount, leaving goes through finishWithAd. Otherwise the
     * screen closes at once. When adIntervalCount is 1 no draw is made and adCounter stays 1, so
     * leaving always goes through finishWithAd.
     */
    @Override
    public final void onBackPressed() {
        adCounter = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            adCounter = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }
        if (adCounter == 1) {
        // finishWithAd hides this progress when it finishes or shows the ad.
        AdManager.showAdProgress(this);

        finishWithAd();}
        else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atv_referral_code:
                // An already used code gives a toast and records the use again through
                // markReferralCodeUsed, instead of opening the entry dialog.
                if (prefs.prefs.getBoolean("referral_already_code", false)) {
                    prefs.markReferralCodeUsed();
                    Toast.makeText(this, "You Already Used Referral Code", Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is built on each tap, so no views or listeners carry over from
                    // an earlier tap.
                    enterCodeDialog = new Dialog(this, R.style.TransparentBackground);
                    enterCodeDialog.setContentView(R.layout.enter_email_dialog);

                    Button okButton = (Button) enterCodeDialog.findViewById(R.id.btn_ok);
                    Button cancelButton = (Button) enterCodeDialog.findViewById(R.id.btn_cancel);
                    Jalwa_AppTextView noteText = (Jalwa_AppTextView) enterCodeDialog.findViewById(R.id.atv_note);
                    noteText.setText("Note : Enter Uppercase & Number");
                    final EditText referralCodeText = (EditText) enterCodeDialog.findViewById(R.id.et_enter_email);
                    referralCodeText.setHint("Enter Referral Code");

                    if (!referralCodeText.getText().toString().isEmpty() || !referralCodeText.getText().toString().equals(""))
                        referralCodeText.setText(referralCodeText.getText().toString());

                    // ReferralCodeSubmitListener gets the activity and the dialog's EditText to
                    // read the typed code; DismissDialogListener gets only the activity.
                    okButton.setOnClickListener(new ReferralCodeSubmitListener(this,referralCodeText));
                    cancelButton.setOnClickListener(new DismissDialogListener(this));
                    enterCodeDialog.show();
                }
                break;
            case R.id.btn_reedem_now:
                // Here referralCodeText is the screen's text view, not the dialog's EditText,
                // whose scope ended with its branch; redeem is blocked while that text is empty.
                if (referralCodeText.getText().toString().isEmpty()) {
                    ToastFactory.create(3, this, "Please Enter Referral Code.").show();
                    return;
                }
                // The flag is checked only after the empty-text check, so an empty code gives the
                // enter-code toast even when a code was already used.
                if (prefs.prefs.getBoolean("referral_already_code", false)) {
                    prefs.markReferralCodeUsed();
                    Toast.makeText(this, "You Already Used Referral Code", Toast.LENGTH_SHORT).show();
                    return;
                }

                // pointsDialog exists here when the flag was unset at onCreate; when the flag is
                // set, the check above returns before this line.
                Jalwa_AppTextView pointValueText = (Jalwa_AppTextView) pointsDialog.findViewById(R.id.atv_point_value);
                pointValueText.setText("You Won " + bonusPoints + " Points");

                Button getPointsButton = (Button) pointsDialog.findViewById(R.id.btn_get_points);
                // Claiming the points is left to ReferralRewardListener, which receives the
                // activity.
                getPointsButton.setOnClickListener(new ReferralRewardListener(this));
                pointsDialog.show();
                break;
        }
    }



}
