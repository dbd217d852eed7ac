/*
 * Animation curve giving 1 − e^(−f/decay)·cos(frequency·f). It returns 0 at f = 0 and, with the
 * default values of 1.0, about 0.80 at f = 1.
 */
package ads;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator
        implements Interpolator
{

    public double decay;
    public double frequency;

    public DampedCosineInterpolator()
    {
        decay = 1.0D;
        frequency = 1.0D;
    }

    public final float getInterpolation(float f)
    {
        return (float)(-Math.pow(Math.E, -f / decay) * Math.cos(frequency * f) + 1.0D);
    }
}
