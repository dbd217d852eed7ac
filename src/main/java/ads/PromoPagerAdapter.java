package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.garvador.antutuhobhaimakwanani.R;

/**
 * Pager over five fixed promo drawables. Every page opens the same link on tap.
 */
public final class PromoPagerAdapter extends PagerAdapter {
    public final androidx.fragment.app.FragmentActivity activity;
    public final LayoutInflater inflater;
    public final int[] images = {R.drawable.atme1,R.drawable.atme2,R.drawable.atme3,R.drawable.atme4,R.drawable.atme5};

    public PromoPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
        Object systemService = activity.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) systemService;
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    /**
     * Adds the page to the container itself and returns its root as the page key. position must be
     * 0 to 4.
     */
    @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = this.inflater.inflate(R.layout.pager_item, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageview);
        imageView.setImageResource(this.images[position]);
        viewGroup.addView(inflate);

        imageView.setOnClickListener(new PromoChromeClickListener(this));


        return inflate;
    }

    /**
     * Key and view are the same object. pager_item's root must be a CardView, or the cast throws.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == ((CardView) obj);
    }

    /**
     * Removes the view added by instantiateItem. The same cast rule applies.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((CardView) obj);
    }
}
