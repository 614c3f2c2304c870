package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shown page: ContentManager builds its rows, rules and items from the AdState and runs its lifecycle actions by id. */
@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {

    /** The page's canvas, as the showing screen hands it in. */
    private static final class Canvas extends RelativeLayout implements CanvasParent {
        Canvas(Context context) {
            super(context);
        }

        @Override
        public RelativeLayout getCanvas() {
            return this;
        }

        @Override
        public int getCanvasWidth() {
            return getWidth();
        }

        @Override
        public int getCanvasHeight() {
            return getHeight();
        }
    }

    private static FeedItem row(int id, boolean withLayout) {
        FeedItem row = new FeedItem();
        row.kind = id;
        if (withLayout) {
            row.header = new FeedHeader();
            row.header.spec = new LayoutSpec();
        }
        return row;
    }

    @Test
    public void pageIsLaidOutFromItsStateAndRunsItsActionsById() {
        AdState state = new AdState();
        state.feedItems = new FeedItem[]{row(1, true), row(2, true), row(3, false)};
        ScoreProto rule = new ScoreProto();
        rule.kind = 2;
        rule.level = 1;
        rule.minMode = 1;
        rule.maxMode = 3;
        state.rules = new ScoreProto[]{rule};
        SceneItem proto = new SceneItem();
        proto.id = 5;
        proto.textRecord = new SceneItem.UrlRecord();
        SceneItem back = new SceneItem();
        back.id = 6;
        back.urlRecord = new SceneItem.UrlRecord();
        state.sceneItems = new SceneItem[]{proto, back, new SceneItem()};
        ProtoRequestMessage action = new ProtoRequestMessage();
        action.id = 9;
        state.actions = new ProtoRequestMessage[]{action};
        Canvas canvas = new Canvas(RuntimeEnvironment.getApplication());

        ContentManager page = new ContentManager(RuntimeEnvironment.getApplication(), state, canvas, null, null);

        assertEquals("the row without a layout has no pool to come from", 2, canvas.getChildCount());
        TaskConfig first = page.current.layoutManager.get(1);
        TaskConfig second = page.current.layoutManager.get(2);
        assertTrue(canvas.getChildAt(0) == first.getRootView());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) second.getRootView().getLayoutParams();
        assertEquals("row 2 follows row 1's end", first.getViewId(), params.getRules(View.LAYOUT_DIRECTION_LTR)[RelativeLayout.RIGHT_OF]);
        ItemStore items = page.current.refreshManager.registry;
        assertTrue(items.states.get(5) instanceof ProtoTask);
        assertTrue(items.states.get(6) instanceof ReturnTask);
        assertEquals("an item without a valid id is skipped", 2, items.states.size());
        assertTrue(ContentManager.findViewForPosition(page.current.layoutManager, 2).second == second.getRootView());
        assertNull(ContentManager.findViewForPosition(page.current.layoutManager, 4));

        List<ProtoRequestMessage> ran = new ArrayList<>();
        page.container.eventBus.listeners.add(new ListenerEntry<>(ProtoRequestMessage.class,
                new ListenerEntry.Handler<ProtoRequestMessage>() {
                    @Override
                    public boolean canHandle(ProtoRequestMessage event) {
                        return true;
                    }

                    @Override
                    public boolean handle(ProtoRequestMessage event) {
                        return ran.add(event);
                    }
                }));
        page.container.lifecycleActions = new LifecycleActions();
        page.container.lifecycleActions.refreshIds = new int[]{9, 10};
        page.refresh();
        assertEquals(1, ran.size());
        assertTrue(ran.get(0) == action);

        page.clear();
        assertEquals(0, canvas.getChildCount());
        assertTrue(items.states.isEmpty());
    }

    /** A row with a layout spec builds its template through the node builders once shown, with the page's services, and posts its show actions. */
    @Test
    public void aShownRowBuildsItsTemplateWithThePagesServices() {
        LayoutSpec text = new LayoutSpec();
        text.type = 1;
        text.id = 6;
        text.layout = new SizeSpec();
        text.layout.width = -2;
        text.layout.height = -2;
        text.content = new TaskEnvelope();
        text.content.text = new TextStyleSpec();
        text.content.text.text = "Hello";
        FeedItem row = row(4, true);
        row.header.spec = text;
        row.body = new FeedBody();
        row.body.showActions = new int[]{5};
        AdState state = new AdState();
        state.feedItems = new FeedItem[]{row};
        WaxService services = new WaxService();
        services.logger = new Logger2Impl();
        ContentManager page = new ContentManager(RuntimeEnvironment.getApplication(), state,
                new Canvas(RuntimeEnvironment.getApplication()), services, null);
        List<int[]> posted = new ArrayList<>();
        page.container.eventBus.listeners.add(new ListenerEntry<>(ItemIds.class, new ListenerEntry.Handler<ItemIds>() {
            @Override
            public boolean canHandle(ItemIds event) {
                return true;
            }

            @Override
            public boolean handle(ItemIds event) {
                return posted.add(event.ids);
            }
        }));
        ViewTask task = (ViewTask) page.current.layoutManager.get(4);
        assertNull(task.getContentView());

        task.setVisibility(View.VISIBLE);

        ServiceContainer rowServices = (ServiceContainer) task.renderState.services;
        TextViewPresenter shown = (TextViewPresenter) rowServices.getService(LayerProvider.class).findTarget(6);
        assertEquals("Hello", shown.textView.getText().toString());
        assertTrue(task.getContentView() == ((ViewGroup) task.getRootView()).getChildAt(0));
        assertTrue(rowServices.getService(Logger2.class) == services.logger);
        assertEquals(1, posted.size());
        assertEquals(5, posted.get(0)[0]);
        assertTrue(page.container.tracker.shown.contains(4));
    }
}
