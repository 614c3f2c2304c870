package com.kwai.network.library.crash.handler;

import com.kwai.network.core.AnrReportParser;
import com.kwai.network.core.BaseFileCache;
import com.kwai.network.core.CrashParser;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** The ANR files' cache: like CrashReporter for Java crashes, its files are parsed by AnrReportParser and sent through listener. */
public final class AnrHandler extends BaseFileCache {

    public static class Holder {
        public static final AnrHandler INSTANCE = new AnrHandler();
    }

    public static AnrHandler getInstance() {
        return Holder.INSTANCE;
    }

    /** Parses one ANR file and uploads it through the instance's listener; the latch, when given, is counted down once answered. */
    public static void handleAnrFile(CountDownLatch latch, File file) {
        CrashParser parser = new AnrReportParser();
        parser.uploader = getInstance().listener;
        parser.processCrashFile(file, latch);
    }

    @Override
    public void processFiles(File[] list, CountDownLatch latch) {
        for (File file : list) {
            handleAnrFile(latch, file);
        }
    }
}
