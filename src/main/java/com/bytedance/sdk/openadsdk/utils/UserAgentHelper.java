package com.bytedance.sdk.openadsdk.utils;

/**
 * The user agent that reports carry.
 */
public class UserAgentHelper {

    /** The system's default HTTP user agent ("http.agent"), empty when the system has none. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
