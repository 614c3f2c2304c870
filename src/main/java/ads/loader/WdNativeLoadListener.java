/*
 * Adapts ConfigCallback for a SplashAdWrapper: a load failure goes to notifyAdFail, and the
 * configuration data is unpacked into handleLoadResponse.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

public final class WdNativeLoadListener implements ConfigCallback {
    public final SplashAdWrapper target;

    public WdNativeLoadListener(SplashAdWrapper target) {
        this.target = target;
    }

    @Override
    public final void onLoadFail(int n, String s) {
        target.notifyAdFail(n, s);
    }

    @Override
    public final void onDataReady(Object... array) {
        // array needs at least five items, in the order int, JSONArray, int, int, JSONArray; fewer
        // items throw ArrayIndexOutOfBoundsException, a wrong type throws ClassCastException, and
        // a null in an int position throws NullPointerException.
        target.handleLoadResponse((int) array[0], (JSONArray) array[1], (int) array[2], (int) array[3], (JSONArray) array[4]);
    }
}
