/*
 * Runs a seven-day check-in screen. Clicking a day's tile compares the stored last check-in date
 * with today. If the stored date is an earlier day, the click adds that day's points, stores today
 * and advances a stored day counter. The counter decides which tile is enabled and which one
 * bounces, so updateDayButtons reruns after every claim. On creation, random gates decide whether
 * to load a banner and an interstitial. A claim may roll again to show one, and leaving the screen
 * goes through finishWithAd, which finishes the activity and shows a ready interstitial.
 */
package com.garvador.antutuhobhaimakwanani;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.DampedCosineInterpolator;
import ads.EarnMoneyPrefs;
import ads.GameApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * The activity itself is the click listener for all seven day tiles, so onClick dispatches on the
 * clicked view's id.
 */
public class Jalwa_DailyCheck_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tiles for days one to seven; for each known check_in_day value, updateDayButtons enables one
     * of them and disables the other six.
     */
    public RelativeLayout day1Layout, day2Layout, day3Layout, day4Layout, day5Layout, day6Layout, day7Layout;
    /**
     * Every ad roll below shares this field. A roll is only drawn when its count is not 1; with a
     * count of 1 the gate sets it to 1.
     */
    public int spinResult = 1;
    /**
     * Formats and parses check-in dates; the stored date string must fit its yyyy/MM/dd pattern or
     * parsing throws ParseException.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Scratch values for the latest tile click; each dated claim overwrites them, and no other
     * method here reads them.
     */
    public Date previousDate, currentDate;
    /**
     * Calendar copies of those two dates; before() on them compares the start-of-day instants.
     */
    public Calendar previousCalendar, todayCalendar;
    /**
     * Built once in onCreate and reused; each show method rebinds the dialog's button listener, so
     * only the latest listener runs.
     */
    public Dialog spinWinDialog, sorryDialog;
    /**
     * Shows the point total; onClick rewrites it from preferences after each claim.
     */
    public Jalwa_AppTextView coinView;
    /**
     * Persistent store for the points, check_in_day and previous_check_in_date keys; it must exist
     * before updateDayButtons or any click runs.
     */
    public EarnMoneyPrefs prefs;
    /**
     * todayDateText holds today's formatted date, and previousCheckInDate holds the stored one
     * read on each click.
     */
    public String todayDateText, previousCheckInDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check);
        // Banner gate: the id must be non-null, non-empty and not the literal text null. Only the
        // first matching id is used, so the fallback banner loads only when the first id fails the
        // test.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            spinResult = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                // nextInt(n) returns 0..n-1, so the +1 gives 1..n and the banner loads with chance
                // 1/n; retryCount 3 gives 1, 2 or 3, a one-in-three load. retryCount must be
                // positive here, because nextInt throws on a zero or negative bound.
                spinResult = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (spinResult == 1) {
                RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.rel_banr);
                AdManager.loadBanner(this, relativeLayout);
            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            spinResult = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                spinResult = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (spinResult == 1) {
                RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.rel_banr);
                AdManager.loadFallbackBanner(this, relativeLayout);
            }
        }
        // This gate runs after the banner gate and reuses spinResult; with clickCount 1 it sets it
        // to 1 instead of drawing.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null")) {
            spinResult = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                // Same draw with clickCount, which must also be positive; clickCount 2 gives 1 or
                // 2, so the interstitial is prepared on about half of the visits.
                spinResult = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (spinResult == 1) {
                // Both branches call initInterstitial before their load call; only the load call
                // differs between the primary and fallback ids.
                AdManager.initInterstitial(this);
                AdManager.loadInterstitial(this);
            }
        } else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null")) {
            spinResult = 1;
            if (Jalwa_Splasscreen.clickCount != 1) {
                spinResult = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (spinResult == 1) {
                AdManager.initInterstitial(this);
                AdManager.loadFallbackInterstitial(this);
            }
        }
        GameApp.setSystemBarColors(this);
        ImageView back = (ImageView) this.findViewById(R.id.imgBack);
        // The back arrow goes through onBackPressed, so it takes the same loading-dialog and
        // interstitial path as the system back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created before the tiles are wired and before updateDayButtons, which reads check_in_day
        // from it.
        prefs = new EarnMoneyPrefs(this);

        // Each tile is registered with this activity, so all seven clicks arrive in onClick.
        day1Layout = (RelativeLayout) this.findViewById(R.id.rl_day1);
        day1Layout.setOnClickListener(this);
        day2Layout = (RelativeLayout) this.findViewById(R.id.rl_day2);
        day2Layout.setOnClickListener(this);
        day3Layout = (RelativeLayout) this.findViewById(R.id.rl_day3);
        day3Layout.setOnClickListener(this);
        day4Layout = (RelativeLayout) this.findViewById(R.id.rl_day4);
        day4Layout.setOnClickListener(this);
        day5Layout = (RelativeLayout) this.findViewById(R.id.rl_day5);
        day5Layout.setOnClickListener(this);
        day6Layout = (RelativeLayout) this.findViewById(R.id.rl_day6);
        day6Layout.setOnClickListener(this);
        day7Layout = (RelativeLayout) this.findViewById(R.id.rl_day7);
        day7Layout.setOnClickListener(this);

        coinView = (Jalwa_AppTextView) this.findViewById(R.id.atv_coin_value);
        // Both dialogs are non-cancelable, so neither a back press nor an outside tap closes them;
        // only their own buttons dismiss them.
        spinWinDialog = new Dialog(this, R.style.TransparentBackground);
        spinWinDialog.setContentView(R.layout.spin_win_dialog);
        spinWinDialog.setCancelable(false);
        // Full width and content height for the dialog window; the same sizing is applied to the
        // sorry dialog below.
        spinWinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        sorryDialog = new Dialog(this, R.style.TransparentBackground);
        sorryDialog.setContentView(R.layout.sorry_dialog);
        sorryDialog.setCancelable(false);
        sorryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The pattern keeps only year, month and day, so a date formatted and reparsed with it
        // falls at the start of that day; the date comparisons in onClick depend on this.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        // Runs last because it needs prefs and all seven tiles in place.
        updateDayButtons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringBuilder builder = new StringBuilder("");
        // Runs on every resume, so the coin view is handed to AdBinderUtil with the points key
        // each time the screen comes back to the front.
        AdBinderUtil.appendTranslated(prefs, "points", builder, coinView);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Maps the stored check_in_day to the one claimable tile: a value k from 0 to 6 enables day
     * k+1, and 7 wraps around to day 1, restarting the week. The bounce is started first from the
     * same stored value.
     */
    public final void updateDayButtons() {
        animateCurrentDay();
        if (prefs.getInt("check_in_day") == 0) {
            day1Layout.setEnabled(true);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
        } else if (prefs.getInt("check_in_day") == 1) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(true);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
        } else if (prefs.getInt("check_in_day") == 2) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(true);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
        } else if (prefs.getInt("check_in_day") == 3) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(true);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
        } else if (prefs.getInt("check_in_day") == 4) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(true);
            day6Layout.setEnabled(false);
        } else if (prefs.getInt("check_in_day") == 5) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(true);
        } else if (prefs.getInt("check_in_day") == 6) {
            day1Layout.setEnabled(false);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
            // Day 7 is the tile being enabled, so the early return skips the shared disable of day
            // 7 below.
            day7Layout.setEnabled(true);
            return;
        } else if (prefs.getInt("check_in_day") == 7) {
            day1Layout.setEnabled(true);
            day2Layout.setEnabled(false);
            day3Layout.setEnabled(false);
            day4Layout.setEnabled(false);
            day5Layout.setEnabled(false);
            day6Layout.setEnabled(false);
        } else {
            // Values outside 0..7 change no tile, leaving the enabled states as they were.
            return;
        }
        // Shared tail for values 0 to 5 and 7, none of which makes day 7 the claimable tile.
        day7Layout.setEnabled(false);
    }

    /**
     * Fills the shared win dialog with the awarded amount and rebinds its button. The caller has
     * already stored the points, so the button only closes the dialog and may show an ad.
     */
    public final void showSpinWinDialog(String point) {
        Jalwa_AppTextView pointValue = (Jalwa_AppTextView) spinWinDialog.findViewById(R.id.atv_point_value);
        Button getPoint = (Button) spinWinDialog.findViewById(R.id.btn_get_points);
        pointValue.setText("You Won " + point + " Points");
        // Captured because this inside the anonymous listener would be the listener, not the
        // activity.
        final Activity activity = this;
        getPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinWinDialog.dismiss();
                // After each claim an ad is shown with chance 1/adIntervalCount. With a count of
                // 1, spinResult is 1 and the ad always shows.
                spinResult = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1) {
                    spinResult = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                }
                if (spinResult == 1) {
                    // showAd expects this loading dialog to be up, and it dismisses it when it
                    // shows an ad or finds none loaded.
                    AdManager.showLoadingDialog(activity);
                    showAd();
                }
                // This network check runs whether or not the ad roll hit, and before any ad
                // appears, since showAd posts its display with a delay.
                if (!GameApp.isNetworkAvailable(activity)) {
                    GameApp.showNoInternetDialog(activity);
                }
            }
        });
        spinWinDialog.show();
    }

    /**
     * Shown when the stored check-in date is not earlier than today; the text is fixed and the
     * button only dismisses.
     */
    public final void showSorryDialog() {
        Jalwa_AppTextView title = (Jalwa_AppTextView) sorryDialog.findViewById(R.id.atv_sorry_title);
        title.setText("Please Try Tomorrow.");
        Button done_button = (Button) sorryDialog.findViewById(R.id.btn_ok);
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorryDialog.dismiss();
            }
        });
        sorryDialog.show();
    }

    /**
     * Bounces the tile that updateDayButtons makes claimable, using the same check_in_day mapping,
     * and clears the others. Each call loads a fresh animation with its duration fixed at 1000 ms.
     */
    public final void animateCurrentDay() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim.setDuration(1000);
        //** Using custom interpolator **//
        myAnim.setInterpolator(new DampedCosineInterpolator());
        // Day 6 and unknown days leave the seventh day's animation untouched
        dayAnimation:
        {
            if (prefs.getInt("check_in_day") == 0) {
                day1Layout.startAnimation(myAnim);
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
            } else if (prefs.getInt("check_in_day") == 1) {
                day1Layout.clearAnimation();
                day2Layout.startAnimation(myAnim);
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
            } else if (prefs.getInt("check_in_day") == 2) {
                day1Layout.clearAnimation();
                day2Layout.clearAnimation();
                day3Layout.startAnimation(myAnim);
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
            } else if (prefs.getInt("check_in_day") == 3) {
                day1Layout.clearAnimation();
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.startAnimation(myAnim);
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
            } else if (prefs.getInt("check_in_day") == 4) {
                day1Layout.clearAnimation();
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.startAnimation(myAnim);
                day6Layout.clearAnimation();
            } else if (prefs.getInt("check_in_day") == 5) {
                day1Layout.clearAnimation();
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.startAnimation(myAnim);
            } else if (prefs.getInt("check_in_day") == 6) {
                day1Layout.clearAnimation();
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
                day7Layout.startAnimation(myAnim);
                break dayAnimation;
            } else if (prefs.getInt("check_in_day") == 7) {
                day1Layout.startAnimation(myAnim);
                day2Layout.clearAnimation();
                day3Layout.clearAnimation();
                day4Layout.clearAnimation();
                day5Layout.clearAnimation();
                day6Layout.clearAnimation();
            } else {
                // With no tile started, onAnimationEnd never fires, so the bounce loop stops for
                // out-of-range values.
                break dayAnimation;
            }
            day7Layout.clearAnimation();
        }
        // Each end reruns animateCurrentDay, which loads a new animation and starts it on the tile
        // for the current check_in_day. The bounce therefore repeats about once a second and
        // follows the counter after a claim.
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateCurrentDay();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; the loading dialog goes up first and finishWithAd
        // closes the activity.
        AdManager.showLoadingDialog(this);
        finishWithAd();
    }

    /**
     * Closes the screen, showing the cached interstitial when one is ready. With adLoaded false it
     * finishes at once. Otherwise it checks the network named by adNetwork and either shows that
     * network's ad 500 ms later or polls itself every 500 ms.
     */
    public final void finishWithAd() {
        if (!Jalwa_Splasscreen.adLoaded) {
            AdManager.dismissLoadingDialog();
            finish();
        } else if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
            if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The task finishes the activity, dismisses the loading dialog and then
                        // shows the ad, in that order, on the thread that created the Handler.
                        finish();
                        AdManager.dismissLoadingDialog();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }
                }, 500);
            } else if (Jalwa_Splasscreen.adLoaded) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithAd();
                    }
                }, 500);
            } else {
                finish();
                AdManager.dismissLoadingDialog();
            }
        } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
            // For admob a non-null interstitial object counts as ready; no separate loaded check
            // is made.
            if (Jalwa_Splasscreen.admobInterstitial != null) {
                final Activity activity = this;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        AdManager.dismissLoadingDialog();
                        Jalwa_Splasscreen.admobInterstitial.show(activity);
                    }
                }, 500);
            } else if (Jalwa_Splasscreen.adLoaded) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishWithAd();
                    }
                }, 500);
            } else {
                finish();
                AdManager.dismissLoadingDialog();
            }
        }
    }

    /**
     * Same decision tree as finishWithAd, but the activity stays open. It runs with the loading
     * dialog showing, and both the show and give-up paths dismiss it, either at once or in the
     * posted task.
     */
    public final void showAd() {
        if (!Jalwa_Splasscreen.adLoaded) {
            AdManager.dismissLoadingDialog();
        } else if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
            if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                Handler handler = new Handler();
                // AdShowRunnable dismisses the loading dialog and then shows the fb interstitial,
                // the same steps as the admob task below.
                handler.postDelayed(new AdShowRunnable(), 500);
            } else if (Jalwa_Splasscreen.adLoaded) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, 500);
            } else {
                AdManager.dismissLoadingDialog();
            }
        } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
            if (Jalwa_Splasscreen.admobInterstitial != null) {
                final Activity activity = this;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Here dismissal comes before show, and no finish happens, unlike
                        // finishWithAd.
                        AdManager.dismissLoadingDialog();
                        Jalwa_Splasscreen.admobInterstitial.show(activity);
                    }
                }, 500);
            } else if (Jalwa_Splasscreen.adLoaded) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                }, 500);
            } else {
                AdManager.dismissLoadingDialog();
            }
        }
    }

    /**
     * Day tile k pays 100 + 50*(k-1) points, so day 4 gives 100 + 150 = 250, but only when the
     * stored check-in day is strictly earlier than today. A claim then stores today's date, sets
     * check_in_day to k and refreshes the tiles. Only the enabled tile delivers clicks, since a
     * disabled view does not perform clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_day1:
                // Day 1 alone accepts an empty stored date and pays without a date check. The
                // other days would fail to parse an empty string, log the ParseException and award
                // nothing.
                if (prefs.getString("previous_check_in_date").isEmpty()) {
                    // putInt takes the value before the key; the total is read, raised by 100 and
                    // written back.
                    prefs.putInt(prefs.getInt("points") + 100, "points");
                    coinView.setText("" + prefs.getInt("points"));
                    //set current date to previous date
                    todayDateText = dateFormat.format(new Date());
                    prefs.putString("previous_check_in_date", todayDateText);
                    // Counter 1 makes updateDayButtons enable and bounce day 2 next.
                    prefs.putInt(1, "check_in_day");
                    // The dialog opens before updateDayButtons moves the enabled state and bounce
                    // to the next tile.
                    showSpinWinDialog("100");
                    updateDayButtons();
                } else {
                    previousCheckInDate = prefs.getString("previous_check_in_date");
                    dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    //getting current date
                    todayDateText = dateFormat.format(new Date());
                    try {
                        // Parsing the stored string and today's formatted string gives the start
                        // of each day, so a claim made earlier today yields two equal times.
                        previousDate = dateFormat.parse(previousCheckInDate);
                        currentDate = dateFormat.parse(todayDateText);
                        //Calendar
                        previousCalendar = Calendar.getInstance();
                        todayCalendar = Calendar.getInstance();
                        previousCalendar.setTime(previousDate);
                        todayCalendar.setTime(currentDate);

                        // before() means strictly earlier: the same day fails and shows the sorry
                        // dialog. Any earlier day passes however many days back, so missed days
                        // don't reset the week.
                        if (previousCalendar.before(todayCalendar)) {
                            //previous check-in was before today
                            prefs.putInt(prefs.getInt("points") + 100, "points");
                            coinView.setText("" + prefs.getInt("points"));
                            //set current date to previous date
                            todayDateText = dateFormat.format(new Date());
                            prefs.putString("previous_check_in_date", todayDateText);
                            prefs.putInt(1, "check_in_day");
                            showSpinWinDialog("100");
                            updateDayButtons();
                        } else {
                            // Also reached when the stored date is later than today.
                            showSorryDialog();
                        }
                    } catch (ParseException e) {
                        // A stored string not in yyyy/MM/dd form ends here: nothing is awarded or
                        // stored, and only the stack trace is printed.
                        e.printStackTrace();
                    }
                }
                break;
            // Same dated path as day 1, with 150 points and counter 2.
            case R.id.rl_day2:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 150, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Counter 2 makes updateDayButtons enable day 3 next.
                        prefs.putInt(2, "check_in_day");
                        showSpinWinDialog("150");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Same dated path, with 200 points and counter 3.
            case R.id.rl_day3:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 200, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        prefs.putInt(3, "check_in_day");
                        showSpinWinDialog("200");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Same dated path, with 250 points and counter 4.
            case R.id.rl_day4:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 250, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        prefs.putInt(4, "check_in_day");
                        showSpinWinDialog("250");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Same dated path, with 300 points and counter 5.
            case R.id.rl_day5:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 300, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        prefs.putInt(5, "check_in_day");
                        showSpinWinDialog("300");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Same dated path, with 350 points and counter 6.
            case R.id.rl_day6:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 350, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Counter 6 is the one value for which updateDayButtons enables day 7 and
                        // returns early.
                        prefs.putInt(6, "check_in_day");
                        showSpinWinDialog("350");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Same dated path, with 400 points and counter 7, which closes the week.
            case R.id.rl_day7:
                previousCheckInDate = prefs.getString("previous_check_in_date");
                dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                //getting current date
                todayDateText = dateFormat.format(new Date());
                try {
                    previousDate = dateFormat.parse(previousCheckInDate);
                    currentDate = dateFormat.parse(todayDateText);
                    //Calendar
                    previousCalendar = Calendar.getInstance();
                    todayCalendar = Calendar.getInstance();
                    previousCalendar.setTime(previousDate);
                    todayCalendar.setTime(currentDate);

                    if (previousCalendar.before(todayCalendar)) {
                        //previous check-in was before today
                        prefs.putInt(prefs.getInt("points") + 400, "points");
                        coinView.setText("" + prefs.getInt("points"));
                        //set current date to previous date
                        todayDateText = dateFormat.format(new Date());
                        prefs.putString("previous_check_in_date", todayDateText);
                        // Storing 7 rather than 0 still enables and bounces day 1, since
                        // updateDayButtons and animateCurrentDay treat 7 like 0.
                        prefs.putInt(7, "check_in_day");
                        showSpinWinDialog("400");
                        updateDayButtons();
                    } else {
                        showSorryDialog();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
