package com.mbridge.msdk.video.signal.impl;

/** The base of the video module's signals that hand a page facts about the device; its subclasses add what they put. */
public abstract class SignalBase2 {
}
