package com.belrenor.expressad.atsignalcommon.windvane;

/** The feedback page of an ad shown in a web view (jsbridge2.FeedBackBridge tells its page when it is ready and closed); tag names it in logs. */
public abstract class BaseAbsFeedBackForH5 {
    public final String tag = getClass().getSimpleName();
}
