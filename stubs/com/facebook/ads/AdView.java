// Stand-in for the Meta Audience Network SDK (not served here): a banner is a plain view that
// shows the word "Ad" once a load with a placement id has filled it.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public final class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        // Fills at once and offline, whereas the SDK banner requests a creative over the network.
        setText(placementId == null || placementId.isEmpty() ? "" : "Ad");
    }
}
