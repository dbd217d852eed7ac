package com.garvador.antutuhobhaimakwanani;

/**
 * Passed as the listener for the ads initialization in Jalwa_MyApp; a() takes no action.
 */
public final class InitCallback implements c3.b_2 {

    @Override
    public final void a() {
        // Initialization complete
    }
}
