package com.kwai.network.core;

import java.util.Map;

/**
 * The page item made from the first (a ProtoRecord) of a scene's six specs (PageLayoutBuilder). Written from that call
 * alone: no first-commit task takes this spec and nothing in the tree says what the item waits
 * for, so it keeps TaskBase's behaviour (a start runs nothing until told more).
 */
public class WrapTask extends TaskBase<ProtoRecord> {
    public WrapTask(Container container, Map<Integer, TaskConfig> taskMap, ProtoRecord spec) {
        super(container, taskMap, spec);
    }
}
