package com.kwai.network.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a shown page's builder, items and actions share (ContentManager makes one per page): the
 * context, the canvas the row views go on (viewHost, the page's CanvasParent), the view cache, the
 * page's AdState, the page's listeners, its event bus, its key/value variables and rule store, the
 * page's action handler and its reporter. Written from its callers (ContentManager, PageLayoutBuilder,
 * ItemRegistry, CounterAction): only the members they use.
 */
public class Container {
    public final Context context;
    public final CanvasParent viewHost;
    public final ViewCache cache;
    public final AdState config;
    public final WaxService service;
    public final List<AdClickListener> adClickListeners = new CopyOnWriteArrayList<>();
    /** The page's events (item ids, data entries, triggers), heard by the subscriptions the builder adds. */
    public final ListenerRegistry eventBus = new ListenerRegistry();
    /** The page's key/value variables that a data event writes. */
    public final DataStore variables = new DataStore();
    /** The page's numeric records that counter actions step. */
    public final RuleEvaluator store = new RuleEvaluator();
    /** The timers the page's items run; cleared when the page is released. */
    public final Timers timers = new Timers();
    /** The rows shown so far (BaseAdView2). */
    public final ShowTracker tracker = new ShowTracker();
    /** The default reporter: which reporter the page reported to can't be told from the tree. */
    public final ConfigSpec reporter = Placement2.reporter;
    public final List<Object> items = new ArrayList<>();
    /** The page's action runner; PageLayoutBuilder makes it with the page's actions. */
    public ActionHandler actionHandler;
    /** The page and overlay data a refresh reapplies (ContentManager.refresh); nothing in the tree fills them. */
    public final Map<String, String> pageData = new HashMap<>();
    public final Map<String, String> overlayData = new HashMap<>();
    /** The ids to run at each lifecycle step; nothing in the tree fills them, so no step runs actions. */
    public LifecycleActions lifecycleActions;

    public Container(Context context, CanvasParent viewHost, ViewCache cache, AdState config, WaxService service) {
        this.context = context;
        this.viewHost = viewHost;
        this.cache = cache;
        this.config = config;
        this.service = service;
    }

    public List<Object> getItems() {
        return items;
    }

    /** The page's running timers. */
    public static final class Timers {
        public final List<RepeatingTimer> items = new ArrayList<>();
    }
}
