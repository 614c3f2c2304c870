/*
 * Dispatches an action request. When the request names a valid view id, it finds that view's task
 * in tasksByType and sends a named optional event to the task's listener. Otherwise the whole
 * request goes to the container's actionHandler. execute returns false only when the listener
 * cannot be found or the action type is unknown.
 */
package com.kwai.network.core;

import android.util.Pair;

import com.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClickActionTask extends BaseAction<ActionRequest> {
    
    public final Map<Integer, TaskConfig> tasksByType;
    
    public ClickActionTask(Container container, Map<Integer, TaskConfig> tasksByType, ActionRequest request) {
        super(container, request);
        this.tasksByType = tasksByType;
    }
    
    @Override
    public boolean execute() {
        ActionRequest request = this.params;
        if (IdUtil.isValid(request.viewId)) {
            // pair.first is the TaskConfig that holds the view. A missing pair, state or listener
            // logs a warning with the view id and reports failure without sending anything.
            Pair<TaskConfig, ?> pair = ContentManager.findViewForPosition(tasksByType, request.viewId);
            String tag = StringDecoder.decode(2686);
            if (pair == null || pair.first.getState() == null || pair.first.getState().listener == null) {
                Logger4.logWarn(tag, StringDecoder.decode(2871) + request.viewId);
                return false;
            }
            AbstractAdView<?> taskListener = pair.first.getState().listener;
            List viewIds = Collections.singletonList(request.viewId);
            String result = "";
            // Action types 1 to 6 each select a fixed decoded event name. Any other value is
            // logged as an error and returns false before any event is sent.
            switch(request.actionType) {
                case 1:
                    result = StringDecoder.decode(30578);
                    break;
                case 2:
                    result = StringDecoder.decode(30577);
                    break;
                case 3:
                    result = StringDecoder.decode(27265);
                    break;
                case 4:
                    result = StringDecoder.decode(27268);
                    break;
                case 5:
                    result = StringDecoder.decode(30576);
                    break;
                case 6:
                    result = StringDecoder.decode(30575);
                    break;
                default:
                    Logger4.logErrorMessage(tag, StringDecoder.decode(30574) + request.actionType);
                    return false;
            }
            // The event carries only the one view id, wrapped in a single-element list, with null
            // as the third argument.
            taskListener.onOptionalEvent(result, viewIds, null);
        } else {
            // Requests without a valid view id are handed to the container, and true is returned
            // whatever the handler does with them.
            container.actionHandler.handle(request);
        }
        // 返回 true
        return true;
    }
}
