package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A pressed view tells its presenter when the press starts and ends, through the logging listener its gesture handler holds. */
@RunWith(RobolectricTestRunner.class)
public class PressStateTest {
    @Test
    public void aTouchDownAndUpReachThePresenter() {
        ViewConfig config = new ViewConfig();
        config.id = 7;
        config.context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        GestureHandler.StateListener presenter = new GestureHandler.StateListener() {
            @Override
            public void onStart(boolean fromLongPress) {
                heard.add("start");
            }

            @Override
            public void onEnd(boolean fromLongPress) {
                heard.add("end");
            }
        };
        GestureHandler handler = new GestureHandler(config, null);
        handler.stateListener = new LoggingListener(null, config, presenter);
        View view = new View(config.context);
        handler.attach(view);

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0));

        assertEquals(List.of("start", "end"), heard);
    }
}
