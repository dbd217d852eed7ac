/*
 * RecyclerView adapter that renders each GameInfo2 as a title and an image in a game_lay row and
 * gives each row an AppItemClickListener. That listener writes adSlot on this adapter and may call
 * launchWithAd. launchWithAd reads the ad state kept in static fields of Jalwa_Splasscreen:
 * whether an ad loaded, which network is active, and the interstitial objects. It starts the game
 * intent and shows an interstitial over it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvador.antutuhobhaimakwanani.Jalwa_Splasscreen;
import com.garvador.antutuhobhaimakwanani.R;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<GameInfo2> items;
    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * Shared by every row; 1 means the next click takes the ad path. Click listeners overwrite it
     * on each click unless adIntervalCount is 1.
     */
    public int adSlot = 1;

    public AppListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<GameInfo2> items) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.game_lay, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        GameInfo2 item = this.items.get(position);
        viewHolder.titleView.setText(item.name);
        viewHolder.imageView.setImageResource(item.imageRes);
        // A new listener is attached on every bind, so a recycled row always opens the item now at
        // its position.
        viewHolder.container.setOnClickListener(new AppItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Caches the title, image and clickable container views by id so binding does not search the
     * layout again.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView imageView;
        public final LinearLayout container;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.gamtxt);
            this.imageView = itemView.findViewById(R.id.gamimg);
            this.container = itemView.findViewById(R.id.len_image);
        }
    }

    // Shows the interstitial of the active network after a short delay, retrying until one is ready
    public final void launchWithAd(final Intent intent) {
        if (Jalwa_Splasscreen.adLoaded) {
            // adNetwork is dereferenced here, so it must be set whenever adLoaded is true, or this
            // throws NullPointerException.
            if (Jalwa_Splasscreen.adNetwork.equals("fb")) {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // The game activity starts first and the Facebook interstitial is shown over
                    // it, 500 ms after this call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            activity.startActivity(intent);
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.fbInterstitial.show();
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // The Facebook ad is not ready yet, so this method runs again every 500 ms; if
                    // adLoaded has turned false by then, the next pass starts the intent without
                    // an ad.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            launchWithAd(intent);
                        }
                    }, 500L);
                }
            } else if (!Jalwa_Splasscreen.adNetwork.equals("admob")) {
            } else {
                // The AdMob interstitial counts as ready when its static reference is non-null,
                // and it is shown with this activity as its host.
                if (Jalwa_Splasscreen.admobInterstitial != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            activity.startActivity(intent);
                            AdManager.dismissLoadingDialog();
                            Jalwa_Splasscreen.admobInterstitial.show(activity);
                        }
                    }, 500L);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Same 500 ms polling as the Facebook branch, repeated until the AdMob
                    // reference is set or adLoaded drops.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            launchWithAd(intent);
                        }
                    }, 500L);
                }
            }
        } else {
            // When no ad has loaded, the game opens at once and the loading dialog shown by the
            // click listener is closed.
            this.activity.startActivity(intent);
            AdManager.dismissLoadingDialog();
        }
    }
}
