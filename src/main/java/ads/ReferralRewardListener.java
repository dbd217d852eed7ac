/*
 * Credits the referral bonus. It closes the points dialog, adds the activity's bonusPoints to the
 * stored "points" total, refreshes the coin display and marks the referral code as used.
 */
package ads;

import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_ReferralCode_Activity;

public final class ReferralRewardListener implements View.OnClickListener {
    public final Jalwa_ReferralCode_Activity activity;

    public ReferralRewardListener(Jalwa_ReferralCode_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pointsDialog.dismiss();
        // The no-internet dialog is only shown here; the credit below still runs whether or not a
        // network is present.
        if (!GameApp.isNetworkAvailable(activity)) {
            GameApp.showNoInternetDialog(activity);
        }
        EarnMoneyPrefs prefs = activity.prefs;
        // Example: 50 stored points and a bonusPoints of "25" store 75. A non-numeric bonus throws
        // NumberFormatException before anything is saved.
        prefs.putInt(prefs.getInt("points") + Integer.parseInt(activity.bonusPoints), "points");
        AdBinderUtil.appendTranslated(prefs, "points", new StringBuilder(""), activity.coinValueText);
        prefs.markReferralCodeUsed();
    }
}
