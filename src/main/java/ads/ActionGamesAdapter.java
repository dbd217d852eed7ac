/*
 * Shows a list of GameInfo entries as game_lay rows in a RecyclerView. Each row's tap goes to a
 * GameRowClickListener that is built with this adapter and the row's game. startGameWithAd is the
 * launch path. It reads the shared ad state held in static fields of Jalwa_Splasscreen, then
 * either starts the game at once or waits until the chosen interstitial is ready. After
 * startActivity it always calls AdManager.markAdShown, which closes any loading dialog that
 * AdManager opened.
 */
package ads;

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
import com.garvador.antutuhobhaimakwanani.Swagat_AllArcedGame;

import java.util.ArrayList;

/**
 * Lists the arcade GameInfo games in game_lay rows and keeps the counter GameRowClickListener
 * rolls, as AllActionGamesAdapter does for the action games.
 */
public final class ActionGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final Swagat_AllArcedGame activity;
    /**
     * Starts at 1 and is public so other code can read and change it; nothing in this file changes
     * it.
     */
    public int adCounter = 1;
    public final ArrayList<GameInfo> games;

    public ActionGamesAdapter(Swagat_AllArcedGame activity, ArrayList<GameInfo> games)
    {
        this.games = games;
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // This cast always holds because onCreateViewHolder only ever creates ActionGameViewHolder
        // rows.
        ActionGameViewHolder holder = (ActionGameViewHolder)viewHolder;
        GameInfo game = games.get(position);
        holder.title.setText(game.name);
        holder.icon.setImageResource(game.imageRes);
        // A new listener is made on every bind, so a recycled row opens the game it shows now, not
        // the one it showed before.
        holder.card.setOnClickListener(new GameRowClickListener(this, game));
    }

    @Override
    public final int getItemCount()
    {
        return games.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ActionGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lay, parent, false));
    }

    // Opens the game behind an interstitial, polling every 500 ms until the ad is ready
    public final void startGameWithAd(Intent intent)
    {
        // If no ad has loaded, control falls through to the bottom and the game starts straight
        // away without an ad.
        if (Jalwa_Splasscreen.adLoaded)
        {
            boolean fb = Jalwa_Splasscreen.adNetwork.equals("fb");
            // A network value other than "fb" or "admob" returns here, and the game is then not
            // started at all.
            if (!fb && !Jalwa_Splasscreen.adNetwork.equals("admob"))
                return;
            // For "fb", ready means isAdLoaded(). For "admob", ready means a non-null
            // interstitial, which AdManager.loadGoogle sets in onAdLoaded.
            if (fb ? Jalwa_Splasscreen.fbInterstitial.isAdLoaded() : Jalwa_Splasscreen.admobInterstitial != null)
            {
                (new Handler()).postDelayed(() -> {
                    // The game activity is started before show() is called, so the interstitial
                    // opens on top of the game screen.
                    activity.startActivity(intent);
                    AdManager.markAdShown();
                    if (fb)
                        Jalwa_Splasscreen.fbInterstitial.show();
                    else
                        Jalwa_Splasscreen.admobInterstitial.show(activity);
                }, 500L);
                return;
            }
            (new Handler()).postDelayed(() -> startGameWithAd(intent), 500L);
            return;
        }
        activity.startActivity(intent);
        AdManager.markAdShown();
    }

    public final class ActionGameViewHolder extends RecyclerView.ViewHolder
    {

        public final LinearLayout card;
        public final ImageView icon;
        public final TextView title;

        public ActionGameViewHolder(View view)
        {
            super(view);
            // Each holder looks up its views once, and card is the tap target that
            // onBindViewHolder wires.
            title = (TextView)view.findViewById(R.id.gamtxt);
            icon = (ImageView)view.findViewById(R.id.gamimg);
            card = (LinearLayout)view.findViewById(R.id.len_image);
        }
    }

}
