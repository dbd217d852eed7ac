// Stand-in for the Meta Audience Network SDK (not served here): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** The stand-in needs no set-up before a load. */
    public static void initialize(Context context) {
    }
}
