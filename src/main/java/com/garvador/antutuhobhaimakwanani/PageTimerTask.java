/*
 * Timer task that hands each tick to a Handler, so the page turn runs on that Handler's thread
 * rather than the Timer's.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Handler;

import java.util.TimerTask;

class PageTimerTask extends TimerTask {
    private final Handler handler;
    private final Runnable advancer;

    PageTimerTask(Handler handler, PageAdvancer advancer) {
        this.handler = handler;
        this.advancer = advancer;
    }

    @Override
    public void run() {
        handler.post(advancer);
    }
}
