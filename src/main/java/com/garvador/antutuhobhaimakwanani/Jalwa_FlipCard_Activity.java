/*
 * Runs a card-flip game: sixteen face-down cards each hide a random 100 to 299 point value, and
 * tapping one shrinks it with a scaleX animation, reveals the value and opens a win dialog. The
 * dialog's Get Points button adds the value to the "points" preference and lowers "flip_left";
 * when that reaches zero the cards are disabled and an unlock time one hour ahead is saved under
 * "after_two_flip". onResume reads that key back and either restores eight flips or keeps the
 * cards locked and shows the unlock time. Banners and interstitials are gated by random rolls on
 * counts held in Jalwa_Splasscreen's static fields, and showAd and exitWithAd re-post themselves
 * every 500 ms while an ad is marked loaded but not yet ready.
 */
package com.garvador.antutuhobhaimakwanani;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.AdBinderUtil;
import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.EarnMoneyPrefs;
import ads.GameApp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * All sixteen card images register this activity as their click listener, and onClick chooses the
 * card by view id.
 */
public class Jalwa_FlipCard_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and read in onResume and the Get Points handler; it holds "points",
     * "flip_left" and "after_two_flip", and putInt takes the value first and the key second.
     */
    public EarnMoneyPrefs prefs;

    /**
     * Labels for the point total, the remaining flips, and the unlock time, which onResume sets to
     * "00" once the lock has run out.
     */
    public Jalwa_AppTextView coinValueText,flipLeftText,timeLeftText;
    /**
     * The sixteen face-down card views. Each is a click target, and once tapped it is set GONE;
     * only onCreate makes them visible, so a flipped card cannot be tapped again in this instance.
     */
    public ImageView cardImage1,cardImage2,cardImage3,cardImage4,cardImage5,cardImage6,
            cardImage7,cardImage8,cardImage9,cardImage10,cardImage11,cardImage12,
            cardImage13,cardImage14,cardImage15,cardImage16;
    /**
     * Hold the animators of the latest tap and are overwritten by every card click. The shrink's
     * end listener reads flipInAnimator from this field when it fires, so a tap on another card
     * before then changes which animator it starts.
     */
    public ObjectAnimator flipOutAnimator, flipInAnimator;
    /**
     * Hold each card's point value as text. The value exists nowhere else, and the shrink's end
     * listener copies it into wonPoints.
     */
    public Jalwa_AppTextView cardText1,cardText2,cardText3,cardText4,cardText5,cardText6,
            cardText7,cardText8,cardText9,cardText10,cardText11,cardText12,
            cardText13,cardText14,cardText15,cardText16;
    /**
     * Layouts shown in place of a card image once its shrink animation ends.
     */
    public RelativeLayout cardReveal1,cardReveal2,cardReveal3,cardReveal4,cardReveal5,cardReveal6,
            cardReveal7,cardReveal8,cardReveal9,cardReveal10,cardReveal11,cardReveal12,
            cardReveal13,cardReveal14,cardReveal15,cardReveal16;

    /**
     * One dialog reused for every win; showWinDialog replaces its button listener on each call.
     */
    public Dialog winDialog;
    /**
     * Text of the last revealed card, set just before showWinDialog runs and parsed into an int by
     * the Get Points handler. It is set only from card texts that randomPoints filled, so the
     * parse gets digits.
     */
    public String wonPoints;
    // An ad is shown only when a random roll in [1, count] comes out as 1.
    public int adChance=1;

    /**
     * Order matters here: ad setup, then view lookups, then the dialog, then card values. Every
     * cardText view must be found before randomPoints values are written into it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_card);

        // Banner choice: admobAppId takes precedence over bannerAdUnitId, and each counts as unset
        // when it is null, empty or the literal text "null". Both paths roll on retryCount.
        if(Jalwa_Splasscreen.admobAppId!=null&&!Jalwa_Splasscreen.admobAppId.equals("")&&!Jalwa_Splasscreen.admobAppId.equals("null")){
            // With a count of 1 no roll is made and adChance stays 1. A count of 0 or below makes
            // nextInt throw. For example, a count of 4 gives a one-in-four chance of rolling 1.
            this.adChance = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                this.adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (this.adChance == 1) {
                // The banner is placed in rel_banr only on a winning roll; otherwise the container
                // is left as the layout defines it.
                AdManager.showBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }else if(Jalwa_Splasscreen.bannerAdUnitId!=null&&!Jalwa_Splasscreen.bannerAdUnitId.equals("")&&!Jalwa_Splasscreen.bannerAdUnitId.equals("null")){
            // The alternate banner path uses the same retryCount roll and the same rel_banr
            // container, but calls showAlternateBanner.
            this.adChance = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
                this.adChance = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            if (this.adChance == 1) {
                AdManager.showAlternateBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // The interstitial choice is made apart from the banner but shares adChance; when
        // clickCount is 1 it is set to 1.
        if(Jalwa_Splasscreen.fbInterstitialId!=null&&!Jalwa_Splasscreen.fbInterstitialId.equals("")&&!Jalwa_Splasscreen.fbInterstitialId.equals("null")){
            // fbInterstitialId is checked before nativeAdUnitId. On a winning roll prepareAds runs
            // first and then the load call for the matching interstitial.
            this.adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                this.adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (this.adChance == 1) {
                AdManager.prepareAds(this);
                AdManager.loadInterstitial(this);
            }
        }else if(Jalwa_Splasscreen.nativeAdUnitId!=null&&!Jalwa_Splasscreen.nativeAdUnitId.equals("")&&!Jalwa_Splasscreen.nativeAdUnitId.equals("null")){
            // The native-id branch rolls on clickCount as well, but it loads the alternate
            // interstitial.
            this.adChance = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
                this.adChance = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            if (this.adChance == 1) {
                AdManager.prepareAds(this);
                AdManager.loadAlternateInterstitial(this);
            }
        }

        GameApp.setSystemBarColors(this);

        // prefs must be created here because onResume reads it first thing, and the activity
        // lifecycle calls onCreate before onResume.
        prefs = new EarnMoneyPrefs(this);

        coinValueText = (Jalwa_AppTextView)findViewById(R.id.atv_coin_value);
        flipLeftText = (Jalwa_AppTextView)findViewById(R.id.atv_flip_left_value);
        timeLeftText = (Jalwa_AppTextView)findViewById(R.id.atv_time_left_value);


        // Each card repeats the same steps: force the image visible, register this activity as its
        // listener, and look up its text and reveal layout. The index n ties iv_n, atv_n and rl_n
        // together, and onClick relies on that pairing.
        cardImage1 = (ImageView) findViewById(R.id.iv_1);
        cardImage1.setVisibility(View.VISIBLE);
        cardImage1.setOnClickListener(this);
        cardText1 = (Jalwa_AppTextView) findViewById(R.id.atv_1);
        cardReveal1 = (RelativeLayout) findViewById(R.id.rl_1);


        cardImage2 = (ImageView) findViewById(R.id.iv_2);
        cardImage2.setVisibility(View.VISIBLE);
        cardImage2.setOnClickListener(this);
        cardText2 = (Jalwa_AppTextView) findViewById(R.id.atv_2);
        cardReveal2 = (RelativeLayout) findViewById(R.id.rl_2);

        cardImage3 = (ImageView) findViewById(R.id.iv_3);
        cardImage3.setVisibility(View.VISIBLE);
        cardImage3.setOnClickListener(this);
        cardText3 = (Jalwa_AppTextView) findViewById(R.id.atv_3);
        cardReveal3 = (RelativeLayout) findViewById(R.id.rl_3);

        cardImage4 = (ImageView) findViewById(R.id.iv_4);
        cardImage4.setVisibility(View.VISIBLE);
        cardImage4.setOnClickListener(this);
        cardText4 = (Jalwa_AppTextView) findViewById(R.id.atv_4);
        cardReveal4 = (RelativeLayout) findViewById(R.id.rl_4);

        cardImage5 = (ImageView) findViewById(R.id.iv_5);
        cardImage5.setVisibility(View.VISIBLE);
        cardImage5.setOnClickListener(this);
        cardText5 = (Jalwa_AppTextView) findViewById(R.id.atv_5);
        cardReveal5 = (RelativeLayout) findViewById(R.id.rl_5);

        cardImage6 = (ImageView) findViewById(R.id.iv_6);
        cardImage6.setVisibility(View.VISIBLE);
        cardImage6.setOnClickListener(this);
        cardText6 = (Jalwa_AppTextView) findViewById(R.id.atv_6);
        cardReveal6 = (RelativeLayout) findViewById(R.id.rl_6);

        cardImage7 = (ImageView) findViewById(R.id.iv_7);
        cardImage7.setVisibility(View.VISIBLE);
        cardImage7.setOnClickListener(this);
        cardText7 = (Jalwa_AppTextView) findViewById(R.id.atv_7);
        cardReveal7 = (RelativeLayout) findViewById(R.id.rl_7);

        cardImage8 = (ImageView) findViewById(R.id.iv_8);
        cardImage8.setVisibility(View.VISIBLE);
        cardImage8.setOnClickListener(this);
        cardText8 = (Jalwa_AppTextView) findViewById(R.id.atv_8);
        cardReveal8 = (RelativeLayout) findViewById(R.id.rl_8);

        cardImage9 = (ImageView) findViewById(R.id.iv_9);
        cardImage9.setVisibility(View.VISIBLE);
        cardImage9.setOnClickListener(this);
        cardText9 = (Jalwa_AppTextView) findViewById(R.id.atv_9);
        cardReveal9 = (RelativeLayout) findViewById(R.id.rl_9);

        cardImage10 = (ImageView) findViewById(R.id.iv_10);
        cardImage10.setVisibility(View.VISIBLE);
        cardImage10.setOnClickListener(this);
        cardText10 = (Jalwa_AppTextView) findViewById(R.id.atv_10);
        cardReveal10 = (RelativeLayout) findViewById(R.id.rl_10);

        cardImage11 = (ImageView) findViewById(R.id.iv_11);
        cardImage11.setVisibility(View.VISIBLE);
        cardImage11.setOnClickListener(this);
        cardText11 = (Jalwa_AppTextView) findViewById(R.id.atv_11);
        cardReveal11 = (RelativeLayout) findViewById(R.id.rl_11);

        cardImage12 = (ImageView) findViewById(R.id.iv_12);
        cardImage12.setVisibility(View.VISIBLE);
        cardImage12.setOnClickListener(this);
        cardText12 = (Jalwa_AppTextView) findViewById(R.id.atv_12);
        cardReveal12 = (RelativeLayout) findViewById(R.id.rl_12);

        cardImage13 = (ImageView) findViewById(R.id.iv_13);
        cardImage13.setVisibility(View.VISIBLE);
        cardImage13.setOnClickListener(this);
        cardText13 = (Jalwa_AppTextView) findViewById(R.id.atv_13);
        cardReveal13 = (RelativeLayout) findViewById(R.id.rl_13);

        cardImage14 = (ImageView) findViewById(R.id.iv_14);
        cardImage14.setVisibility(View.VISIBLE);
        cardImage14.setOnClickListener(this);
        cardText14 = (Jalwa_AppTextView) findViewById(R.id.atv_14);
        cardReveal14 = (RelativeLayout) findViewById(R.id.rl_14);

        cardImage15 = (ImageView) findViewById(R.id.iv_15);
        cardImage15.setVisibility(View.VISIBLE);
        cardImage15.setOnClickListener(this);
        cardText15 = (Jalwa_AppTextView) findViewById(R.id.atv_15);
        cardReveal15 = (RelativeLayout) findViewById(R.id.rl_15);

        cardImage16 = (ImageView) findViewById(R.id.iv_16);
        cardImage16.setVisibility(View.VISIBLE);
        cardImage16.setOnClickListener(this);
        cardText16 = (Jalwa_AppTextView) findViewById(R.id.atv_16);
        cardReveal16 = (RelativeLayout) findViewById(R.id.rl_16);

        // The toolbar back arrow goes through onBackPressed, so it gets the same ad roll and exit
        // path as the system back key.
        ImageView backBtn = (ImageView)findViewById(R.id.imgBack);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Not cancelable, so neither back nor an outside touch closes it. Only the Get Points
        // button dismisses it, and that handler is also where the points are credited.
        winDialog = new Dialog(this, R.style.TransparentBackground);
        winDialog.setContentView(R.layout.spin_win_dialog);
        winDialog.setCancelable(false);
        winDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Values are drawn once per creation, so a card keeps its value until the activity is
        // recreated. The sixteen draws are independent, so two cards can show the same value.
        cardText1.setText(randomPoints() + "");
        cardText2.setText(randomPoints() + "");
        cardText3.setText(randomPoints() + "");
        cardText4.setText(randomPoints() + "");
        cardText5.setText(randomPoints() + "");
        cardText6.setText(randomPoints() + "");
        cardText7.setText(randomPoints() + "");
        cardText8.setText(randomPoints() + "");
        cardText9.setText(randomPoints() + "");
        cardText10.setText(randomPoints() + "");
        cardText11.setText(randomPoints() + "");
        cardText12.setText(randomPoints() + "");
        cardText13.setText(randomPoints() + "");
        cardText14.setText(randomPoints() + "");
        cardText15.setText(randomPoints() + "");
        cardText16.setText(randomPoints() + "");
    }

    /**
     * nextInt(200) yields 0 to 199, so the result lies in 100 to 299: a draw of 0 gives 100 and a
     * draw of 199 gives 299. Each call creates a new Random.
     */
    public static int randomPoints(){
        Random r = new Random();
        return r.nextInt(200) + 100;
    }

    @Override
    public final void onResume() {
        // Shows the stored totals; the Get Points handler makes the same calls with the same key
        // and view pairs after each change.
        AdBinderUtil.appendTranslated(prefs,"points",new StringBuilder(""),coinValueText);
        AdBinderUtil.appendTranslated(prefs,"flip_left",new StringBuilder(""),flipLeftText);
        // Every path in the rest of this method enables or disables the cards again, so the result
        // of this "spin_left" check lasts only until then.
        if(prefs.getInt("spin_left") == 0){
            disableCards();
        }else {
            enableCards();
        }
        super.onResume();

        // A non-empty value means the flips ran out earlier. It holds the unlock time that the Get
        // Points handler wrote in the same yyyyMMdd_HHmmss pattern.
        String afterTwoString = prefs.getString("after_two_flip");
        if(!afterTwoString.equalsIgnoreCase("")){
            // An unreadable value counts as passed, as in Jalwa_LuckySpin_Activity.unlockTimePassed.
            Date afterTwo = new Date(0);
            try {
                afterTwo = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).parse(afterTwoString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The unlock time has passed: clear the key, restore the flips and re-enable the
            // cards. Cards flipped earlier stay GONE, because nothing here restores their
            // visibility.
            if(System.currentTimeMillis() > afterTwo.getTime()){
                prefs.putString("after_two_flip","");
                // putInt takes the value first, so this sets flip_left to 8.
                prefs.putInt(8,"flip_left");
                AdBinderUtil.appendTranslated(prefs,"flip_left",new StringBuilder(""),flipLeftText);
                timeLeftText.setText("00");
                enableCards();
            }else {
                // Still locked: keep the cards disabled and show when they reopen.
                disableCards();
                // Two formats come from one time. The 24-hour HH:mm:ss text is split by
                // scheduleUnlock, and the 12-hour hh:mm aa text is shown, so 15:05:30 gives
                // "15:05:30" and "03:05 PM". Both use the default locale.
                String unlockTime = new SimpleDateFormat("HH:mm:ss").format(afterTwo.getTime());
                timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(afterTwo.getTime()));
                scheduleUnlock(unlockTime);
            }
        }else {
            // No lock is stored, so the cards are open whatever flip_left holds.
            enableCards();
        }
    }

    /**
     * Turns off clicks on all sixteen images. Visibility is not touched, so cards already GONE
     * stay hidden.
     */
    public final void disableCards(){
        cardImage1.setEnabled(false);
        cardImage2.setEnabled(false);
        cardImage3.setEnabled(false);
        cardImage4.setEnabled(false);
        cardImage5.setEnabled(false);
        cardImage6.setEnabled(false);
        cardImage7.setEnabled(false);
        cardImage8.setEnabled(false);
        cardImage9.setEnabled(false);
        cardImage10.setEnabled(false);
        cardImage11.setEnabled(false);
        cardImage12.setEnabled(false);
        cardImage13.setEnabled(false);
        cardImage14.setEnabled(false);
        cardImage15.setEnabled(false);
        cardImage16.setEnabled(false);
    }

    /**
     * Turns clicks back on for all sixteen images, but it does not make flipped ones visible
     * again.
     */
    public final void enableCards(){
        cardImage1.setEnabled(true);
        cardImage2.setEnabled(true);
        cardImage3.setEnabled(true);
        cardImage4.setEnabled(true);
        cardImage5.setEnabled(true);
        cardImage6.setEnabled(true);
        cardImage7.setEnabled(true);
        cardImage8.setEnabled(true);
        cardImage9.setEnabled(true);
        cardImage10.setEnabled(true);
        cardImage11.setEnabled(true);
        cardImage12.setEnabled(true);
        cardImage13.setEnabled(true);
        cardImage14.setEnabled(true);
        cardImage15.setEnabled(true);
        cardImage16.setEnabled(true);
    }

    // Works out the next time of day matching unlockTime; the result is not used further.
    public final void scheduleUnlock(String unlockTime) {
        // Expects exactly HH:mm:ss. Fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a part that is not a number throws NumberFormatException.
        String[] unlockTimeSplit = unlockTime.split(":");
        int hour = Integer.parseInt(unlockTimeSplit[0]);
        int minute = Integer.parseInt(unlockTimeSplit[1]);
        int seconds = Integer.parseInt(unlockTimeSplit[2]);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, seconds);
        cal.set(Calendar.MILLISECOND, 0);
        // If that time today has already passed, it moves to tomorrow: at 16:00 an unlock time of
        // 15:05:30 lands on the next day at 15:05:30.
        if (Calendar.getInstance().after(cal)) cal.add(Calendar.DATE, 1);
    }

    /**
     * Shows an interstitial 500 ms after one is ready. While Jalwa_Splasscreen.adLoaded stays true
     * and the ad is not ready, it re-posts itself every 500 ms with no limit. The ready,
     * not-loaded and fallback paths end by hiding the loading dialog that the caller opened. For
     * an adNetwork other than "fb" or "admob" no branch runs and the dialog is left open.
     */
    public final void showAd(){
        if (Jalwa_Splasscreen.adLoaded){
            // For "fb", readiness means fbInterstitial.isAdLoaded(); for "admob" below, readiness
            // means only that admobInterstitial is non-null.
            if(Jalwa_Splasscreen.adNetwork.equals("fb")){
                if(Jalwa_Splasscreen.fbInterstitial.isAdLoaded()){
                    // new Handler() binds to the calling thread's looper. Every caller here is a
                    // UI callback, so the posted runnables run on the main thread.
                    Handler handler = new Handler();
                    // AdDelayRunnable hides the loading dialog and then shows the fb interstitial.
                    handler.postDelayed(new AdDelayRunnable(), 500);
                }else if(Jalwa_Splasscreen.adLoaded){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            showAd();
                        }
                    };
                    // Retry: showAd runs again after 500 ms, so the check repeats until the ad
                    // loads or adLoaded turns false.
                    handler.postDelayed(r, 500);
                }else{
                    // Reached only if adLoaded reads false here after reading true above; the
                    // dialog closes without an ad.
                    AdManager.hideLoadingDialog();
                }
            }else if(Jalwa_Splasscreen.adNetwork.equals("admob")){
                if(Jalwa_Splasscreen.admobInterstitial!=null){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            AdManager.hideLoadingDialog();
                            // The admob interstitial is shown with this activity passed in,
                            // captured through the outer-class reference.
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_FlipCard_Activity.this);
                        }
                    };
                    handler.postDelayed(r, 500);
                }else if(Jalwa_Splasscreen.adLoaded){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            showAd();
                        }
                    };
                    handler.postDelayed(r, 500);
                }else{
                    AdManager.hideLoadingDialog();
                }
            }
        }else
            AdManager.hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        // Each case runs the same steps for card n, and the id iv_1 to iv_16 selects which fields
        // it uses. Cards stay enabled during the animation, so taps on other cards can overlap and
        // overwrite the shared animator fields.
        switch (v.getId()){
            case R.id.iv_1:
                // scaleX shrinks from 1 to 0 to look like the card turning over, and the second
                // animator grows it from 0 to 1 afterwards.
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage1, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage1, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // When the shrink ends, the handler hides the image, shows the reveal layout,
                // captures the value, starts the grow and opens the dialog. wonPoints must be set
                // before showWinDialog reads it.
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage1.setVisibility(View.GONE);
                        cardReveal1.setVisibility(View.VISIBLE);
                        wonPoints = cardText1.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                // Nothing else happens until the shrink finishes, because the dialog is opened
                // from the listener above.
                flipOutAnimator.start();
                break;
            case R.id.iv_2:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage2, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage2, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage2.setVisibility(View.GONE);
                        cardReveal2.setVisibility(View.VISIBLE);
                        wonPoints = cardText2.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_3:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage3, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage3, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage3.setVisibility(View.GONE);
                        cardReveal3.setVisibility(View.VISIBLE);
                        wonPoints = cardText3.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_4:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage4, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage4, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage4.setVisibility(View.GONE);
                        cardReveal4.setVisibility(View.VISIBLE);
                        wonPoints = cardText4.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_5:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage5, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage5, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage5.setVisibility(View.GONE);
                        cardReveal5.setVisibility(View.VISIBLE);
                        wonPoints = cardText5.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_6:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage6, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage6, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage6.setVisibility(View.GONE);
                        cardReveal6.setVisibility(View.VISIBLE);
                        wonPoints = cardText6.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_7:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage7, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage7, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage7.setVisibility(View.GONE);
                        cardReveal7.setVisibility(View.VISIBLE);
                        wonPoints = cardText7.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_8:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage8, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage8, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage8.setVisibility(View.GONE);
                        cardReveal8.setVisibility(View.VISIBLE);
                        wonPoints = cardText8.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_9:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage9, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage9, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage9.setVisibility(View.GONE);
                        cardReveal9.setVisibility(View.VISIBLE);
                        wonPoints = cardText9.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_10:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage10, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage10, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage10.setVisibility(View.GONE);
                        cardReveal10.setVisibility(View.VISIBLE);
                        wonPoints = cardText10.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_11:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage11, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage11, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage11.setVisibility(View.GONE);
                        cardReveal11.setVisibility(View.VISIBLE);
                        wonPoints = cardText11.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_12:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage12, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage12, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage12.setVisibility(View.GONE);
                        cardReveal12.setVisibility(View.VISIBLE);
                        wonPoints = cardText12.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_13:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage13, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage13, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage13.setVisibility(View.GONE);
                        cardReveal13.setVisibility(View.VISIBLE);
                        wonPoints = cardText13.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_14:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage14, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage14, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage14.setVisibility(View.GONE);
                        cardReveal14.setVisibility(View.VISIBLE);
                        wonPoints = cardText14.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_15:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage15, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage15, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage15.setVisibility(View.GONE);
                        cardReveal15.setVisibility(View.VISIBLE);
                        wonPoints = cardText15.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
            case R.id.iv_16:
                flipOutAnimator = ObjectAnimator.ofFloat(cardImage16, "scaleX", 1f, 0f);
                flipInAnimator = ObjectAnimator.ofFloat(cardImage16, "scaleX", 0f, 1f);
                flipOutAnimator.setInterpolator(new DecelerateInterpolator());
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardImage16.setVisibility(View.GONE);
                        cardReveal16.setVisibility(View.VISIBLE);
                        wonPoints = cardText16.getText().toString();
                        flipInAnimator.start();
                        showWinDialog();
                    }
                });
                flipOutAnimator.start();
                break;
        }
    }

    /**
     * Fills the reused dialog with the current wonPoints and wires Get Points. The listener is set
     * again on every call and replaces the one from the previous win.
     */
    public final void showWinDialog(){
        Jalwa_AppTextView wonPointsText = (Jalwa_AppTextView) winDialog.findViewById(R.id.atv_point_value);
        // For example, wonPoints "150" shows "You Won 150 Points".
        wonPointsText.setText("You Won "+wonPoints+" Points");
        Button getPointsBtn = (Button)winDialog.findViewById(R.id.btn_get_points);
        getPointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same roll rule as in onCreate but on adIntervalCount. adChance is also shared
                // with onBackPressed; a count of 1 sets it to 1.
                Jalwa_FlipCard_Activity.this.adChance = 1;
                if (Jalwa_Splasscreen.adIntervalCount != 1)
                    Jalwa_FlipCard_Activity.this.adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
                if (Jalwa_FlipCard_Activity.this.adChance == 1) {
                    // The loading dialog opens before showAd, which closes it when the ad path
                    // ends. showAd only posts delayed work, so the dismissal and crediting below
                    // run first.
                    AdManager.showLoadingDialog(Jalwa_FlipCard_Activity.this);
                    showAd();
                }
                winDialog.dismiss();
                // After any Get Points tap, GameApp.interstitialShown is true.
                if (!GameApp.interstitialShown) {
                    GameApp.interstitialShown = true;
                }
                // Adds the won value to the stored total: 500 stored plus "150" won gives 650.
                prefs.putInt(prefs.getInt("points") + Integer.parseInt(wonPoints), "points");
                AdBinderUtil.appendTranslated(prefs,"points",new StringBuilder(""),coinValueText);
                int flipLeft = prefs.getInt("flip_left");
                // When flip_left is already 0, the points are still credited, but the counter
                // stays at 0 and no lock time is written.
                if(flipLeft != 0){
                    prefs.putInt((flipLeft - 1), "flip_left");
                    AdBinderUtil.appendTranslated(prefs,"flip_left",new StringBuilder(""),flipLeftText);
                    // The last flip is used: lock the cards and save now plus one hour. A tap at
                    // 14:05:30 stores a string ending in _150530 and shows "03:05 PM", and
                    // onResume reopens the cards once that moment has passed.
                    if((flipLeft - 1) == 0){
                        disableCards();
                        // Uses the default-locale yyyyMMdd_HHmmss pattern, which is the same one
                        // onResume parses.
                        DateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        // Adding to Calendar.HOUR moves the time forward one hour and rolls into
                        // the next day when needed.
                        cal.add(Calendar.HOUR ,1);
                        prefs.putString("after_two_flip",sdf.format(cal.getTime()));
                        String unlockTime = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());
                        timeLeftText.setText(new SimpleDateFormat("hh:mm aa").format(cal.getTime()));
                        scheduleUnlock(unlockTime);
                    }
                }
            }
        });
        winDialog.show();
    }

    /**
     * Back-navigation twin of showAd, with the same readiness checks and 500 ms retries, but the
     * fb, admob and not-loaded end points call finish(). For an adNetwork other than "fb" or
     * "admob" nothing runs, so the activity stays open with the loading dialog showing.
     */
    public final void exitWithAd(){
        if (Jalwa_Splasscreen.adLoaded){
            if(Jalwa_Splasscreen.adNetwork.equals("fb")){
                if(Jalwa_Splasscreen.fbInterstitial.isAdLoaded()){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            // finish() is requested before the ad is shown. finish() only
                            // schedules the close, so the calls after it in this runnable still
                            // run.
                            finish();
                            AdManager.hideLoadingDialog();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    };
                    handler.postDelayed(r, 500);
                }else if(Jalwa_Splasscreen.adLoaded){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            // Retries exitWithAd after 500 ms while adLoaded is true and no ad is
                            // ready yet.
                            exitWithAd();
                        }
                    };
                    handler.postDelayed(r, 500);
                }else{
                    // Reached only if adLoaded reads false here after reading true above; leave
                    // without an ad.
                    finish();
                    AdManager.hideLoadingDialog();
                }
            }else if(Jalwa_Splasscreen.adNetwork.equals("admob")){
                if(Jalwa_Splasscreen.admobInterstitial!=null){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            finish();
                            AdManager.hideLoadingDialog();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_FlipCard_Activity.this);
                        }
                    };
                    handler.postDelayed(r, 500);
                }else if(Jalwa_Splasscreen.adLoaded){
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            exitWithAd();
                        }
                    };
                    handler.postDelayed(r, 500);
                }else{
                    finish();
                    AdManager.hideLoadingDialog();
                }
            }
        }else{
            // No ad is marked loaded: close the activity and the loading dialog at once.
            finish();
            AdManager.hideLoadingDialog();
        }
    }

    /**
     * Replaces the default back action without calling super, so the activity closes only through
     * finish(), either here or inside exitWithAd. The roll uses adIntervalCount: with a count of
     * 3, one roll in three takes the ad path.
     */
    @Override
    public final void onBackPressed() {
        // This is the same roll as in the Get Points handler. adChance is shared, so this
        // overwrites any earlier result.
        this.adChance = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            this.adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (this.adChance == 1) {
            AdManager.showLoadingDialog(this);
            exitWithAd();
        }else{
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
