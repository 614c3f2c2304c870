package com.mbridge.msdk.setting;

/** Holds the decoded value of the app setting's encoded field, the last one received. */
public class DecodedValueReceiver {
    private static final DecodedValueReceiver INSTANCE = new DecodedValueReceiver();
    private volatile String value;

    public static DecodedValueReceiver getInstance() {
        return INSTANCE;
    }

    public void receive(String decoded) {
        this.value = decoded;
    }
}
