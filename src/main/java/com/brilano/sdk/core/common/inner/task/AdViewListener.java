package com.brilano.sdk.core.common.inner.task;

/** What a full-screen ad view reports to the activity that hosts it (BaseATActivity's ScreenListener). */
public interface AdViewListener {
}
