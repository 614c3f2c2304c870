package com.brilano.sdk.core.common.inner.ui;

import com.brilano.sdk.core.common.inner.task.AdViewListener;

/** The listener BaseATActivity hands its screen view: the view's reports reach the activity. */
final class ScreenListener implements AdViewListener {
    final BaseATActivity activity;

    ScreenListener(BaseATActivity activity) {
        this.activity = activity;
    }
}
