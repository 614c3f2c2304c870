package com.kwai.network.core;

import java.util.Map;

/**
 * The one base of a page's item tasks, which PageLayoutBuilder keeps by item id and which their
 * callers name TaskBase, AbstractTask and ResourceTask (TimedTask, TimedCountdownTask,
 * SensorListenerTask, ResourceCheckTask). Written from those callers: an item is built from its
 * spec with the page's Container and task map; it waits for its condition until it completes,
 * and a stop clears it so that a later start runs it afresh (ItemRegistry.refreshItem stops, then
 * starts). The actions an item runs are the ProtoRequestMessages of its spec; each goes to the
 * page's event bus, where the page's parts hear one another.
 */
public abstract class TaskBase<T> implements ItemState {
    public final Container host;
    public final Map<Integer, TaskConfig> taskMap;
    public final T spec;
    public boolean completed;

    public TaskBase(Container host, Map<Integer, TaskConfig> taskMap, T spec) {
        this.host = host;
        this.taskMap = taskMap;
        this.spec = spec;
    }

    /** Items that run once (ResourceCheckTask) run execute; the timed and sensor items override start. */
    @Override
    public boolean start() {
        return execute();
    }

    @Override
    public void stop() {
        onCancel();
    }

    /** True until the item completes. */
    @Override
    public boolean isActive() {
        return !completed;
    }

    public boolean execute() {
        return false;
    }

    public void onCancel() {
        cancelPending();
    }

    /** The item's condition is met: its own actions run once. */
    public void complete() {
        if (completed) {
            return;
        }
        completed = true;
        applyActions(actionsOf(spec));
    }

    public void finish() {
        complete();
    }

    /** One more trigger of a repeating item (a timer tick): its actions run each time. */
    public void onTrigger() {
        applyActions(actionsOf(spec));
    }

    public void cleanup() {
        completed = false;
    }

    public void onStop() {
        cleanup();
    }

    public void cancelPending() {
        cleanup();
    }

    public void applyActions(ProtoRequestMessage[] actions) {
        if (actions == null) {
            return;
        }
        for (ProtoRequestMessage action : actions) {
            if (action != null) {
                host.eventBus.notifyListeners(ProtoRequestMessage.class, action);
            }
        }
    }

    public String describe() {
        return ValueHelper.toLogString(spec);
    }

    /** The spec messages that carry actions, as ResourcePreloader reads them from a scene. */
    static ProtoRequestMessage[] actionsOf(Object spec) {
        if (spec instanceof CountedRecordMessage) {
            return ((CountedRecordMessage) spec).items;
        }
        if (spec instanceof RecordListMessage) {
            return ((RecordListMessage) spec).items;
        }
        if (spec instanceof ProtoRecord) {
            return ((ProtoRecord) spec).items;
        }
        return null;
    }
}
