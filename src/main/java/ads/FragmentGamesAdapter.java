/*
 * Binds PromoInfo entries to game_lay cards inside a FragmentActivity and gives each card its own
 * FragmentGameClickListener. On the ad path, startGameWithAd checks the static ad state on
 * Jalwa_Splasscreen. After a 500 ms delay it opens Jalwa_GameActivity and then shows the Facebook
 * or AdMob interstitial. It re-polls every 500 ms while that ad is not ready, and it starts the
 * game directly when no ad is loaded.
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

import java.util.ArrayList;

public final class FragmentGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * A single ad draw shared by all cards and overwritten by each listener. Because it starts at
     * 1, every tap shows the ad while adIntervalCount remains 1.
     */
    public int adCounter;
    public final ArrayList<PromoInfo> games;

    public FragmentGamesAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<PromoInfo> games)
    {
        adCounter = 1;
        this.games = games;
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        FragmentGameViewHolder holder = (FragmentGameViewHolder)viewHolder;
        PromoInfo game = games.get(position);
        holder.title.setText(game.name);
        holder.icon.setImageResource(game.imageRes);
        // A fresh listener per bind keeps each recycled card tied to the item now at its position.
        holder.card.setOnClickListener(new FragmentGameClickListener(this, game));
    }

    @Override
    public final int getItemCount()
    {
        return games.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new FragmentGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lay, parent, false));
    }

    // Opens the game behind an interstitial, polling every 500 ms until the ad is ready
    public final void startGameWithAd(Intent intent)
    {
        // If no ad is loaded, all branches are bypassed and the game starts directly at the end.
        if (Jalwa_Splasscreen.adLoaded)
        {
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                // The no-argument Handler posts to the caller's Looper, so this must be called
                // from a Looper thread, as click callbacks are.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            // Opening the game, marking the ad and showing it are done in one task
                            // that runs 500 ms later.
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                    return;
                }
                // The Facebook interstitial is not loaded yet, so this method retries in 500 ms.
                // Because every retry rechecks adLoaded, the game opens ad-free if adLoaded
                // becomes false. If it never does and the ad never loads, retrying goes on
                // indefinitely.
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
                // For a network value that is neither "fb" nor "admob" the method returns without
                // opening the game.
                if (!Jalwa_Splasscreen.adNetwork.equals("admob"))
                    return;
                // A non-null admobInterstitial is the only readiness test for AdMob.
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
                // No AdMob interstitial yet: schedule another attempt in 500 ms.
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
        // Only reachable with adLoaded false, because every branch above returns; the direct
        // launch still calls markAdShown.
        activity.startActivity(intent);
        AdManager.markAdShown();
    }


    public final class FragmentGameViewHolder extends RecyclerView.ViewHolder
    {

        public final LinearLayout card;
        public final ImageView icon;
        public final TextView title;

        public FragmentGameViewHolder(View view)
        {
            super(view);
            // The title, icon and card views are resolved from the game_lay ids once per holder,
            // and only card gets the click listener.
            title = (TextView)view.findViewById(R.id.gamtxt);
            icon = (ImageView)view.findViewById(R.id.gamimg);
            card = (LinearLayout)view.findViewById(R.id.len_image);
        }
    }

}
