/*
 * Runs a three-reel slot screen: tapping spin plays a pull sound, scrolls each wheel view a random
 * distance, and 3500 ms later resultHandler scores the resting positions and shows a points
 * dialog. Each wheel's scroll-finished listener writes its stop position into the index and value
 * fields that the handler reads. onResume reloads the shown points and slot count from
 * EarnMoneyPrefs and enforces a stored cooldown end time, which disables spinning until it passes.
 * Interstitial and banner ads are gated by a random roll against counts held as statics on
 * Jalwa_Splasscreen.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.GameApp;
import ads.EarnMoneyPrefs;
import ads.SlotMachineClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Jalwa_SlotMachine_Activity extends AppCompatActivity{

    /**
     * Wheel views found in onCreate; each gets three SlotItems and reports its stop position
     * through a scroll-finished listener.
     */
    public Jalwa_WheelView_Activity wheel1View, wheel2View, wheel3View;
    /**
     * Item lists built once in onCreate, three per wheel, with symbols 0 to 2.
     */
    public ArrayList<SlotItem> wheel1Items, wheel2Items, wheel3Items;

    public Button spinButton;
    public Jalwa_AppTextView coinValueView, slotLeftView, timeLeftView;
    public Random random;
    public EarnMoneyPrefs prefs;
    public MediaPlayer pullSound;
    public Dialog resultDialog;
    /**
     * Points text for the current result, set by resultHandler to "150", "100" or "50" before the
     * dialog shows it.
     */
    public String winPoints;

    /**
     * Stop positions written by the scroll-finished listeners and compared by resultHandler; each
     * keeps the last spin's value until its wheel finishes another scroll.
     */
    public int wheel1Index, wheel2Index, wheel3Index;

    /**
     * String forms of the same positions, used for the pair match; as fields they start null until
     * a wheel finishes its first scroll.
     */
    public String wheel1Value, wheel2Value, wheel3Value;

    /**
     * Last ad roll, from 1 to the configured count; the ad path runs only when it is 1.
     */
    public int adRoll = 1;
    @Override
    public final void onPause() {
        super.onPause();
    }
    @Override
    public final void onResume() {
        // Both counters are redrawn from prefs on every resume, so they show the stored values
        // rather than those at creation.
        AdBinderUtil.appendTranslated(prefs,"points",new StringBuilder(""),coinValueView);
        AdBinderUtil.appendTranslated(prefs,"slot_left",new StringBuilder(""),slotLeftView);
        // Sets the enabled state from the remaining spins, but every cooldown branch below sets it
        // again, so those branches decide the final state.
        if (prefs.getInt("spin_left") == 0) {
            spinButton.setEnabled(false);
        } else {
            spinButton.setEnabled(true);
        }
        super.onResume();
        // Holds the cooldown end as yyyyMMdd_HHmmss text; an empty string means no cooldown is
        // running.
        String date_two_hour = prefs.getString("after_two_hour_slot");
        if (!date_two_hour.equalsIgnoreCase("")) {
            // An unreadable value counts as passed, as in Jalwa_LuckySpin_Activity.unlockTimePassed.
            Date date = new Date(0);
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss", Locale.getDefault());
                date = simpleDateFormat.parse(date_two_hour);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The stored cooldown end has passed, so the key is cleared and the slot count is
            // reset to 8.
            if (System.currentTimeMillis() > date.getTime()) {
                prefs.putString("after_two_hour_slot", "");
                // EarnMoneyPrefs takes the value first and the key second.
                prefs.putInt(8, "slot_left");
                AdBinderUtil.appendTranslated(prefs,"slot_left",new StringBuilder(""),slotLeftView);
                timeLeftView.setText("00");
                spinButton.setEnabled(true);
            } else {
                spinButton.setEnabled(false);
                // Only the time of day is passed on; the date part of the end is dropped here.
                String time_selected = new SimpleDateFormat("HH:mm:ss")
                        .format(date.getTime());
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "hh:mm aa");
                String newDateStr = dateFormat.format(date.getTime());
                timeLeftView.setText(newDateStr);
                scheduleTimeOfDay(time_selected);
            }
        } else {
            spinButton.setEnabled(true);
        }


    }

    // Computes the next occurrence of the given time of day; the result is not used.
    public final void scheduleTimeOfDay(String timeStr) {
        String delims = "[:]";
        // Expects exactly HH:mm:ss; fewer than three parts throws on the token reads below, and
        // non-digit parts throw NumberFormatException.
        String[] tokens = timeStr.split(delims);

        int hours = Integer.parseInt(tokens[0]);

        int minutes = Integer.parseInt(tokens[1]);
        int seconds = Integer.parseInt(tokens[2]);
        // Starts from today's date and replaces only the time fields.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, seconds);
        c.set(Calendar.MILLISECOND, 0);

        Calendar rightNow = Calendar.getInstance();
        // A time already past today moves to tomorrow: at 23:00, a target of 01:00:00 becomes
        // 01:00 on the next day.
        if (rightNow.after(c)) {
            c.add(Calendar.DATE, 1);
        }

    }

    /**
     * Finishes the screen, first showing an interstitial when one is ready. On the fb or admob
     * branch, while the ad is not ready and adLoaded stays true, this method reposts itself every
     * 500 ms, so the progress view stays up until the ad is ready or the flag turns false. A ready
     * ad is shown 500 ms later, just after finish.
     */
    public final void closeWithAd() {
        if (!Jalwa_Splasscreen.adLoaded) {
            AdManager.hideProgress();
            finish();
        } else {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                            AdManager.hideProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                } else {
                    // Re-reads the static flag, so clearing it elsewhere stops the polling on the
                    // next pass.
                    if (Jalwa_Splasscreen.adLoaded) {

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                closeWithAd();
                            }
                        }, 500);
                    } else {
                        finish();
                        AdManager.hideProgress();

                    }
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                            AdManager.hideProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_SlotMachine_Activity.this);

                        }
                    }, 500);
                } else {
                    if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                closeWithAd();
                            }
                        }, 500);
                    } else {
                        finish();
                        AdManager.hideProgress();

                    }
                }
            }

        }
    }

    /**
     * Same polling as closeWithAd but leaves the screen open; the ready, flag-cleared and
     * not-loaded paths each hide the progress view shown before the call.
     */
    public final void showAd() {
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            AdManager.hideProgress();
                            Jalwa_Splasscreen.fbInterstitial.show();

                        }
                    }, 500);
                } else {
                    if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                showAd();
                            }
                        }, 500);
                    } else {
                        AdManager.hideProgress();

                    }
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            AdManager.hideProgress();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_SlotMachine_Activity.this);
                        }
                    }, 500);
                } else {
                    if (Jalwa_Splasscreen.adLoaded) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                showAd();
                            }
                        }, 500);
                    } else {
                        AdManager.hideProgress();

                    }
                }
            }
        } else {
            AdManager.hideProgress();

        }
    }

    @Override
    public final void onBackPressed() {
        // Rolls 1 to adIntervalCount: nextInt gives 0 to n-1 and the increment shifts it, so with
        // n = 4 an ad is tried on about one exit in four. n must be positive, since Random.nextInt
        // rejects zero or less.
        adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            int currentVal = 0 + new Random()
                    .nextInt(Jalwa_Splasscreen.adIntervalCount);
            currentVal++;
            adRoll = currentVal;
        }
        // When the interval is 1, adRoll is 1.
        if (adRoll == 1) {
            // The progress view stays visible until closeWithAd hides it on one of its paths.
            AdManager.showProgress(
                    Jalwa_SlotMachine_Activity.this);
            closeWithAd();
        } else {
            // Roll missed, so the screen closes without any ad.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_machine);
        // An app id counts as set only when non-null, non-empty and not the text "null"; the
        // secondary banner is tried only when it is not set.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null")) {
            adRoll = 1;
            // Same 1-to-n roll as onBackPressed, here against retryCount, deciding whether a
            // banner loads into rel_banr.
            if (Jalwa_Splasscreen.retryCount != 1) {
                int currentVal = 0 + new Random()
                        .nextInt(Jalwa_Splasscreen.retryCount);
                currentVal++;
                adRoll = currentVal;
            }
            if (adRoll == 1) {
                AdManager.loadPrimaryBanner(Jalwa_SlotMachine_Activity.this,
                        (RelativeLayout) findViewById(R.id.rel_banr));
            }
        } else {
            if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null")) {

                adRoll = 1;
                if (Jalwa_Splasscreen.retryCount != 1) {
                    int currentVal = 0 + new Random()
                            .nextInt(Jalwa_Splasscreen.retryCount);
                    currentVal++;
                    adRoll = currentVal;
                }
                if (adRoll == 1) {
                    AdManager.loadSecondaryBanner(Jalwa_SlotMachine_Activity.this,
                            (RelativeLayout) findViewById(R.id.rel_banr));
                }
            }
        }
        GameApp.setSystemBarColors(Jalwa_SlotMachine_Activity.this);
        prefs = new EarnMoneyPrefs(this);
        // One dialog is built here and reused for every result, so resultHandler only changes its
        // text and button listener.
        resultDialog = new Dialog(this, R.style.TransparentBackground);
        resultDialog.setContentView(R.layout.spin_win_dialog);
        // Not cancelable: the back key and outside taps leave it open, so it closes only through
        // its own views.
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img_back = (ImageView) findViewById(R.id.imgBack);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        coinValueView = (Jalwa_AppTextView) findViewById(R.id.atv_coin_value);
        slotLeftView = (Jalwa_AppTextView) findViewById(R.id.atv_slot_left_value);
        timeLeftView = (Jalwa_AppTextView) findViewById(R.id.atv_time_left_value);

        random = new Random();

        // Created once and restarted by each spin tap; released in onDestroy.
        pullSound = MediaPlayer.create(Jalwa_SlotMachine_Activity.this,
                R.raw.slot_level_pull);

        wheel1View = (Jalwa_WheelView_Activity) findViewById(R.id.wheel1);
        wheel2View = (Jalwa_WheelView_Activity) findViewById(R.id.wheel2);
        wheel3View = (Jalwa_WheelView_Activity) findViewById(R.id.wheel3);

        wheel1Items = new ArrayList<SlotItem>();
        wheel2Items = new ArrayList<SlotItem>();
        wheel3Items = new ArrayList<SlotItem>();

        // Each SlotItem records its wheel number 1 to 3 and a symbol 0 to 2; the three lists
        // differ only in the wheel number.
        wheel1Items.add(new SlotItem( 1, 0));
        wheel1Items.add(new SlotItem(1, 1));
        wheel1Items.add(new SlotItem( 1, 2));

        wheel1View.setSlotItems(wheel1Items);

        wheel2Items.add(new SlotItem(2, 0));
        wheel2Items.add(new SlotItem( 2, 1));
        wheel2Items.add(new SlotItem(2, 2));

        wheel2View.setSlotItems(wheel2Items);

        wheel3Items.add(new SlotItem(3, 0));
        wheel3Items.add(new SlotItem(3, 1));
        wheel3Items.add(new SlotItem( 3, 2));

        wheel3View.setSlotItems(wheel3Items);

        wheel1View.setNumberOfVisibleItems(2);
        wheel2View.setNumberOfVisibleItems(2);
        wheel3View.setNumberOfVisibleItems(2);

        wheel1View.setWheelBackground(getResources().getDrawable(
                R.drawable.wheel_frame));
        wheel2View.setWheelBackground(getResources().getDrawable(
                R.drawable.wheel_frame));
        wheel3View.setWheelBackground(getResources().getDrawable(
                R.drawable.wheel_frame));

        // Positions from these three listeners are the only input to resultHandler's scoring.
        wheel1View
                .setScrollFinishedListener(new Jalwa_WheelView_Activity.ScrollFinishedListener() {
                    @Override
                    public void onScrollingFinished(int position) {

                        wheel1Index = position;
                        wheel1Value = String.valueOf(position);

                    }
                });

        wheel2View
                .setScrollFinishedListener(new Jalwa_WheelView_Activity.ScrollFinishedListener() {
                    @Override
                    public void onScrollingFinished(int position) {

                        wheel2Index = position;
                        wheel2Value = String.valueOf(position);

                    }
                });

        wheel3View
                .setScrollFinishedListener(new Jalwa_WheelView_Activity.ScrollFinishedListener() {
                    @Override
                    public void onScrollingFinished(int position) {

                        wheel3Index = position;
                        wheel3Value = String.valueOf(position);
                    }
                });

        spinButton = (Button) findViewById(R.id.spin);
        spinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pullSound.start();

                // Disabled for the whole spin; only the delayed message re-enables it.
                spinButton.setEnabled(false);

                // Distance is 4000 to 4800 in steps of 100: nextInt(9) returns 0 to 8, so a roll
                // of 3 gives 4300. Each wheel rolls separately, so the three stops can differ.
                wheel1View.scroll(
                        random.nextInt(9) * 100 + 4000, 2500);
                wheel2View.scroll(
                        random.nextInt(9) * 100 + 4000, 2500);
                wheel3View.scroll(
                        random.nextInt(9) * 100 + 4000, 2500);

                // Scoring runs 3500 ms after the tap, 1000 ms beyond the 2500 passed to each
                // scroll call.
                Message msg = Message.obtain();
                msg.what = 0;
                resultHandler.sendMessageDelayed(msg, 3500);

            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Five dp rounded to pixels: at density 3.0, 5 * 3 + 0.5 = 15.5, which truncates to 15.
        final int spacing = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        int wheelwidth, wheelheight;
        // Landscape uses 65% of the width and 60% of the height, portrait 90% and 40%; this is the
        // room for all three wheels together.
        if (width > height) {
            wheelwidth = (width * 65) / 100;

            wheelheight = (height * 60) / 100;

        } else {
            wheelwidth = (width * 90) / 100;

            wheelheight = (height * 40) / 100;

        }

        // Takes out the two gaps and splits the rest: a 1080x1920 portrait screen at density 3
        // gives 972 wide, (972 - 30) / 3 = 314 per wheel, and 768 high.
        wheelwidth = ( wheelwidth - 2 * spacing) / 3;


        // Edits the existing params in place; the wheel's parent must give LinearLayout params or
        // the cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheel1View.getLayoutParams();
        params.width = wheelwidth;
        params.height = wheelheight;

        params = (LinearLayout.LayoutParams) wheel2View.getLayoutParams();
        params.width = wheelwidth;
        params.height = wheelheight;
        // Only the second and third wheels get a left margin, giving the two gaps subtracted
        // above.
        params.leftMargin = spacing;

        params = (LinearLayout.LayoutParams) wheel3View.getLayoutParams();
        params.width = wheelwidth;
        params.height = wheelheight;
        params.leftMargin = spacing;


    }

    /**
     * Three drawable ids per wheel, the same count as the symbols each wheel holds.
     */
    public final int wheel1Icons[] = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift,};

    public final int wheel1Backgrounds[] = {R.drawable.tv1_background,
            R.drawable.tv2_background, R.drawable.tv3_background,

    };

    public final int wheel2Icons[] = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift,};

    public final int wheel2Backgrounds[] = {R.drawable.tv1_background, R.drawable.tv2_background, R.drawable.tv3_background};

    public final int wheel3Icons[] = {R.drawable.ic_car, R.drawable.ic_drink, R.drawable.ic_gift,};

    public final int wheel3Backgrounds[] = {R.drawable.tv1_background, R.drawable.tv2_background, R.drawable.tv3_background};

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * scoring and dialog calls run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public final Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Message 0 from the spin tap re-enables spinning; the scoring below runs for
                    // any message.
                    spinButton.setEnabled(true);
                    break;
            }

            if ((wheel1Index == 1 && wheel2Index == 1 && wheel3Index == 1)
                    || (wheel1Index == 2 && wheel2Index == 2 && wheel3Index == 2)
                    || (wheel1Index == 3 && wheel2Index == 3 && wheel3Index == 3)

                     )
            {
                // Top prize when all three indices equal 1, all equal 2, or all equal 3.
                winPoints = "150";
            }

            else if (wheel1Value.equalsIgnoreCase(wheel2Value)
                    || wheel1Value.equalsIgnoreCase(wheel3Value)

                    || wheel2Value.equalsIgnoreCase(wheel1Value)
                    || wheel2Value.equalsIgnoreCase(wheel3Value)

                    || wheel3Value.equalsIgnoreCase(wheel1Value)
                    || wheel3Value.equalsIgnoreCase(wheel2Value)

                    )
            {
                // Any two equal positions give 100: indices 0, 0, 2 make values "0", "0", "2" and
                // match on the first check. Each pair is tested both ways.
                winPoints = "100";
            }

            else {
                // No two positions match, as with 0, 1, 2, which gives the lowest award.
                winPoints = "50";
            }

            ((Jalwa_AppTextView) resultDialog.findViewById(R.id.atv_point_value))
                    .setText("You Won " + winPoints + " Points");

            ((Button) resultDialog.findViewById(R.id.btn_get_points))
                    .setOnClickListener(new SlotMachineClickListener(
                            Jalwa_SlotMachine_Activity.this));
            // The button listener receives this activity; the dialog stays up until something
            // closes it, since it was made non-cancelable.
            resultDialog.show();
        }
    };

    /**
     * Value pair for one wheel cell; as a non-static inner class, each instance holds a reference
     * to this activity.
     */
    public final class SlotItem {
        public final int wheel;
        public final int symbol;

        public SlotItem(int wheel, int symbol) {
            this.wheel = wheel;
            this.symbol = symbol;
        }
    }

    @Override
    public final void onDestroy() {
        // Frees the player created in onCreate.
        pullSound.release();
        // A spin's result still pending would show its dialog on the destroyed screen.
        resultHandler.removeMessages(0);
        super.onDestroy();
    }

}
