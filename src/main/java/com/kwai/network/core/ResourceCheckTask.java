/*
 * Evaluates a list of conditional groups and applies the first group that passes. Each check in a
 * group goes to host.variables if it has a header, or to host.store if it has a body, and folds
 * into a running boolean that is passed along with the group's mode. A passing group has its
 * extras applied, the task completes, and evaluation stops.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

public class ResourceCheckTask extends TaskBase<SceneItem.WidgetList> {
    
    public final SceneItem.WidgetList request;
    
    public ResourceCheckTask(Container container, Map<Integer, TaskConfig> map, SceneItem.WidgetList request) {
        super(container, map, request);
        this.request = request;
    }
    
    @Override
    public boolean execute() {
        String tag = StringDecoder.decode(2686);
        Logger4.logInfo(tag, StringDecoder.decode(30579) + this.describe());
        // With no entries nothing can match, so the method returns false without completing.
        if (request.entries == null) {
            return false;
        }
        Boolean successful = false;
        DataStore dataStore = host.variables;
        RuleEvaluator ruleEvaluator = host.store;
        Map<String, String> conditions = dataStore.values;
        Map<Integer, ProtoRecordArray> rules = ruleEvaluator.entries;
        for (ListMessage listMessage : request.entries) {
            if (listMessage.extras != null && listMessage.entries != null) {
                boolean result = true;
                int action = listMessage.mode;
                // Mode 1 starts the fold at false, every other mode at true. The evaluators
                // receive the mode and the running result and decide how to combine them.
                if (action == 1) {
                    result = false;
                }
                for (SyncRequest syncRequest : listMessage.entries) {
                    // Each check must set exactly one of header or body. Neither and both each log
                    // their own error, the check is skipped, and result stays unchanged.
                    if (syncRequest.header != null || syncRequest.body != null) {
                        if (syncRequest.header == null || syncRequest.body == null) {
                            if (syncRequest.header != null) {
                                result = dataStore.evaluate(conditions, action, result, syncRequest);
                            }
                            if (syncRequest.body != null) {
                                result = ruleEvaluator.evaluate(rules, action, result, syncRequest);
                            }
                        } else {
                            Logger4.logErrorMessage(tag, StringDecoder.decode(30581));
                        }
                    } else {
                        Logger4.logErrorMessage(tag, StringDecoder.decode(30580));
                    }
                }
                // Mode 3 inverts the folded result, so a fold ending false makes the group pass.
                if (action == 3) {
                    successful = !result;
                } else {
                    successful = result;
                }
            } else {
                // A group missing extras or checks sets successful to null, so it can never apply,
                // and the loop moves to the next group.
                Logger4.logErrorMessage(tag, StringDecoder.decode(30582));
                successful = null;
            }
            // The first passing group wins, and later entries are never evaluated.
            if (successful != null && successful) {
                applyActions(listMessage.extras);
                complete();
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onCancel() {
        // Cancelling delegates to cancelPending and evaluates nothing.
        cancelPending();
    }
}
