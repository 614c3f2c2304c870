/*
 * Holds one process-wide executor whose core size, maximum size and keep-alive seconds come from
 * stored settings, with defaults of 10, 50 and 5. getExecutor first calls initExecutor to build it
 * from those settings and, if that leaves the field null, builds a fallback sized by the processor
 * count. Both variants use an unbounded deque and let idle core threads exit.
 */
package com.mbridge.msdk.foundation.same.task;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 公用任务线程池
 * 线程数与线程存活时间可通过配置覆盖，
 * 配置缺失或无效时使用默认值。
 */
public final class TaskThreadPool2 {
    private static volatile ThreadPoolExecutor sharedExecutor = null;

    //默认最小线程数
    private static final int DEFAUTL_MIN_THREAD = 10;
    //默认最大线程数
    private static final int DEFAUTL_MAX_THREAD = 50;
    //默认线程存活时间
    private static final int DEFAUTL_KEEPALIVE_TIME = 5;// seconds

    /**
     * 保护性读操作，如果首次保存的是非数值，直接返回默认值
     */
    private static int getConfigInt(int defaultValue, String key) {
        // A stored value of zero or less, or a failed read, keeps the default: a stored 0 for the
        // core size yields 10.
        try {
            int value = SettingStore.getInstance().getInt(key, defaultValue);
            if (value > 0) {
                defaultValue = value;
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                String message = e.getMessage();
                LogUtil2.error(SigL360.d(49732), message);
            }
        }
        return defaultValue;
    }

    private static ThreadFactory createThreadFactory() {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName(SigL360.d(49731));
                return t;
            }
        };
    }

    /**
     * Fallback example: with 8 processors, core and maximum are both 17 and idle threads exit
     * after 10 milliseconds.
     */
    public static ThreadPoolExecutor getExecutor() {
        initExecutor();
        if (sharedExecutor == null) {
            int coreNum = Runtime.getRuntime().availableProcessors();
            int maxNum = coreNum * 2 + 1;
            long ttl = 10;
            sharedExecutor = new ThreadPoolExecutor(maxNum, maxNum, ttl, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), createThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
            sharedExecutor.allowCoreThreadTimeOut(true);
        }
        return sharedExecutor;
    }

    private static void initExecutor() {
        String error = SigL360.d(49732);
        String data = SigL360.d(49733);
        if (sharedExecutor != null) {
            return;
        }
        final int minNum = getConfigInt(DEFAUTL_MIN_THREAD, SigL360.d(49734));
        int maxNum = getConfigInt(DEFAUTL_MAX_THREAD, SigL360.d(49735));// 最大线程不应小于minNum
        final int keepAlive = getConfigInt(DEFAUTL_KEEPALIVE_TIME, SigL360.d(49736));
        // Example: settings of 20 core and 8 maximum raise the maximum to 20, since
        // ThreadPoolExecutor rejects a maximum below its core size.
        if (maxNum < minNum) {
            maxNum = minNum;
        }
        try {
            if (MBridgeConstans.DEBUG){
                LogUtil2.debug(error, new StringBuilder(data).append(minNum).append(SigL360.d(49737)).append(maxNum).append(SigL360.d(49738)).append(keepAlive).toString());
            }


            // allowCoreThreadTimeOut(true) throws when keep-alive is zero, so the time is held at
            // one second or more; if construction throws, the catch leaves the field null for
            // getExecutor's fallback.
            sharedExecutor = new ThreadPoolExecutor(minNum, maxNum, Math.max(keepAlive, 1), TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), createThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
            sharedExecutor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG){
                LogUtil2.error(error, SigL360.d(49739), e);
            }
        }
    }

}
