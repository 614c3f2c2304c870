/*
 * Arms a one-shot timeout for a request on a new HandlerThread, or on the main looper if creating
 * that thread fails. If the timeout fires before the shared NetworkResult reports finished, it
 * cancels the ConnectCallback and RetryController, then passes that result to
 * NetworkListener.onFailure. The listener, result, callback and controller come from setters, and
 * the timeout task reads them when it runs. cancelTimeout disarms the task; stop also ends the
 * thread.
 */
package com.mbridge.msdk.config.component.nori.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.ConnectCallback;
import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.common.network.retry.RetryController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import evbelor.vfito.ErrorLogger;

/**
 * 请求超时管理器
 * - 启动超时计时器
 * - 超时后取消 ConnectCallback 和 RetryController
 * - 通知业务层返回错误
 */
public class RequestTimer {

    private long timeoutSeconds;
    /**
     * Volatile so a read from another thread sees the latest value; start and cancelTimeout change
     * it under the instance lock.
     */
    private volatile boolean running = false;

    private NetworkListener listener;
    private Handler handler;
    private HandlerThread thread;

    private ConnectCallback cancelable;
    private RetryController retryController;
    private NetworkResult resultCallback;

    private Runnable timeoutTask;

    public RequestTimer(long ttlSeconds) {
        // Negative values fall back to 30 seconds; zero is kept, so the task is posted with no
        // delay.
        if (ttlSeconds < 0) {
            this.timeoutSeconds = 30;
        } else {
            this.timeoutSeconds = ttlSeconds;
        }
    }

    public synchronized void start() {
        // A second start while armed only logs, so the task is never posted twice.
        if (running) {
            LogUtil2.warn(StringDecoder.decode(49462),
                    StringDecoder.decode(49471));
            return;
        }

        running = true;

        // 创建 HandlerThread
        try {
            // A thread left from an earlier run is quit before the new one replaces the reference.
            if (thread != null) {
                thread.quitSafely();
            }
            thread = new HandlerThread(StringDecoder.decode(49472));
            thread.start();
            handler = new Handler(thread.getLooper());

            // 设置超时任务
            createTimeoutTask();
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(49462), StringDecoder.decode(49473) + e.getMessage());
            // 降级：HandlerThread 失败时使用主线程
            handler = new Handler(Looper.getMainLooper());
            createTimeoutTask();
        }

        // 检查 handler 是否为空
        if (handler == null) {
            cancelTimeout();
            if (listener != null) {
                listener.onFailure(resultCallback);
            }
        }

        LogUtil2.info(StringDecoder.decode(49462),
                StringDecoder.decode(49474) + timeoutSeconds + StringDecoder.decode(8384));

        // 启动超时任务
        if (handler != null && timeoutTask != null) {
            // Seconds to milliseconds, e.g. 15 s posts the task 15000 ms ahead.
            handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
        }
    }

    public synchronized void cancelTimeout() {
        // Calls after the timeout has fired or been cancelled return here.
        if (!running) {
            return;
        }

        running = false;

        // 取消超时任务
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }

        LogUtil2.info(StringDecoder.decode(49462),
                StringDecoder.decode(49475));
    }

    private void createTimeoutTask() {
        timeoutTask = () -> {
            LogUtil2.error(StringDecoder.decode(49462), StringDecoder.decode(49463));

            // Acts only while the request is unfinished, so a timeout racing a completed request
            // reports nothing.
            if (listener != null && !resultCallback.isFinished()) {
                // 取消进行中的请求
                triggerCancel();
                // 通知超时错误
                listener.onFailure(resultCallback);
            }

            // Clears running so start() can arm the timer again.
            cancelTimeout();
        };
    }

    private void triggerCancel() {
        // Both calls share one try, so if onTimeout throws, the RetryController is not cancelled
        // and the exception is only logged.
        try {
            // 取消 ConnectCallback
            if (cancelable != null) {
                LogUtil2.info(StringDecoder.decode(49462), StringDecoder.decode(49464));
                cancelable.onTimeout();
            }

            // 取消 RetryController
            if (retryController != null) {
                LogUtil2.info(StringDecoder.decode(49462), StringDecoder.decode(49465));
                retryController.cancel();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder(StringDecoder.decode(49466)), StringDecoder.decode(49462));
        }
    }

    public void stop() {
        try {
            // Disarms first, then drops every pending message and quits the thread, joining for at
            // most one second.
            cancelTimeout();

            // 清理 Handler 和 Thread
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (thread != null) {
                try {
                    thread.quitSafely();
                    // 等待线程关闭
                    thread.join(1000);
                } catch (InterruptedException e) {
                    LogUtil2.warn(StringDecoder.decode(49462), StringDecoder.decode(49467) + e.getMessage());
                    // Restores the interrupt flag for callers further up the stack.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(49462), StringDecoder.decode(49468) + e.getMessage());
                } finally {
                    // Cleared even when quitting or joining fails, so the next start creates a new
                    // thread.
                    thread = null;
                }
            }

            timeoutTask = null;
            // Set directly as well, in case cancelTimeout returned early or threw.
            running = false;

            LogUtil2.info(StringDecoder.decode(49462), StringDecoder.decode(49469));
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder(StringDecoder.decode(49470)), StringDecoder.decode(49462));
        }
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public void setCancelable(ConnectCallback cancelable) {
        this.cancelable = cancelable;
    }

    public void setResultCallback(NetworkResult result) {
        this.resultCallback = result;
    }

    public void setRetryController(RetryController retryController) {
        this.retryController = retryController;
    }
}
