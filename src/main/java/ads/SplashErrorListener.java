package ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

/**
 * Holds the splash screen passed at construction and no other state.
 */
public final class SplashErrorListener implements Response.ErrorListener {
    public final Jalwa_Splasscreen splashScreen;

    public SplashErrorListener(Jalwa_Splasscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * A failed settings request shows the same Retry dialog as being offline.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        splashScreen.showRetryDialog();
    }
}
