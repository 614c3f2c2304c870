package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

/**
 * Checks each message in order and applies the actions of the first one whose conditions pass.
 */
public class ResourceCheckTask extends ResourceTask<CheckRequest> {
    
    public final CheckRequest request;
    
    public ResourceCheckTask(Container container, Map<Integer, TaskConfig> map, CheckRequest request) {
        super(container, map, request);
        this.request = request;
    }
    
    @Override
    public boolean execute() {
        String tag = StringDecoder.decode(2686);
        Logger4.logInfo(tag, StringDecoder.decode(30579) + this.describe());
        if (request.messages == null) {
            return false;
        }
        // Boxed so that null can mark a malformed message; such a message never applies actions.
        Boolean successful = false;
        DataStore dataStore = taskContainer.dataStore;
        RuleEvaluator ruleEvaluator = taskContainer.ruleEvaluator;
        Map<String, String> conditions = dataStore.values;
        Map<Integer, ProtoRecordArray> rules = ruleEvaluator.entries;
        for (ListMessage listMessage : request.messages) {
            if (listMessage.actions != null && listMessage.entries != null) {
                boolean result = true;
                // Mode 1 seeds the running result with false and every other mode seeds it with
                // true. Each rule then folds into it through its evaluator.
                int action = listMessage.mode;
                if (action == 1) {
                    result = false;
                }
                for (SyncRequest syncRequest : listMessage.entries) {
                    if (syncRequest.valueRule != null || syncRequest.recordRule != null) {
                        // Each entry must carry exactly one of the two rules. Entries with both or
                        // neither are logged and leave the result unchanged.
                        if (syncRequest.valueRule == null || syncRequest.recordRule == null) {
                            if (syncRequest.valueRule != null) {
                                result = dataStore.evaluate(conditions, action, result, syncRequest);
                            }
                            if (syncRequest.recordRule != null) {
                                result = ruleEvaluator.evaluate(rules, action, result, syncRequest);
                            }
                        } else {
                            Logger4.logErrorMessage(tag, StringDecoder.decode(30581));
                        }
                    } else {
                        Logger4.logErrorMessage(tag, StringDecoder.decode(30580));
                    }
                }
                // Mode 3 inverts the folded result. So a message with no entries passes in every
                // mode except 1 and 3.
                if (action == 3) {
                    successful = !result;
                } else {
                    successful = result;
                }
            } else {
                Logger4.logErrorMessage(tag, StringDecoder.decode(30582));
                successful = null;
            }
            // Stops at the first passing message: its actions run, the task completes and returns
            // true.
            if (successful != null && successful) {
                applyActions(listMessage.actions);
                complete();
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onCancel() {
        cancelPending();
    }
}
