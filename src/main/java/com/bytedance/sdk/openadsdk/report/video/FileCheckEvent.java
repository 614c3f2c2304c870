/*
 * Reports a file check. Setters hold the check's timing and state for fillJson. After the
 * superclass has filled the shared context, fillFileInfo can also measure the cached file. It
 * finds the file from the cache directory and name of the MediaSource2 passed in, then adds the
 * file's length and the milliseconds spent reading that length to the ReportContext's JSON.
 * checkState starts at 0, so an event whose state is never set reports 0.
 */
package com.bytedance.sdk.openadsdk.report.video;

import android.os.SystemClock;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;
import com.bykv.vk.openvk.component.video.core.utils.FileLengthUtils;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCheckEvent extends ReportEvent2 {
    private final MediaSource2 fileContext;
    private long checkTime;
    private long checkStartTime;
    private int checkState = 0;

    public FileCheckEvent(MediaSource2 mediaSource) {
        this.fileContext = mediaSource;
    }

    public void setCheckStartTime(long checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    @Override
    public void fillFileInfo(ReportContext reportContext) {
        super.fillFileInfo(reportContext);
        JSONObject json = reportContext.getJson();
        // Only checks the file when the setting is switched on
        if (SettingsHelper.getInt(StringDecoder.decode(27423), 0) != 1) {
            return;
        }
        // The path is built straight from directory and name; unlike FileCacheEvent, no
        // CacheFileUtils lookup is made.
        File file = new File(this.fileContext.getCacheDir(), this.fileContext.getFileName());
        // A missing file adds neither key.
        if (file.exists()) {
            // elapsedRealtime is monotonic, so the difference put below measures only the
            // getFileLength call. For example, a start of 1000 and an end of 1003 reports 3 ms,
            // and wall-clock changes cannot make it negative.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int fileLength = FileLengthUtils.getFileLength(file.getAbsolutePath());
            try {
                json.put(StringDecoder.decode(10584), fileLength);
                json.put(StringDecoder.decode(27424), SystemClock.elapsedRealtime() - elapsedRealtime);
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            json.put(StringDecoder.decode(5999), this.checkTime);
            json.put(StringDecoder.decode(27415), this.checkStartTime);
            json.put(StringDecoder.decode(27417), this.checkState);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecoder.decode(27425), e.getMessage());
        }
    }
}
