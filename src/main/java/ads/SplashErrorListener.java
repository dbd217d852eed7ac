package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

/**
 * Holds the splash screen passed at construction and no other state.
 */
public final class SplashErrorListener implements p2.q_2.a_2 {
    public final Jalwa_Splasscreen splashScreen;

    public SplashErrorListener(Jalwa_Splasscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

}
