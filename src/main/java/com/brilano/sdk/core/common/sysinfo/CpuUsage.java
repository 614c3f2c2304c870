/*
 * Estimates this process's CPU load in percent per core from two readings of a per-process file
 * whose path is built around the process id. Each call reads the file's first line, sums two tick
 * fields, and compares them with the totals and uptime kept in static fields by the previous call.
 * The result therefore covers the time between two calls, and the first call only sets the
 * baseline.
 */
package com.brilano.sdk.core.common.sysinfo;

import android.os.SystemClock;

import com.SigL360;
import com.brilano.sdk.core.common.util.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * CPU使用率获取类
 *
 */
public final class CpuUsage {
    /**
     * Resolved once when the class loads, so it names the file for the process id current at that
     * time.
     */
    private static final File statFile = new File(CommonUtil.decode(SigL360.d(16701)) + android.os.Process.myPid()
            + CommonUtil.decode(SigL360.d(16702)));
    /**
     * 最大百分比
     */
    private static final int maxPercent = 100;
    /** 上一次采样时间 */
    private static long lastSampleTime = SystemClock.uptimeMillis();
    /** 上一次读取的CPU时间 */
    private static long lastTotalTicks = 0;

    /**
     * 获取当前进程的CPU使用信息
     * @return 当前CPU使用情况
     */
    public static int getCpuUsage() {
        FileInputStream in;
        InputStreamReader inr;
        BufferedReader bufReader;

        in = null;
        inr = null;
        bufReader = null;
        try {
            in = new FileInputStream(statFile);
            inr = new InputStreamReader(in);
            bufReader = new BufferedReader(inr);
            String load = bufReader.readLine();

            // The indices below need at least 15 tokens; a shorter line or a null line throws and
            // ends in the catch.
            String[] toks = load.split(SigL360.d(823));

            /** toks[13] 与 toks[14] 之和 */
            long currTotalTicks = Long.parseLong(toks[13]) + Long.parseLong(toks[14]);

            // The baseline is static and shared by every caller. The first call only records the
            // baseline and returns 0.
            if (lastTotalTicks == 0) {
                lastTotalTicks = currTotalTicks;
                lastSampleTime = SystemClock.uptimeMillis();
                return 0;
            }
            long diff = currTotalTicks - lastTotalTicks;

            long now = SystemClock.uptimeMillis();
            // With diff = 50 ticks over 1000 ms, sampleDelay = 1.0 * 100 = 100 and tmpPercent = 50
            // / 100 * 100 = 50. On 4 cores the result truncates to 12.
            float sampleDelay = (now - lastSampleTime) / 1000.0f * maxPercent;
            float tmpPercent = (diff / sampleDelay * maxPercent);

            /** 更新上一次的采样时间及CPU时间 */
            lastTotalTicks = currTotalTicks;
            lastSampleTime = now;

            return (int) (tmpPercent / Runtime.getRuntime().availableProcessors());
        } catch (Throwable tr) {
            // On any failure the baseline is left unchanged, and 0 is returned below.
            tr.printStackTrace();
        } finally {
            try {
                if(bufReader != null) {
                    bufReader.close();
                }
                if(inr != null) {
                    inr.close();
                }
                if(in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
        return 0;
    }

}
