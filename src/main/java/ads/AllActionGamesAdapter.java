/*
 * Lists GameInfo2 entries as game_lay cards, setting each title and icon and attaching an
 * AllActionGameClickListener. On the ad path, startGameWithAd checks the static ad flags and
 * objects held by Jalwa_Splasscreen. When the chosen network's interstitial is ready, it opens
 * Jalwa_GameActivity and shows the ad 500 ms later. Until then it reschedules itself every 500 ms,
 * and it launches immediately when no ad is loaded.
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
import com.garvador.antutuhobhaimakwanani.Swagat_AllActionGame;

import java.util.ArrayList;

public final class AllActionGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Swagat_AllActionGame activity;
    /**
     * One counter for the whole list, rewritten by each click listener. Its initial 1 makes every
     * tap take the ad path as long as adIntervalCount stays 1.
     */
    public int adCounter;
    public final ArrayList<GameInfo2> games;

    public AllActionGamesAdapter(Swagat_AllActionGame activity, ArrayList<GameInfo2> games)
    {
        adCounter = 1;
        this.games = games;
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        AllActionGameViewHolder holder = (AllActionGameViewHolder)viewHolder;
        GameInfo2 game = games.get(position);
        holder.title.setText(game.name);
        holder.icon.setImageResource(game.imageRes);
        // The listener is rebuilt on each bind, so a reused holder never keeps the game of an
        // earlier position.
        holder.card.setOnClickListener(new AllActionGameClickListener(this, game));
    }

    @Override
    public final int getItemCount()
    {
        return games.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new AllActionGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lay, parent, false));
    }

    // Opens the game behind an interstitial, polling every 500 ms until the ad is ready
    public final void startGameWithAd(Intent intent)
    {
        // With adLoaded false, control drops straight to the direct launch at the end.
        if (Jalwa_Splasscreen.adLoaded)
        {
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                // new Handler() binds to the current thread's Looper, so this method needs to run
                // on a Looper thread such as the UI thread.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            // The game start, markAdShown and the ad's show() happen in one
                            // delayed task, 500 ms after the check.
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                    return;
                }
                // Facebook ad not loaded yet: run this method again after 500 ms. Each rerun reads
                // adLoaded afresh, so if it drops to false the game opens without an ad. While it
                // stays true and the ad never loads, the reruns continue.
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
                // Any adNetwork other than "fb" or "admob" ends the method here without starting
                // the game.
                if (!Jalwa_Splasscreen.adNetwork.equals("admob"))
                    return;
                // AdMob readiness is judged only by admobInterstitial being non-null.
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
                // AdMob interstitial still null: retry in 500 ms.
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
        // All branches above return, so only an adLoaded of false reaches this direct launch,
        // which still records the ad as shown.
        activity.startActivity(intent);
        AdManager.markAdShown();
    }


    public final class AllActionGameViewHolder extends RecyclerView.ViewHolder
    {

        public final LinearLayout card;
        public final ImageView icon;
        public final TextView title;

        public AllActionGameViewHolder(View view)
        {
            super(view);
            // The holder resolves its three views once from game_lay ids, and the card is the view
            // that receives clicks.
            title = (TextView)view.findViewById(R.id.gamtxt);
            icon = (ImageView)view.findViewById(R.id.gamimg);
            card = (LinearLayout)view.findViewById(R.id.len_image);
        }
    }

}
