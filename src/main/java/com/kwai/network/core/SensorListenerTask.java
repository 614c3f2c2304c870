/*
 * Task that finishes once sensor readings meet the configured conditions. The constructor picks a
 * helper from config.type: 1 gives an AccelerometerHelper, 2 a GyroscopeHelper, and any other
 * value is logged and leaves the helper null. start registers the helper's listener with the
 * system SensorManager and routes readings to onSensorChanged, and stop unregisters it and clears
 * the callback. start and stop share the helper's sensorManager and callback fields.
 */
package com.kwai.network.core;

import android.content.Context;
import android.hardware.SensorManager;

import com.StringDecoder;

import java.util.Map;

/**
 * 传感器监听任务
 */

public class SensorListenerTask extends TaskBase<SensorConfig> {

    public final SensorConfig config;
    public SensorHelper sensorHelper;

    public SensorListenerTask(Container adSlot, Map<Integer, TaskConfig> adRenderMap, SensorConfig config) {
        super(adSlot, adRenderMap, config);
        this.config = config;

        switch (config.type) {
            case 1:
                sensorHelper = new AccelerometerHelper();
                break;
            case 2:
                sensorHelper = new GyroscopeHelper();
                break;
            default:
                ValueHelper.logWtf(StringDecoder.d(30671) + config.type);
                break;
        }
    }

    /**
     * Readings with fewer than 3 values are logged and ignored; the first reading that matches the
     * conditions calls finish.
     */
    private void onSensorChanged(int type, float[] values) {
        if (values.length < 3) {
            Logger4.logErrorMessage(StringDecoder.d(2686), StringDecoder.d(30672));
            return;
        }
        if (ValueHelper.matchesConditions(values, this.config.conditions)) {
            finish();
        }
    }

    @Override
    public boolean start() {
        if (this.sensorHelper == null) {
            Logger4.logErrorMessage(StringDecoder.d(2686), StringDecoder.d(30673));
            return false;
        }

        if (this.config.conditions == null) {
            Logger4.logErrorMessage(StringDecoder.d(2686), StringDecoder.d(30674));
            return false;
        }

        // Any earlier registration is removed first, so calling start twice does not leave two
        // live listeners.
        SensorManager sensorManager = this.sensorHelper.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.sensorHelper.sensorListener);
        }
        this.sensorHelper.callback = null;

        Context context = host.context;
        SensorCallback callback = this::onSensorChanged;
        Logger4.logDebug(StringDecoder.d(30675), StringDecoder.d(17371) + Thread.currentThread().getName());
        // 先注销旧的监听，再重新获取传感器服务并注册
        SensorManager previousManager = this.sensorHelper.sensorManager;
        if (previousManager != null) {
            previousManager.unregisterListener(this.sensorHelper.sensorListener);
        }
        // When the system service is missing, start still returns true but nothing is registered,
        // so the task never finishes from readings; 3 is SensorManager.SENSOR_DELAY_NORMAL.
        SensorManager systemService = (SensorManager) context.getSystemService(StringDecoder.d(11795));
        this.sensorHelper.sensorManager = systemService;
        // The callback is set before registering, so the first reading delivered already has
        // somewhere to go.
        this.sensorHelper.callback = callback;
        if (systemService != null) {
            systemService.registerListener(this.sensorHelper.sensorListener, systemService.getDefaultSensor(this.sensorHelper.getSensorType()), 3);
        }

        return true;
    }

    @Override
    public void stop() {
        // With no helper stop does nothing; otherwise it can be called repeatedly, each call
        // unregistering and clearing the callback again.
        if (sensorHelper != null) {
            SensorManager sensorManager = this.sensorHelper.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(this.sensorHelper.sensorListener);
            }
            this.sensorHelper.callback = null;
            Logger4.logInfo(StringDecoder.d(2686), StringDecoder.d(30676) + describe());
        }
    }
}
