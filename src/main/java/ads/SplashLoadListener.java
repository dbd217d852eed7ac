package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

/**
 * Holds the splash screen passed at construction and no other state.
 */
public final class SplashLoadListener implements p2.q_2.b_2<String> {
    public final Jalwa_Splasscreen splashScreen;

    public SplashLoadListener(Jalwa_Splasscreen splashScreen) {
        this.splashScreen = splashScreen;
    }

}
