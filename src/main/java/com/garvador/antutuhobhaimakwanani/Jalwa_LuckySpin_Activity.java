/*
 * Runs the lucky-spin screen: each tap on the spin button turns the wheel to a random one of eight
 * point values, and the wheel's selection callback shows a win dialog, adds the points to the
 * stored balance and uses up one spin. Spending the last spin stores an unlock time two hours
 * ahead, starts CountdownService and blocks spinning. onResume, countdownReceiver and onFinished
 * then read that stored time to decide whether the button is enabled again. Points, spins left and
 * the unlock time are kept in EarnMoneyPrefs. Banners and interstitials appear by random draw
 * against counts and ad objects held statically in Jalwa_Splasscreen.
 */
package com.garvador.antutuhobhaimakwanani;

import Makwana_rubikstudio.library.LuckyWheelView;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.EarnMoneyPrefs;
import ads.GameApp;

import model.WheelItem;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Jalwa_LuckySpin_Activity extends AppCompatActivity implements CountdownService.CountdownListener {

    public Button spinButton;
    public LuckyWheelView luckyWheel;
    public Jalwa_AppTextView coinValueText, spinLeftText, timeLeftText;
    /**
     * One dialog, built in onCreate and reused for every win; each win wires its close view anew.
     */
    public Dialog winDialog;
    public EarnMoneyPrefs prefs;
    public String savedText;
    public final String[] spinValues = {"30", "60", "90", "120", "150", "180", "210", "240"};
    /**
     * Ignores intents without extras. "start"=true disables spinning and shows the raw "countdown"
     * value in milliseconds; any other broadcast with extras re-enables the button once the stored
     * unlock time has passed.
     */
    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                if (intent.getBooleanExtra("start", false)) {
                    spinButton.setEnabled(false);

                    long mills = intent.getLongExtra("countdown", 0L);
                    // Shows the raw millisecond count, e.g. 5000, unlike onTick, which converts to
                    // seconds.
                    timeLeftText.setText("" + mills);
                } else {
                    spinButton.setEnabled(unlockTimePassed());
                }
            }
        }
    };
    /**
     * The spin button draws an index into this list, and the same list is the wheel's data, so
     * index i lands on the i-th item added in onCreate.
     */
    public final ArrayList<WheelItem> wheelItems = new ArrayList<>();
    /**
     * A value of 1 means "show the ad". Each check sets it to 1 before its draw, so a count of 1
     * always shows.
     */
    public int adCounter = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, including the banner container looked up in the ad
        // block below.
        setContentView(R.layout.activity_lucky_spin);

        //banner ads

        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            // The banner shows with a 1-in-retryCount chance: retryCount 3 draws 1 to 3 and shows
            // only on 1. retryCount must be at least 1, since nextInt throws for a bound of 0 or
            // less.
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter == 1) {
                AdManager.showPrimaryBanner(Jalwa_LuckySpin_Activity.this, (RelativeLayout) findViewById(R.id.rel_banr));

            }
        } else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {
            // Reached only when admobAppId is null, empty or the text "null"; the same draw then
            // decides on the secondary banner.
            adCounter = 1;
            if (Jalwa_Splasscreen.retryCount != 1) {
                adCounter = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adCounter == 1) {
                AdManager.showSecondaryBanner(Jalwa_LuckySpin_Activity.this, (RelativeLayout) findViewById(R.id.rel_banr));

            }
        }


        GameApp.setSystemBarColors(this);

        // Created before any listener or onResume reads points, spin_left or after_two_hour from
        // it.
        prefs = new EarnMoneyPrefs(this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Jalwa_LuckySpin_Activity.this.onBackPressed();

            }
        });
        winDialog = new Dialog(Jalwa_LuckySpin_Activity.this, R.style.TransparentBackground);
        winDialog.setContentView(R.layout.spin_win_dialog);
        // Back presses and outside taps can't close it; only the close view set in the win handler
        // dismisses it.
        winDialog.setCancelable(false);
        winDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        coinValueText = findViewById(R.id.atv_coin_value);
        spinLeftText = findViewById(R.id.atv_spin_left_value);
        timeLeftText = findViewById(R.id.atv_time_left_value);
        ImageView iv_spin_wheel = findViewById(R.id.iv_spin);

        // A no-op listener makes the bottom area clickable, so taps on it don't fall through to
        // views behind it.
        findViewById(R.id.rl_bottom).setOnClickListener(new EmptyClickListener());
        spinButton = findViewById(R.id.btn_sin_here);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With the eight items added below, size is 8 and index is 0 to 7, e.g. 3 lands on
                // "120".
                int index = new Random().nextInt(wheelItems.size());
                // spin the wheel to the randomly chosen item
                luckyWheel.spinner.spinTo(index);
            }
        });


        luckyWheel = findViewById(R.id.luckyWheel_number);
        luckyWheel.setVisibility(View.VISIBLE);

        // Eight items in wheel order. The four colours repeat, so items five to eight reuse the
        // colours of one to four. Each text must parse as an int, because the win handler adds it
        // as points.
        WheelItem item_one = new WheelItem();
        item_one.text = "30";
        item_one.image = R.drawable.transparent;
        item_one.color = getResources().getColor(R.color.one);
        wheelItems.add(item_one);

        WheelItem item_two = new WheelItem();
        item_two.text = "60";
        item_two.image = R.drawable.transparent;
        item_two.color = getResources().getColor(R.color.two);
        wheelItems.add(item_two);

        WheelItem item_three = new WheelItem();
        item_three.text = "90";
        item_three.image = R.drawable.transparent;
        item_three.color = getResources().getColor(R.color.three);
        wheelItems.add(item_three);

        WheelItem item_four = new WheelItem();
        item_four.text = "120";
        item_four.image = R.drawable.transparent;
        item_four.color = getResources().getColor(R.color.four);
        wheelItems.add(item_four);
        WheelItem item_five = new WheelItem();
        item_five.text = "150";
        item_five.image = R.drawable.transparent;
        item_five.color = getResources().getColor(R.color.one);
        wheelItems.add(item_five);
        WheelItem item_six = new WheelItem();
        item_six.text = "180";
        item_six.image = R.drawable.transparent;
        item_six.color = getResources().getColor(R.color.two);
        wheelItems.add(item_six);
        WheelItem item_seven = new WheelItem();
        item_seven.text = "210";
        item_seven.image = R.drawable.transparent;
        item_seven.color = getResources().getColor(R.color.three);
        wheelItems.add(item_seven);
        WheelItem item_eight = new WheelItem();
        item_eight.text = "240";
        item_eight.image = R.drawable.transparent;
        item_eight.color = getResources().getColor(R.color.four);
        wheelItems.add(item_eight);
        // setData gets the same list that the spin button indexes into.
        luckyWheel.setData(wheelItems);

        luckyWheel.setRound(5); // Set rounds for the wheel


        // Called when a spin stops on an item. The dialog is shown before the stored counters
        // change. The close view's listener is set anew on every win; it refreshes the on-screen
        // values, dismisses the dialog and hands over to showAdThenFinish.
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(WheelItem item) {
                winDialog.show();
                ((Jalwa_AppTextView) winDialog.findViewById(R.id.atv_put_what_won)).setText("YOU WON +" + item.text + " Points");
                // Last spin: spin_left goes straight back to 10, but spinning stays blocked by the
                // unlock time stored next, which onResume, countdownReceiver and onFinished check.
                if (prefs.getInt("spin_left") == 1) {
                    prefs.putString("after_two_hour", "");
                    // putInt takes the value first and the key second.
                    prefs.putInt(10, "spin_left");
                    Calendar calendar = Calendar.getInstance();
                    // The unlock time is two hours from now, stored as yyyyMMdd_HHmmss in the
                    // default locale. onResume and unlockTimePassed parse it with the same
                    // pattern, so all three must change together.
                    calendar.add(Calendar.HOUR_OF_DAY, 2);
                    SimpleDateFormat simpl_date_frmt1 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    prefs.putString("after_two_hour", simpl_date_frmt1.format(calendar.getTime()));
                    startService(new Intent(Jalwa_LuckySpin_Activity.this, CountdownService.class));
                    // 86400000 ms is 24 hours, so last_date holds the epoch time one day ahead as
                    // a decimal string.
                    prefs.putString("last_date", String.valueOf(System.currentTimeMillis() + 86400000));
                    spinButton.setEnabled(false);
                    // A text like "150" parses to 150 and is added to the balance; a non-numeric
                    // text would throw NumberFormatException here.
                    addPoints(Integer.parseInt(item.text));
                    TextView atv_close = winDialog.findViewById(R.id.atv_close);
                    atv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            coinValueText.setText("" + prefs.getInt("points"));
                            spinLeftText.setText("" + prefs.getInt("spin_left"));
                            winDialog.dismiss();
                            showAdThenFinish();
                        }
                    });
                } else {
                    // Not the last spin: the count drops by one, e.g. 4 becomes 3, and the button
                    // is enabled again for the next spin.
                    prefs.putInt(Integer.valueOf(prefs.getInt("spin_left") - 1), "spin_left");
                    spinLeftText.setText("" + prefs.getInt("spin_left"));
                    spinButton.setEnabled(true);
                    addPoints(Integer.parseInt(item.text));
                    TextView atv_close = winDialog.findViewById(R.id.atv_close);
                    atv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            coinValueText.setText("" + prefs.getInt("points"));
                            spinLeftText.setText("" + prefs.getInt("spin_left"));
                            winDialog.dismiss();
                            showAdThenFinish();
                        }
                    });
                }
            }
        });

    }

    @Override
    public final void onResume() {
        // Only broadcasts with this action reach countdownReceiver.
        IntentFilter filter = new IntentFilter("com.example.advisedemo");
        registerReceiver(countdownReceiver, filter);

        // Static reference through which the service calls onTick and onFinished on the current
        // instance.
        CountdownService.activity = this;

        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), coinValueText);
        AdBinderUtil.appendTranslated(prefs, "spin_left", new StringBuilder(""), spinLeftText);
        // Set from the spin count first; every path of the unlock-time check below sets the button
        // again, so the later result wins.
        if (prefs.getInt("spin_left") == 0) {
            spinButton.setEnabled(false);
        } else {
            spinButton.setEnabled(true);
        }
        super.onResume();
        String lastTime = prefs.getString("after_two_hour");
        if (!lastTime.equalsIgnoreCase("")) {
            // An unreadable value counts as passed, as unlockTimePassed does.
            Date date = new Date(0);
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                date = dateFormat.parse(lastTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            long timeMilli2 = System.currentTimeMillis();
            long timeMilli = date.getTime();
            // Only a current time strictly later than the unlock time counts as passed.
            if (timeMilli2 > timeMilli) {
                // waiting time is over: refill the spins
                prefs.putString("after_two_hour", "");
                prefs.putInt(10, "spin_left");
                AdBinderUtil.appendTranslated(prefs, "spin_left", new StringBuilder(""), spinLeftText);
                // "00" replaces any countdown text left from before.
                timeLeftText.setText("00");
                spinButton.setEnabled(true);

            } else {
                spinButton.setEnabled(false);
                // startTime keeps the 24-hour form for applyTimeOfDay, while the label shows the
                // unlock clock time, e.g. 14:30 as "02:30 PM" in an English locale.
                String startTime = new SimpleDateFormat("HH:mm:ss").format(date.getTime());
                timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(date.getTime()));
                applyTimeOfDay(startTime);
            }
        } else {
            spinButton.setEnabled(true);
        }
    }

    /** True when no unlock time is stored or it is no longer ahead of now. */
    public final boolean unlockTimePassed() {
        String lastTime = prefs.getString("after_two_hour");
        try {
            // An empty string short-circuits before parse, so parse never sees it.
            return lastTime.isEmpty() || new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(lastTime).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    /** Adds the won points to the balance and shows it. */
    public final void addPoints(int points) {
        // Reads the stored balance, adds the win and writes the sum back, e.g. 200 plus 90 stores
        // 290.
        prefs.putInt(prefs.getInt("points") + points, "points");
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), coinValueText);
    }

    /**
     * Expects the HH:mm:ss text built in onResume and parses its three colon-separated fields. It
     * sets a calendar to that clock time today and moves it one day ahead if now is already past
     * it, e.g. 01:15:00 seen at 23:00 becomes tomorrow's 01:15.
     */
    public final void applyTimeOfDay(String startTime) {
        String[] s = startTime.split(":");
        int hour = Integer.parseInt(s[0]);
        int minute = Integer.parseInt(s[1]);
        int second = Integer.parseInt(s[2]);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        if (now.after(cal)) {
            cal.add(Calendar.DATE, 1);
        }
    }

    // Shows the interstitial of the configured network (retrying while it loads), then finishes.
    public final void showAdThenFinish() {
        // With no ad loaded, control falls through to finish and dismiss at the end. Each retry
        // waits 500 ms and re-reads adLoaded, so if it turns false while waiting, the next pass
        // finishes without an ad. The fb case waits for isAdLoaded; the admob case treats a
        // non-null admobInterstitial as ready.
        if (Jalwa_Splasscreen.adLoaded) {
            switch (Jalwa_Splasscreen.adNetwork) {
                case "fb":
                    if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.fbInterstitial.show();
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showAdThenFinish();
                            }
                        }, 500);
                        return;
                    }
                    break;
                case "admob":
                    if (Jalwa_Splasscreen.admobInterstitial != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LuckySpin_Activity.this);
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showAdThenFinish();
                            }
                        }, 500);
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
        finish();
        AdManager.dismissAdLoading();
    }

    // Shows the interstitial of the configured network (retrying while it loads) without finishing.
    public final void showInterstitial() {
        // Uses the same checks and 500 ms polling as showAdThenFinish, but the activity stays
        // open. The fb case posts InterstitialRunnable, which hides the loader and shows the ad.
        if (Jalwa_Splasscreen.adLoaded) {
            switch (Jalwa_Splasscreen.adNetwork) {
                case "fb":
                    if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                        new Handler().postDelayed(new InterstitialRunnable(), 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showInterstitial();
                            }
                        }, 500);
                        return;
                    }
                    break;
                case "admob":
                    if (Jalwa_Splasscreen.admobInterstitial != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdManager.dismissAdLoading();
                                Jalwa_Splasscreen.admobInterstitial.show(Jalwa_LuckySpin_Activity.this);
                            }
                        }, 500);
                        return;
                    } else if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showInterstitial();
                            }
                        }, 500);
                        return;
                    }
                    break;
                default:
                    return;
            }
        }
        // No ad loaded: only the loading indicator is dismissed.
        AdManager.dismissAdLoading();
    }

    @Override
    public final void onFinished() {
        // Countdown done: the service is stopped; spinning stays off until the stored unlock time.
        spinButton.setEnabled(unlockTimePassed());
        Intent service = new Intent(this, CountdownService.class);
        stopService(service);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 90500 ms shows as 90 and anything under 1000 ms shows 0.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        timeLeftText.setText("" + seconds);
    }

    @Override
    public final void onBackPressed() {
        // Ad chance is 1-in-clickCount; clickCount must be at least 1. With clickCount 1 the ad
        // always shows.
        adCounter = 1;
        if (Jalwa_Splasscreen.clickCount != 1) {
            adCounter = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
        }
        if (adCounter == 1) {
            AdManager.showAdLoading(Jalwa_LuckySpin_Activity.this);
            showAdThenFinish();
        } else {
            finish();
        }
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

}
