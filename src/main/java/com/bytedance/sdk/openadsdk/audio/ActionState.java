package com.bytedance.sdk.openadsdk.audio;

import com.bytedance.sdk.openadsdk.core.model.AdList;

/** Answers a request for more ads: whether it succeeded, and the ads it got. */
public interface ActionState {
    void onResult(boolean isSuccess, AdList adList);
}
