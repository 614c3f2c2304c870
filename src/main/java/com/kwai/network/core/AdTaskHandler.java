package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

/**
 * The page item of a scene's first spec (a ProtoRecord: its actions), which PageLayoutBuilder
 * makes: started, it runs its actions at once.
 */
public class AdTaskHandler extends TaskBase<ProtoRecord> {

    public AdTaskHandler(Container render, Map<Integer, TaskConfig> config, ProtoRecord style) {
        super(render, config, style);
    }

    /**
     * Logs the task id, starts the task and always reports the task as handled.
     */
    @Override
    public boolean execute() {
        String message = StringDecoder.d(30727) + describe();
        Logger4.logInfo(StringDecoder.d(2686), message);
        onTrigger();
        return true;
    }


    @Override
    public void finish() {
        complete();
    }

}
