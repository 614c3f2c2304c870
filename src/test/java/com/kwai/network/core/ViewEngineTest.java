package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view base: bounds from the parents' offsets, optional events by view id, gestures to actions (ItemList reads through ProtoUtil, whose charset name is a hidden string: not tested). */
@RunWith(RobolectricTestRunner.class)
public class ViewEngineTest {

    private static AbstractAdView.ViewParams<BaseModel> params(int id) {
        ViewConfig config = new ViewConfig();
        config.id = id;
        config.context = RuntimeEnvironment.getApplication();
        return new AbstractAdView.ViewParams<>(new BaseModel(), new LayoutConfig(), config, new ServiceContainer());
    }

    private static class Leaf extends AbstractAdView<BaseModel> {
        Leaf(int id) { super(params(id)); }
        @Override public void attachTo(ViewGroup container) { }
        @Override public void onStart() { }
        @Override public void onStop() { }
        @Override public void updateSize(int width, int height) { }
        @Override public void onRelease() { }
    }

    @Test
    public void boundsAddTheOffsetsUpToTheRootAndLeaveTheRestToItsEdge() {
        ContainerLayout root = new ContainerLayout(params(1));
        root.isRoot = true;
        root.size.width = 300;
        root.size.height = 200;
        ContainerLayout group = new ContainerLayout(params(2));
        group.parent = root;
        root.offsets.put(group, new Offset(20, 10));
        Leaf leaf = new Leaf(3);
        leaf.parent = group;
        group.offsets.put(leaf, new Offset(5, 7));
        leaf.size.width = 100;
        leaf.size.height = 50;

        leaf.layoutWithOffsets();

        assertEquals(25, leaf.bounds.left);
        assertEquals(17, leaf.bounds.top);
        assertEquals(175, leaf.bounds.right);
        assertEquals(133, leaf.bounds.bottom);

        // A child without a recorded offset sits at 0, and overflow clamps to 0.
        Leaf wide = new Leaf(4);
        wide.parent = root;
        wide.size.width = 400;
        wide.layoutWithOffsets();
        assertEquals(0, wide.bounds.left);
        assertEquals(0, wide.bounds.right);
    }

    @Test
    public void aViewIsTargetedByItsOwnId() {
        Leaf leaf = new Leaf(7);
        assertTrue(leaf.containsTargetId(Arrays.asList(3, 7)));
        assertFalse(leaf.containsTargetId(Arrays.asList(3)));
        assertFalse(leaf.containsTargetId(null));
    }

    @Test
    public void gesturesReachTheViewsActionsAndCallbacks() {
        ViewConfig view = params(9).adInfo;
        List<String> seen = new ArrayList<>();
        ViewInfo actions = new ViewInfo();
        actions.longPressAction = new ProtoRequestMessage();
        actions.clickAction = new ProtoRequestMessage();
        GestureActionHandler handler = new GestureActionHandler(view, null, actions,
                (type, target, action) -> seen.add(type + "@" + target.id));
        GestureHandler gestures = new GestureHandler(view, null);
        gestures.config = handler;
        gestures.stateListener = new GestureHandler.StateListener() {
            @Override public void onStart(boolean fromLongPress) { seen.add("start"); }
            @Override public void onEnd(boolean fromLongPress) { seen.add("end"); }
        };
        gestures.addCallbacks(new GestureHandler.TouchCallbacks() {
            @Override public void onTouchDown() { seen.add("right"); }
            @Override public void onTouchUp() { seen.add("left"); }
            @Override public void onTouchMove() { seen.add("down"); }
            @Override public void onTouchCancel() { seen.add("up"); }
        });
        TouchGestureListener listener = new TouchGestureListener();
        gestures.attach(new android.view.View(view.context), listener);

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 140, 20, 0);
        listener.dispatchTouch(down);
        listener.dispatchTouch(up);
        listener.onFling(down, up, 0, 0);
        listener.onLongPress(down);
        listener.onDoubleTap(down);
        listener.onSingleTapConfirmed(down);

        // The fling moved 130 right and 10 down: only the right swipe counts. No double-tap action
        // is set, so the double tap reaches no listener.
        assertEquals(Arrays.asList("start", "end", "right", "1@9", "0@9"), seen);

        // A filter that intercepts swallows the single tap.
        seen.clear();
        TouchGestureListener filtered = new TouchGestureListener(event -> true);
        filtered.itemInfo = view;
        filtered.tapListener = handler;
        filtered.onSingleTapConfirmed(down);
        assertTrue(seen.isEmpty());
    }
}
