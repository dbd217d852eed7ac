/*
 * Home screen of a coin-reward app. Each button stores a numeric action code in pendingAction, and
 * launchAction or handleHomeAction then opens the matching screen. Nearly every navigation and ad
 * load passes a random gate kept in adGate. The gate draws 1 to n from a count held in
 * Jalwa_Splasscreen, so the ad path runs about once in n tries. startActivityWithAd and
 * finishWithAd then wait for an interstitial before they navigate. onCreate also loads winner
 * entries from a bundled asset, which a timer started in onResume shows one at a time, and it
 * writes default preferences the first time it runs.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.EarnMoneyPrefs;
import ads.GameApp;
import ads.GameItem;
import ads.SetTextRunnable2;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jalwa_SpinWin_Main extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the "points" preference value, refreshed on every resume.
     */
    public Jalwa_AppTextView coinValue;
    public EarnMoneyPrefs prefs;
    /**
     * Target of the rotating winner text that the timer task posts.
     */
    public TextView userWinText;
    /**
     * Background timer that posts winner text. onResume creates it and cancels any earlier one,
     * and onDestroy cancels it.
     */
    public Timer winnerTimer;
    /**
     * Action code that onClick sets just before launchAction or handleHomeAction reads it. Codes
     * 1, 2, 10 and 11 go to handleHomeAction, and codes 4 to 9 go to launchAction.
     */
    public int pendingAction;

    /**
     * Entries read from the bundled asset, with the name in primaryText and the amount in
     * secondaryText. The timer task picks from this list at random.
     */
    public final ArrayList<GameItem> payedUsers = new ArrayList<>();
    /**
     * Ad gate shared by every ad decision on this screen. It starts at 1 so ads show when a count
     * is 1 and no draw happens. Each gate sets it to 1 before its draw, so a count of 1 always
     * gives 1.
     */
    public int adGate = 1;

    /**
     * Opens the game screen for pendingAction 4, 6, 7, 8 or 9. Code 5 only sets
     * GameApp.interstitialShown, and any other code does nothing. Every branch uses the same gate:
     * with adIntervalCount 4 the draw is 1 to 4, a 1 shows the loading view and goes through
     * startActivityWithAd, and 2 to 4 call plain startActivity.
     */
    public final void launchAction() {
        if (pendingAction == 4) {
            GameApp.interstitialShown = true;
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_LuckySpin_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 5) {
            GameApp.interstitialShown = true;
        } else if (pendingAction == 6) {
            GameApp.interstitialShown = true;
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_SlotMachine_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 7) {
            // Code 7 is the only game branch that leaves GameApp.interstitialShown untouched.
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_DailyCheck_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 8) {
            GameApp.interstitialShown = true;
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_FlipCard_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 9) {
            GameApp.interstitialShown = true;
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_ScratchCard_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        }
    }

    /**
     * Uses the same gate as launchAction, but only after a network check. When offline, a dialog
     * shows and the code is not acted on. Code 1 opens redeem with is_from_home set to true, 2
     * opens invite, 10 opens referral code, and 11 closes this screen with no gate.
     */
    public final void handleHomeAction() {
        if (!GameApp.isNetworkAvailable(this)) {
            GameApp.showNoInternetDialog(this);
            return;
        }

        if (pendingAction == 1) {
            Intent i = new Intent(Jalwa_SpinWin_Main.this, Jalwa_Redeem_Activity.class);
            i.putExtra("is_from_home", true);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(i);
            } else startActivity(i);
        } else if (pendingAction == 2) {
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_Invite_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 10) {
            Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_ReferralCode_Activity.class);
            adGate = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            if (adGate == 1) {
                AdManager.showAdLoading(this);
                startActivityWithAd(g);
            } else startActivity(g);
        } else if (pendingAction == 11) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_win_main);

        // An id counts as missing when it is null, empty or the literal string "null". With no
        // AdMob app id the fallback banner id is used, and if that is missing too no banner loads.
        // Both banners are gated by retryCount rather than adIntervalCount.
        if (Jalwa_Splasscreen.admobAppId == null || Jalwa_Splasscreen.admobAppId.equals("") || Jalwa_Splasscreen.admobAppId.equals("null")) {
            if (Jalwa_Splasscreen.bannerAdUnitId == null || Jalwa_Splasscreen.bannerAdUnitId.equals("") || Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            } else {
                adGate = 1;
                if (Jalwa_Splasscreen.retryCount != 1)
                    adGate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
                if (adGate == 1) {
                    AdManager.showFallbackBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
                }
            }
        } else {
            adGate = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (adGate == 1) {
                AdManager.showBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // Interstitial preload follows the same pattern, keyed on the interstitial id with the
        // native id as fallback, and is gated by clickCount. When the gate misses, nothing is
        // preloaded here, and the later ad paths depend only on Jalwa_Splasscreen.adLoaded.
        if (Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            if (Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            } else {
                adGate = 1;
                if (Jalwa_Splasscreen.clickCount != 1)
                    adGate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
                if (adGate == 1) {
                    AdManager.initAds(this);
                    AdManager.loadFallbackInterstitial(this);
                }
            }
        } else {
            adGate = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                adGate = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (adGate == 1) {
                AdManager.initAds(this);
                AdManager.loadInterstitial(this);
            }
        }

        ImageView shareapp = (ImageView) findViewById(R.id.shareapp);
        // Builds a store link from this package's name and offers it through a chooser. Any
        // failure is swallowed, so the tap simply does nothing.
        shareapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the gated back handler instead of finishing directly.
                onBackPressed();
            }
        });

        GameApp.setSystemBarColors(this);
        prefs = new EarnMoneyPrefs(this);
        coinValue = findViewById(R.id.atv_coin_value);
        // All of these views route to onClick below, which maps each view id to an action code.
        findViewById(R.id.ll_offer).setOnClickListener(this);
        findViewById(R.id.ll_gift).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);
        findViewById(R.id.ll_profile).setOnClickListener(this);
        findViewById(R.id.iv_lucky_spin).setOnClickListener(this);
        findViewById(R.id.iv_watch_video).setOnClickListener(this);
        findViewById(R.id.iv_extra_coin).setOnClickListener(this);
        findViewById(R.id.iv_daily_bonus).setOnClickListener(this);
        findViewById(R.id.iv_flip_card).setOnClickListener(this);
        findViewById(R.id.iv_scratch_card).setOnClickListener(this);
        findViewById(R.id.iv_refferal_code).setOnClickListener(this);
        findViewById(R.id.iv_rate_us).setOnClickListener(this);

        userWinText = findViewById(R.id.tv_user_win);

        JSONArray m_jArry = null;
        try {
            String json = null;
            InputStream is;
            try {
                is = getAssets().open("paid_user.json");
                // Reads the whole asset in one read sized by available(), then decodes the bytes
                // as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Expects a top-level object whose "payed_user" key holds the array of entries.
            JSONObject obj = new JSONObject(json);
            m_jArry = obj.getJSONArray("payed_user");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each entry needs name, mobile_number, amount, user_image and transaction_id as strings,
        // and only name and amount are kept. getString throws when a key is missing, and the add
        // comes after all the reads, so such an entry is skipped while the others still load.
        for (int i = 0; i < m_jArry.length(); i++) {
            GameItem item = new GameItem();
            try {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                item.primaryText = jo_inside.getString("name");
                String mobie_number = jo_inside.getString("mobile_number");
                item.secondaryText = jo_inside.getString("amount");
                String user_image = jo_inside.getString("user_image");
                String transaction_id = jo_inside.getString("transaction_id");
                payedUsers.add(item);
                // Shuffling after each add leaves the list in random order once the loop ends.
                Collections.shuffle(payedUsers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logs the API request URL keyed by the SHA hash of the package's first signing certificate
        try {
            // Reads the signatures of a package looked up by name. If that package is not
            // installed, NameNotFoundException is caught and nothing is logged.
            Signature[] signatures = getPackageManager().getPackageInfo("com.fotunespin.spinandearn.spintowin", PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                // "SHA" selects SHA-1. Its 20-byte digest becomes 28 Base64 characters, with '+'
                // swapped for '*' before logging under the tag "sb".
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String s64 = Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
                Log.d("sb", "https://backend.example/statusandrewardsapp/api/get_posts" + "?api_key=" + s64 + "&package_name=" + getPackageName() + "&page=1");
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        ((ImageView)findViewById(R.id.dailytask)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The daily task button uses the same adIntervalCount gate as launchAction.
                Intent g = new Intent(Jalwa_SpinWin_Main.this, Jalwa_DailyTest_Activity.class);
                adGate = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1)
                    adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                if (adGate == 1) {
                    AdManager.showAdLoading(Jalwa_SpinWin_Main.this);
                    startActivityWithAd(g);
                } else startActivity(g);

            }
        });

        // set default values once, while the store holds none yet
        if (!prefs.getString("referral_code").isEmpty()) return;
        // referral_code is written last, so any store that already holds a non-empty referral code
        // has had every default written. The return above is the last step of onCreate, so it
        // skips only this block.
        prefs.putString("email_id", "user@example.com");

        // Starting counts are 10 under spin_left and scratch_left and 8 under flip_left and
        // slot_left. The check-in day starts at 0 with an empty previous date.
        prefs.putInt(10, "spin_left");
        prefs.putInt(10, "scratch_left");
        prefs.putInt(8, "flip_left");
        prefs.putInt(8, "slot_left");

        prefs.putInt(0, "check_in_day");
        prefs.putString("previous_check_in_date", "");
        prefs.putString("referral_code", "RS20JC20");
    }

    /**
     * Closes the screen, showing an interstitial first when one is ready. If
     * Jalwa_Splasscreen.adLoaded is false it finishes at once. Otherwise, for "fb" or "admob", a
     * ready ad is shown 500 ms later, right after finish and hiding the loading view. An unready
     * ad makes the method post itself again every 500 ms until the ad is ready. Any other
     * adNetwork value does nothing.
     */
    public final void finishWithAd() {
        if (!Jalwa_Splasscreen.adLoaded) {
            //if ad is not ready then finish activity
            AdManager.hideAdLoading();
            finish();
        } else {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                // The fb ad reports readiness through isAdLoaded, while the admob ad counts as
                // ready whenever the object is non-null.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    // Each retry re-enters from the top, so if adLoaded has turned false by then,
                    // the wait ends with a plain finish.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500L);
                } else {
                    finish();
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    final Activity activity = Jalwa_SpinWin_Main.this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 500L);
                } else {
                    //if ad is not ready then finish activity
                    finish();
                    AdManager.hideAdLoading();
                }
            }
        }
    }

    /**
     * Polls in the same way as finishWithAd, but starts the given intent instead of finishing.
     * This screen therefore stays in the back stack under the new one.
     */
    public final void startActivityWithAd(final Intent intent) {
        if (!Jalwa_Splasscreen.adLoaded) {
            //if ad is not ready then start the activity directly
            startActivity(intent);
            AdManager.hideAdLoading();
        } else {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500L);
                } else {
                    startActivity(intent);
                    AdManager.hideAdLoading();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    //if ad is loaded then show it after a short delay
                    final Handler handler = new Handler();
                    final Activity activity = Jalwa_SpinWin_Main.this;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The intent starts before the ad is shown. Both calls run in this one
                            // posted task on the main thread.
                            startActivity(intent);
                            AdManager.hideAdLoading();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    //if not then wait and try again
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivityWithAd(intent);
                        }
                    }, 500L);
                } else {
                    //if ad is not ready then start the activity directly
                    startActivity(intent);
                    AdManager.hideAdLoading();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses use the adIntervalCount gate. With a count of 2, about half of them go
        // through finishWithAd and the rest finish at once.
        adGate = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adGate = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (adGate == 1) {
            AdManager.showAdLoading(this);
            finishWithAd();
        } else finish();
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the action code before calling the handler that reads it. A view id
        // that matches no branch is ignored.
        int id = v.getId();
        if(id==R.id.iv_watch_video){
            // Code 5 reaches only launchAction's flag-setting branch and opens no screen.
            pendingAction = 5;
            launchAction();
        } else if (id == R.id.ll_gift) {
            // Redeem, invite and referral go through handleHomeAction, which first requires a
            // network connection. The game screens skip that check.
            pendingAction = 1;
            handleHomeAction();
        } else if (id == R.id.ll_invite) {
            pendingAction = 2;
            handleHomeAction();
        } else if (id == R.id.iv_daily_bonus) {
            pendingAction = 7;
            launchAction();
        } else if (id == R.id.iv_extra_coin) {
            pendingAction = 6;
            launchAction();
        } else if (id == R.id.iv_lucky_spin) {
            pendingAction = 4;
            launchAction();
        } else if (id == R.id.iv_scratch_card) {
            pendingAction = 9;
            launchAction();
        } else if (id == R.id.iv_flip_card) {
            pendingAction = 8;
            launchAction();
        } else if (id == R.id.iv_refferal_code) {
            pendingAction = 10;
            handleHomeAction();
        } else if (id == R.id.iv_rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No store app: the same page on the web.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the background task, so it no longer posts text to a destroyed screen.
        if (winnerTimer != null) {
            winnerTimer.cancel();
            winnerTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            // Appending "" turns the int into its decimal string.
            coinValue.setText(prefs.getInt("points") + "");
            // The timer an earlier resume started stops before the new one.
            if (winnerTimer != null) {
                winnerTimer.cancel();
            }
            // A fresh Timer is created on every resume, because a cancelled Timer cannot be
            // scheduled again.
            winnerTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Random random = new Random();
                    // Simplifies to nextInt(size), a position from 0 to size-1. With 3 entries it
                    // is 0, 1 or 2.
                    int pos = random.nextInt((payedUsers.size() - 1 - 0) + 1) + 0;
                    if (userWinText != null && payedUsers != null) {
                        final String text = payedUsers.get(pos).primaryText + " won " + payedUsers.get(pos).secondaryText + " today";
                        // The task runs on the timer's own thread, so the text update is posted to
                        // the UI thread.
                        runOnUiThread(new SetTextRunnable2(Jalwa_SpinWin_Main.this, text));
                    }
                }
            };
            // The first text appears after 5 seconds, then a new one every 10 seconds until the
            // timer is cancelled.
            winnerTimer.schedule(timerTask, 5000, 10000);
        } catch (IllegalStateException ignored) {
        }
        super.onResume();
    }
}
