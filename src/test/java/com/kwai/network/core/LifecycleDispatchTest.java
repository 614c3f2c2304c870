package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A host lifecycle observed through LifecycleStateObserver reaches the registered core stage by stage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LifecycleDispatchTest {
    @After
    public void unregister() {
        ServiceManager.register(LorveNoProvider.class, null);
    }

    @Test
    public void hostStagesReachTheCore() {
        List<String> stages = new ArrayList<>();
        Lifecycle2 core = new Lifecycle2() {
            @Override public void onStart() { stages.add("start"); }
            @Override public void onResume() { stages.add("resume"); }
            @Override public void onPause() { stages.add("pause"); }
            @Override public void onStop() { stages.add("stop"); }
            @Override public void onDestroy() { stages.add("destroy"); }
            @Override public void onBackground() { stages.add("background"); }
        };
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.addObserver(new LifecycleStateObserver());
        registry.setCurrentState(Lifecycle.State.CREATED);
        registry.setCurrentState(Lifecycle.State.STARTED);
        assertEquals("no core registered: nothing heard", 0, stages.size());

        ServiceManager.register(LorveNoProvider.class, () -> core);
        registry.setCurrentState(Lifecycle.State.RESUMED);
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertEquals(Arrays.asList("resume", "pause", "stop", "destroy"), stages);
    }
}
