/*
 * A task that runs a RepeatingTimer with settings from its CountedRecordMessage and calls
 * onTrigger on every timer callback. start logs first and starts the timer only when both flags
 * and timestamp are positive, returning whether it started. stop calls onStop and then stops the
 * timer.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

public class TimedTask extends TaskBase<CountedRecordMessage> {

    public final RepeatingTimer taskRunner = new RepeatingTimer();
    public final CountedRecordMessage config;

    public TimedTask(Container taskSource, Map<Integer, TaskConfig> map, CountedRecordMessage loggingConfig) {
        super(taskSource, map, loggingConfig);
        config = loggingConfig;
    }

    /**
     * The tick, total and quarter values are ignored, so every callback triggers the same way.
     */
    private void onProgress(long tick, long total, long quarter) {
        onTrigger();
    }

    @Override
    public boolean start() {
        Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(30800) + describe());
        if (config.flags > 0 && config.timestamp > 0) {
            // timestamp is passed as the first timer argument and flags as the second.
            taskRunner.start(config.timestamp, config.flags, this::onProgress);
            return true;
        }
        return false;
    }

    @Override
    public void stop() {
        onStop();
        taskRunner.stop();
    }

}
