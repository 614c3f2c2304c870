/*
 * Polls once per second until a target path resolves to an existing regular file, then hands the
 * resolved path to FileReadyListener.onReady. Polling runs on its own HandlerThread, or on the
 * main looper if that thread cannot be created. A separate delayed timeout task, posted by
 * start(), reports onError and cancels polling if the deadline passes first. The flags started,
 * found and finished are shared by start, checkFile, stop and cancel, and decide whether a check
 * or a repeated stop does anything. release() removes pending work, quits the thread and clears
 * the listener and flags.
 */
package com.mbridge.msdk.config.component.midi.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.file.CacheFileInfo;
import com.mbridge.msdk.config.component.common.file.CacheFileUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.File;

import evbelor.vfito.ErrorLogger;

/**
 * 文件状态检测器
 * - 每秒检测目标文件是否存在
 * - 文件就绪或超时时通知监听器
 * - 自管理超时和重试
 */
public class FileReadyWaiter {

    private String path; // 监控的路径
    private long timeoutMillis; // 超时时间（毫秒）
    /**
     * Always overwritten in the constructor from the timeout, so this default never takes effect.
     */
    private int maxRetries = 3; // 最大重试次数
    /**
     * started gates checkFile and cancel, found stops further checks after a hit, and finished
     * turns repeated stop calls into no-ops until the next start.
     */
    private boolean started = false;
    private boolean found = false;
    private boolean finished = false; // 标记 stop() 已调用

    private FileReadyListener listener;
    private Handler handler;
    private HandlerThread thread;

    private Runnable checkTask;
    private Runnable timeoutTask;

    /**
     * Counts misses since the last start; compared against maxRetries in checkFile.
     */
    private int retryCount = 0;
    private long startTime; // 开始监控的时间戳

    /**
     * 构造函数
     * @param timeoutMillis 超时时长（毫秒）
     * @param path 监控的路径
     */
    public FileReadyWaiter(int timeoutMillis, String path) {
        this.path = path;
        // A zero or negative timeout falls back to 3000 ms.
        this.timeoutMillis = timeoutMillis > 0 ? timeoutMillis : 3000L;
        // Example: 3000 ms gives 3 checks (the immediate one plus two re-posts). 2500 ms gives 2.
        // Anything from 1 to 999 ms gives 0, so the first miss ends polling and only the timeout
        // task can report.
        this.maxRetries = (int) (this.timeoutMillis / 1000); // 重试次数 = 超时秒数

        try {
            // The thread is started before the Handler is bound, because getLooper waits until the
            // thread has prepared its looper.
            thread = new HandlerThread(StringDecoder.decode(101125));
            thread.start();
            handler = new Handler(thread.getLooper());
            // Only builds the two Runnables; nothing is posted until start().
            scheduleTasks();
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(101126), StringDecoder.decode(49473) + e.getMessage());
            // 降级：使用主线程
            handler = new Handler(Looper.getMainLooper());
            scheduleTasks();
        }
    }

    /**
     * 设置状态监听器
     */
    public void setListener(FileReadyListener listener) {
        this.listener = listener;
    }

    /**
     * 释放资源 - 保证 handler 和 thread 必定释放
     */
    public void release() {
        // cancel runs first so pending posts are removed while the handler is still set; only then
        // is the thread quit.
        try {
            // 确保清除所有待处理的任务
            cancel();

            // 释放 handler
            if (handler != null) {
                // Passing null drops every pending Runnable and message on this handler, not just
                // the two tasks.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            // 安全关闭 HandlerThread
            if (thread != null) {
                try {
                    thread.quitSafely();
                    // Waits at most one second; the thread may still be finishing when this
                    // returns.
                    thread.join(1000); // 等待 1 秒
                } catch (InterruptedException e) {
                    LogUtil2.warn(StringDecoder.decode(101126), StringDecoder.decode(49467) + e.getMessage());
                    // Restores the interrupt flag so code further up the stack can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(101126), StringDecoder.decode(49468) + e.getMessage());
                } finally {
                    // Cleared even when quitting or joining fails.
                    thread = null;
                }
            }

            // 清空所有回调和监听器
            checkTask = null;
            timeoutTask = null;
            listener = null;
            started = false;
            found = false;
            finished = false; // 重置 finished 标志
            retryCount = 0;

            LogUtil2.info(StringDecoder.decode(101126), StringDecoder.decode(101133));
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder(StringDecoder.decode(101134)), StringDecoder.decode(101126));
        }
    }

    /**
     * 是否正在监控
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 开始监控
     */
    public void start() {
        // 检查 handler 是否为空
        if (handler == null) {
            cancel();
            if (listener != null) {
                // Without a handler nothing can be posted, so the listener is told through
                // onError.
                listener.onError(StringDecoder.decode(101137));
            }
        }

        // A second start while running only logs and returns, so the timeout is never posted
        // twice.
        if (started) {
            LogUtil2.warn(StringDecoder.decode(101126), StringDecoder.decode(49471));
            return;
        }

        // Resetting these lets a waiter that was stopped or cancelled, but not released, run
        // again.
        started = true;
        found = false;
        finished = false; // 重置 finished 标志
        retryCount = 0;
        // Read by stop() to compute the elapsed time.
        startTime = System.currentTimeMillis(); // 记录开始时间

        LogUtil2.info(StringDecoder.decode(101126), StringDecoder.decode(101138) + timeoutMillis + StringDecoder.decode(8384));

        // 设置超时任务
        if (handler != null && timeoutTask != null) {
            // Finding the file, stop() or cancel() removes this task. Otherwise it reports an
            // error at the timeout.
            handler.postDelayed(timeoutTask, timeoutMillis);
        }

        // 立即执行第一次检测
        checkFile();
    }

    /**
     * 停止监控
     */
    public void stop() {
        // Only the first stop after a start does anything; a stop before start or a repeated stop
        // returns here.
        if (!started || finished) {
            return;
        }

        finished = true; // 标记 stop() 已调用
        // Example: with timeoutMillis 3000, a stop 3500 ms after start gives elapsedTime 3500 and
        // takes the over-timeout warning below.
        long elapsedTime = System.currentTimeMillis() - startTime; // 计算已耗时
        LogUtil2.info(StringDecoder.decode(101126), StringDecoder.decode(101135) + elapsedTime + StringDecoder.decode(8384));

        // 取消超时任务
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }

        // 检查是否超时
        if (elapsedTime > timeoutMillis) {
            // 已超时，记录异常状态
            LogUtil2.warn(StringDecoder.decode(101126),
                    StringDecoder.decode(101136) + elapsedTime + StringDecoder.decode(8384));
        }

        // Clears started and removes the pending check, so polling ends here as well.
        cancel();
    }

    /**
     * 取消监控
     */
    public void cancel() {
        // Before start nothing has been posted, so there is nothing to remove.
        if (!started) {
            return;
        }

        // The handler and thread stay alive, so start() can run again; only release() ends the
        // thread.
        started = false;

        // 取消所有任务
        if (handler != null) {
            if (checkTask != null) {
                handler.removeCallbacks(checkTask);
            }
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
        }

        LogUtil2.info(StringDecoder.decode(101126), StringDecoder.decode(101139));
    }

    /**
     * 调度检测任务
     */
    private void scheduleTasks() {
        // 创建检测任务
        checkTask = FileReadyWaiter.this::checkFile;

        // 创建超时任务
        timeoutTask = () -> {
            if (listener != null) {
                // The message includes the configured timeout in milliseconds.
                listener.onError(StringDecoder.decode(101124) + timeoutMillis + StringDecoder.decode(8384));
            }
            // Removes any pending check so polling stops after the timeout error.
            cancel();
        };
    }

    /**
     * 检查目标文件是否已存在
     */
    private void checkFile() {
        // Returning here without re-posting ends the polling chain: once stopped, once found, or
        // when the path is empty.
        if (!started || found || TextUtils.isEmpty(path)) {
            LogUtil2.error(StringDecoder.decode(101126), StringDecoder.decode(101131));
            return;
        }

        try {
            // 解析目标文件路径
            String cachedPath = findCachedPath();

            if (!TextUtils.isEmpty(cachedPath)) {
                // 找到文件
                found = true;
                if (handler != null && timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                LogUtil2.info(StringDecoder.decode(101126), StringDecoder.decode(101128) + cachedPath);

                // 通知监听器
                if (listener != null) {
                    // The path passed on is the one findCachedPath resolved, which for cached
                    // entries can differ from the monitored path.
                    listener.onReady(cachedPath);
                }

                // 停止检测
                if (handler != null && checkTask != null) {
                    // Removes a check that might still be queued; a check normally re-posts itself
                    // only on a miss.
                    handler.removeCallbacks(checkTask);
                }
            } else {
                // 未找到，继续重试
                retryCount++;
                LogUtil2.warn(StringDecoder.decode(101126), StringDecoder.decode(101127) + retryCount);

                // After maxRetries misses no further check is posted; the already posted timeout
                // task is what reports the error.
                if (retryCount >= maxRetries) {
                    LogUtil2.warn(StringDecoder.decode(101126),
                            StringDecoder.decode(101129));
                    // 超时会由 timeoutTask 处理
                } else if (handler != null && checkTask != null) {
                    // 继续下一次检测
                    handler.postDelayed(checkTask, 1000);
                }
            }
        } catch (Exception e) {
            // Retries after an exception are re-posted directly and are not bounded by maxRetries.
            // They stop only when the guard fails or the tasks are removed.
            ErrorLogger.logException(e, new StringBuilder(StringDecoder.decode(101130)), StringDecoder.decode(101126));
            // 继续重试
            if (handler != null && checkTask != null) {
                handler.postDelayed(checkTask, 1000);
            }
        }
    }

    /**
     * Two prefix forms are checked directly as file paths, with one prefix removed before the File
     * is built. A third form is resolved through CacheFileUtils. Returns null when nothing exists
     * or on any exception.
     */
    private String findCachedPath() {
        try {
            String realUrl = path;
            // 按路径前缀判断是否可直接检查文件
            if (realUrl.startsWith(StringDecoder.decode(89)) || realUrl.startsWith(StringDecoder.decode(1152))) {
                // 直接检查文件
                File cachedFile = new File(realUrl.replace(StringDecoder.decode(89), ""));
                // Returns the original string with its prefix, not the stripped file path.
                if (cachedFile.exists() && cachedFile.isFile()) {
                    return realUrl;
                }
            }

            // 通过缓存文件信息解析实际路径
            if (realUrl.startsWith(StringDecoder.decode(4476))) {
                CacheFileInfo fileInfo = CacheFileUtils.getFileInfo(realUrl);
                // A missing CacheFileInfo gives an empty path, whose File does not exist, so the
                // method falls through to null.
                String cachedPath = fileInfo != null ? fileInfo.getFullPath() : "";
                File cachedFile = new File(cachedPath.replace(StringDecoder.decode(89), ""));
                if (cachedFile.exists() && cachedFile.isFile()) {
                    // Returns the stored full path, which may still carry the prefix stripped
                    // above.
                    return cachedPath;
                }
            }

            // checkFile treats both null and empty as not found.
            return null;
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder(StringDecoder.decode(101132)), StringDecoder.decode(101126));
            return null;
        }
    }
}
