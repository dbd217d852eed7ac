/*
 * Compares the typed referral code with the one stored under "referral_code". On a match it shows
 * the code in the activity and closes the entry dialog; any other input leaves the dialog open and
 * shows an error toast.
 */
package ads;

import android.view.View;
import android.widget.EditText;

import toasts.ToastFactory;

import com.garvador.antutuhobhaimakwanani.Jalwa_ReferralCode_Activity;

public final class ReferralCodeSubmitListener implements View.OnClickListener {
    public final Jalwa_ReferralCode_Activity activity;
    public final EditText editText;

    public ReferralCodeSubmitListener(Jalwa_ReferralCode_Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // The match uses String.equals, so it is exact and case-sensitive, with no trimming of
        // spaces.
        if (editText.getText().toString().equals(activity.prefs.getString("referral_code"))) {
            activity.referralCodeText.setText(editText.getText().toString());
            activity.enterCodeDialog.dismiss();
        } else {
            ToastFactory.makeText(3, activity, "Please Enter Correct Referral Code.").show();
        }
    }
}
