/*
 * Ease-out curve f(t) = (t - 1)^5 + 1: f(0) = 0, f(0.5) = 0.96875, f(1) = 1, so motion starts fast
 * and slows near the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator
{
    @Override
    public float getInterpolation(float t)
    {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
