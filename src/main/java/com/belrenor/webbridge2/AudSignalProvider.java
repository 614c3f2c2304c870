package com.belrenor.webbridge2;

/**
 * A bridge call's failure handler: the bridge tells it that the call failed
 * (callback.ErrorCallbackAdapter turns that into the show's failure).
 */
public abstract class AudSignalProvider {
    public abstract void onFailure();
}
