/*
 * Static logging facade that sends each message to every registered LogSink and catches any
 * Exception a sink throws, so one failing sink does not stop the others. With no sinks registered,
 * only the default sink receives messages, and only while DebugConfig reports debug. Most methods
 * sanitize the message and format the tag before sending. logDebug passes both through unchanged.
 * setEnabled resets the sink list to the default sink alone.
 */
package com.kwai.network.core;

import android.util.Log;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import evbelor.vfito.MessageFormatter;
import evbelor.vfito.NameJoiner;

public class Logger4 {
    /**
     * Copy-on-write lets one thread iterate the sinks while another clears or adds to the list,
     * without a ConcurrentModificationException.
     */
    public static final List<LogSink> listeners = new CopyOnWriteArrayList<>();
    public static final LogSink defaultLogger = new DefaultLogSink();
    public static boolean enabled = true;

    public static String formatTag(String tag) {
        return MessageFormatter.format(StringDecoder.decode(2910), tag, StringDecoder.decode(2911));
    }

    public static void setEnabled(boolean enable) {
        // Passing false still leaves logging enabled while debug mode is on. Each call also drops
        // every registered sink except the default, so custom sinks must be added again
        // afterwards.
        enabled = enable || DebugConfig.isDebug();
        List<LogSink> sinks = Logger4.listeners;
        sinks.clear();
        sinks.add(defaultLogger);
    }

    public static void logDebug(String tag, String message) {
        // The direct call to the default sink happens only when the list is empty; once sinks are
        // registered, the default sink is reached only if it is itself in the list, as it is after
        // setEnabled.
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.debug(tag, message);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.debug(tag, message);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logInfo(String tag, String message) {
        // Info output needs both the flag and debug mode. It goes through printLong to logDebug,
        // so sinks receive it as debug entries with the tag already formatted.
        if (enabled && DebugConfig.isDebug()) {
            printLong(formatTag(tag), sanitize(message));
        }
    }

    public static void logVerbose(String tag, String message) {
        String sanitized = sanitize(message);
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                // The tag is formatted again for each sink call, because only the message is
                // computed before the loop.
                defaultLogger.verbose(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.verbose(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logWarn(String tag, String message) {
        String sanitized = sanitize(message);
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.warn(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.warn(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logErrorMessage(String tag, String message) {
        String sanitized = sanitize(message);
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.error(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.error(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logException(Throwable e) {
        if (e != null) {
            if (listeners.isEmpty() && DebugConfig.isDebug()) {
                try {
                    defaultLogger.exception(e);
                } catch (Exception ignored) {
                }
            }

            for (LogSink sink : listeners) {
                if (sink != null) {
                    try {
                        sink.exception(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Unlike the log methods, this looks up an ExceptionReporter through ServiceManager, does
     * nothing if none is registered, and never touches the sinks.
     */
    public static void reportException(Throwable e) {
        if (e != null) {
            ExceptionReporter reporter = ServiceManager.get(ExceptionReporter.class);
            if (reporter != null) {
                reporter.report(e);
            }
        }
    }

    public static void logWithStack(String tag, Throwable e) {
        // Android's getStackTraceString returns an empty string for a null throwable, so a null e
        // sends an empty entry; it is not skipped as it is in logException.
        String sanitized = sanitize(Log.getStackTraceString(e));
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.error(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.error(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logWarnWithStack(String tag, String message, Throwable e) {
        String sanitized = sanitize(message + "\n" + Log.getStackTraceString(e));
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.warn(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.warn(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logErrorWithStack(String tag, String message, Throwable e) {
        // The message and the trace are joined first, so logErrorMessage sanitizes the combined
        // text once.
        logErrorMessage(tag, message + "\n" + Log.getStackTraceString(e));
    }

    public static void logDebugWithStack(String tag, String message, Throwable e) {
        String sanitized = sanitize(message + "\n" + Log.getStackTraceString(e));
        if (listeners.isEmpty() && DebugConfig.isDebug()) {
            try {
                defaultLogger.debug(formatTag(tag), sanitized);
            } catch (Exception ignored) {
            }
        }

        for (LogSink sink : listeners) {
            if (sink != null) {
                try {
                    sink.debug(formatTag(tag), sanitized);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void logError(Throwable e) {
        if (e != null) {
            // Dispatches exactly as logException does: null is ignored, and the throwable goes to
            // exception() on each sink.
            if (listeners.isEmpty() && DebugConfig.isDebug()) {
                try {
                    defaultLogger.exception(e);
                } catch (Exception ignored) {
                }
            }

            for (LogSink sink : listeners) {
                if (sink != null) {
                    try {
                        sink.exception(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public static String stackTraceOf(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static String sanitize(String message) {
        return NameJoiner.join(message, StringDecoder.decode(823));
    }

    // Splits long messages into chunks of 4000 characters.
    public static void printLong(String tag, String message) {
        // Example: a 9000-character message goes out as chunks of 4000, 4000 and 1000, each a
        // separate debug entry. The recursion depth grows with message length, and a null message
        // throws NullPointerException here.
        if (message.length() > 4000) {
            logDebug(tag, message.substring(0, 4000));
            printLong(tag, message.substring(4000));
        } else {
            logDebug(tag, message);
        }
    }
}
