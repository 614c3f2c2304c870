/*
 * Everything here is keyed by row kind. layoutManager maps each kind to its TaskConfig, and that
 * one map is shared with the item registry, every item task and the ActionHandler, which find row
 * views through it. The constructor clears the container's items, makes the registry and runs
 * build once. release uses the subscription fields that build stores. Of the four handlers, one
 * refreshes items by id, one writes key/value pairs into the registry's variables, and two stop an
 * item state by id.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a page from AdState. It creates one TaskConfig per row, applies relative layout rules
 * between their views, creates an item task per item spec, then subscribes four handlers to the
 * event bus. release undoes all of this.
 */
public class PageLayoutBuilder {
    public final AdState config;
    /**
     * Owns the item store that build fills and release stops, and the container whose variables
     * the data handler writes.
     */
    public final ItemRegistry refreshManager;
    /**
     * A LinkedHashMap keeps rows in insertion order, which is the order views go onto the canvas
     * and the order tasks are destroyed. A second row with the same kind replaces the first.
     */
    public final Map<Integer, TaskConfig> layoutManager = new LinkedHashMap<>();
    public final Container container;
    public final ViewPool viewPool;
    /** The page and overlay state ContentManager.refresh reapplies. */
    public final RenderState renderState = new RenderState();
    /**
     * Each of these four is set at the end of build and is passed to removeListener in release.
     */
    public ListenerEntry<ItemIds> itemIdsSubscription;
    public ListenerEntry<DataEvent> dataEventSubscription;
    public ListenerEntry<ItemIdEvent> itemIdEventSubscription;
    public ListenerEntry<ItemEvent> itemEventSubscription;

    /**
     * Accepts only events with a non-empty id array and refreshes the ids in order; for example,
     * ids {3, 5} refresh item 3 and then item 5. It always reports the event as handled.
     */
    public final ListenerEntry.Handler<ItemIds> itemIdsHandler = new ListenerEntry.Handler() {
        @Override
        public boolean canHandle(Object item) {
            return ((ItemIds) item).ids != null && ((ItemIds) item).ids.length > 0;
        }

        @Override
        public boolean handle(Object item) {
            for (int id : ((ItemIds) item).ids) {
                refreshManager.refreshItem(id);
            }
            return true;
        }
    };
    /**
     * Needs a non-empty key and value. The pair is put into the registry container's variables and
     * overwrites any earlier value under that key. handle repeats the check and returns false if
     * it fails.
     */
    public final ListenerEntry.Handler<DataEvent> dataEventHandler = new ListenerEntry.Handler() {
        @Override
        public boolean canHandle(Object item) {
            DataEvent dataEvent = (DataEvent) item;
            return dataEvent.entry != null && !TextUtils.isEmpty(dataEvent.entry.key)
                    && !TextUtils.isEmpty(dataEvent.entry.value);
        }

        @Override
        public boolean handle(Object item) {
            String key = ((DataEvent) item).entry.key;
            String value = ((DataEvent) item).entry.value;
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                refreshManager.container.variables.values.put(key, value);
                return true;
            }
            return false;
        }
    };
    /**
     * Looks up the item state by id and stops it. An unknown id returns false, so the event counts
     * as unhandled.
     */
    public final ListenerEntry.Handler<ItemIdEvent> itemIdEventHandler = new ListenerEntry.Handler() {
        @Override
        public boolean canHandle(Object item) {
            return IdUtil.isValid(((ItemIdEvent) item).id);
        }

        @Override
        public boolean handle(Object item) {
            ItemState state = refreshManager.getItem(((ItemIdEvent) item).id);
            if (state != null) {
                state.stop();
                return true;
            }
            return false;
        }
    };
    /**
     * Behaves like itemIdEventHandler, but for ItemEvent.
     */
    public final ListenerEntry.Handler<ItemEvent> itemEventHandler = new ListenerEntry.Handler() {
        @Override
        public boolean canHandle(Object event) {
            return IdUtil.isValid(((ItemEvent) event).id);
        }

        @Override
        public boolean handle(Object event) {
            ItemState state = refreshManager.getItem(((ItemEvent) event).id);
            if (state != null) {
                state.stop();
                return true;
            }
            return false;
        }
    };

    public PageLayoutBuilder(Container container, AdState config, ViewPool viewPool) {
        this.container = container;
        this.config = config;
        this.viewPool = viewPool;
        // The items are cleared and the registry created before build, because build gives the
        // registry the row map and fills its item store.
        container.getItems().clear();
        refreshManager = new ItemRegistry(container, config);
        build();
    }

    /**
     * Runs three timed phases, rows, then layout rules, then item states. It then reports the
     * total elapsed milliseconds, creates the ActionHandler and subscribes the handlers.
     */
    public final void build() {
        long startMs = System.currentTimeMillis();
        long rowStartMs = System.currentTimeMillis();
        final String TAG = StringDecoder.decode(2686);
        if (this.config.feedItems != null) {
            // Rows are read until the end of the array or the first null entry; any rows after a
            // null are ignored.
            for (int i = 0; ; i++) {
                if (i >= this.config.feedItems.length) {
                    Logger4.logDebug(TAG, new StringBuilder(StringDecoder.decode(70144))
                            .append(System.currentTimeMillis() - rowStartMs).toString());
                    break;
                }
                FeedItem row = this.config.feedItems[i];
                if (row == null) {
                    break;
                }
                TaskConfig task;
                // Both branches build a ViewTask. A row without a header spec gets one only when a
                // view pool exists; otherwise it is logged and skipped.
                if (row.header != null && row.header.spec != null) {
                    task = new ViewTask(container, row);
                } else {
                    Logger4.logDebug(TAG, new StringBuilder(StringDecoder.decode(70141)).append(row.kind).toString());
                    if (viewPool != null) {
                        task = new ViewTask(container, row);
                    } else {
                        Logger4.logWarn(TAG, new StringBuilder(StringDecoder.decode(70141)).append(row.kind)
                                .append(StringDecoder.decode(70142)).toString());
                        task = null;
                    }
                }
                // init runs before the task is stored, so the rule phase below works on root views
                // that are already set up.
                if (task != null) {
                    task.init();
                    layoutManager.put(row.kind, task);
                } else {
                    Logger4.logWarn(TAG, new StringBuilder(StringDecoder.decode(70143)).append(row.kind).toString());
                }
            }
        }
        final long ruleStartMs = System.currentTimeMillis();
        // Views are added to the canvas only inside this block, so when rules is null no row view
        // is added.
        if (this.config.rules != null) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(70145));
            ScoreProto[] rules = this.config.rules;
            if (rules != null && rules.length != 0) {
                JSONArray jsonArray = new JSONArray();
                for (ScoreProto rule : rules) {
                    jsonArray.put(rule);
                }
                sb.append(jsonArray.toString());
            } else {
                sb.append("");
            }
            Logger4.logDebug(TAG, sb.toString());
            for (int j = 0; j < this.config.rules.length; j++) {
                ScoreProto rule = this.config.rules[j];
                if (rule == null) {
                    continue;
                }
                // A rule applies only when its kind has a row and its level is either none or also
                // has a row. For example, kind 2 with level 1 needs both rows 1 and 2; otherwise
                // the rule is logged and skipped.
                if (layoutManager.containsKey(rule.kind)
                        && (IdUtil.isNone(rule.level) || layoutManager.containsKey(rule.level))) {
                    View view = layoutManager.get(rule.kind).getRootView();
                    int anchorId = IdUtil.isNone(rule.level) ? -6661 : layoutManager.get(rule.level).getViewId();
                    RelativeLayout.LayoutParams params;
                    // A view with no params starts as wrap-content and centered both ways before
                    // the rule's own rules and margins are added. Existing params are cast to
                    // RelativeLayout.LayoutParams, which throws if they are of another type.
                    if (view.getLayoutParams() == null) {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else {
                        params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    }
                    ValueHelper.applyRules(params, rule, anchorId);
                    ValueHelper.applyMargins(this.container.context, params, rule);
                    view.setLayoutParams(params);
                } else {
                    Logger4.logWarn(TAG, new StringBuilder(StringDecoder.decode(70146))
                            .append(ValueHelper.toLogString(rule)).toString());
                }
            }
            for (Map.Entry<Integer, TaskConfig> entry : layoutManager.entrySet()) {
                TaskConfig params = entry.getValue();
                View view = params.getRootView();
                container.viewHost.addToCanvas(view);
            }
            Logger4.logDebug(TAG, new StringBuilder(StringDecoder.decode(70147))
                    .append(System.currentTimeMillis() - ruleStartMs).toString());
        }
        ItemRegistry manager = refreshManager;
        // The registry gets this same map instance, so clearing it in release also empties
        // manager.viewMap.
        manager.viewMap = layoutManager;
        long startMs_itemInit = System.currentTimeMillis();
        // This local shadows the field but refers to the same map.
        Map<Integer, TaskConfig> layoutManager = manager.viewMap;
        if (layoutManager != null) {
            ItemStore itemStore = manager.registry;
            // Earlier states are cleared before scene items are read.
            itemStore.states.clear();
            Logger4.logDebug(TAG, StringDecoder.decode(70148));
            if (itemStore.config.sceneItems != null) {
                for (int i = 0; i < itemStore.config.sceneItems.length; i++) {
                    SceneItem memento = itemStore.config.sceneItems[i];
                    if (null == memento) {
                        continue;
                    }
                    // Null items are skipped, and items whose id is invalid are logged and
                    // skipped.
                    if (!IdUtil.isValid(IdUtil.id(memento))) {
                        Logger4.logWarn(TAG, new StringBuilder(StringDecoder.decode(70149))
                                .append(ValueHelper.toLogString(memento)).toString());
                        continue;
                    }
                    Container container = itemStore.container;
                    ItemState newInst = null;
                    // The first non-null record field, checked in this order, decides the task
                    // type. An item with none of them is logged and gets no state, and a later
                    // item with the same id replaces an earlier one.
                    if (memento.record != null) {
                        newInst = new AdTaskHandler(container, layoutManager, memento.record);
                    } else if (memento.textRecord != null) {
                        newInst = new ProtoTask(container, layoutManager, memento.textRecord);
                    } else if (memento.countedRecord != null) {
                        newInst = new TimedTask(container, layoutManager, memento.countedRecord);
                    } else if (memento.urlRecord != null) {
                        newInst = new ReturnTask(container, layoutManager, memento.urlRecord);
                    } else if (memento.listRecord != null) {
                        newInst = new TimedCountdownTask(container, layoutManager, memento.listRecord);
                    } else if (memento.widgetList != null) {
                        newInst = new ResourceCheckTask(container, layoutManager, memento.widgetList);
                    } else {
                        Logger4.logWarn(TAG, new StringBuilder(StringDecoder.decode(70150))
                                .append(ValueHelper.toLogString(memento)).toString());
                    }
                    if (newInst != null) {
                        itemStore.states.put(IdUtil.id(memento), newInst);
                    }
                }
            }
        }
        Logger4.logDebug(TAG, new StringBuilder(StringDecoder.decode(70151))
                .append(System.currentTimeMillis() - startMs_itemInit).toString());
        Logger4.logDebug(TAG, new StringBuilder(StringDecoder.decode(70152))
                .append(System.currentTimeMillis() - startMs).toString());
        // The total time is reported as a one-entry JSON object through the container's reporter.
        long elapsed = System.currentTimeMillis() - startMs;
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(351), elapsed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        container.reporter.reportJson(StringDecoder.decode(70153), object);
        container.actionHandler = new ActionHandler(container, this.config.actions, layoutManager);
        // Each handler is wrapped in a new ListenerEntry, which is added unless the bus already
        // holds an equal entry. The entry is kept so release can remove it.
        ListenerEntry idsSubscription = new ListenerEntry<>(ItemIds.class, itemIdsHandler);
        if (!container.eventBus.listeners.contains(idsSubscription)) {
            container.eventBus.listeners.add(idsSubscription);
        }
        itemIdsSubscription = idsSubscription;
        ListenerEntry dataSubscription = new ListenerEntry<>(DataEvent.class, dataEventHandler);
        if (!container.eventBus.listeners.contains(dataSubscription)) {
            container.eventBus.listeners.add(dataSubscription);
        }
        dataEventSubscription = dataSubscription;
        ListenerEntry idEventSubscription = new ListenerEntry<>(ItemIdEvent.class, itemIdEventHandler);
        if (!container.eventBus.listeners.contains(idEventSubscription)) {
            container.eventBus.listeners.add(idEventSubscription);
        }
        itemIdEventSubscription = idEventSubscription;
        ListenerEntry eventSubscription = new ListenerEntry<>(ItemEvent.class, itemEventHandler);
        if (!container.eventBus.listeners.contains(eventSubscription)) {
            container.eventBus.listeners.add(eventSubscription);
        }
        itemEventSubscription = eventSubscription;
    }

    public final void release() {
        // Clears variables and timers, stops every item state and then empties the store, removes
        // the four subscriptions, and destroys each row task before clearing the map and the view
        // host.
        container.variables.values.clear();
        container.timers.items.clear();
        ItemStore itemStore = refreshManager.registry;
        for (Map.Entry<Integer, ItemState> entry : itemStore.states.entrySet()) {
            ItemState state = entry.getValue();
            state.stop();
        }
        itemStore.states.clear();
        container.eventBus.removeListener(itemIdsSubscription);
        container.eventBus.removeListener(dataEventSubscription);
        container.eventBus.removeListener(itemIdEventSubscription);
        container.eventBus.removeListener(itemEventSubscription);
        for (Map.Entry<Integer, TaskConfig> entry : layoutManager.entrySet()) {
            TaskConfig taskConfig = entry.getValue();
            taskConfig.destroy();
        }
        layoutManager.clear();
        container.viewHost.clear();
    }
}
