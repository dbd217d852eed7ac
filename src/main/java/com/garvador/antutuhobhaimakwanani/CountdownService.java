package com.garvador.antutuhobhaimakwanani;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

/**
 * A {@link Service} that runs a 30-second {@link CountDownTimer} from {@link #onCreate()}.
 * Each tick is reported to the lucky spin screen and broadcast with the seconds remaining.
 */
public final class CountdownService extends Service {

    /**
     * Intent broadcast on every tick and when the timer finishes.
     */
    public final Intent broadcastIntent = new Intent("com.example.advisedemo");

    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    public CountDownTimer timer = null;

    /** Binding is not supported. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public CountdownService(){

    }

    public interface CountdownListener {
        void onTick(long millisUntilFinished);
        void onFinished();
    }

    /**
     * Must be assigned before the service is created. onCreate reads it once into the listener,
     * and a null here throws on the first tick.
     */
    public static Jalwa_LuckySpin_Activity activity;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                long countdown = intent.getLongExtra("countdown", 0);
                Log.i("BroadcastService", "Countdown seconds remaining: " +
                        countdown / 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Further start requests do not restart the countdown, which begins only in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    /** Starts the countdown, notifying the listener on every tick and when it finishes. */
    @Override
    public void onCreate() {
        super.onCreate();

        CountdownListener listener = activity;
        Log.i("BroadcastService", "Starting timer...");

        // 30000 ms total with 1000 ms intervals gives about 30 onTick calls, then onFinish.
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // logs the countdown seconds remaining
                Log.i("BroadcastService", "Countdown seconds remaining: " +
                        millisUntilFinished / 1000);
                // Whole seconds, truncated by integer division: 29500 ms becomes 29. The listener
                // gets the raw milliseconds.
                broadcastIntent.putExtra("countdown", millisUntilFinished / 1000);
                broadcastIntent.putExtra("start", true);
               // On a tick the listener runs before the broadcast; on finish the order is
               // reversed.
               listener.onTick(millisUntilFinished);
                sendBroadcast(broadcastIntent);
            }

            public void onFinish() {
                // The same Intent object is reused, so "countdown" still holds the last tick's
                // seconds, and only "start" changes to mark the end.
                broadcastIntent.putExtra("start", false);
                sendBroadcast(broadcastIntent);
                listener.onFinished();
                Log.i("BroadcastService", "Timer finished");
            }
        };
        timer.start();
    }

    @Override public void onDestroy() {
        timer.cancel();
        Log.i("BroadcastService", "Timer cancelled");
        super.onDestroy();

    }
}
