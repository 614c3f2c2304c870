package com.ralnevan.insight.looper;

import android.util.Printer;

/** Hooks the main looper's message log and hands its dispatch start (">") and end ("<") lines to callbacks. */
public final class BatteryInfo {

    /** A source of ANR report text. */
    public interface AcSignals {
        String readReport();
    }

    public static void init() {
        MainLooperPrinter.install();
    }

    public static void addCallback(final AdiSignalProvider callback) {
        MainLooperPrinter.addPrinter(new Printer() {
            @Override
            public void println(String line) {
                if (!callback.isEnabled() || line.isEmpty()) return;
                if (line.charAt(0) == '>') {
                    callback.onDispatchStart(line);
                } else if (line.charAt(0) == '<') {
                    callback.onDispatchEnd(line);
                }
            }
        });
    }
}
