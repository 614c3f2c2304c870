/*
 * Connects a ConfigCallback to an InterstitialLoader, so a config request's failure or its
 * five-part response reaches the loader unchanged.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

/**
 * Forwards onLoadFail → loader.notifyAdFail and onDataReady → loader.handleLoadResponse.
 */
public final class InterstitialLoadListener implements ConfigCallback {
    public final InterstitialLoader loader;

    public InterstitialLoadListener(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadFail(int code, String message) {
        loader.notifyAdFail(code, message);
    }

    @Override
    public void onDataReady(Object... args) {
        // The positional contract is Integer, JSONArray, Integer, Integer, JSONArray. A short
        // array, a wrong type or a null Integer throws here, before the loader is called.
        int showAllRequestAd = (Integer) args[0];
        JSONArray showAllRequestOwnAd = (JSONArray) args[1];
        int showAllRequestThirdAd = (Integer) args[2];
        int showAllRequestData = (Integer) args[3];
        JSONArray responseTypeData = (JSONArray) args[4];
        // The unpacked values are passed to the loader in the same order they were received.
        loader.handleLoadResponse(showAllRequestAd, showAllRequestOwnAd, showAllRequestThirdAd, showAllRequestData, responseTypeData);
    }
}
