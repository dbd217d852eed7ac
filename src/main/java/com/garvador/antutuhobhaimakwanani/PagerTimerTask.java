/*
 * Runs on the Timer's background thread and only hands the advancer to the handler, so the pager
 * is moved on the handler's thread, which is the main one here.
 */
package com.garvador.antutuhobhaimakwanani;

import android.os.Handler;

import java.util.TimerTask;

public final class PagerTimerTask extends TimerTask {
    private final Handler handler;
    private final Runnable advancer;

    PagerTimerTask(Handler handler, Runnable advancer) {
        this.handler = handler;
        this.advancer = advancer;
    }

    @Override
    public void run() {
        handler.post(advancer);
    }
}
