package com.mbridge.msdk.config.component.common.network.listener;

import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * The phases of one socket call (SocketConnection): the start time is taken at callStart, and
 * when the call ends or fails its duration goes to the pool monitor. The phases between are
 * timed on the call's own clock (the time of the last phase reached).
 */
public class EventListenerTCP {

    private final PoolMonitor monitor;
    private long callStartMillis;
    private long lastPhaseMillis;

    public EventListenerTCP(PoolMonitor monitor) {
        this.monitor = monitor;
    }

    public void callStart() {
        callStartMillis = System.currentTimeMillis();
        lastPhaseMillis = callStartMillis;
    }

    private void phase() {
        lastPhaseMillis = System.currentTimeMillis();
    }

    public void dnsStart() {
        phase();
    }

    public void dnsEnd(String host, List<InetAddress> addresses) {
        phase();
    }

    public void connectStart(InetSocketAddress address) {
        phase();
    }

    public void connectEnd(InetSocketAddress address) {
        phase();
    }

    public void connectFailed(InetSocketAddress address, IOException e) {
        phase();
    }

    public void requestHeadersStart() {
        phase();
    }

    public void requestHeadersEnd() {
        phase();
    }

    public void requestBodyStart() {
        phase();
    }

    public void requestBodyEnd(long byteCount) {
        phase();
    }

    public void responseHeadersStart() {
        phase();
    }

    public void responseHeadersEnd() {
        phase();
    }

    public void responseBodyStart() {
        phase();
    }

    public void responseBodyEnd(long byteCount) {
        phase();
    }

    public void callEnd() {
        end(false);
    }

    public void callFailed(IOException e) {
        end(true);
    }

    private void end(boolean failed) {
        phase();
        if (monitor != null) {
            monitor.onCallEnd(callStartMillis == 0 ? 0 : lastPhaseMillis - callStartMillis, failed);
        }
    }
}
