/*
 * STAND-IN for AppLovin's AppLovinCommunicatorSubscriber (AppLovin MAX's public SDK, not served): what receives
 * the communicator's messages on a topic. Members the tree calls only.
 */
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    void onMessageReceived(AppLovinCommunicatorMessage message);

    String getCommunicatorId();
}
