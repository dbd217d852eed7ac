/*
 * Handles a tap on one AppInfo card from GameAdapter2. It stores url, image and name in an Intent
 * for Jalwa_GameActivity. A random draw, kept in the adapter's shared adCounter, then chooses
 * between the adapter's interstitial launch and a plain start from the tapped view's context.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.garvador.antutuhobhaimakwanani.Jalwa_GameActivity;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;

import java.util.Random;

public final class GameItemClickListener3
        implements View.OnClickListener
{

    public final GameAdapter2 adapter;
    public final AppInfo item;

    public GameItemClickListener3(GameAdapter2 adapter, AppInfo item)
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
        // For adIntervalCount n other than 1, the draw yields 1..n and the ad shows with chance
        // 1/n; n = 3 gives one in three. With n = 1 the old counter stands, and n ≤ 0 makes
        // nextInt throw.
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
