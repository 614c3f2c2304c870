package com.mbridge.msdk.videocommon.download;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.videocommon.listener.VideoDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the videos of a unit's campaigns into the SDK's cache folder, one task per campaign (keyed by campaign id,
 * video url and bid token), and tells the unit's listener how each ended.
 */
public class VideoDownloadManager {
    private static volatile VideoDownloadManager instance;
    private final Map<String, Map<String, VideoDownloadTask>> units = new ConcurrentHashMap<>();
    private final Map<String, VideoDownloadListener> listeners = new ConcurrentHashMap<>();
    /** The flag a video's listener resets (CampaignVideoListener.resetDownloadManagerFlag); nothing reads it. */
    private volatile boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        return instance;
    }

    private static String taskId(CampaignEx campaign) {
        return campaign.getId() + campaign.getVideoUrlEncode() + campaign.getBidToken();
    }

    /** Sets the unit's tasks to its campaigns' videos (a task already known keeps its state). The ad type is not read. */
    public void createUnitCache(Context context, String unitId, List<CampaignEx> campaigns, int adType, VideoDownloadListener listener) {
        Map<String, VideoDownloadTask> tasks = new ConcurrentHashMap<>();
        Map<String, VideoDownloadTask> known = units.get(unitId);
        String dir = DirectoryUtils.getPath(DirectoryConstants.CACHE_DIR);
        for (CampaignEx campaign : campaigns) {
            if (campaign == null || TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
                continue;
            }
            String id = taskId(campaign);
            VideoDownloadTask task = known != null ? known.get(id) : null;
            tasks.put(id, task != null ? task : new VideoDownloadTask(campaign, new File(dir, SameMD5.getMD5(campaign.getVideoUrlEncode())).getAbsolutePath()));
        }
        units.put(unitId, tasks);
        if (listener != null) {
            listeners.put(unitId, listener);
        }
    }

    /** Whether the unit has videos and all of them are downloaded. The ad type and bid flag are not read. */
    public boolean isReady(int adType, String unitId, boolean isBid) {
        Map<String, VideoDownloadTask> tasks = units.get(unitId);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        for (VideoDownloadTask task : tasks.values()) {
            if (task.state != VideoDownloadTask.STATE_DONE) {
                return false;
            }
        }
        return true;
    }

    public VideoDownloadTask getTask(String unitId, String id) {
        Map<String, VideoDownloadTask> tasks = units.get(unitId);
        return tasks == null ? null : tasks.get(id);
    }

    /** Starts the unit's downloads that are not done or running. */
    public void load(final String unitId) {
        Map<String, VideoDownloadTask> tasks = units.get(unitId);
        if (tasks == null) {
            return;
        }
        for (final VideoDownloadTask task : tasks.values()) {
            if (task.state == VideoDownloadTask.STATE_DONE || task.state == VideoDownloadTask.STATE_LOADING) {
                continue;
            }
            task.state = VideoDownloadTask.STATE_LOADING;
            ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                @Override
                public void run() {
                    String url = task.campaign.getVideoUrlEncode();
                    String error = download(url, new File(task.filePath));
                    task.state = error == null ? VideoDownloadTask.STATE_DONE : VideoDownloadTask.STATE_FAILED;
                    VideoDownloadListener listener = listeners.get(unitId);
                    if (listener != null) {
                        if (error == null) {
                            listener.onDownloadSuccess(url);
                        } else {
                            listener.onDownloadFailed(url, error);
                        }
                    }
                }
            });
        }
    }

    /** Null when the file was written, else why not. */
    private static String download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return "http " + connection.getResponseCode();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
