package com.kwai.network.core;

import java.util.Map;

/**
 * Runs a page's actions by id (PageLayoutBuilder makes one per page with the AdState's actions
 * and the row map; ContentManager runs the ids of each lifecycle step through it). Written from
 * those callers. An action is a ProtoRequestMessage, whose blocks say nothing of what they do, so
 * running one hands it to the page's event bus, as an item's actions are (TaskBase.applyActions).
 */
public class ActionHandler {
    public final Container container;
    public final ProtoRequestMessage[] actions;
    public final Map<Integer, TaskConfig> taskMap;

    public ActionHandler(Container container, ProtoRequestMessage[] actions, Map<Integer, TaskConfig> taskMap) {
        this.container = container;
        this.actions = actions;
        this.taskMap = taskMap;
    }

    /** Runs the page's actions with this id; false when the page has none. */
    public boolean run(int id) {
        boolean ran = false;
        if (actions != null) {
            for (ProtoRequestMessage action : actions) {
                if (action != null && action.id == id) {
                    container.eventBus.notifyListeners(ProtoRequestMessage.class, action);
                    ran = true;
                }
            }
        }
        return ran;
    }

    /**
     * A click action without a view of its own (ClickActionTask hands it here): it goes to the page's
     * event bus, as an action run by id does; the answer is the bus's (false when a subscriber refused it).
     */
    public boolean handle(ActionRequest request) {
        return container.eventBus.notifyListeners(ActionRequest.class, request);
    }
}
