/*
 * Builds a short Android toast through Toast.makeText. Neither method reads type, and makeText
 * only forwards to create, so a success and an error code give the same toast.
 */
package toasts;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the referral and invite screens. Callers pass 1 for a success and 3 for an
 * error; the toast looks the same for both.
 */
public final class ToastFactory {
    public static Toast create(int type, Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(int type, Context context, String message) {
        return create(type, context, message);
    }
}
