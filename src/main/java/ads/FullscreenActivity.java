/*
 * Base activity that requests a fullscreen window, hiding the status bar, on Android versions
 * below 10 (Q).
 */
package ads;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;

public class FullscreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the private preferences file named Nt; the returned object is not stored.
        this.getApplication().getSharedPreferences("Nt", MODE_PRIVATE);

        // On Q and later this flag is not set, so the status bar stays visible unless something
        // else hides it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
