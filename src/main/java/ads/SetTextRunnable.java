/*
 * Runnable that sets the redeem activity's winnerText to a fixed string, so the update can be
 * posted and run later on the thread that handles it.
 */
package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_Redeem_Activity;

public final class SetTextRunnable implements Runnable {
    public final Jalwa_Redeem_Activity activity;
    public final String text;

    public SetTextRunnable(Jalwa_Redeem_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.winnerText.setText(text);
    }
}
