// Stand-in for the Google Mobile Ads SDK (not served here): a banner is a plain view that shows
// the word "Ad" once a load with a unit id has filled it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public final class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loads offline with no size check; the SDK throws unless the size and unit id are set
        // first.
        setText(adUnitId == null || adUnitId.isEmpty() ? "" : "Ad");
    }
}
