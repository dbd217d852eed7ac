/*
 * Handles a tap on an ItemListAdapter row. It packs the game's url, image id and name into an
 * intent for the game screen. It then decides, through the adapter's shared adSlot, whether to
 * open the game directly or through the interstitial path.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class GameItemClickListener2 implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final GameInfo2 game;
    public GameItemClickListener2(ItemListAdapter adapter, GameInfo2 game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, Jalwa_GameActivity.class);
        intent.putExtra("url", game.url);
        intent.putExtra("image", game.imageRes);
        intent.putExtra("name", game.name);
        // For an adIntervalCount of 3, nextInt(3) + 1 gives 1, 2 or 3, so an ad shows on about a
        // third of clicks; a count of 1 keeps adSlot at its last value, which starts at 1.
        if (Jalwa_Splasscreen.adIntervalCount != 1) {
            adapter.adSlot = new Random().nextInt((Jalwa_Splasscreen.adIntervalCount)) + 1;
        }
        if (adapter.adSlot == 1) {
            // The dialog stays up until launchWithAd starts the game activity.
            AdManager.showLoadingDialog(adapter.activity);
            adapter.launchWithAd(intent);
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
