/*
 * Decides whether a Throwable is a network transfer error by checking its type against standard
 * socket, timeout, DNS, protocol and SSL exceptions. A separate fixed set of names, filled once
 * when the class loads, is offered to callers, but isNetworkError does not use it.
 */
package com.ralnevan.insight.util;

import com.StringDecoder;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 判断是网络传输异常
 */
public final class NetworkErrors {

    /**
     * Filled only by the static block below; entries are added once when the class loads.
     */
    private static final Set<String> networkErrorNames = new HashSet<String>();

    static {
        networkErrorNames.add(StringDecoder.decode(7667));
        networkErrorNames.add(StringDecoder.decode(7668));
        networkErrorNames.add(StringDecoder.decode(7669));
        networkErrorNames.add(StringDecoder.decode(7670));
        networkErrorNames.add(StringDecoder.decode(7671));
        networkErrorNames.add(StringDecoder.decode(7672));
        networkErrorNames.add(StringDecoder.decode(7673));
        networkErrorNames.add(StringDecoder.decode(7674));
        networkErrorNames.add(StringDecoder.decode(7675));
        networkErrorNames.add(StringDecoder.decode(7676));
        networkErrorNames.add(StringDecoder.decode(7677));
        networkErrorNames.add(StringDecoder.decode(7678));
        networkErrorNames.add(StringDecoder.decode(7679));
        networkErrorNames.add(StringDecoder.decode(7680));
        networkErrorNames.add(StringDecoder.decode(7681));
        networkErrorNames.add(StringDecoder.decode(7682));
        networkErrorNames.add(StringDecoder.decode(7683));
        networkErrorNames.add(StringDecoder.decode(7684));
        networkErrorNames.add(StringDecoder.decode(7685));
        networkErrorNames.add(StringDecoder.decode(7686));
        networkErrorNames.add(StringDecoder.decode(7687));
        networkErrorNames.add(StringDecoder.decode(7688));
        networkErrorNames.add(StringDecoder.decode(7689));
        networkErrorNames.add(StringDecoder.decode(7690));
        networkErrorNames.add(StringDecoder.decode(7691));
        networkErrorNames.add(StringDecoder.decode(7692));
        networkErrorNames.add(StringDecoder.decode(7693));
        networkErrorNames.add(StringDecoder.decode(7694));
        networkErrorNames.add(StringDecoder.decode(7695));
        networkErrorNames.add(StringDecoder.decode(7696));
        networkErrorNames.add(StringDecoder.decode(7697));
        networkErrorNames.add(StringDecoder.decode(7698));
        networkErrorNames.add(StringDecoder.decode(7699));
    }

    /**
     * Returns the set itself, not a copy, so a caller that changes it changes it for every other
     * caller.
     */
    public static Set<String> getNetworkErrorNames() {
        return networkErrorNames;
    }


    /**
     * Only the throwable itself is checked, not its cause. instanceof also matches subclasses.
     * BindException, ConnectException, NoRouteToHostException and PortUnreachableException are
     * SocketException subclasses, so the order of checks does not change the result. A null
     * throwable counts as a network error.
     */
    public static boolean isNetworkError(Throwable th) {
        if (th == null) {
            return true;
        }
        if (th instanceof ConnectTimeoutException) {
            return true;
        }
        if (th instanceof SocketTimeoutException) {
            return true;
        }
        if (th instanceof BindException) {
            return true;
        }
        if (th instanceof ConnectException) {
            return true;
        }
        if (th instanceof NoRouteToHostException) {
            return true;
        }
        if (th instanceof PortUnreachableException) {
            return true;
        }
        if (th instanceof SocketException) {
            return true;
        }
        if (th instanceof UnknownHostException) {
            return true;
        }
        if (th instanceof ProtocolException) {
            return true;
        }
        if (th instanceof SSLException) {
            return true;
        }
        return false;
    }

}
