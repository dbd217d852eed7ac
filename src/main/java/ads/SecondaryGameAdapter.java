/*
 * RecyclerView adapter for GameInfo items that reuses the game_lay row layout with a title and an
 * image. Each row gets a SecondaryGameClickListener built from this adapter and the item.
 * launchWithAd starts a game intent, first showing the interstitial of whichever network
 * Jalwa_Splasscreen's static fields mark as active and loaded.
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

public final class SecondaryGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<GameInfo> items;
    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int adSlot = 1;

    public SecondaryGameAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<GameInfo> items) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.game_lay, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast relies on onCreateViewHolder creating only GameViewHolder.
        GameViewHolder viewHolder = (GameViewHolder) holder;
        GameInfo item = items.get(position);

        viewHolder.tvTitle.setText(item.name);
        viewHolder.image.setImageResource(item.imageRes);

        // A new listener on every bind keeps recycled rows pointing at their current item.
        viewHolder.linearLayout.setOnClickListener(new SecondaryGameClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Holds the row's title, image and clickable layout, looked up once per inflated row.
     */
    public final class GameViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final ImageView image;
        public final LinearLayout linearLayout;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.gamtxt);
            image = itemView.findViewById(R.id.gamimg);
            linearLayout=itemView.findViewById(R.id.len_image);
        }

    }

    // Shows the interstitial of the active network after a short delay, retrying until one is ready
    public final void launchWithAd(final Intent intent) {


        if (Jalwa_Splasscreen.adLoaded) {
            // adNetwork has to be non-null whenever adLoaded is true, because equals is called on
            // it.
            if(Jalwa_Splasscreen.adNetwork.equals("fb"))
            {
                if (Jalwa_Splasscreen.fbInterstitial.isAdLoaded()) {
                    // 500 ms later the game activity opens and the Facebook interstitial is shown
                    // over it.
                    new Handler().postDelayed(() -> {
                        activity.startActivity(intent);
                        AdManager.dismissLoadingDialog();
                        Jalwa_Splasscreen.fbInterstitial.show();
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Re-enters this method every 500 ms until the Facebook ad reports loaded or
                    // adLoaded becomes false, which sends the next pass to a direct start.
                    new Handler().postDelayed(() -> {
                        launchWithAd(intent);
                    }, 500);
                }
            }

            else if(Jalwa_Splasscreen.adNetwork.equals("admob"))
            {
                // A non-null AdMob reference is taken as a loaded ad and is shown with this
                // activity.
                if (Jalwa_Splasscreen.admobInterstitial!= null) {
                    new Handler().postDelayed(() -> {
                        activity.startActivity(intent);
                        AdManager.dismissLoadingDialog();
                        Jalwa_Splasscreen.admobInterstitial.show(activity);
                    }, 500);
                } else if (Jalwa_Splasscreen.adLoaded) {
                    // Keeps polling every 500 ms until the AdMob reference is set or adLoaded is
                    // cleared.
                    new Handler().postDelayed(() -> {
                        launchWithAd(intent);
                    }, 500);
                }
            }

        } else {
            // No ad has loaded, so the intent starts immediately and the loading dialog is
            // dismissed.
            activity.startActivity(intent);
            AdManager.dismissLoadingDialog();
        }
    }
}
