package com.mbridge.msdk.config.component.midi.model;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MidiConfigTest {
    @Test
    public void aMediaConfigTakesItsSourceAndTimingAndKeepsThemWhenALaterMapLacksThem() {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(15000), "http://127.0.0.1/v.mp4");
        map.put(StringDecoder.decode(2956), "video/mp4");
        MidiConfig config = new MidiConfig(map);
        Map<String, Object> timing = new HashMap<>();
        timing.put(StringDecoder.decode(30929), "5");
        timing.put(StringDecoder.decode(30930), 3);
        Map<String, Object> withTiming = new HashMap<>();
        withTiming.put(StringDecoder.decode(15030), timing);
        config.parseTiming(withTiming);

        Map<String, Object> later = new HashMap<>();
        later.put(StringDecoder.decode(15000), "");
        config.updateFrom(later);
        assertEquals("http://127.0.0.1/v.mp4", config.getSourceUrl());
        assertEquals("video/mp4", config.getMimeType());
        assertEquals(5000, config.getMaxWaitMillis());
        assertEquals(3000, config.getTimeoutMillis());
    }
}
