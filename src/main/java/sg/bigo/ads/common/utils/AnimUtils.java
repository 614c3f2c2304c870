package sg.bigo.ads.common.utils;

/** AnimUtils, written from its callers in the part. */
public class AnimUtils {
    public static android.view.animation.Interpolator getInterpolator(int p0) { return null; }
    public static class SimpleAnimationListener {
        public void onAnimationEnd(android.view.animation.Animation p0) {}
    }
    public static class SimpleAnimatorListener {
        public void onAnimationEnd(android.animation.Animator p0) {}
    }
}
