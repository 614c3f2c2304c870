package com.bytedance.sdk.openadsdk.report.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Report keys are hidden ids, named in the test by the same decoder calls as in the code: 35356 the cached length, 35359 the retries.
@RunWith(RobolectricTestRunner.class)
public class FileCacheEventTest {

    @Test
    public void theCacheRecordReportsTheCachedFilesLength() throws Exception {
        File dir = Files.createTempDirectory("videocache").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "v1.mp4"))) {
            out.write(new byte[1234]);
        }
        FileCacheEvent event = new FileCacheEvent(new MediaSource2("https://cdn/v1.mp4", dir.getPath(), "v1.mp4"));
        event.setRetryCount(2);
        ReportContext context = new ReportContext(null, "tag", new JSONObject(), new JSONObject());

        event.fillFileInfo(context);
        event.writeTo(context.getExtraJson());

        assertEquals(1234, context.getJson().getInt(StringDecoder.decode(35356)));
        assertEquals(2, context.getExtraJson().getInt(StringDecoder.decode(35359)));
        // A source without a cache name reports no length.
        ReportContext none = new ReportContext(null, "tag", new JSONObject(), new JSONObject());
        new FileCacheEvent(new MediaSource2("https://cdn/v2.mp4", dir.getPath(), "")).fillFileInfo(none);
        assertFalse(none.getJson().has(StringDecoder.decode(35356)));
    }

    @Test
    public void theCheckRecordReportsItsTimesAndStateButNoLengthWhileTheCheckIsOff() throws Exception {
        File dir = Files.createTempDirectory("videocheck").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "v3.mp4"))) {
            out.write(new byte[10]);
        }
        AppContext.setContext(RuntimeEnvironment.getApplication());
        FileCheckEvent event = new FileCheckEvent(new MediaSource2("https://cdn/v3.mp4", dir.getPath(), "v3.mp4"));
        event.setCheckTime(40);
        event.setCheckStartTime(7);
        event.setCheckState(2);
        ReportContext context = new ReportContext(null, "tag", new JSONObject(), new JSONObject());

        event.fillFileInfo(context);
        event.writeTo(context.getExtraJson());

        assertEquals(40, context.getExtraJson().getLong(StringDecoder.decode(5999)));
        assertEquals(7, context.getExtraJson().getLong(StringDecoder.decode(27415)));
        assertEquals(2, context.getExtraJson().getInt(StringDecoder.decode(27417)));
        // The file check is behind a setting (27423) that is off by default.
        assertFalse(context.getJson().has(StringDecoder.decode(10584)));
    }
}
