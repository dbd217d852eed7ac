/*
 * Runs a redeem screen that fills a progress bar from 0 to 100 in steps of 5, ticks five
 * checkboxes at set values and then shows the get-money button. onCreate reads the requested
 * amount from the "money" extra, may show a banner and preload an ad, then starts a background
 * ProgressUpdater that raises the shared progress field once a second and posts a ProgressTick to
 * the main thread to animate the bar. The button and the back action each set one of two flags and
 * call redeem. redeem either deducts points and opens the payment-done screen or closes this one,
 * in both cases sometimes after an interstitial chosen by a random roll against counts held in
 * Jalwa_Splasscreen.
 */
package com.garvador.antutuhobhaimakwanani;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ads.AdManager;
import androidx.appcompat.app.AppCompatActivity;
import ads.EarnMoneyPrefs;
import ads.GameApp;

import java.util.Random;

public class Jalwa_RedeemProcess_Activity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * ProgressTick gives these the check drawable when progress reaches 20, 40, 60, 75 and 90, in
     * that order.
     */
    public CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5;
    public EarnMoneyPrefs pointsStore;
    public ProgressBar progressBar;
    public Button moneyButton;
    /**
     * Taken from the "money" extra, defaulting to 0. An amount not matched in redeem, 0 included,
     * deducts no points but still leads to the payment-done screen.
     */
    public int money;
    /**
     * onBackPressed and onClick each set one of these two flags true and the other false before
     * calling redeem. With both false, redeem does nothing.
     */
    public boolean backPressed = false;
    public boolean moneyRequested = false;
    /**
     * A no-argument Handler binds to the looper of the thread that builds it, here the main
     * thread. Runnables the worker posts here can therefore touch views.
     */
    public final Handler uiHandler = new Handler();

    // Written by the worker thread and read on the main thread.
    public volatile int progress = 0;
    /**
     * Shared by every ad roll in this activity. It is only rolled when a frequency is not 1; with a
     * frequency of 1 it is set to 1.
     */
    public int adRoll = 1;

    /**
     * Picks one of two flows from the flags. The ad roll is nextInt(n) + 1, a value from 1 to n,
     * so the ad path runs one time in n. With n = 3 the roll is 1, 2 or 3, and only 1 shows the
     * ad. adIntervalCount must be at least 1, because nextInt throws for a bound of zero or less.
     */
    public final void redeem()
    {
        int points;

        if (backPressed)
        {
            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }
            if (adRoll == 1)
            {
                // The interstitial is requested here, and finishWithAd then waits for it before
                // closing the screen.
                AdManager.showInterstitial(this);
                finishWithAd();
            }
            else
            {
                finish();
            }
        }
        else if (moneyRequested)
        {
            // Each branch stores points minus the cost, or 0 when points do not exceed the cost.
            // With 70000 points and money 100, 20000 is stored. With exactly 50000, the comparison
            // fails and 0 is stored, the same as the subtraction would give.
            points = pointsStore.getInt("points");

            // Deduct the points needed for the chosen amount, never going below zero. 100, 200
            // and 500 cost what Jalwa_Redeem_Activity requires for their cards.
            if (money == 100)
            {
                pointsStore.putInt(points > 50000 ? points - 50000 : 0, "points");
            }
            else if (money == 200)
            {
                pointsStore.putInt(points > 80000 ? points - 80000 : 0, "points");
            }
            else if (money == 500)
            {
                pointsStore.putInt(points > 120000 ? points - 120000 : 0, "points");
            }
            else if (money == 105)
            {
                if (points > 60000)
                {
                    pointsStore.putInt((points - 60000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 240)
            {
                if (points > 70000)
                {
                    pointsStore.putInt((points - 70000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 405)
            {
                if (points > 80000)
                {
                    pointsStore.putInt((points - 80000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 480)
            {
                if (points > 90000)
                {
                    pointsStore.putInt((points - 90000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 645)
            {
                if (points > 100000)
                {
                    pointsStore.putInt((points - 100000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 780)
            {
                if (points > 110000)
                {
                    pointsStore.putInt((points - 110000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 1500)
            {
                if (points > 135000)
                {
                    pointsStore.putInt((points - 135000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 2250)
            {
                if (points > 150000)
                {
                    pointsStore.putInt((points - 150000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 3000)
            {
                if (points > 175000)
                {
                    pointsStore.putInt((points - 175000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }
            else if (money == 6000)
            {
                if (points > 200000)
                {
                    pointsStore.putInt((points - 200000), "points");
                }
                else
                {
                    pointsStore.putInt(0, "points");
                }
            }

            // The intent carries no extras, so the next screen learns nothing about the amount
            // from this one.
            Intent i = new Intent(Jalwa_RedeemProcess_Activity.this, Jalwa_PaymentDone_Activity.class);

            adRoll = 1;
            if (Jalwa_Splasscreen.adIntervalCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
            }

            // On the ad path, startWithAd starts the next screen but never calls finish. The other
            // branch finishes this screen right after starting it.
            if (adRoll == 1)
            {
                AdManager.showInterstitial(this);
                startWithAd(i);
            }
            else
            {
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Starts next, and shows an interstitial when one is ready. adNetwork must be non-null. A
     * value other than "fb" or "admob" with an ad loaded starts nothing.
     */
    public final void startWithAd(final Intent next)
    {
        // When adLoaded is false, the next screen starts at once with no delay and no ad.
        if (Jalwa_Splasscreen.adLoaded)
        {
            // adNetwork is compared by equals on the field itself, so it must be set whenever
            // adLoaded is true.
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    // After a 500 ms delay, the next screen is started, the ad is marked as shown,
                    // and then the interstitial is shown, in that order.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            startActivity(next);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                }
                else
                {
                    // The retry repeats every 500 ms until the ad loads or its load fails.
                    if (Jalwa_Splasscreen.adLoaded)
                    {
                        // Ad not ready yet: try again shortly
                        new Handler().postDelayed(new Runnable()
                        {
                            // Each retry calls startWithAd again from the top, so it re-reads
                            // adLoaded, adNetwork and the interstitial on every pass.
                            @Override
                            public void run()
                            {
                                startWithAd(next);
                            }
                        }, 500);
                    }
                    else
                    {
                        startActivity(next);
                        AdManager.markAdShown();
                    }
                }
            }
            else if (Jalwa_Splasscreen.adNetwork.equals("admob"))
            {
                // For admob, readiness means the interstitial object is non-null rather than a
                // loaded flag on it.
                if (Jalwa_Splasscreen.admobInterstitial != null)
                {
                    // The same 500 ms delay and order as the fb branch. show needs this activity
                    // as its host.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Jalwa_RedeemProcess_Activity.this.startActivity(next);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_RedeemProcess_Activity.this);
                        }
                    }, 500);
                }
                else
                {
                    // The same 500 ms retry as the fb branch, which ends once admobInterstitial is
                    // non-null or adLoaded turns false.
                    if (Jalwa_Splasscreen.adLoaded)
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                startWithAd(next);
                            }
                        }, 500);
                    }
                    else
                    {
                        startActivity(next);
                        AdManager.markAdShown();
                    }
                }
            }
        }
        else
        {
            startActivity(next);
            AdManager.markAdShown();
        }
    }

    /**
     * Same flow as startWithAd, but it finishes this screen instead of starting another. With an
     * ad loaded and an unknown adNetwork, the screen stays open.
     */
    public final void finishWithAd()
    {
        // Without a loaded ad, the screen closes at once and the ad is still marked as shown.
        if (Jalwa_Splasscreen.adLoaded)
        {
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    // finish is called before show inside the same runnable, after the 500 ms
                    // delay.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            finish();
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500);
                }
                else
                {
                    // Retries every 500 ms until the ad loads or its load fails.
                    if (Jalwa_Splasscreen.adLoaded)
                    {
                        // Ad not ready yet: try again shortly
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Re-enters finishWithAd, so each pass re-checks the fb ad state.
                                finishWithAd();
                            }
                        }, 500);
                    }
                    else
                    {
                        finish();
                        AdManager.markAdShown();
                    }
                }
            }
            else if (Jalwa_Splasscreen.adNetwork.equals("admob"))
            {
                if (Jalwa_Splasscreen.admobInterstitial != null)
                {
                    // The delayed admob path finishes this screen and then shows the ad with this
                    // activity passed as host.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Jalwa_RedeemProcess_Activity.this.finish();
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.admobInterstitial.show(Jalwa_RedeemProcess_Activity.this);
                        }
                    }, 500);
                }
                else
                {
                    if (Jalwa_Splasscreen.adLoaded)
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Retries until admobInterstitial is non-null or adLoaded turns
                                // false.
                                finishWithAd();
                            }
                        }, 500);
                    }
                    else
                    {
                        finish();
                        AdManager.markAdShown();
                    }
                }
            }
        }
        else
        {
            finish();
            AdManager.markAdShown();
        }
    }

    /**
     * The imgBack view is routed here as well as the system back action.
     */
    @Override
    public final void onBackPressed()
    {
        // moneyRequested is cleared so that redeem takes the closing branch, even if the button
        // was pressed earlier.
        backPressed = true;
        moneyRequested = false;
        redeem();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem_process);

        // null, the empty string and the literal text "null" all count as unset here. The banner
        // rolls below use retryCount as their bound, so it must be at least 1.
        if (Jalwa_Splasscreen.admobAppId != null && !Jalwa_Splasscreen.admobAppId.equals("") && !Jalwa_Splasscreen.admobAppId.equals("null"))
        {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1)
            {
                // The admob banner is tried first. The fallback banner is used only when no admob
                // app id is set.
                AdManager.showBanner(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }
        else if (Jalwa_Splasscreen.bannerAdUnitId != null && !Jalwa_Splasscreen.bannerAdUnitId.equals("") && !Jalwa_Splasscreen.bannerAdUnitId.equals("null"))
        {
            adRoll = 1;
            if (Jalwa_Splasscreen.retryCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.retryCount) + 1;
            }
            if (adRoll == 1)
            {
                AdManager.showBannerFallback(this, (RelativeLayout) findViewById(R.id.rel_banr));
            }
        }

        // The interstitial and native rolls use clickCount as their bound, and each reassigns the
        // shared adRoll.
        if (Jalwa_Splasscreen.fbInterstitialId != null && !Jalwa_Splasscreen.fbInterstitialId.equals("") && !Jalwa_Splasscreen.fbInterstitialId.equals("null"))
        {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }

            if (adRoll == 1)
            {
                // initAds is called before each load call in both branches.
                AdManager.initAds(this);
                AdManager.loadFacebookInterstitial(this);
            }
        }
        else if (Jalwa_Splasscreen.nativeAdUnitId != null && !Jalwa_Splasscreen.nativeAdUnitId.equals("") && !Jalwa_Splasscreen.nativeAdUnitId.equals("null"))
        {
            adRoll = 1;
            if (Jalwa_Splasscreen.clickCount != 1)
            {
                adRoll = new Random().nextInt(Jalwa_Splasscreen.clickCount) + 1;
            }
            if (adRoll == 1)
            {
                AdManager.initAds(this);
                AdManager.loadNativeAd(this);
            }
        }

        GameApp.setSystemBarColors(this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        pointsStore = new EarnMoneyPrefs(this);
        // The amount must arrive as an int extra named "money"; without it the value is 0.
        money = getIntent().getIntExtra("money", 0);
        moneyButton = findViewById(R.id.btn_get_money);
        moneyButton.setOnClickListener(this);

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        checkBox3 = findViewById(R.id.checkBox3);
        checkBox4 = findViewById(R.id.checkBox4);
        checkBox5 = findViewById(R.id.checkBox5);

        progressBar = findViewById(R.id.progressBar1);

        // The worker loop continues from this value, so it must be set before the thread starts.
        progress = 0;

        // ProgressAnimation reads getMax in its constructor, so the bar must already be found.
        ProgressAnimation anim = new ProgressAnimation(progressBar);

        // The thread holds this activity and stops once progress reaches 100 or the activity is
        // destroyed.
        new Thread(new ProgressUpdater(this, anim)).start();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        // Only the get-money button sets moneyRequested. Any other view passed to this listener is
        // ignored.
        if (v.getId() == R.id.btn_get_money)
        {
            moneyRequested = true;
            backPressed = false;
            redeem();
        }
    }

    /**
     * One instance is reused for every tick. Each ProgressTick rewrites its start, end and
     * duration before it restarts the animation on the bar.
     */
    public final class ProgressAnimation extends Animation
    {
        public final ProgressBar progressBar;
        public int startProgress;
        public int endProgress;
        public final long msPerStep;

        public ProgressAnimation(ProgressBar progressBar)
        {
            this.progressBar = progressBar;
            // Integer division sets the time per progress unit. A max of 100 gives 10 ms. A max
            // above 1000 gives 0 ms, so the jump happens at once. getMax must not be 0, or the
            // division throws.
            msPerStep = 1000L / this.progressBar.getMax();
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Linear interpolation, truncated to int. From 40 to 45 at interpolatedTime 0.5, it
            // gives (int) 42.5 = 42.
            int newProgress = (int) ((endProgress - startProgress) * interpolatedTime + startProgress);
            this.progressBar.setProgress(newProgress);
        }
    }

    /**
     * Posted by the worker thread to uiHandler, so it runs on the main thread and may update
     * views.
     */
    public final class ProgressTick implements Runnable
    {
        public final ProgressUpdater updater;

        public ProgressTick(ProgressUpdater updater)
        {
            this.updater = updater;
        }

        @Override
        public final void run()
        {
            // Animate the bar from its current value to the new progress, clamped to [0, max]
            ProgressAnimation animation = updater.animation;
            // progress is volatile, so this read sees the worker's latest increment.
            int target = updater.activity.progress;

            if (target < 0)
            {
                target = 0;
            }
            ProgressBar bar = animation.progressBar;
            // The target is clamped to the bar's max. For example, 105 with max 100 becomes 100.
            animation.endProgress = target > bar.getMax() ? bar.getMax() : target;
            // Starting from the bar's current value keeps the bar from jumping back when an
            // earlier animation had not finished.
            animation.startProgress = bar.getProgress();
            // Duration is the distance times msPerStep. From 40 to 45 at 10 ms per unit, this
            // gives 50 ms.
            animation.setDuration(Math.abs(animation.endProgress - animation.startProgress) * animation.msPerStep);
            bar.startAnimation(animation);

            // The checks re-read the live field with exact equality. The thresholds are multiples
            // of 5, the step the worker adds.
            if (updater.activity.progress == 20)
            {
                checkBox1.setButtonDrawable(R.drawable.check);
            }

            if (updater.activity.progress == 40)
            {
                checkBox2.setButtonDrawable(R.drawable.check);
            }

            if (updater.activity.progress == 60)
            {
                checkBox3.setButtonDrawable(R.drawable.check);
            }

            if (updater.activity.progress == 75)
            {
                checkBox4.setButtonDrawable(R.drawable.check);
            }

            if (updater.activity.progress == 90)
            {
                checkBox5.setButtonDrawable(R.drawable.check);
            }

            if (updater.activity.progress == 100)
            {
                // This is the only place in this class where the button's visibility is changed.
                moneyButton.setVisibility(View.VISIBLE);
            }

            // Each tick is logged at error level under the tag "showprog".
            Log.e("showprog", "" + updater.activity.progress);
        }
    }

    /**
     * Runs on a plain background thread started by onCreate. It is the only writer of progress
     * after that start.
     */
    public final class ProgressUpdater implements Runnable
    {
        public final Jalwa_RedeemProcess_Activity activity;
        public final ProgressAnimation animation;

        public ProgressUpdater(Jalwa_RedeemProcess_Activity activity, ProgressAnimation animation)
        {
            this.activity = activity;
            this.animation = animation;
        }

        @Override
        public final void run()
        {
            // Advance by 5 every second until 100, updating the UI on the main thread; stops once
            // the screen is destroyed
            while (activity.progress < 100 && !activity.isDestroyed())
            {
                // The increment comes before the sleep, so the first tick posts 5 after one
                // second. Twenty steps bring the bar to 100 in about twenty seconds.
                activity.progress += 5;

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException error)
                {
                    // An interrupt only prints the trace; the loop still posts a tick and
                    // continues.
                    error.printStackTrace();
                }
                // A new ProgressTick is posted for each step, and it reads progress when it runs
                // rather than when it was posted.
                activity.uiHandler.post(new ProgressTick(this));
            }
        }
    }
}
