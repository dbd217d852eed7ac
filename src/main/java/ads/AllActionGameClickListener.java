/*
 * Handles a tap on one action-game card. It builds an Intent for Jalwa_GameActivity carrying the
 * game's url, image and name. A random draw, stored in the adapter's shared adCounter, then
 * decides whether the adapter launches it behind an interstitial or the card's context starts it
 * directly.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class AllActionGameClickListener
        implements View.OnClickListener
{

    public final AllActionGamesAdapter adapter;
    public final GameInfo2 item;

    public AllActionGameClickListener(AllActionGamesAdapter adapter, GameInfo2 item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, Jalwa_GameActivity.class);
        intent.putExtra("url", item.url);
        intent.putExtra("image", item.imageRes);
        intent.putExtra("name", item.name);
        // For n = adIntervalCount other than 1, the counter gets 1..n and the ad path has chance
        // 1/n, e.g. n = 5 gives 1 in 5. With n = 1 the previous value stays, and nextInt throws
        // for n ≤ 0.
        if (Jalwa_Splasscreen.adIntervalCount != 1)
            adapter.adCounter = (new Random()).nextInt(Jalwa_Splasscreen.adIntervalCount) + 1;
        if (adapter.adCounter == 1)
        {
            AdManager.prepareInterstitial(adapter.activity);
            adapter.startGameWithAd(intent);
        } else
        {
            view.getContext().startActivity(intent);
        }
    }
}
