package com.kwai.network.core;

import java.util.Map;

/**
 * The page item made from the second (a UrlRecord) of a scene's six specs (PageLayoutBuilder). Written from that call
 * alone: no first-commit task takes this spec and nothing in the tree says what the item waits
 * for, so it keeps TaskBase's behaviour (a start runs nothing until told more).
 */
public class ProtoTask extends TaskBase<SceneItem.UrlRecord> {
    public ProtoTask(Container container, Map<Integer, TaskConfig> taskMap, SceneItem.UrlRecord spec) {
        super(container, taskMap, spec);
    }
}
