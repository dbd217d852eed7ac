/*
 * Scratch card screen: a random point value sits under a ScratchView mask, and revealing it opens
 * a points dialog whose button is handled by ScratchCardClickListener. The scratches left and an
 * unlock time are read from EarnMoneyPrefs on each resume. A passed unlock time resets
 * scratch_left to 10; a future one shows the time panel with that time. A countdown reaches the
 * screen in two ways: through a broadcast receiver registered between onResume and onPause, and
 * through the ScratchCountdownService listener callbacks onTick and onFinished. Both switch
 * between the scratch panel and the time panel. A banner loads after a 1-in-retryCount draw, and
 * leaving may go through finishWithAd, which polls for a ready interstitial.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.EarnMoneyPrefs;
import ads.GameApp;
import ads.ScratchCardClickListener;

import com.anupkumarpanwar.scratchview.ScratchView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements the service's listener so that onTick and onFinished can update the panels; onResume
 * stores this instance in ScratchCountdownService.activity.
 */
public class Jalwa_ScratchCard_Activity extends AppCompatActivity implements ScratchCountdownService.ScratchCountdownListener {

    public EarnMoneyPrefs prefs;
    /**
     * scratchPanel is shown when a scratch is allowed and timePanel otherwise. secondsLayout is
     * used for a running seconds countdown and hoursLayout for a stored unlock time. Each state
     * change in this class sets all four visibilities.
     */
    public LinearLayout secondsLayout,hoursLayout;
    public Jalwa_AppTextView secondsValueText,hoursValueText,timeLeftText,coinValueText,scratchLeftText;
    public ImageView coinImage;
    /**
     * valueText and valueText1 get the same points string from drawCard; the reveal listener reads
     * valueText1 for the dialog text.
     */
    public TextView valueText,valueText1;
    public RelativeLayout scratchPanel,timePanel;
    public Dialog pointsDialog;
    public ScratchView scratchView;
    /**
     * Result of the latest 1-in-N draw; the banner loads, or leaving goes through finishWithAd,
     * only when it is 1.
     */
    public int adCounter=1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        // Same banner choice as the referral screen: the primary banner when admobAppId is set,
        // otherwise the secondary one. Either loads on 1 in retryCount opens, since
        // nextInt(retryCount) + 1 falls in 1..retryCount; retryCount must be positive.
        if (Jalwa_Splasscreen.admobAppId!=null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter==1){

            AdManager.loadPrimaryBanner(this,(RelativeLayout)findViewById(R.id.rel_banr));
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId!=null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")){
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter==1){

            AdManager.loadSecondaryBanner(this,(RelativeLayout)findViewById(R.id.rel_banr));
            }
        }

        GameApp.setSystemBarColors(this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created here so that onResume, which runs after onCreate, can read scratch_left and the
        // unlock time.
        prefs = new EarnMoneyPrefs(this);
        ((RelativeLayout)findViewById(R.id.rl_bottom)).setOnClickListener(new ScratchBottomClickListener());

        valueText = (TextView) findViewById(R.id.tv_value);
        valueText1 = (TextView) findViewById(R.id.tv_value1);
        coinImage = (ImageView) findViewById(R.id.iv_coin);
        scratchPanel = (RelativeLayout) findViewById(R.id.rl_saratch);
        timePanel = (RelativeLayout) findViewById(R.id.rl_time);

        secondsLayout = (LinearLayout) findViewById(R.id.ll_seconds);
        hoursLayout = (LinearLayout) findViewById(R.id.ll_hours);

        secondsValueText = (Jalwa_AppTextView) findViewById(R.id.atv_seconds_value);
        hoursValueText = (Jalwa_AppTextView) findViewById(R.id.atv_hours_value);

        coinValueText = (Jalwa_AppTextView) findViewById(R.id.atv_coin_value);
        scratchLeftText = (Jalwa_AppTextView) findViewById(R.id.atv_scratch_left_value);
        timeLeftText = (Jalwa_AppTextView) findViewById(R.id.atv_time_left_value);

        // One dialog serves every reveal; the reveal listener rewrites its text and its button
        // listener each time.
        pointsDialog = new Dialog(this,R.style.TransparentBackground);
        pointsDialog.setContentView(R.layout.spin_win_dialog);
        pointsDialog.setCancelable(false);
        pointsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        scratchView = (ScratchView) findViewById(R.id.scratch_view);
        // Once scratched off, the points dialog offers the card's value; its button claims it.
        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView view) {
                ((Jalwa_AppTextView) pointsDialog.findViewById(R.id.atv_point_value)).setText("You Won " + valueText1.getText() + " Points");
                pointsDialog.findViewById(R.id.btn_get_points).setOnClickListener(new ScratchCardClickListener(Jalwa_ScratchCard_Activity.this));
                pointsDialog.show();
            }
        });
        // drawCard has to run after scratchView is found, because it masks that view.
        drawCard();
    }

    /**
     * Draws a new card under a fresh mask, its points drawn as Jalwa_FlipCard_Activity draws its
     * cards' points.
     */
    public final void drawCard() {
        String points = Jalwa_FlipCard_Activity.randomPoints() + "";
        valueText.setText(points);
        valueText1.setText(points);
        // mask() covers the card again, so the new value stays hidden until the next reveal.
        scratchView.mask();
    }


    @Override
    public final void onResume() {
        // The receiver is registered on every resume and unregistered on pause. The line after it
        // hands this screen to ScratchCountdownService through its static activity field.
        registerReceiver(countdownReceiver, new IntentFilter("com.example.advisedemo.scratch"));
        ScratchCountdownService.activity = this;

        // Fills the point balance and the scratches-left count from prefs on every resume.
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), coinValueText);
        AdBinderUtil.appendTranslated(prefs, "scratch_left", new StringBuilder(""), scratchLeftText);

        // These visibilities are provisional: the unlock-time check below sets all four again on
        // every path it takes.
        if (prefs.getInt("scratch_left") == 0){
            scratchPanel.setVisibility(View.GONE);
            timePanel.setVisibility(View.VISIBLE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.VISIBLE);
        } else {
            scratchPanel.setVisibility(View.VISIBLE);
            timePanel.setVisibility(View.GONE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.GONE);
        }

        super.onResume();
        // Unlock time in the yyyyMMdd_HHmmss pattern used below; an empty string means no lock is
        // stored.
        String afterHoursScratch = prefs.getString("after_two_hour_scratch");
        if (!afterHoursScratch.equalsIgnoreCase("")) {
            // An unreadable value counts as passed, as in Jalwa_LuckySpin_Activity.unlockTimePassed.
            Date date = new Date(0);
            try {
                date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(afterHoursScratch);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The unlock time has passed, so the lock is cleared and 10 is stored under
            // scratch_left. A later resume then finds 10 scratches and no lock.
            if (System.currentTimeMillis() > date.getTime()) {
                prefs.putString("after_two_hour_scratch", "");
                prefs.putInt(10, "scratch_left");
                AdBinderUtil.appendTranslated(prefs, "scratch_left", new StringBuilder(""), scratchLeftText);
                timeLeftText.setText("00");
                hoursValueText.setText("00");
                scratchPanel.setVisibility(View.VISIBLE);
                timePanel.setVisibility(View.GONE);
                secondsLayout.setVisibility(View.GONE);
                hoursLayout.setVisibility(View.GONE);
                // return skips the trailing no-lock lines, which would otherwise set the panels
                // again.
                return;
            }

            // The lock is still in force, so the time panel shows the unlock time. For example,
            // 15:30:00 becomes "03:30 PM" in the hh:mm aa pattern, with the AM/PM marker following
            // the default locale.
            scratchPanel.setVisibility(View.GONE);
            timePanel.setVisibility(View.VISIBLE);
            secondsLayout.setVisibility(View.GONE);
            hoursLayout.setVisibility(View.VISIBLE);
            // Only the time of day is passed on, so setCountdownTarget resolves it against the
            // current date.
            setCountdownTarget(new SimpleDateFormat("HH:mm:ss").format(date.getTime()));
            String time = new SimpleDateFormat("hh:mm aa").format(date.getTime());
            timeLeftText.setText(time);
            hoursValueText.setText(time);
            return;
        }
        // No lock is stored, so the scratch panel is shown.
        scratchPanel.setVisibility(View.VISIBLE);
        timePanel.setVisibility(View.GONE);
        secondsLayout.setVisibility(View.GONE);
        hoursLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // onResume registers it again.
        unregisterReceiver(countdownReceiver);
        super.onPause();
    }

    /**
     * Handles the countdown broadcast. An intent with extras and start set to true shows the
     * seconds layout with the countdown value. An intent with extras but without start shows the
     * scratch panel. An intent with no extras changes nothing.
     */
    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                if (intent.getBooleanExtra("start", false)) {
                    scratchPanel.setVisibility(View.GONE);
                    timePanel.setVisibility(View.VISIBLE);
                    secondsLayout.setVisibility(View.VISIBLE);
                    hoursLayout.setVisibility(View.GONE);
                    // countdown is shown as sent, or 0 when absent; onTick, by contrast, converts
                    // milliseconds to seconds first.
                    long sec = intent.getLongExtra("countdown", 0);
                    timeLeftText.setText(sec + "");
                    secondsValueText.setText("Please Wait " + sec + " Seconds");
                    return;
                }
                scratchPanel.setVisibility(View.VISIBLE);
                timePanel.setVisibility(View.GONE);
                secondsLayout.setVisibility(View.GONE);
                hoursLayout.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Resolves an HH:mm:ss string to the next moment at that time of day. It sets the current date
     * to that time with zero milliseconds, then adds a day when now is already later. With
     * "08:00:00" at 09:00, calendar1 ends at 08:00 the next day; at 07:00 it stays on the same
     * day. The string needs three colon-separated numbers, or the indexing or parseInt throws.
     */
    public final void setCountdownTarget(String time) {
        String[] split = time.split(":");
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar1.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        calendar1.set(Calendar.SECOND, Integer.parseInt(split[2]));
        calendar1.set(Calendar.MILLISECOND , 0);
        if (Calendar.getInstance().after(calendar1)) {
            calendar1.add(Calendar.DATE, 1);
        }
    }

    /**
     * Closes the screen, showing the interstitial first when one is ready. When adLoaded is false
     * it hides the progress and finishes at once. Otherwise it checks the interstitial chosen by
     * adNetwork ("fb": isAdLoaded(), "admob": non-null). If that one is not ready, it calls itself
     * again after 500 ms. An ad that is ready at 0.7 s is found on the check at 1.0 s and shown at
     * about 1.5 s.
     */
    public final void finishWithAd() {

        if (!Jalwa_Splasscreen.adLoaded){
        AdManager.hideAdProgress();
            finish();}
        else {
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
                    // Polling continues while adLoaded stays true; once it turns false, the next
                    // call finishes without an ad.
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
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_ScratchCard_Activity.this);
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
     * Same polling as finishWithAd, but the screen stays open. On "fb", the ready ad is shown by
     * ScratchInterstitialRunnable; on "admob", by the inline task. Each hides the progress first.
     */
    public final void showInterstitialAd() {

        if (Jalwa_Splasscreen.adLoaded){
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // ScratchInterstitialRunnable hides the progress and shows the fb interstitial
                    // after the 500 ms delay.
                    new Handler().postDelayed(new ScratchInterstitialRunnable(), 500);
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
                        Jalwa_Splasscreen.admobInterstitial.show(Jalwa_ScratchCard_Activity.this);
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
     * The countdown is over: the scratch panel comes back with a new card and the service is
     * stopped.
     */
    @Override
    public final void onFinished() {
        drawCard();
        this.scratchPanel.setVisibility(View.VISIBLE);
        this.timePanel.setVisibility(View.GONE);
        this.secondsLayout.setVisibility(View.GONE);
        this.hoursLayout.setVisibility(View.GONE);
        // The service is stopped by class only after the card is redrawn and the scratch panel is
        // visible again.
        stopService(new Intent(this, ScratchCountdownService.class));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 9,800 ms remaining shows as 9.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        this.timeLeftText.setText(seconds + "");
        this.secondsValueText.setText("Please Wait " + seconds + " Seconds");
    }

    /**
     * With a chance of 1 in adIntervalCount, leaving goes through finishWithAd; an
     * adIntervalCount of 1 always does.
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
}
