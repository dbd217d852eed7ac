/*
 * Click handler that closes the referral-code entry dialog of the activity it was built with. The
 * dialog field is read when the click happens, not when the listener is built.
 */
package ads;

import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_ReferralCode_Activity;

public final class DismissDialogListener implements View.OnClickListener {
    public final Jalwa_ReferralCode_Activity activity;

    public DismissDialogListener(Jalwa_ReferralCode_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enterCodeDialog.dismiss();
    }
}
