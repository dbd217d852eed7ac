/*
 * Handles a tap on one GameInfo row of an ActionGamesAdapter. It packs the url, image and name
 * into an Intent for Jalwa_GameActivity. A random value written to the adapter's adCounter then
 * sends the launch either through the adapter's startGameWithAd together with
 * AdManager.prepareInterstitial, or directly through the view's context.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class GameRowClickListener
        implements android.view.View.OnClickListener
{

    public final ActionGamesAdapter adapter;
    public final GameInfo item;

    public GameRowClickListener(ActionGamesAdapter adapter, GameInfo item)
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
        // A bound n = adIntervalCount other than 1 yields 1..n, so the ad branch is taken with
        // chance 1/n; n = 6 gives 1 in 6. With n = 1 the counter is left unchanged, and n ≤ 0
        // makes nextInt throw.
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
