package com.kwai.network.library.adnet.tool;

/** The network library's request-signing helpers (RequestSigner): what a body signs as, and the MAC algorithm. */
public final class Tool {
    private Tool() {
    }

    /** The MAC's input is the body text as it is sent. */
    public static String inputContent(String body) {
        return body;
    }

    /** The project's own choice: no algorithm name is in the tree, hidden or plain. */
    public static String algorithm() {
        return "HmacSHA256";
    }
}
