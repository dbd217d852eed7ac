package ads;

import com.android.volley.toolbox.StringRequest;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.R;

import java.util.HashMap;
import java.util.Map;

public final class PackageNameRequest extends StringRequest {
    public final Jalwa_Splasscreen splashScreen;

    /**
     * POSTs to the config_url setting; both listeners go to the superclass. The splash screen is
     * kept for the package name.
     */
    public PackageNameRequest(Jalwa_Splasscreen splashScreen, SplashLoadListener listener, SplashErrorListener errorListener) {
        super(Method.POST, splashScreen.getString(R.string.config_url), listener, errorListener);
        this.splashScreen = splashScreen;
    }

    /**
     * Builds a new map on each call, holding only this app's package name under package_name.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("package_name", splashScreen.getApplicationContext().getPackageName());
        return map;
    }
}
