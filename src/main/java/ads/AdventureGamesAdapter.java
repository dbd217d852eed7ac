/*
 * Shows a list of GameInfo2 entries as cards inflated from game_lay, each with a name, an icon and
 * its own AdventureGameClickListener. When that listener picks the ad path, startGameWithAd reads
 * the static ad state on Jalwa_Splasscreen. Once the Facebook or AdMob interstitial is ready, it
 * waits 500 ms, opens Jalwa_GameActivity, calls AdManager.markAdShown and shows the ad. While the
 * ad is not ready, it re-polls every 500 ms.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.R;
import com.garvador.antutuhobhaimakwanani.Swagat_AdventureGames;

import java.util.ArrayList;

public final class AdventureGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Swagat_AdventureGames activity;
    /**
     * Shared by all click listeners of this list, each of which may overwrite it. It starts at 1,
     * so while adIntervalCount stays 1 every tap takes the ad path.
     */
    public int adCounter;
    public final ArrayList<GameInfo2> games;

    public AdventureGamesAdapter(Swagat_AdventureGames activity, ArrayList<GameInfo2> games)
    {
        adCounter = 1;
        this.games = games;
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        AdventureGameViewHolder holder = (AdventureGameViewHolder)viewHolder;
        GameInfo2 game = games.get(position);
        holder.title.setText(game.name);
        holder.icon.setImageResource(game.imageRes);
        // A new listener is built on every bind, so a recycled card always carries the game at its
        // current position.
        holder.card.setOnClickListener(new AdventureGameClickListener(this, game));
    }

    @Override
    public final int getItemCount()
    {
        return games.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AdventureGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lay, parent, false));
    }

    // Opens the game behind an interstitial, polling every 500 ms until the ad is ready
    public final void startGameWithAd(Intent intent)
    {
        // When adLoaded is false, every branch is skipped and the game opens at once below.
        if (Jalwa_Splasscreen.adLoaded)
        {
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                // new Handler() with no Looper posts to the calling thread's Looper, so this must
                // run on a thread that has one, such as the main thread that delivers clicks.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            // Starting the game, marking the ad and showing it all run together in
                            // one task posted 500 ms after the check.
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                    return;
                }
                // The Facebook ad is not ready yet, so the whole method runs again in 500 ms. Each
                // pass re-reads adLoaded. If adLoaded turns false, the next pass opens the game
                // with no ad. If it stays true and the ad never loads, the passes go on every 500
                // ms.
                if (Jalwa_Splasscreen.adLoaded)
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            startGameWithAd(intent);
                        }
                    }, 500L);
                    return;
                }
            } else
            {
                // A network value other than "fb" or "admob" returns here, so the game is not
                // opened and markAdShown is not called.
                if (!Jalwa_Splasscreen.adNetwork.equals("admob"))
                    return;
                // For AdMob, a non-null admobInterstitial is treated as ready and null as still
                // loading.
                if (Jalwa_Splasscreen.admobInterstitial != null)
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    }, 500L);
                    return;
                }
                // AdMob is still loading: poll again in 500 ms, the same way as the Facebook
                // branch.
                if (Jalwa_Splasscreen.adLoaded)
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            startGameWithAd(intent);
                        }
                    }, 500L);
                    return;
                }
            }
        }
        // Every branch above returns, so this runs only when adLoaded is false; markAdShown is
        // still called here.
        activity.startActivity(intent);
        AdManager.markAdShown();
    }


    public final class AdventureGameViewHolder extends RecyclerView.ViewHolder
    {

        public final LinearLayout card;
        public final ImageView icon;
        public final TextView title;

        public AdventureGameViewHolder(View view)
        {
            super(view);
            // Each view is looked up once per holder by its game_lay id; card is the tappable area
            // that onBindViewHolder wires to the click listener.
            title = (TextView)view.findViewById(R.id.gamtxt);
            icon = (ImageView)view.findViewById(R.id.gamimg);
            card = (LinearLayout)view.findViewById(R.id.len_image);
        }
    }

}
