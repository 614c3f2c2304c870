package com.mbridge.msdk.mbbanner.common.listener;

/** Hears that a banner load of the unit ended (loaded or failed), so the manager can start the next one. */
public interface AdListener {
    void onFinish(String unitId);
}
