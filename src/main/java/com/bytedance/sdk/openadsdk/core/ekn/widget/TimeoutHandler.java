package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.po;
import com.bytedance.sdk.component.adexpress.feh.bz;
import com.bytedance.sdk.component.adexpress.feh.cc;
import com.bytedance.sdk.component.adexpress.feh.fn;
import com.bytedance.sdk.component.adexpress.feh.jt;
import com.bytedance.sdk.component.adexpress.feh.uym;
import com.bytedance.sdk.component.utils.tq;
import com.bytedance.sdk.openadsdk.core.express.video.bjc;
import com.bytedance.sdk.openadsdk.core.template.config.on;
import com.bytedance.sdk.openadsdk.core.webview.uf;
import com.bytedance.sdk.openadsdk.utils.pwv;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one render under a timeout and reports a single outcome: success through uf, or failure
 * through a_(code) or a hand-off to callback.nb(this).
 */
public class TimeoutHandler implements fn {
    private Context context;
    private uf listener;
    private ScheduledFuture<?> timeoutFuture;
    private bz renderInfo;
    private bjc adSession;
    /**
     * Set once the first failure has been handled; every later failure returns early.
     */
    private AtomicBoolean finished;

    public TimeoutHandler(Context context, bjc adSession,
                          cc callback, bz adRenderInfo) {
        this.context = context;

        this.adSession = adSession;
        renderInfo = adRenderInfo;
        finished = new AtomicBoolean(false);
        this.adSession.nb(callback);
    }

    /**
     * 取消超时处理任务
     */
    private void cancelTimeout() {
        try {
            // cancel(false) lets a task that is already running finish. The field is cleared, so a
            // repeat call does nothing.
            if (timeoutFuture !=null && !timeoutFuture.isCancelled()) {
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable e) {
            tq.hkl(StringDecoder.decode(63861),StringDecoder.decode(63860),e.getMessage());
        }
    }

    public void setListener(uf listener) {
        this.listener = listener;
        adSession.nb(listener);
    }

    @Override
    public void nb() {

    }



    /**
     * A negative timeout fails at once with code 137 and schedules nothing. Every path returns
     * true.
     */
    @Override
    public boolean nb(nb callback) {
        int timeout = renderInfo.on();
        // 超时时间为负数时直接失败
        if (timeout < 0) {
            String errorMsg = StringDecoder.decode(63812).concat(String.valueOf(timeout));
            fail(callback,137,errorMsg);
            return true;
        }
        // Sessions of type on get no timer; only the session's own success or error ends their
        // render.
        if (!(adSession instanceof on)) {
            // The timeout is in milliseconds. The task is built with 1, which is the only value it
            // acts on.
            timeoutFuture = pwv.nb().schedule(new TimeoutTask(1,callback), timeout, TimeUnit.MILLISECONDS);
        }
        adSession.nb(new uym() {
            @Override
            public void nb(int errCode, String errMsg) {
                fail(callback,errCode,errMsg);
            }

            @Override
            public void nb(View view, jt type) {
                // The timer is cancelled first, so a pending timeout does not report failure after
                // success.
                cancelTimeout();

                // Paired with callback.nb(true), so the result is reported only once.
                if (callback.hkl()) return;

                po paramsManager = new po();
                paramsManager.nb(0);

                // on sessions call on() on bme() instead of recording code 0 in wc().
                if (adSession instanceof on) {
                    renderInfo.bme().on();
                } else {
                    ((com.bytedance.sdk.openadsdk.core.ekn.on.nb_2) renderInfo).wc().nb(paramsManager);
                }
                renderInfo.bme().icm();

                com.bytedance.sdk.component.adexpress.feh.uf renderListener = callback.feh();
                if (renderListener == null) return;
                renderListener.nb(adSession, type);
                callback.nb(true);
            }
        });

        return true;
    }

    /**
     * Records the code and message, then either hands off when callback.feh(this) is true or
     * reports a_(code) once.
     */
    private void fail(nb callback,int code,String errMsg) {

        if (callback.hkl()) return;

        if (finished.get()) return;

        cancelTimeout();

        po paramsManager = new po();
        paramsManager.nb(code);
        paramsManager.nb(errMsg);
        ((com.bytedance.sdk.openadsdk.core.ekn.on.nb_2) renderInfo).wc().nb(paramsManager);

        if (callback.feh(this)) {
            callback.nb(this);
        } else {
            if (callback.hkl()) return;
            com.bytedance.sdk.component.adexpress.feh.uf renderListener = callback.feh();
            if (renderListener == null) return;

            //防止连续回调
            callback.nb(true);

            renderListener.a_(code);
        }

        // Set last, so later timeouts or errors from the session return at the check above.
        finished.getAndSet(true);
    }

    /**
     * Only a delayMs of 1 does anything; the actual delay is given to schedule().
     */
    public class TimeoutTask implements Runnable {

        fn.nb callback;

        private int delayMs;

        public TimeoutTask(int delayMs, fn.nb callback) {
            this.delayMs = delayMs;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (delayMs == 1) {
                // The session is told first, then the failure is reported with code 137 and the
                // configured timeout appended.
                adSession.nb(true);
                String errMsg = StringDecoder.decode(63859) + renderInfo.on();
                fail(callback, 137, errMsg);
            }
        }
    }
}
