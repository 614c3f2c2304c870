package com.mbridge.msdk.foundation.entity;

/** How a campaign report is sent: its report mode. */
public class ReportParams {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
