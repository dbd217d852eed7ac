/*
 * Handles the confirm click after a scratch card is revealed. It may show an interstitial, flips
 * GameApp.interstitialShown, adds the revealed value to "points" and uses up one scratch from
 * "scratch_left". When that was the last scratch, it saves a time one hour ahead under
 * "after_two_hour_scratch", gives the activity a countdown target and shows the hours panel.
 * Otherwise it starts ScratchCountdownService and shows the seconds panel.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_ScratchCard_Activity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.ScratchCountdownService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class ScratchCardClickListener implements View.OnClickListener {
    public final Jalwa_ScratchCard_Activity activity;

    public ScratchCardClickListener(Jalwa_ScratchCard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An interval of 1 gives 1. Otherwise a value from 1 to adIntervalCount is drawn, which
        // must be positive.
        activity.adCounter = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            activity.adCounter = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }

        // The ad is shown before the dialog is dismissed and points are credited; the credit runs
        // whether or not the ad branch was taken.
        if (activity.adCounter == 1) {
            AdManager.prepareInterstitial(activity);
            activity.showInterstitialAd();
        }
        activity.pointsDialog.dismiss();
        // Flips the shared flag on every confirm, whatever the ad draw was.
        if (GameApp.interstitialShown) {
            GameApp.interstitialShown = false;
        } else {
            GameApp.interstitialShown = true;
        }

        EarnMoneyPrefs prefs = activity.prefs;
        // The won amount is read back from valueText1's text and must parse as an int. Example:
        // 120 stored and "30" shown store 150.
        prefs.putInt(prefs.getInt("points") + Integer.parseInt(activity.valueText1.getText().toString()), "points");
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), activity.coinValueText);

        int scratchLeft = prefs.getInt("scratch_left");
        // With no scratches left, only the points credit above happens, so the counter never goes
        // below 0.
        if (scratchLeft != 0) {
            activity.scratchPanel.setVisibility(View.GONE);
            activity.timePanel.setVisibility(View.VISIBLE);
            activity.secondsLayout.setVisibility(View.VISIBLE);
            activity.hoursLayout.setVisibility(View.GONE);
            // Example: 3 left becomes 2, which is saved and displayed, and then the countdown
            // service is started.
            scratchLeft--;
            prefs.putInt(scratchLeft, "scratch_left");
            AdBinderUtil.appendTranslated(prefs, "scratch_left", new StringBuilder(""), activity.scratchLeftText);

            if (scratchLeft == 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                // Example: a click at 14:20:05 stores "..._152005", passes "15:20:05" as the
                // target and displays "03:20 PM".
                cal.add(Calendar.HOUR, 1);
                // This format carries the full date so the stored time can be compared across
                // days. It pins the default locale explicitly; the two formats below use the
                // default locale implicitly.
                prefs.putString("after_two_hour_scratch", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(cal.getTime()));

                // Only the 24-hour time of day, with no date, is passed as the countdown target.
                String time = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());
                activity.setCountdownTarget(time);

                // The same instant in 12-hour form with an AM/PM marker fills both time texts.
                String formattedTime = new SimpleDateFormat("hh:mm aa").format(cal.getTime());
                activity.timeLeftText.setText(formattedTime);
                activity.hoursValueText.setText(formattedTime);

                activity.scratchPanel.setVisibility(View.GONE);
                activity.timePanel.setVisibility(View.VISIBLE);
                activity.secondsLayout.setVisibility(View.GONE);
                activity.hoursLayout.setVisibility(View.VISIBLE);
            } else {
                // The countdown service is started only while at least one scratch remains.
                Intent intent = new Intent(activity, ScratchCountdownService.class);
                activity.startService(intent);
            }
        }
    }
}
