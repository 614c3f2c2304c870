/*
 * Runs a render on a DynamicVideoView and guards it with a timeout, reporting to the callback
 * passed to nb(nb). That method reads the timeout from the ActionCallback and fails at once if it
 * is negative. Otherwise it schedules a TimeoutTask for sessions that are not full-screen, then
 * starts the render. Success cancels the timer and records the result. A failure from the render
 * or from the timer goes through fail, where the finished flag lets only the first failure be
 * processed. timeoutFuture is shared between the calling thread, the scheduler thread and the
 * render callbacks.
 */
package com.bytedance.sdk.openadsdk.core.ekn.widget;

import android.content.Context;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.RenderResult;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.feh.fn;
import com.bytedance.sdk.component.adexpress.render.DynamicClickListener;
import com.bytedance.sdk.component.adexpress.render.RenderCallback;
import com.bytedance.sdk.component.utils.tq;
import com.bytedance.sdk.openadsdk.core.express.video.DynamicVideoView;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.template.config.FullScreenAdConfig;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutHandler implements fn {
    private Context context;
    private InteractionListener listener;
    /**
     * Set only for sessions that are not full-screen; cancelTimeout sets it back to null after
     * cancelling.
     */
    private ScheduledFuture<?> timeoutFuture;
    /**
     * fail and the non-full-screen success path cast this to nb_2, so any other ActionCallback
     * type throws ClassCastException there.
     */
    private ActionCallback renderInfo;
    private DynamicVideoView adSession;
    /**
     * Set when the first failure is taken for handling; every later failure returns early.
     */
    private AtomicBoolean finished;

    public TimeoutHandler(Context context, DynamicVideoView adSession,
                          DynamicClickListener callback, ActionCallback adRenderInfo) {
        this.context = context;

        this.adSession = adSession;
        renderInfo = adRenderInfo;
        finished = new AtomicBoolean(false);
        // The click listener goes straight to the session; this class keeps no reference to it.
        this.adSession.setRenderListener(callback);
    }

    /**
     * 取消超时处理任务
     */
    private void cancelTimeout() {
        try {
            if (timeoutFuture !=null && !timeoutFuture.isCancelled()) {
                // cancel(false) does not interrupt a TimeoutTask that has already started running.
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable e) {
            tq.hkl(StringDecoder.decode(63861),StringDecoder.decode(63860),e.getMessage());
        }
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
        // The same listener is stored here and handed to the session.
        adSession.setInteractionListener(listener);
    }

    @Override
    public void nb() {

    }



    @Override
    public boolean nb(nb callback) {
        int timeout = renderInfo.getRenderTimeout();
        // 超时时间为负数时直接失败
        if (timeout < 0) {
            String errorMsg = StringDecoder.decode(63812).concat(String.valueOf(timeout));
            // Code 137 is also used by the timer path, so a negative timeout and an expired timer
            // reach the callback with the same code.
            fail(callback,137,errorMsg);
            return true;
        }
        // Full-screen sessions get no timer; only the session's own success or error ends their
        // render.
        if (!(adSession instanceof FullScreenAdConfig)) {
            // Example: a timeout of 3000 runs TimeoutTask 3000 ms later unless the success path or
            // fail cancels it first. A timeout of 0 schedules it with no delay.
            timeoutFuture = ThreadUtils.getScheduler().schedule(new TimeoutTask(1,callback), timeout, TimeUnit.MILLISECONDS);
        }
        adSession.render(new RenderCallback() {
            @Override
            public void onRenderFail(int errCode, String errMsg) {
                fail(callback,errCode,errMsg);
            }

            @Override
            public void onRenderSuccess(View view, com.bytedance.sdk.component.adexpress.render.RenderResult type) {
                // Cancelled before any early return below, so a timer still pending cannot fail a
                // render that already succeeded.
                cancelTimeout();

                // When callback.hkl() returns true, the success path ends before any result is
                // recorded.
                if (callback.hkl()) return;

                RenderResult paramsManager = new RenderResult(0, null);

                // Full-screen sessions mark success on the tracker instead of recording code 0 in wc().
                if (adSession instanceof FullScreenAdConfig) {
                    renderInfo.getRenderTracker().onRenderSuccess();
                } else {
                    ((com.bytedance.sdk.openadsdk.core.ekn.on.nb_2) renderInfo).wc().onRenderResult(paramsManager);
                }
                // onRenderEnd runs for both kinds of session.
                renderInfo.getRenderTracker().onRenderEnd();

                com.bytedance.sdk.component.adexpress.feh.uf renderListener = callback.feh();
                if (renderListener == null) return;
                renderListener.nb(adSession, type);
                // Reached only when renderListener is non-null; a null listener returns before
                // callback.nb(true).
                callback.nb(true);
            }
        });

        return true;
    }

    private void fail(nb callback,int code,String errMsg) {

        if (callback.hkl()) return;

        // compareAndSet is the only place the flag changes, so a render failure and the timer
        // racing on different threads get past this check only once.
        if (!finished.compareAndSet(false, true)) return;

        cancelTimeout();

        RenderResult paramsManager = new RenderResult(code, errMsg);
        ((com.bytedance.sdk.openadsdk.core.ekn.on.nb_2) renderInfo).wc().onRenderResult(paramsManager);

        // When callback.feh(this) returns true, the failure goes back through callback.nb(this),
        // and the render listener's a_ is not called.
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
    }

    /**
     * Runs on the scheduler thread. delayMs is only compared with 1; the actual delay is the
     * timeout passed to schedule.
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
                // The session is marked cancelled even when fail then returns early because a
                // failure was already handled.
                adSession.setCancelled(true);
                String errMsg = StringDecoder.decode(63859) + renderInfo.getRenderTimeout();
                fail(callback, 137, errMsg);
            }
        }
    }
}
