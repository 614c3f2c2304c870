package support.helper;

public final class MathHelper {
    /**
     * (to - from) * fraction + base: with base equal to from this runs from "from" at 0 to "to"
     * at 1.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
