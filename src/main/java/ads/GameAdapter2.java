/*
 * Shows AppInfo entries as game_lay cards in a FragmentActivity, attaching a
 * GameItemClickListener3 to each card. When that listener chooses the ad path, startGameWithAd
 * consults the static ad fields of Jalwa_Splasscreen. Once the selected network's interstitial is
 * ready, it launches Jalwa_GameActivity and shows the ad 500 ms later. It keeps polling at 500 ms
 * while the ad loads and opens the game at once when no ad is loaded.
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

public final class GameAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * Shared across all cards of this list and rewritten on each click. Its starting value of 1
     * sends every tap down the ad path while adIntervalCount is 1.
     */
    public int adCounter;
    public final ArrayList<AppInfo> games;

    public GameAdapter2(androidx.fragment.app.FragmentActivity activity, ArrayList<AppInfo> games)
    {
        adCounter = 1;
        this.games = games;
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        GameViewHolder holder = (GameViewHolder)viewHolder;
        AppInfo game = games.get(position);
        holder.title.setText(game.name);
        holder.icon.setImageResource(game.imageRes);
        // The listener is created anew on each bind, so a recycled card always launches the item
        // bound last.
        holder.card.setOnClickListener(new GameItemClickListener3(this, game));
    }

    @Override
    public final int getItemCount()
    {
        return games.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lay, parent, false));
    }

    // Opens the game behind an interstitial, polling every 500 ms until the ad is ready
    public final void startGameWithAd(Intent intent)
    {
        // When adLoaded is false, none of the branches run and the game opens directly below.
        if (Jalwa_Splasscreen.adLoaded)
        {
            if (Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                // A Handler built without a Looper uses the current thread's, so this method must
                // run on a thread with a Looper, such as the main thread.
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded())
                {
                    (new Handler()).postDelayed(new Runnable() {

                        public final void run()
                        {
                            // The game start, markAdShown and show() all run inside one task
                            // delayed by 500 ms.
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                    return;
                }
                // The Facebook ad is not ready, so the method calls itself again after 500 ms.
                // adLoaded is re-read on each call: if it goes false, the game opens without an
                // ad. While it stays true and the ad never loads, polling never stops.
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
                // A network string other than "fb" or "admob" makes the method return with no
                // launch.
                if (!Jalwa_Splasscreen.adNetwork.equals("admob"))
                    return;
                // AdMob counts as ready once admobInterstitial is non-null.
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
                // Still waiting for AdMob: try again in 500 ms.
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
        // Since every branch above returns, only adLoaded being false leads here, and markAdShown
        // runs here too.
        activity.startActivity(intent);
        AdManager.markAdShown();
    }


    public final class GameViewHolder extends RecyclerView.ViewHolder
    {

        public final LinearLayout card;
        public final ImageView icon;
        public final TextView title;

        public GameViewHolder(View view)
        {
            super(view);
            // Each view is found once per holder from its game_lay id, and card is the view that
            // the click listener is set on.
            title = (TextView)view.findViewById(R.id.gamtxt);
            icon = (ImageView)view.findViewById(R.id.gamimg);
            card = (LinearLayout)view.findViewById(R.id.len_image);
        }
    }

}
