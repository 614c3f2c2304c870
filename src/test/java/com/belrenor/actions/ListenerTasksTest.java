package com.belrenor.actions;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.belrenor.adview.AdViewListener;

import java.util.Arrays;

import org.junit.Test;

/** The add task keeps each listener under its key, duplicates too; the remove task takes one out. */
public class ListenerTasksTest {
    @Test
    public void addKeepsDuplicatesAndRemoveTakesOne() {
        AdvertisingSignalProvider owner = new AdvertisingSignalProvider();
        AdViewListener first = new AdViewListener() { };
        AdViewListener second = new AdViewListener() { };
        new RemoveListenerTask(owner, first).run();
        new AddListenerTask(owner, first).run();
        new AddListenerTask(owner, second).run();
        new AddListenerTask(owner, first).run();
        new RemoveListenerTask(owner, first).run();

        assertEquals(Arrays.asList(second, first), owner.listeners.get(StringDecoder.d(21)));
    }
}
