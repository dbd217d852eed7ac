package com.garvador.antutuhobhaimakwanani;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed as the listener for the ads initialization in Jalwa_MyApp; it takes no action.
 */
public final class InitCallback implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Initialization complete
    }
}
