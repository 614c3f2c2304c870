package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A click action goes to its view as the event its type names; one without a view goes to the page's action handler. */
@RunWith(RobolectricTestRunner.class)
public class ClickActionTest {

    /** A template's root view that records its optional events. */
    private static final class Target extends AbstractAdView<BaseModel> {
        final List<String> heard = new ArrayList<>();

        Target(Context context) {
            super(new AbstractAdView.ViewParams<>(new BaseModel(), new LayoutConfig(), config(context), new ServiceContainer()));
        }

        private static ViewConfig config(Context context) {
            ViewConfig config = new ViewConfig();
            config.context = context;
            return config;
        }

        @Override
        public boolean onOptionalEvent(String event, List<Integer> targetIds, TaskEnvelope envelop) {
            heard.add(event + targetIds);
            return true;
        }

        @Override public void attachTo(ViewGroup container) { }
        @Override public void onStart() { }
        @Override public void onStop() { }
        @Override public void updateSize(int width, int height) { }
        @Override public void onRelease() { }
    }

    /** A row whose template answers for view 7. */
    private static final class Row implements TaskConfig {
        final View view;
        final TaskState state = new TaskState();

        Row(Context context, AbstractAdView<?> target) {
            view = new View(context);
            state.listener = target;
        }

        @Override public ChildItem getChildItem(int i) { return null; }
        @Override public View getChildView(int i) { return i == 7 ? view : null; }
        @Override public View getContentView() { return view; }
        @Override public int getId() { return 1; }
        @Override public int getIndex() { return 0; }
        @Override public int getPosition() { return 0; }
        @Override public View getRootView() { return view; }
        @Override public TaskState getState() { return state; }
        @Override public void setLayoutListener(LayoutListener layoutListener) { }
        @Override public void setVisibility(int i) { }
    }

    private static ActionRequest request(int viewId, int type) {
        ActionRequest request = new ActionRequest();
        request.viewId = viewId;
        request.actionType = type;
        return request;
    }

    @Test
    public void clickGoesToItsViewOrElseToThePage() {
        Context context = RuntimeEnvironment.getApplication();
        ContentManager page = new ContentManager(context, new AdState(), new PageCanvas(context), null, null);
        Target target = new Target(context);
        Map<Integer, TaskConfig> rows = Collections.singletonMap(1, new Row(context, target));
        List<ActionRequest> toPage = new ArrayList<>();
        page.container.eventBus.listeners.add(new ListenerEntry<>(ActionRequest.class, new ListenerEntry.Handler<ActionRequest>() {
            @Override
            public boolean canHandle(ActionRequest event) {
                return true;
            }

            @Override
            public boolean handle(ActionRequest event) {
                return toPage.add(event);
            }
        }));

        assertTrue(new ClickActionTask(page.container, rows, request(7, 2)).execute());
        assertEquals(List.of(StringDecoder.decode(30577) + "[7]"), target.heard);
        assertFalse("an unknown type is refused", new ClickActionTask(page.container, rows, request(7, 9)).execute());
        assertFalse("a view no row holds is refused", new ClickActionTask(page.container, rows, request(8, 1)).execute());

        ActionRequest pageWide = request(0, 1);
        assertTrue(new ClickActionTask(page.container, rows, pageWide).execute());
        assertEquals(1, toPage.size());
        assertSame(pageWide, toPage.get(0));
        assertEquals(1, target.heard.size());
    }
}
