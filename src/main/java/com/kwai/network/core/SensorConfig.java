package com.kwai.network.core;

/**
 * A sensor item's spec (SensorListenerTask): the sensor type (1 accelerometer, 2 gyroscope) and the
 * conditions a reading must meet. Written from its callers; nothing in the tree parses it.
 */
public class SensorConfig {
    public int type;
    public ConditionGroup conditions;
}
