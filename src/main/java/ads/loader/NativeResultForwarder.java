/*
 * Unpacks the five values of a config load result and hands them, or a load failure, to a
 * BaseAdLoader.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

public final class NativeResultForwarder implements ConfigCallback {
    public final lorveno.BaseAdLoader target;

    public NativeResultForwarder(lorveno.BaseAdLoader target) {
        this.target = target;
    }

    @Override
    public final void onLoadFail(int code, String message) {
        target.notifyAdFail(code, message);
    }

    @Override
    public final void onDataReady(Object... objects) {
        // Elements must arrive in this order and with these types; a shorter array, a null int
        // element or a wrong type throws before the target is called.
        int status = (int) objects[0];
        JSONArray mhShow = (JSONArray) objects[1];
        int kbStatus = (int) objects[2];
        int scenarioTypeControlSwitch = (int) objects[3];
        JSONArray customGmSlot = (JSONArray) objects[4];
        target.handleLoadResponse(status, mhShow, kbStatus, scenarioTypeControlSwitch, customGmSlot);
    }
}
