package com.bytedance.sdk.openadsdk.component.reward.top;

import android.view.View;

/** What the reward screen's top bar tells its screen: its skip, sound and dislike buttons were clicked. */
public interface TopListener {
    void onSkipClick(View view);

    void onSoundClick(View view);

    void onDislikeClick(View view);
}
