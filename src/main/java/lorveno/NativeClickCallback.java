package lorveno;

/** Clicks and shows of a house ad's view; each listener answers the ones it needs. */
public interface NativeClickCallback {
    default void onClick() {
    }

    default void onShow() {
    }

    default void onAdShown() {
    }
}
