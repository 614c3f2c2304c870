package com.bykv.vk.openvk.preload.geckox.statistic;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

/**
 * Reports what an update check found (request and answer details) when statistics are on.
 */
public class StatisticReporter {
    public static void report(GeckoConfig config, BufferFactory statistics) {
        if (config == null || !config.isStatisticEnabled()) {
            return;
        }
        GeckoLogger.d("gecko-statistic", statistics.firstText, statistics.secondText, statistics.thirdText,
                statistics.fourthText, statistics.number, statistics.fifthText, statistics.sixthText);
    }
}
