/*
 * Handles a tap on one adventure-game card. It puts the game's url, image resource and name into
 * an Intent for Jalwa_GameActivity. It then draws at random whether to launch through the
 * adapter's interstitial path or straight to the game, storing the draw in the adapter's
 * adCounter, which every card of that list shares.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class AdventureGameClickListener
        implements View.OnClickListener
{

    public final AdventureGamesAdapter adapter;
    public final GameInfo2 adventureGame;

    public AdventureGameClickListener(AdventureGamesAdapter adapter, GameInfo2 adventureGame)
    {
        this.adapter = adapter;
        this.adventureGame = adventureGame;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, Jalwa_GameActivity.class);
        intent.putExtra("url", adventureGame.url);
        intent.putExtra("image", adventureGame.imageRes);
        intent.putExtra("name", adventureGame.name);
        // With adIntervalCount n other than 1, adCounter becomes a value in 1..n, so the ad path
        // runs with chance 1/n; n = 4 gives 1 in 4. With n = 1 the counter keeps its old value,
        // and n of zero or less makes nextInt throw.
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
