/*
 * Finds a node by the id in its params under the root holder, runs that node's task stored under
 * the same id, and then sets a callback that calls runSubAction when the task completes. finish is
 * overridden to do nothing, so the follow-up depends only on task completion.
 */
package com.bytedance.adsdk.ugeno.bjc.base;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.function.ActionConfig;
import com.bytedance.adsdk.ugeno.task.Task;
import com.bytedance.adsdk.ugeno.task.TaskCallback;

/**
 * 链式管理器
 */
public class ChainAction extends BaseAction {
    public ChainAction(NodeHolder engine, String sourceName, ActionConfig.Item config) {
        super(engine, sourceName, config);
    }

    @Override
    public void execute() {
        if (params != null && params.size() > 0) {
            String id = params.get(StringDecoder.decode(53));
            if (TextUtils.isEmpty(id)) {
                return;
            }
            NodeHolder engine = this.engine.getRoot(this.engine);
            if (engine == null) {
                return;
            }
            // A node that is not found yields no task, and then nothing runs and no callback is
            // set.
            Task factory = engine.findById(id) == null ? null : engine.findById(id).getTask(id);
            if (factory != null) {
                factory.run();
                factory.setCallback(new TaskCallback() {
                    @Override
                    public void onComplete() {
                        runSubAction();
                    }

                    // A cancelled task never triggers the follow-up listener action.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }


    @Override
    public void finish() {

    }
}
