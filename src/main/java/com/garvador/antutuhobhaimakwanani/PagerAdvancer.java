package com.garvador.antutuhobhaimakwanani;

import ads.PromoPagerAdapter;

public final class PagerAdvancer implements Runnable {
    private final Jalwa_DGames dGames;
    private final PromoPagerAdapter adapter;

    PagerAdvancer(Jalwa_DGames dGames, PromoPagerAdapter adapter) {
        this.dGames = dGames;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Wraps after the last image; with 3 images the pages go 0, 1, 2, 0.
        if (dGames.pagerPosition == this.adapter.images.length) {
            dGames.pagerPosition = 0;
        }

        // smooth-scroll the pager to the next page
        // Post-increment: the current position is used, so the first tick targets page 0.
        dGames.pager.setCurrentItem(dGames.pagerPosition++, true);
    }
}
