package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

public class AdTaskHandler extends BaseTaskHandler<TaskModel> {

    public AdTaskHandler(Container render, Map<Integer, TaskConfig> config, TaskModel style) {
        super(render, config, style);
    }

    /**
     * Logs the task id, starts the task and always reports the task as handled.
     */
    @Override
    public boolean handle() {
        String message = StringDecoder.d(30727) + getTaskId();
        Logger4.logInfo(StringDecoder.d(2686), message);
        startTask();
        return true;
    }


    @Override
    public void finish() {
        completeTask();
    }

}
