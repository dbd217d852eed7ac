/*
 * Shows the stored coin balance, a grid of redeem cards and a rotating line naming a random entry
 * from a bundled JSON asset, with banner and interstitial ads controlled by static settings on
 * Jalwa_Splasscreen. onCreate places the ads, loads the asset into winners and sends every card
 * click to onClick. onClick compares the stored "points" with a fixed threshold for each card,
 * then either calls requestRedeem or opens the sorry dialog. requestRedeem and onBackPressed set
 * the exitPending/redeemPending pair before calling continueFlow, which rolls a random number to
 * choose between a plain exit or launch and the ad-wrapped finishWithAd or launchWithAd. onResume
 * refreshes the balance and restarts winnerTimer, and onDestroy cancels it.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.GameApp;
import ads.GameItem;
import ads.EarnMoneyPrefs;
import ads.SetTextRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jalwa_Redeem_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shortfall that onClick computes as threshold minus current points; for example, 32000 points
     * on a 100 card gives 50000 - 32000 = 18000. It is only used to fill the sorry dialog's text.
     */
    public int coinsNeeded;
    /**
     * Built once in onCreate and reused for every shortfall; showInsufficientDialog rewrites its
     * title and OK listener before each show.
     */
    public Dialog sorryDialog;
    public Jalwa_AppTextView coinValueView;
    /**
     * Created in onResume, cancelled by the next onResume and by onDestroy; null when no rotator
     * is running.
     */
    public Timer winnerTimer;
    /**
     * Filled once in onCreate on the main thread, then only read by the timer task on its
     * background thread.
     */
    public final ArrayList<GameItem> winners = new ArrayList<>();
    public TextView winnerText;
    /**
     * Amount passed as the "money" extra to Jalwa_RedeemProcess_Activity; onBackPressed resets it
     * to 0.
     */
    public int selectedMoney;
    public EarnMoneyPrefs pointsStore;
    /**
     * exitPending and redeemPending select what continueFlow does; each caller sets one true and
     * the other false right before calling it.
     */
    public boolean exitPending = false;
    public boolean redeemPending = false;
    /**
     * Result of the most recent ad roll, where 1 means show the ad; onCreate and continueFlow both
     * reuse it.
     */
    public int adRoll = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        // The first banner is used whenever admobAppId is set; the second is tried only when
        // admobAppId is null, empty or the text "null".
        if (!(Jalwa_Splasscreen.admobAppId == null || Jalwa_Splasscreen.admobAppId.equals("") || Jalwa_Splasscreen.admobAppId.equals("null"))) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // nextInt(n) + 1 yields 1..n, so the banner appears with chance 1/n; with
                // retryCount 3 it shows on about one visit in three. retryCount must be at least 1
                // for nextInt to accept it.
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showPrimaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else if (!(Jalwa_Splasscreen.bannerAdUnitId == null || Jalwa_Splasscreen.bannerAdUnitId.equals("") || Jalwa_Splasscreen.bannerAdUnitId.equals("null"))) {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showSecondaryBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }
        // The interstitial preload is decided separately from the banner, with its own roll over
        // clickCount and the same precedence of the first id over the second.
        if (!(Jalwa_Splasscreen.fbInterstitialId == null || Jalwa_Splasscreen.fbInterstitialId.equals("") || Jalwa_Splasscreen.fbInterstitialId.equals("null"))) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initLoadingDialog(this);
                AdManager.loadPrimaryInterstitial(this);
            }
        } else if (!(Jalwa_Splasscreen.nativeAdUnitId == null || Jalwa_Splasscreen.nativeAdUnitId.equals("") || Jalwa_Splasscreen.nativeAdUnitId.equals("null"))) {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.initLoadingDialog(this);
                AdManager.loadSecondaryInterstitial(this);
            }
        }
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back arrow takes the same route as the system back button, so it may also
                // show an exit ad.
                onBackPressed();
            }
        });
        GameApp.setSystemBarColors(this);
        this.pointsStore = new EarnMoneyPrefs(this);
        coinValueView = (Jalwa_AppTextView) findViewById(R.id.atv_coin_value);
        winnerText = (TextView) findViewById(R.id.tv_user_win);

        // setCancelable(false) means the dialog closes only through the OK button wired in
        // showInsufficientDialog.
        sorryDialog = new Dialog(Jalwa_Redeem_Activity.this, R.style.TransparentBackground);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        sorryDialog.setCancelable(false);
        sorryDialog
                .getWindow()
                .setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
        // takes its "payed_user" array.
        JSONArray names = null;
        try {
            String payed_user_json = null;
            try {
                InputStream is = getAssets().open("paid_user.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                payed_user_json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject(payed_user_json);
            names = jsonObject.getJSONArray("payed_user");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each entry becomes a GameItem with name as primaryText and amount as secondaryText. The
        // other three keys are read only so that an entry missing any of them throws JSONException
        // and is skipped.
        for (int i = 0; i < names.length(); i++) {
            GameItem item = new GameItem();
            try {
                JSONObject jo = names.getJSONObject(i);
                // An entry is only used when all of its fields are present
                item.primaryText = jo.getString("name");
                jo.getString("mobile_number");
                item.secondaryText = jo.getString("amount");
                jo.getString("user_image");
                jo.getString("transaction_id");
                winners.add(item);
                // The list is reshuffled after every add, so its final order is random; the
                // rotator also picks its index at random.
                Collections.shuffle(winners);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((CardView) findViewById(R.id.cv_35_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_35_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_80_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_80_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_135_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_135_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_160_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_160_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_215_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_215_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_260_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_500_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_500_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_750_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_750_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_1000_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_1000_pt)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_2000_pp)).setOnClickListener(this);
        ((CardView) findViewById(R.id.cv_2000_pt)).setOnClickListener(this);
    }

    /**
     * Starts the given activity and shows the interstitial of the network named by adNetwork.
     * While adLoaded is true but that interstitial is not ready, it re-posts itself every 500 ms.
     * When adLoaded is false, it starts the activity at once.
     */
    public final void launchWithAd(Intent intent) {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The new activity is started and the loading dialog dismissed before
                            // the ad is shown, so the ad appears over the new screen.
                            startActivity(intent);
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                }
                // Ad not ready yet: try again shortly
                if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            launchWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            } else if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
                return;
            } else {
                // For the admob network, a non-null admobInterstitial counts as ready.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startActivity(intent);
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_Redeem_Activity.this);
                        }
                    }, 500);
                    return;
                }
                if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            launchWithAd(intent);
                        }
                    }, 500);
                    return;
                }
            }
        }
        // Reached when adLoaded is false: the activity opens without an ad.
        startActivity(intent);
        AdManager.dismissLoadingDialog();
    }

    /**
     * Acts on whichever flag the caller set, with exit taking priority; when neither flag is set,
     * nothing happens. The ad roll is 1..adIntervalCount, so an adIntervalCount of 4 routes
     * through the ad path about one time in four. Otherwise the activity finishes or launches
     * directly.
     */
    public final void continueFlow() {
        if (exitPending) {
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showLoadingDialog(this);
                finishWithAd();
            } else {
                finish();
            }
        } else if (redeemPending) {
            // The chosen amount travels to the next screen as the int extra "money".
            final Intent intent = new Intent(this, Jalwa_RedeemProcess_Activity.class);
            intent.putExtra("money", selectedMoney);
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1) {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1) {
                AdManager.showLoadingDialog(this);
                launchWithAd(intent);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Clears exitPending so that an earlier back press cannot turn this redeem into an exit.
     */
    public final void requestRedeem(int money) {
        redeemPending = true;
        exitPending = false;
        selectedMoney = money;
        continueFlow();
    }

    /**
     * Both arguments are already formatted strings. The OK listener is replaced on each call, and
     * the same dialog instance is shown again.
     */
    public final void showInsufficientDialog(String coins, String money) {
        ((Jalwa_AppTextView) sorryDialog.findViewById(R.id.atv_sorry_title))
                .setText("You Need More " + coins + " Coins For " + money);
        ((Button) sorryDialog.findViewById(R.id.btn_ok))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                sorryDialog.dismiss();
                            }
                        });
        sorryDialog.show();
    }

    /**
     * Follows the same pattern as launchWithAd but finishes this activity instead of starting
     * another. It retries every 500 ms while adLoaded is true and the interstitial is not ready,
     * and returns without finishing when adNetwork is neither "fb" nor "admob".
     */
    public final void finishWithAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // finish is called before show, so the ad appears over the screen this
                            // activity returns to.
                            finish();
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                    return;
                }
                if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            } else if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
                return;
            } else {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_Redeem_Activity.this);
                        }
                    }, 500);
                    return;
                }
                if (Jalwa_Splasscreen.adLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finishWithAd();
                        }
                    }, 500);
                    return;
                }
            }
        }
        finish();
        AdManager.dismissLoadingDialog();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; continueFlow closes the activity through finish, with
        // or without an ad.
        exitPending = true;
        redeemPending = false;
        selectedMoney = 0;
        continueFlow();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onClick(View view) {
        // Every card reads "points" fresh from pointsStore. Thresholds and amounts follow the code
        // rather than the card ids: the 80 and 35 cards need 50000 for 100, the 135 cards and
        // cv_160_pt need 80000 for 200, the 215 cards and cv_160_pp need 120000 for 500, and
        // cv_260_pt needs 110000 for 780.
        switch (view.getId()) {
            case R.id.cv_2000_pp:
            case R.id.cv_2000_pt:
                // For example, 150000 points on a 2000 card is below 200000, so coinsNeeded is
                // 50000 and the dialog reads "You Need More 50000 Coins For 6000".
                int points2000 = this.pointsStore.getInt("points");
                if (points2000 >= 200000) {
                    requestRedeem(6000);
                } else {
                    this.coinsNeeded = 200000 - points2000;
                    showInsufficientDialog("" + this.coinsNeeded, "6000");
                }
                return;
            case R.id.cv_1000_pp:
            case R.id.cv_1000_pt:
                int points1000 = this.pointsStore.getInt("points");
                if (points1000 >= 175000) {
                    requestRedeem(3000);
                } else {
                    this.coinsNeeded = 175000 - points1000;
                    showInsufficientDialog("" + this.coinsNeeded, "3000");
                }
                return;
            case R.id.cv_750_pp:
            case R.id.cv_750_pt:
                int points750 = this.pointsStore.getInt("points");
                if (points750 >= 150000) {
                    requestRedeem(2250);
                } else {
                    this.coinsNeeded = 150000 - points750;
                    showInsufficientDialog("" + this.coinsNeeded, "2250");
                }
                return;
            case R.id.cv_500_pp:
            case R.id.cv_500_pt:
                int points500 = this.pointsStore.getInt("points");
                // The 500 cards need 135000 points for 1500; the same check-or-shortfall shape
                // repeats for every card.
                if (points500 >= 135000) {
                    requestRedeem(1500);
                } else {
                    this.coinsNeeded = 135000 - points500;
                    showInsufficientDialog("" + this.coinsNeeded, "1500");
                }
                return;
            case R.id.cv_260_pt:
                int points260 = this.pointsStore.getInt("points");
                if (points260 >= 110000) {
                    requestRedeem(780);
                } else {
                    this.coinsNeeded = 110000 - points260;
                    showInsufficientDialog("" + this.coinsNeeded, "780");
                }
                return;
            case R.id.cv_215_pp:
            case R.id.cv_215_pt:
                int points215 = this.pointsStore.getInt("points");
                if (points215 >= 120000) {
                    requestRedeem(500);
                } else {
                    this.coinsNeeded = 120000 - points215;
                    showInsufficientDialog("" + this.coinsNeeded, "500");
                }
                return;
            case R.id.cv_160_pp:
                int points160pp = this.pointsStore.getInt("points");
                if (points160pp >= 120000) {
                    requestRedeem(500);
                } else {
                    this.coinsNeeded = 120000 - points160pp;
                    showInsufficientDialog("" + this.coinsNeeded, "500");
                }
                return;
            case R.id.cv_160_pt:
                int points160pt = this.pointsStore.getInt("points");
                if (points160pt >= 80000) {
                    requestRedeem(200);
                } else {
                    this.coinsNeeded = 80000 - points160pt;
                    showInsufficientDialog("" + this.coinsNeeded, "200");
                }
                return;
            case R.id.cv_135_pp:
            case R.id.cv_135_pt:
                int points135 = this.pointsStore.getInt("points");
                if (points135 >= 80000) {
                    requestRedeem(200);
                } else {
                    this.coinsNeeded = 80000 - points135;
                    showInsufficientDialog("" + this.coinsNeeded, "200");
                }
                return;
            case R.id.cv_80_pp:
            case R.id.cv_80_pt:
                int points80 = this.pointsStore.getInt("points");
                if (points80 >= 50000) {
                    requestRedeem(100);
                } else {
                    this.coinsNeeded = 50000 - points80;
                    showInsufficientDialog("" + this.coinsNeeded, "100");
                }
                return;
            case R.id.cv_35_pp:
            case R.id.cv_35_pt:
                int points35 = this.pointsStore.getInt("points");
                if (points35 >= 50000) {
                    requestRedeem(100);
                } else {
                    this.coinsNeeded = 50000 - points35;
                    showInsufficientDialog("" + this.coinsNeeded, "100");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // The timer is cancelled and the field cleared, so no rotator task keeps posting text
        // after the activity is gone.
        final Timer timer = winnerTimer;
        if (timer != null) {
            timer.cancel();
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
            // The balance is refreshed on every resume, so points changed on another screen show
            // on return.
            coinValueView.setText("" + pointsStore.getInt("points"));
            // Start winner text rotator, stopping the one an earlier resume started
            if (winnerTimer != null) {
                winnerTimer.cancel();
            }
            // A new Timer is needed each time because a cancelled Timer cannot schedule further
            // tasks.
            winnerTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                final public void run() {
                    // Show a randomly picked winner in the text view
                    int randomIndex = (new Random()).nextInt(((0 + (winners.size() - 1)) - 0) + 1) + 0;
                    if (winnerText != null && winners != null) {
                        final String string = winners.get(randomIndex).primaryText + " won " + winners.get(randomIndex).secondaryText + " today";
                        final Jalwa_Redeem_Activity target = Jalwa_Redeem_Activity.this;
                        // The task runs on the Timer's background thread, so the text is handed to
                        // runOnUiThread through SetTextRunnable.
                        target.runOnUiThread(new SetTextRunnable(target, string));
                    }
                }
            };
            // The first winner line appears after 5 seconds and then every 10 seconds. An
            // IllegalStateException from scheduling is caught and ignored, leaving no rotator
            // running.
            winnerTimer.schedule(
                    timerTask,
                    5000, // Delay launching the task
                    10000 // ...and then run every 10 seconds
            );
        } catch (IllegalStateException ignore) {
        }
        // super.onResume runs last, after the balance and rotator are set up.
        super.onResume();
    }
}
