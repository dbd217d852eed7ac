/*
 * Application subclass that also holds static helpers used across the screens: tinting the status
 * and navigation bars, showing a no-internet dialog that only its OK button closes, and checking
 * connectivity. interstitialShown is a process-wide flag that the reward click listeners flip on
 * each confirm.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.garvador.antutuhobhaimakwanani.R;

public final class GameApp extends Application {

    /**
     * Static, so every activity and listener reads and flips the same value while the process
     * lives.
     */
    public static boolean interstitialShown = false;

    public static void setSystemBarColors(Activity activity) {
        Window window = activity.getWindow();
        // The status bar gets colorPrimaryDark and the navigation bar gets colorPrimary.
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    public static void showNoInternetDialog(Context c) {
        final Dialog dialog = new Dialog(c, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nointernet_dialog);
        // With cancelable off, back presses and outside taps do not close the dialog; only the OK
        // button below does.
        dialog.setCancelable(false);
        // Full screen width with height wrapped to the content. This is set after setContentView
        // so it applies to the inflated layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final Button ok = dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns false when there is no active network. Otherwise it needs the network to be
     * connected-or-connecting, available and connected all at once.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (
                ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
