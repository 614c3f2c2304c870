/*
 * Runnable that passes its file to AnrHandler.handleAnrFile, with null as the first argument, on
 * whichever thread runs it.
 */
package com.kwai.network.core;

import com.kwai.network.library.crash.handler.AnrHandler;

import java.io.File;

public final class AnrDeleteTask implements Runnable {
    public final File file;

    public AnrDeleteTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        AnrHandler.handleAnrFile(null, file);
    }
}
