/*
 * Applies a bounded step to a numeric record in the container's store and then notifies listeners
 * with the step's trigger ids. It logs a warning and returns false if the record fails validation
 * or if its child is not of kind 2.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class CounterAction extends BaseAction<CounterStep> {
    public CounterAction(Container container, CounterStep step) {
        super(container, step);
    }

    @Override
    public boolean execute() {
        ProtoRecordArray record = this.container.store.getEntry(this.params.targetId);
        boolean valid = RuleEvaluator.isValid(record);
        String tag = StringDecoder.decode(2686);
        if (!valid) {
            Logger4.logWarn(tag, StringDecoder.decode(64532) + ValueHelper.toLogString(this.params));
            return false;
        }
        NumericRecord child = record.child;
        if (child.kind != 2) {
            Logger4.logWarn(tag, StringDecoder.decode(64533) + ValueHelper.toLogString(this.params));
            return false;
        }
        CounterStep step = this.params;
        // Example: a current value of 8, a step of 5 and a max of 10 give 13, which is out of
        // range, so the value stays 8, but the triggers still fire and true is returned.
        long value = child.timestamp + step.step;
        // Only apply the step when the result stays within [min, max].
        if (value >= step.min && value <= step.max) {
            child.timestamp = value;
        }

        int[] triggerIds = step.triggerIds;
        // A null or empty trigger array skips the notification and does not change the return
        // value.
        if (triggerIds != null && triggerIds.length > 0) {
            ItemIds event = new ItemIds();
            event.ids = this.params.triggerIds;
            this.container.eventBus.notifyListeners(ItemIds.class, event);
        }

        return true;
    }
}
