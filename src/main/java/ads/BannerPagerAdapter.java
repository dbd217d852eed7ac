package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.garvador.antutuhobhaimakwanani.R;

/**
 * ViewPager adapter with one page per drawable in bannerImages. Each page is inflated from
 * pager_item, attached to the pager by instantiateItem and given a listener that opens a Chrome
 * Custom Tab. Each page's own view serves as its key.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public final androidx.fragment.app.FragmentActivity activity;
    public final LayoutInflater inflater;
    /**
     * getCount returns this array's length, so adding a drawable here adds a page.
     */
    public final int[] bannerImages = {R.drawable.largebannerqureka1, R.drawable.largebannerqureka2, R.drawable.largebannerqureka3, R.drawable.largebannerqureka4, R.drawable.largebannerqureka5};

    public BannerPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
        // The inflater is fetched once from the activity and reused for every page.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.bannerImages.length;
    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = this.inflater.inflate(R.layout.pager_item, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageview);
        // ViewPager passes positions from 0 to getCount() - 1, so position indexes bannerImages
        // directly.
        imageView.setImageResource(this.bannerImages[position]);
        // Under the PagerAdapter contract the adapter adds the page itself; destroyItem undoes
        // this.
        viewGroup.addView(inflate);

        // Every page gets the same link target; the listener is not told which position was
        // tapped.
        imageView.setOnClickListener(new BannerChromeClickListener(this));


        return inflate;
    }

    /**
     * Key and view are the same object.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Removes exactly the view that instantiateItem added.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
