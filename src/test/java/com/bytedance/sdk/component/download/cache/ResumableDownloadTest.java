package com.bytedance.sdk.component.download.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.http.client.HttpClient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumableDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFinishedFileAnswersAtOnceAndAFailedTransferDropsThePartFile() throws Exception {
        File dir = new File(folder.getRoot(), "media");
        ResumableDownload download = new ResumableDownload(new HttpClient());
        download.setPaths(dir.getPath(), "clip.mp4");
        Files.write(download.finalFile.toPath(), new byte[] {1, 2, 3});

        // The file is there: both forms answer 200 with it, without a URL or a call.
        CacheResponse done = download.execute();
        assertTrue(done.isSuccess());
        assertEquals(200, done.getCode());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(done.getFile().toPath()));
        final AtomicReference<CacheResponse> answer = new AtomicReference<>();
        download.execute(new ResponseCallback() {
            @Override
            public void onSuccess(BaseRequest request, CacheResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
            }
        });
        assertEquals(download.finalFile, answer.get().getFile());

        // Nothing listens on port 1: the transfer fails, and the part already loaded is dropped.
        ResumableDownload failing = new ResumableDownload(new HttpClient());
        failing.setPaths(dir.getPath(), "other.mp4");
        failing.setUrl("http://127.0.0.1:1/other.mp4");
        Files.write(failing.partFile.toPath(), new byte[] {9, 9});
        assertNull(failing.execute());
        assertFalse(failing.partFile.exists());
        assertFalse(failing.finalFile.exists());
    }
}
