/*
 * Handles the click that closes a slot-machine result. It may show an interstitial, flips
 * GameApp.interstitialShown, adds winPoints to "points" and uses up one spin from "slot_left". On
 * the last spin it disables the spin button and saves a time one hour ahead under
 * "after_two_hour_slot". It then shows that time in 12-hour form and passes the 24-hour form to
 * scheduleTimeOfDay.
 */
package ads;

import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_SlotMachine_Activity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class SlotMachineClickListener implements View.OnClickListener {
    public final Jalwa_SlotMachine_Activity activity;

    public SlotMachineClickListener(Jalwa_SlotMachine_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An interval of 1 gives 1. Otherwise a value from 1 to adIntervalCount is drawn, which
        // must be positive.
        activity.adRoll = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            activity.adRoll = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }

        if (activity.adRoll == 1) {
            AdManager.prepareInterstitial(activity);
            activity.showAd();
        }
        // The result dialog is dismissed whether or not the ad branch ran.
        activity.resultDialog.dismiss();
        if (GameApp.interstitialShown) {
            GameApp.interstitialShown = false;
        } else {
            GameApp.interstitialShown = true;
        }

        EarnMoneyPrefs prefs = activity.prefs;
        // winPoints must parse as an int. Example: 200 stored and "40" won store 240.
        prefs.putInt(prefs.getInt("points") + Integer.parseInt(activity.winPoints), "points");
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), activity.coinValueView);

        int slotLeft = prefs.getInt("slot_left");
        // With zero spins left, only the points credit happens, so the counter never goes below 0.
        if (slotLeft != 0) {
            slotLeft--;
            prefs.putInt(slotLeft, "slot_left");
            AdBinderUtil.appendTranslated(prefs, "slot_left", new StringBuilder(""), activity.slotLeftView);

            if (slotLeft == 0) {
                // Example: 1 left becomes 0, so spinning is blocked until the scheduled time.
                activity.spinButton.setEnabled(false);

                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                // Example: a click at 09:05:30 stores "..._100530", shows "10:05 AM" and schedules
                // "10:05:30".
                cal.add(Calendar.HOUR, 1);
                prefs.putString("after_two_hour_slot", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(cal.getTime()));

                String time = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());
                activity.timeLeftView.setText(new SimpleDateFormat("hh:mm aa").format(cal.getTime()));
                activity.scheduleTimeOfDay(time);
            }
        }
    }
}
