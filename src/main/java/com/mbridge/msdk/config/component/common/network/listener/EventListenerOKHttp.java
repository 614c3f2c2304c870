package com.mbridge.msdk.config.component.common.network.listener;

import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** OkHttp's events of one call (OkHttpConnection): its duration, failed or not, goes to the pool monitor. */
public class EventListenerOKHttp extends EventListener {

    private final PoolMonitor monitor;
    private long callStartMillis;

    public EventListenerOKHttp(PoolMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void callStart(Call call) {
        callStartMillis = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        end(false);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        end(true);
    }

    private void end(boolean failed) {
        if (monitor != null) {
            monitor.onCallEnd(System.currentTimeMillis() - callStartMillis, failed);
        }
    }
}
