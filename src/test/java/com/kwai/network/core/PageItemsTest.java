package com.kwai.network.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's items and actions: counters step their record and trigger items; the registry answers and restarts items by id. */
@RunWith(RobolectricTestRunner.class)
public class PageItemsTest {

    private static Container page() {
        return new Container(RuntimeEnvironment.getApplication(), null, new ViewCache(), new AdState(), null);
    }

    /** An item that records its starts and stops. */
    private static final class RecordingItem implements ItemState {
        final List<String> calls = new ArrayList<>();
        boolean active;

        @Override
        public boolean start() {
            calls.add("start");
            active = true;
            return true;
        }

        @Override
        public void stop() {
            calls.add("stop");
            active = false;
        }

        @Override
        public boolean isActive() {
            return active;
        }
    }

    @Test
    public void counterStepsItsRecordWithinRangeAndTriggersItsItems() {
        Container page = page();
        ProtoRecordArray record = new ProtoRecordArray();
        record.count = 7;
        record.child = new NumericRecord();
        record.child.kind = 2;
        record.child.timestamp = 9;
        page.store.addEntry(record);
        List<int[]> triggered = new ArrayList<>();
        page.eventBus.listeners.add(new ListenerEntry<>(ItemIds.class, new ListenerEntry.Handler<ItemIds>() {
            @Override
            public boolean canHandle(ItemIds event) {
                return event.ids != null;
            }

            @Override
            public boolean handle(ItemIds event) {
                return triggered.add(event.ids);
            }
        }));
        CounterStep step = new CounterStep();
        step.targetId = 7;
        step.step = 2;
        step.max = 10;
        step.triggerIds = new int[]{3, 4};

        assertTrue(new CounterAction(page, step).execute());
        assertEquals("11 is out of range: the value stays", 9, page.store.getEntry(7).child.timestamp);
        step.max = 20;
        assertTrue(new CounterAction(page, step).execute());
        assertEquals(11, page.store.getEntry(7).child.timestamp);
        assertEquals("the items are triggered either way", 2, triggered.size());
        assertArrayEquals(new int[]{3, 4}, triggered.get(1));

        step.targetId = 8;
        assertFalse("no record under the id", new CounterAction(page, step).execute());
        assertEquals(2, triggered.size());
    }

    @Test
    public void registryAnswersAndRestartsItemsById() {
        ItemRegistry registry = new ItemRegistry(page(), new AdState());
        RecordingItem item = new RecordingItem();
        registry.registry.states.put(4, item);

        assertFalse(registry.isEnabled(4));
        registry.refreshItem(4);
        assertEquals(List.of("stop", "start"), item.calls);
        assertTrue(registry.isEnabled(4));
        assertNull(registry.getItem(5));
        assertFalse(registry.isEnabled(5));
        registry.refreshItem(5);
        assertEquals(2, item.calls.size());
    }

    @Test
    public void resultValuesReachThePageListenersOnlyWhenThereAreSome() {
        Container page = page();
        List<int[]> heard = new ArrayList<>();
        page.eventBus.listeners.add(new ListenerEntry<>(ResultMessage.class, new ListenerEntry.Handler<ResultMessage>() {
            @Override
            public boolean canHandle(ResultMessage event) {
                return true;
            }

            @Override
            public boolean handle(ResultMessage event) {
                return heard.add(event.values);
            }
        }));
        ResultLogHandler handler = new ResultLogHandler(page.eventBus);
        ResultPayload payload = new ResultPayload();

        handler.onResult(0, new ResultContext(), payload);
        assertTrue(heard.isEmpty());
        payload.values = new int[]{5, 6};
        handler.onResult(1, new ResultContext(), payload);
        assertEquals(1, heard.size());
        assertTrue("the same array is handed on", heard.get(0) == payload.values);
    }
}
