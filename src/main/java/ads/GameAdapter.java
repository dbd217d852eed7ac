/*
 * Shows a list of game entries in a RecyclerView and opens the game screen when a row is tapped,
 * with or without an interstitial ad first. Each bound row gets a GameItemClickListener that
 * builds the launch intent and updates adChance; on the ad path it calls launchGameWithAd here.
 * launchGameWithAd reads static ad state on Jalwa_Splasscreen (a loaded flag, a network name and
 * the two interstitial objects). When the ad object is ready it starts the game and shows the ad
 * after a 500 ms delay; otherwise it posts itself again every 500 ms.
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

import com.garvador.antutuhobhaimakwanani.Jalwa_AllRacingGame;
import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.R;

import java.util.ArrayList;

public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    public final Jalwa_AllRacingGame activity;
    public final ArrayList<GameInfo2> items;
    /**
     * Written by GameItemClickListener on each click when the ad interval is not 1, and left at
     * its last value otherwise. A value of 1 sends the click through the ad path, so the initial 1
     * means the ad path until a draw replaces it.
     */
    public int adChance = 1;

    public GameAdapter(Jalwa_AllRacingGame activity, ArrayList<GameInfo2> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_lay, parent, false);
        return new GameViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(GameViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position is used only to pick the item here; the listener captures the item object, not
        // the index.
        GameInfo2 item = items.get(position);
        holder.title.setText(item.name);
        holder.icon.setImageResource(item.imageRes);
        // A new listener on every bind keeps recycled rows pointing at the item they now show.
        holder.container.setOnClickListener(new GameItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The checks are re-run on each call. With adLoaded true and the chosen network's interstitial
     * ready, the game is started and the ad shown after a 500 ms delay. With adLoaded true but the
     * interstitial not ready, the same check is posted again 500 ms later. With adLoaded false,
     * the game starts immediately.
     */
    public void launchGameWithAd(final Intent intent) {
        Handler handler;
        Runnable runnable;
        if (Jalwa_Splasscreen.adLoaded) {
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // A Handler built with no Looper uses the calling thread's looper, so on a
                    // click the runnable runs on the main thread.
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            // The intent is started before show() is called, and markAdShown is
                            // recorded between the two.
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            // The retry goes through the handler, not a direct recursive call, so
                            // the stack does not grow. Once adLoaded turns false, the next attempt
                            // takes the outer else and starts the game without an ad.
                            launchGameWithAd(intent);
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else {
                    activity.startActivity(intent);
                    AdManager.markAdShown();
                }
            } else if (Jalwa_Splasscreen.adNetwork.equals("admob")) {
                // For the "admob" network, readiness is a non-null interstitial object rather than
                // an isAdLoaded() check.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            activity.startActivity(intent);
                            AdManager.markAdShown();
                            // This interstitial needs the hosting activity to show itself.
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        public void run() {
                            launchGameWithAd(intent);
                        }
                    };
                    handler.postDelayed(runnable, 500);
                } else {
                    activity.startActivity(intent);
                    AdManager.markAdShown();
                }
            }
        } else {
            // With no ad loaded the game opens immediately, and markAdShown is still recorded.
            activity.startActivity(intent);
            AdManager.markAdShown();
        }
    }

    /**
     * Holds the title, icon and clickable container of one row, looked up once when the row is
     * inflated and reused on every later bind.
     */
    public final class GameViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public final LinearLayout container;

        public GameViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gamtxt);
            icon = itemView.findViewById(R.id.gamimg);
            container = itemView.findViewById(R.id.len_image);
        }
    }
}
