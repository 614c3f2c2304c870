package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** One campaign's video download: its state (0 waiting, 1 loading, 4 failed, 5 done: the done value getVideoPath checks) and file. */
public class VideoDownloadTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 4;
    public static final int STATE_DONE = 5;

    final CampaignEx campaign;
    final String filePath;
    volatile int state = STATE_WAITING;

    VideoDownloadTask(CampaignEx campaign, String filePath) {
        this.campaign = campaign;
        this.filePath = filePath;
    }

    public int getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    /** The flag a video's listener sets on its download (CampaignVideoListener.setDownloadTaskFlag); nothing reads it. */
    volatile boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
