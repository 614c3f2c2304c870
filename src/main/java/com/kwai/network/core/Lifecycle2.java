package com.kwai.network.core;

/**
 * The SDK core's side of the host's lifecycle (EventDispatcher2 runs its listeners for each
 * stage). Written from EventDispatcher2's overrides.
 */
public interface Lifecycle2 {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackground();
}
