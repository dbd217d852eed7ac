/*
 * Click handler for a GameAdapter row. It puts the item's url, image resource and name into an
 * intent for Jalwa_GameActivity, then redraws the adapter's adChance from the shared ad interval.
 * A draw of 1 prepares an interstitial and launches through the adapter's ad path; any other value
 * starts the game directly.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class GameItemClickListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final GameInfo2 item;

    public GameItemClickListener(GameAdapter adapter, GameInfo2 item) {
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
            // Example: an interval of 3 draws 1, 2 or 3, so about one click in three takes the ad
            // path. nextInt needs the interval to be positive.
            adapter.adChance = new Random().nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        }

        if (adapter.adChance == 1) {
            AdManager.prepareInterstitial(adapter.activity);
            adapter.launchGameWithAd(intent);
        } else {
            // The no-ad launch starts the game from the clicked view's context.
            view.getContext().startActivity(intent);
        }
    }
}
