/*
 * STAND-IN for AppLovin's AppLovinCommunicatorMessage (AppLovin MAX's public SDK, not served): a message on a
 * topic, sent as an intent whose action is the topic. Members the tree calls only.
 */
package com.applovin.communicator;

import android.content.Intent;
import android.os.Bundle;

public class AppLovinCommunicatorMessage extends Intent {
    private final Bundle messageData;
    private final String topic;

    public AppLovinCommunicatorMessage(Bundle messageData, String topic) {
        super(topic);
        this.messageData = messageData;
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public Bundle getMessageData() {
        return messageData;
    }
}
