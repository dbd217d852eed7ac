/*
 * Click handler for a SecondaryGameAdapter row. It builds the game-screen intent from a GameInfo
 * and redraws the adapter's adSlot from the shared ad interval whenever that interval is not 1. A
 * value of 1 prepares an interstitial and hands the intent to the adapter's launchWithAd; any
 * other value starts the game directly from the view's context.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class SecondaryGameClickListener implements View.OnClickListener {
    public final SecondaryGameAdapter adapter;
    public final GameInfo item;

    public SecondaryGameClickListener(SecondaryGameAdapter adapter, GameInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, Jalwa_GameActivity.class);
        intent.putExtra("url", item.url);
        intent.putExtra("image", item.imageRes);
        intent.putExtra("name", item.name);

        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            // Example: an interval of 4 draws 1 to 4, so about a quarter of clicks take the ad
            // path. With an interval of 1, adSlot keeps whatever value it already has.
            adapter.adSlot = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }

        if (adapter.adSlot == 1) {
            AdManager.prepareInterstitial(adapter.activity);
            adapter.launchWithAd(intent);
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
