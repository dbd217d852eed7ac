/*
 * Handles a tap on one promo-game card. It places the item's url, image and name in an Intent for
 * Jalwa_GameActivity. A random draw then picks between the adapter's interstitial launch and a
 * direct start from the view's context, and the result is saved in the adapter's adCounter, which
 * every card shares.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class FragmentGameClickListener
        implements View.OnClickListener
{

    public final FragmentGamesAdapter adapter;
    public final PromoInfo item;

    public FragmentGameClickListener(FragmentGamesAdapter adapter, PromoInfo item)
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
        // If adIntervalCount n is not 1, adCounter is drawn from 1..n, giving the ad a 1/n chance;
        // n = 2 gives one in two. With n = 1 the earlier value is kept, and n ≤ 0 makes nextInt
        // throw.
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
