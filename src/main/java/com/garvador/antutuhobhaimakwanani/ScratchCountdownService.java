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
 * Each tick is reported to the scratch card screen and broadcast with the seconds remaining.
 */
public final class ScratchCountdownService extends Service {

    /**
     * Intent broadcast on every tick and when the timer finishes.
     */
    public final Intent broadcastIntent = new Intent("com.example.advisedemo.scratch");

    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    public CountDownTimer timer = null;

    /** Binding is not supported. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ScratchCountdownService(){

    }

    public interface ScratchCountdownListener {
        void onTick(long millisUntilFinished);
        void onFinished();
    }

    /**
     * Must be set before the service starts. onCreate reads it once into the listener, and a null
     * value throws on the first tick.
     */
    public static Jalwa_ScratchCard_Activity activity;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                long countdown = intent.getLongExtra("countdown", 0);
                Log.i("ScratchBroadcastService", "Countdown seconds remaining: " +
                        countdown / 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests after the first do not restart the countdown, which begins only in
        // onCreate.
        return super.onStartCommand(intent, flags, startId);

    }

    /** Starts the countdown, notifying the listener on every tick and when it finishes. */
    @Override
    public void onCreate() {
        super.onCreate();

        ScratchCountdownListener listener = activity;
        Log.i("ScratchBroadcastService", "Starting timer...");

        // 30 s at 1 s intervals gives roughly 30 onTick calls, then onFinish.
        timer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // logs the countdown seconds remaining
                Log.i("ScratchBroadcastService", "Countdown seconds remaining: " +
                        millisUntilFinished / 1000);
                // Seconds, truncated by integer division: 12800 ms gives 12. The listener receives
                // the milliseconds.
                broadcastIntent.putExtra("countdown", millisUntilFinished / 1000);
                broadcastIntent.putExtra("start", true);
               // The listener hears each tick before the broadcast goes out; on finish the order
               // is reversed.
               listener.onTick(millisUntilFinished);
                sendBroadcast(broadcastIntent);
            }

            public void onFinish() {
                // The same Intent object is reused, so "countdown" still holds the final tick's
                // seconds, and "start" false marks the end.
                broadcastIntent.putExtra("start", false);
                sendBroadcast(broadcastIntent);
                listener.onFinished();
                Log.i("ScratchBroadcastService", "Timer finished");
            }
        };
        timer.start();
    }

    @Override public void onDestroy() {
        timer.cancel();
        Log.i("ScratchBroadcastService", "Timer cancelled");
        super.onDestroy();

    }
}
