package com.kwai.network.library.crash.model.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryInfoTest {
    @Test
    public void threadInfosSurviveAJsonRoundTrip() {
        MemoryInfo info = new MemoryInfo();
        ThreadInfo thread = new ThreadInfo();
        thread.name = "main";
        thread.tid = 1;
        thread.sysTid = 4242;
        thread.stackTrace = "at a.b.c()\n";
        info.threadInfos.add(thread);

        MemoryInfo back = new MemoryInfo(info.toJson().toString());

        assertEquals(1, back.threadInfos.size());
        assertEquals(thread.toJson().toString(), back.threadInfos.get(0).toJson().toString());
    }
}
