package com.mbridge.msdk.video.module.request;

import android.content.Context;

import com.mbridge.msdk.videocommon.net.DeviceInfoRequest;

/** The video module's request to its host: it carries the video device fields DeviceInfoRequest adds. */
public class VideoRequest extends DeviceInfoRequest {
    public VideoRequest(Context context) {
        super(context);
    }
}
