package ad.render;

/** A house world-native view's tap: the ad counts as shown and clicked. */
public interface AdShowCallback {
    void onAdShowAndClick();
}
