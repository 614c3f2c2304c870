/*
 * Passes a map and an int, by reflection, to a NativeAdService method whose name comes from
 * SigL360.d(21148); prepare and release do nothing.
 */
package com.mbridge.msdk.preload;

import com.SigL360;
import com.mbridge.msdk.mbnative.service.NativeAdService;

import java.util.Map;

public class PreloadServiceBridge {

    public void prepare(Map<String, Object> unitIdMap) {
    }

    public void dispatch(Map<String, Object> map, int i) {
        try {
            // Each call makes a new instance, so the class needs an accessible no-argument
            // constructor and no state carries from one dispatch to the next.
            Object newInstance = NativeAdService.class.newInstance();
            String methodName = SigL360.d(21148);
            Class[] parameterTypes = {Map.class, int.class};
            NativeAdService.class.getMethod(methodName, parameterTypes).invoke(newInstance, map, i);
        } catch (Exception e) {
            // failures of the reflective call are ignored
        }
    }

    public void release(Map<String, Object> unitIdMap) {
    }
}
