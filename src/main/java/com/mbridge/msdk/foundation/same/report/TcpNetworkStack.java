package com.mbridge.msdk.foundation.same.report;

import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

/**
 * The transport of the reports that go to the TCP analytics and monitor hosts, made with its
 * protocol version. The TCP framing is not in the first commit, so the request goes out through
 * the HTTP stack to the same host and port.
 */
public class TcpNetworkStack extends HttpStack {
    public TcpNetworkStack(byte protocol) {
        super();
    }
}
