package com.bytedance.sdk.openadsdk.core.interaction;

import android.view.View;

/** Told when an ad's template asks to close (VideoTemplate's close event); the view is the one closed, null for the whole ad. */
public interface InteractionListener {
    void onClose(View view);
}
