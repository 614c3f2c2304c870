/*
 * Completes a task once the view at the configured level has run for at least config.duration.
 * start finds that level's task config, takes the listener view from its state, and starts a
 * repeating timer that ticks every tenth of the duration. On each tick, the view's item duration
 * is measured; once it reaches the limit, the task completes and the timer stops. stop cleans up
 * the task and then stops the timer.
 */
package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.Map;

public class TimedCountdownTask extends TaskBase<RecordListMessage> {

    public final RepeatingTimer ticker = new RepeatingTimer();
    public final RecordListMessage config;

    public TimedCountdownTask(Container container, Map<Integer, TaskConfig> taskMap, RecordListMessage config) {
        super(container, taskMap, config);
        this.config = config;
    }

    /**
     * The timer's three tick arguments are ignored; only the measured item duration of the view
     * decides completion.
     */
    private void onTick(AbstractAdView targetView, long millisLeft, long progress, long total) {
        long elapsed = ValueHelper.getItemDuration(config.level, 1, targetView);
        // For example, with a duration of 5000, the first tick that measures 5000 or more calls
        // complete and then stops the ticker.
        if (elapsed >= config.duration) {
            complete();
            ticker.stop();
        }
    }

    @Override
    public boolean start() {
        // A zero or negative duration never starts the timer, and start reports false.
        if (config.duration <= 0) {
            return false;
        }
        Pair pair = ContentManager.findViewForPosition(taskMap, config.level);
        // If the pair, its state or the state's listener is missing, a warning with the level is
        // logged and the task does not start.
        if (pair == null || ((TaskConfig) pair.first).getState() == null || ((TaskConfig) pair.first).getState().listener == null) {
            String postion = StringDecoder.decode(70183) + config.level;
            Logger4.logWarn(StringDecoder.decode(2686), postion);
            return false;
        }

        AbstractAdView targetView = ((TaskConfig) pair.first).getState().listener;
        // Integer division: a duration of 5000 ticks every 500.
        long tickInterval = config.duration / 10L;
        ticker.start(tickInterval, (millisLeft, progress, total) -> {
            onTick(targetView, millisLeft, progress, total);
        });

        return true;
    }

    @Override
    public void stop() {
        // The task is cleaned up before the ticker is stopped.
        cleanup();
        ticker.stop();
    }

}
