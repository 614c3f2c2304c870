package support.math;

public final class LayoutMath {
    /**
     * The offset that centers a child in the space: (space - child) / divisor + origin.
     */
    public static float center(float space, float child, float divisor, float origin) {
        return (space - child) / divisor + origin;
    }
}
