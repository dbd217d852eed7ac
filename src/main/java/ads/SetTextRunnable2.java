/*
 * When run, sets the activity's userWinText view to the string captured at construction; because
 * it touches a view, it must run on the UI thread.
 */
package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_SpinWin_Main;

public final class SetTextRunnable2 implements Runnable
{
    public final Jalwa_SpinWin_Main activity;
    public final String text;

    public SetTextRunnable2(Jalwa_SpinWin_Main activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.userWinText.setText(text);
    }
}
