package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tracking entry moves the source state's view to where the target state lays out. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTrackTest {

    /** A page task with one view that keeps the layout listener it is given. */
    private static final class Task implements TaskConfig {
        final View view;
        LayoutListener listener;

        Task(Context context) {
            view = new View(context);
        }

        @Override public ChildItem getChildItem(int i) { return null; }
        @Override public View getChildView(int i) { return null; }
        @Override public View getContentView() { return view; }
        @Override public int getId() { return 0; }
        @Override public int getIndex() { return 0; }
        @Override public int getPosition() { return 0; }
        @Override public View getRootView() { return view; }
        @Override public void setLayoutListener(LayoutListener layoutListener) { listener = layoutListener; }
        @Override public void setVisibility(int i) { view.setVisibility(i); }
    }

    @Test
    public void theSourceViewMovesToWhereTheTargetLaysOut() {
        Context context = RuntimeEnvironment.getApplication();
        Task from = new Task(context);
        Task to = new Task(context);
        Map<Integer, TaskConfig> tasks = new HashMap<>();
        tasks.put(1, from);
        tasks.put(2, to);
        TrackingInfoProto track = new TrackingInfoProto();
        track.keyType = 1;
        track.flags = 2;
        track.timestamp = 300;
        track.first = new FloatPair();
        track.second = new FloatPair();
        TrackingInfoProto noSource = new TrackingInfoProto();
        noSource.flags = 2;
        AnimationTrackManager manager = new AnimationTrackManager(
                new Container(context, null, new ViewCache(), new AdState(), null), tasks);
        manager.keyframes = new ArrayList<>(Arrays.asList(noSource, null, track));

        manager.start();
        assertEquals("the entry without a source id is skipped", 1, manager.animators.size());
        from.listener.onLayoutChanged(0, 0, 20, 20);
        to.listener.onLayoutChanged(100, 200, 20, 20);
        ViewPositionAnimator animator = manager.animators.get(0);
        animator.animator.end();
        assertEquals(100, (int) from.view.getX());
        assertEquals(200, (int) from.view.getY());
    }
}
