package evbelor.vfito;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class AnimationFactory {
    /**
     * A fade from one alpha to another over the given milliseconds.
     */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, long durationMillis) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        return animation;
    }

    public static Animation createAnimation(float fromAlpha, float toAlpha, long durationMillis) {
        return createAlphaAnimation(fromAlpha, toAlpha, durationMillis);
    }
}
