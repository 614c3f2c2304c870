package com.brilano.sdk.core.common.inner.sensor;

/** Asked by a sensor handler, at each check, whether its listener still wants sensor events. */
public interface SensorCallback {
    boolean isEnabled();
}
