/*
 * Turns the activity's banner pager one page per call and wraps to the first page after the last.
 */
package com.garvador.antutuhobhaimakwanani;

import ads.BannerPagerAdapter;

class PageAdvancer implements Runnable {
    private final Jalwa_EarncoinActivity activity;
    private final BannerPagerAdapter adapter;

    PageAdvancer(Jalwa_EarncoinActivity activity, BannerPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (activity.currentPage == adapter.bannerImages.length)
            activity.currentPage = 0;
        // Shows currentPage and then increments it; with three images the pages go 0, 1, 2, then
        // reset to 0.
        activity.viewPager.setCurrentItem(activity.currentPage++, true);
    }

}
