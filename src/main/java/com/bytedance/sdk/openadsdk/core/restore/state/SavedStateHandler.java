package com.bytedance.sdk.openadsdk.core.restore.state;

import android.os.Bundle;

/**
 * Restores a screen's own touch state from its saved state (null when the screen is new) before
 * the screen reads its ad back (RewardIntentHelper.getMaterialFromIntent). The screen implements it.
 */
public interface SavedStateHandler {
    void restore(Bundle savedInstanceState);
}
