package com.ralnevan.insight.nativecrash;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The crash writer that the monitor's native library provides, done in Java: handle-based file writes usable while
 * a crash is handled, file locks that tell a live process's marker from a dead one's, and the ANR thread dump.
 * Native (signal) crashes are not caught: none is ever recorded.
 */
public final class NativeImpl {
    private static final AtomicInteger nextHandle = new AtomicInteger(1);
    private static final Map<Integer, FileOutputStream> files = new ConcurrentHashMap<>();
    private static final Map<Integer, FileLock> locks = new ConcurrentHashMap<>();
    private static volatile boolean anrDumpEnabled = true;

    /** Makes the file (and its folder) that a crash will be written to. */
    public static void prepareFile(String path) {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try {
            f.createNewFile();
        } catch (IOException ignore) {
        }
    }

    /** A handle for appending to the file, or -1. */
    public static int openFile(String path) {
        try {
            int handle = nextHandle.getAndIncrement();
            files.put(handle, new FileOutputStream(path, true));
            return handle;
        } catch (IOException e) {
            return -1;
        }
    }

    public static void write(int handle, String text) {
        FileOutputStream out = files.get(handle);
        if (out == null || text == null) return;
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignore) {
        }
    }

    public static void writeString(int handle, String text) {
        write(handle, text);
    }

    public static void closeFile(int handle) {
        FileOutputStream out = files.remove(handle);
        if (out == null) return;
        try {
            out.close();
        } catch (IOException ignore) {
        }
    }

    /** Locks the file: a handle above 0 when it was free, -1 when another holder has it, 0 on failure. */
    public static int lockFile(String path) {
        try {
            FileChannel channel = new RandomAccessFile(path, "rw").getChannel();
            FileLock lock;
            try {
                lock = channel.tryLock();
            } catch (OverlappingFileLockException e) {
                channel.close();
                return -1;
            }
            if (lock == null) {
                channel.close();
                return -1;
            }
            int handle = nextHandle.getAndIncrement();
            locks.put(handle, lock);
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    public static void unlockFile(int handle) {
        FileLock lock = locks.remove(handle);
        if (lock == null) return;
        try {
            lock.release();
            lock.channel().close();
        } catch (IOException ignore) {
        }
    }

    public static String readFileContent(String path) {
        File f = new File(path);
        if (!f.isFile()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = in.read(data);
            return new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether the writer is ready (always, in Java). */
    public static boolean h() {
        return NativeCrashState.isLoaded();
    }

    /** Switches the ANR thread dump on or off. */
    public static void a(boolean enabled) {
        anrDumpEnabled = enabled;
    }

    /** Appends every thread's stack to the ANR trace file, the main thread first. */
    public static void i(String path) {
        if (!anrDumpEnabled) return;
        try (FileWriter w = new FileWriter(path, true)) {
            Thread main = android.os.Looper.getMainLooper().getThread();
            dump(w, main, main.getStackTrace());
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                if (e.getKey() != main) dump(w, e.getKey(), e.getValue());
            }
        } catch (IOException ignore) {
        }
    }

    private static void dump(FileWriter w, Thread t, StackTraceElement[] frames) throws IOException {
        w.write("\"" + t.getName() + "\" prio=" + t.getPriority() + " tid=" + t.getId() + " " + t.getState() + "\n");
        for (StackTraceElement f : frames) w.write("  at " + f + "\n");
        w.write("\n");
    }

    /** The writer's state, as reports record it: 1 ready, 0 not. */
    public static int f() {
        return h() ? 1 : 0;
    }

    public static int getNativeState() {
        return f();
    }

    public static boolean hasNativeCrash() {
        return false;
    }

    public static boolean isCrashed() {
        return false;
    }

    /** Closes every open handle and lock. */
    public static void release() {
        for (Integer h : files.keySet()) closeFile(h);
        for (Integer h : locks.keySet()) unlockFile(h);
    }
}
