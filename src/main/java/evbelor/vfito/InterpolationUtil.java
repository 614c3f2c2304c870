package evbelor.vfito;

public final class InterpolationUtil {
    /**
     * (to - from) * fraction + base: with base equal to from this runs from "from" at 0 to "to"
     * at 1, so (10, 0, 0.5, 0) gives 5.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
