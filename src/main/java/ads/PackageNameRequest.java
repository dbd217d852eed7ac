package ads;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.HashMap;
import java.util.Map;

public final class PackageNameRequest extends q2.i {
    public final Jalwa_Splasscreen splashScreen;

    /**
     * Both listeners go to the superclass. The splash screen is kept for the package name.
     */
    public PackageNameRequest(Jalwa_Splasscreen splashScreen, SplashLoadListener a, SplashErrorListener a2) {
        super(a, a2);
        this.splashScreen = splashScreen;
    }

    /**
     * Builds a new map on each call, holding only this app's package name under package_name.
     */
    @Override
    public final Map<String, String> i() {
        Map<String, String> map = new HashMap<>();
        map.put("package_name", splashScreen.getApplicationContext().getPackageName());
        return map;
    }
}
