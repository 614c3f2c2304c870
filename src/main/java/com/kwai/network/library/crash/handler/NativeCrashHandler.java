package com.kwai.network.library.crash.handler;

import com.kwai.network.core.BaseFileCache;
import com.kwai.network.core.CrashParser;
import com.kwai.network.core.NativeCrashParser;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/** The native crash files' cache: like CrashReporter for Java crashes, its files are parsed by NativeCrashParser and sent through listener. */
public final class NativeCrashHandler extends BaseFileCache {

    public static class Holder {
        public static final NativeCrashHandler INSTANCE = new NativeCrashHandler();
    }

    public static NativeCrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void processFiles(File[] list, CountDownLatch latch) {
        CrashParser parser = new NativeCrashParser();
        parser.uploader = listener;
        for (File file : list) {
            parser.processCrashFile(file, latch);
        }
    }
}
