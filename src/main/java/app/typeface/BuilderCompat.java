/*
 * Static pass-throughs to WindowInsets.Builder.setStableInsets and
 * AudioAttributes.Builder.setAllowedCapturePolicy, both API 29 setters, so callers reach them
 * through this one class.
 */
package app.typeface;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class BuilderCompat {
    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, final int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
