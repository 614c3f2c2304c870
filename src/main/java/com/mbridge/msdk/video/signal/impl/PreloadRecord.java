package com.mbridge.msdk.video.signal.impl;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.video.signal.listener.VideoSignalListener;

/** The video signals' base: the unit they show for, their listener and their click handler (made on the first click). */
public class PreloadRecord {
    public ClickHandler clickHandler;
    public String unitId;
    public VideoSignalListener listener;
}
