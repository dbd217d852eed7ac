/*
 * Ends a lucky-spin round when the win dialog's button is tapped. It may first show an
 * interstitial, then closes the dialog, adds the won amount in savedText to the stored points, and
 * passes the points key and coin text to AdBinderUtil.appendTranslated. It then uses up one stored
 * spin: while spins remain it starts CountdownService, and after the last one it disables the spin
 * button and saves an unlock time one hour ahead.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.CountdownService;
import com.garvador.antutuhobhaimakwanani.Jalwa_AppTextView;
import com.garvador.antutuhobhaimakwanani.Jalwa_LuckySpin_Activity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class LuckySpinClickListener
        implements View.OnClickListener
{

    public final Jalwa_LuckySpin_Activity activity;

    public LuckySpinClickListener(Jalwa_LuckySpin_Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // The counter is reset before the draw, so with adIntervalCount 1 every tap shows the ad;
        // otherwise a draw of 1..n gives a 1/n chance.
        activity.adCounter = 1;
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            activity.adCounter = (new Random()).nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (activity.adCounter == 1)
        {
            AdManager.prepareInterstitial(activity);
            activity.showInterstitial();
        }
        activity.winDialog.dismiss();
        // The flag is set on every tap; the check only skips writing a value that is already true.
        if (!GameApp.interstitialShown)
        {
            GameApp.interstitialShown = true;
        }
        EarnMoneyPrefs prefs = activity.prefs;
        int points = prefs.getInt("points");
        // savedText must be a decimal integer string or parseInt throws, after the dialog is
        // already dismissed. Example: 120 stored plus "30" stores 150.
        prefs.putInt(Integer.parseInt(activity.savedText) + points, "points");
        Jalwa_AppTextView coinText = activity.coinValueText;
        StringBuilder builder = new StringBuilder("");
        AdBinderUtil.appendTranslated(activity.prefs, "points", builder, coinText);
        int spinLeft = activity.prefs.getInt("spin_left");
        // If spin_left is already 0, nothing further happens and the spin button is not re-enabled
        // here.
        if (spinLeft != 0)
        {
            activity.spinButton.setEnabled(true);
            // Example: 3 spins left stores 2 and starts CountdownService, while 1 spin left stores
            // 0 and falls through to the lockout.
            int remaining = spinLeft - 1;
            activity.prefs.putInt(remaining, "spin_left");
            Jalwa_AppTextView spinText = activity.spinLeftText;
            StringBuilder spinBuilder = new StringBuilder("");
            AdBinderUtil.appendTranslated(activity.prefs, "spin_left", spinBuilder, spinText);
            if (remaining != 0)
            {
                activity.startService(new Intent(activity, CountdownService.class));
                return;
            }
            // Out of spins: store the time one hour from now and start the wait
            activity.spinButton.setEnabled(false);
            // The stored unlock value includes seconds. The label uses a 12-hour clock with AM/PM,
            // and applyTimeOfDay receives a 24-hour string: an unlock at 15:30:00 shows as 03:30
            // PM.
            DateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.HOUR, 1);
            activity.prefs.putString("after_two_hour", format.format(calendar.getTime()));
            String time = (new SimpleDateFormat("HH:mm:ss")).format(calendar.getTime());
            activity.timeLeftText.setText((new SimpleDateFormat("hh:mm aa")).format(calendar.getTime()));
            activity.spinButton.setEnabled(false);
            activity.applyTimeOfDay(time);
        }
    }
}
