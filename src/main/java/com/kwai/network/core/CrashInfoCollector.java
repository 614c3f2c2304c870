/*
 * Gathers diagnostic data when a crash is reported and stores it in an ExceptionMessage, and also
 * writes extra dumps and plain text into files. fillExceptionMessage is the main path: it sets the
 * stack text, thread and process ids, timing, runtime paths, package name, uuid, memory,
 * file-descriptor and thread figures, and disk sizes, and it may finally change the message type.
 * Several methods read shared state from the CrashContext.Holder.INSTANCE singleton: its config,
 * session id, start time and process name. The file helpers create their target before writing and
 * log failures instead of throwing them. dumpThreadStacks, dumpMemoryInfo and dumpDiagnostics each
 * write one kind of dump into a file the caller supplies.
 */
package com.kwai.network.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.system.Os;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.crash.model.message.DiskInfo;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.model.message.JavaExceptionMessage;
import com.kwai.network.library.crash.model.message.MemoryInfo;
import com.kwai.network.library.crash.model.message.NativeExceptionMessage;
import com.kwai.network.library.crash.model.message.ThreadInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

import runtime.text.StringBuilders;

/**
 * All members are static; the only values the class itself keeps are the two directory Files
 * below.
 */
public final class CrashInfoCollector {

    /**
     * Directory whose entry count becomes MemoryInfo.fdCount in fillExceptionMessage; when that
     * count exceeds 800, each entry is resolved with Os.readlink.
     */
    public static final File fdDirectory = new File(StringDecoder.decode(53018));
    /**
     * Listed in fillExceptionMessage only when the parsed thread count exceeds 400; each child
     * supplies one file whose text becomes a ThreadInfo.
     */
    public static final File threadDirectory = new File(StringDecoder.decode(70286));

    /*
     * 将 byte 转为 GB，精确到小数点后两位
     */
    public static double bytesToMb(long bytes) {
        // bytes >> 20 truncates to whole MiB before dividing, so anything below 1 MiB is dropped;
        // for example, 1,610,612,736 bytes gives 1536, then 1.5. The rounded value passes through
        // float before it is widened to double.
        return BigDecimal.valueOf(((float) (bytes >> 20)) / 1024).
                setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Returns the context's class loader text, then each ancestor loader tagged with a running
     * index. If the loader text splits into at least two parts, the second part is also added as a
     * file path with its length. ctx must be non-null, because getClassLoader is called on it
     * directly.
     */
    public static String getClassLoaderInfo(Context ctx) {
        StringBuilder clInfo = new StringBuilder();

        Context context = ctx;
        ClassLoader cl = context.getClassLoader();

        if (cl != null) {
            String clInfoStr = cl.toString();
            clInfo.append(new StringBuilder(StringDecoder.decode(70287)).append(clInfoStr).toString());
            int index = 0;
            // Climbs to the root loader; the counter is pre-incremented, so the first parent is
            // numbered 1, the next 2, and so on.
            while (cl.getParent() != null) {
                cl = cl.getParent();
                clInfo.append(StringBuilders
                        .newBuilder(StringDecoder.decode(70288), ++index, StringDecoder.decode(52)).append(cl.toString()).toString());
            }
            // add apk file size
            if (clInfoStr != null) {
                // Only the top loader's text is split, never a parent's; with fewer than two
                // parts, nothing about a file is appended.
                String[] tmpStrArr = clInfoStr.split(StringDecoder.decode(896));
                if (tmpStrArr.length >= 2) {
                    // Stays -1 when the path does not exist or the File access throws, so a
                    // reported size of -1 means the length could not be read.
                    long apkFileSize = -1;
                    String apkFilePath = tmpStrArr[1];
                    try {
                        File apkFile = new File(apkFilePath);
                        if (apkFile.exists()) {
                            apkFileSize = apkFile.length();
                        }
                    } catch (Exception ignored) {

                    }
                    clInfo.append(new StringBuilder(StringDecoder.decode(70289)).append(tmpStrArr[1])
                            .append(StringDecoder.decode(24002)).append(apkFileSize).toString());
                }
            }
        }

        return clInfo.toString();
    }

    /**
     * When the check passes, returns the text between the last '(' and the last ')'; if it passes
     * on "f(a)g(b, c)", the result is "b, c". Otherwise the input comes back unchanged. The last
     * ')' must follow the last '(', or substring throws.
     */
    public static String extractArguments(String stacktrace) {
        if (stacktrace.contains(StringDecoder.decode(585)) && stacktrace.contains(StringDecoder.decode(323))) {
            int leftBracketIndex = stacktrace.lastIndexOf('(');
            int rightBranketIndex = stacktrace.lastIndexOf(')');
            stacktrace = stacktrace.substring(leftBracketIndex + 1, rightBranketIndex);
        }
        return stacktrace;
    }

    /**
     * Renders t through ThrowablePrinter into an in-memory writer and returns that text. If
     * printing throws, the error is logged and only t.toString() is returned. t must be non-null,
     * since toString runs before the try.
     */
    public static String getStackTraceString(Throwable t) {
        StringBuilder sb = new StringBuilder(t.toString());

        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            ThrowablePrinter.printThrowable(t, new PrintWriterStackPrinter(pw));
            return sw.toString();
        } catch (Exception e) {
            Logger4.logError(e);
        } finally {
            IoUtils.closeQuietly(sw);
        }
        return sb.toString();
    }

    /**
     * Writes each element on its own line after a fixed prefix, so non-empty output always ends
     * with '\n'; a null array and an empty array both give "".
     */
    public static String stackTraceToString(StackTraceElement[] stackTraceElements) {
        StringBuilder sb = new StringBuilder();
        if (stackTraceElements != null) {
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                sb.append(StringDecoder.decode(66236));
                sb.append(stackTraceElement);
                sb.append('\n');
            }
        } else {
            return "";
        }
        return sb.substring(0);
    }

    /**
     * The file is created if missing before reading; if that fails, the method logs and returns
     * without opening it. Lines are read only for a non-null crashHandler and stop at the first
     * empty line or at end of file.
     */
    public static void readFileLines(CrashCallbackHolder crashHandler, String tag, File file) {
        BufferedReader reader = null;
        try {
            FileUtils2.createFileIfMissing(file);
        } catch (IOException e) {
            Logger4.logError(e);
            return;
        }

        try {
            reader = new BufferedReader(new FileReader(file));
            if (crashHandler != null) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) {
                        break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            Logger4.logError(e);
        } catch (IOException e) {
            Logger4.logError(e);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Finds the record for key through the RecordLookup in the global config and stores its JSON
     * text in recordJson. A missing lookup logs at info level; a missing record leaves recordJson
     * as it was.
     */
    public static void fillExceptionRecord(ExceptionMessage exceptionMessage, int key) {
        RecordLookup recordLookup = CrashContext.Holder.INSTANCE.config.recordLookup;
        if (recordLookup == null) {
            Logger4.logInfo(StringDecoder.decode(1607), StringDecoder.decode(70290));
            return;
        }
        JsonParams params = recordLookup.findRecord(key);
        if (params != null) {
            exceptionMessage.recordJson = params.json.toString();
        }
    }

    /**
     * A null directory is ignored; otherwise it goes to FileUtils2.deleteChildren, and any
     * exception is logged rather than thrown.
     */
    public static void deleteQuietly(File directory) {
        if (directory == null) {
            return;
        }
        try {
            FileUtils2.deleteChildren(directory);
        } catch (Exception e) {
            Logger4.logError(e);
        }
    }

    /**
     * Appends every line of source to the end of target, each followed by the platform line
     * separator.
     * Both files are created first, so a missing source appends nothing.
     */
    public static void appendFile(File source, File target) {
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            FileUtils2.createFileIfMissing(source);
            FileUtils2.createFileIfMissing(target);
        } catch (IOException e) {
            Logger4.logError(e);
            return;
        }

        try {
            reader = new BufferedReader(new FileReader(source));
            // readLine accepts \n, \r or \r\n, so the line endings in source are all rewritten as
            // the platform separator, and a last line without a terminator gains one.
            writer = new BufferedWriter(new FileWriter(target, true));
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.newLine();
            }
        } catch (FileNotFoundException e) {
            Logger4.logError(e);
        } catch (IOException e) {
            Logger4.logError(e);
        } finally {
            // The writer is closed before the reader so buffered lines reach target.
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Overwrites file with str in the platform default charset, using the same create, write, sync
     * and close steps as writeStringWithCharset.
     */
    public static void writeString(File file, CharSequence str) {
        writeStringWithCharset(file, str, Charset.defaultCharset(), false);
    }

    /**
     * Creates the file if needed and opens it for overwrite or append according to the flag. It
     * then writes str in charset and syncs before closing. Every failure is logged, never thrown.
     */
    public static void writeStringWithCharset(File file, CharSequence str, Charset charset, boolean append) {
        FileOutputStream stream = null;
        String strInput = str == null ? null : str.toString();
        try {
            FileUtils2.createFileIfMissing(file);
            stream = new FileOutputStream(file, append);
            StreamUtils.writeTo(strInput, stream, charset);
            try {
                // Asks the OS to push the written bytes to the storage device before the stream
                // closes; a failure here is only logged.
                stream.getFD().sync();
            } catch (IOException e) {
                Logger4.logError(e);
            }
        } catch (Exception e) {
            Logger4.logError(e);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Fills exceptionMessage in place, one section after another, each section setting its own
     * fields. Several steps check context for null. The runtimeInfo and uuid steps catch the
     * exceptions a null context causes. The type may be changed by the fd, thread and final memory
     * checks, in that order.
     */
    public static void fillExceptionMessage(Throwable exception, ExceptionMessage exceptionMessage, Context context) {
        String PSD_PREFIX = StringDecoder.decode(70291);
        String VM_SWAP_PREFIX = StringDecoder.decode(70292);
        String VM_SIZE_PREFIX = StringDecoder.decode(70293);

        String SEPARATOR = StringDecoder.decode(34);

        if (exception != null) {
            String stackTrace = getStackTraceString(exception);
            // keep every distinct line only once for stack overflows
            if (exception instanceof StackOverflowError) {
                HashSet set = new HashSet();
                String[] msArr = stackTrace.split(SEPARATOR);
                Collections.addAll(set, msArr);
                ArrayList list = new ArrayList(set);
                StringBuilder sb = new StringBuilder();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    String mm = (String) iterator.next();
                    sb.append(mm);
                    sb.append(SEPARATOR);
                }
                stackTrace = sb.substring(0);
            }
            // replaceAll treats its first argument as a regular expression and applies it to the
            // whole trace after any de-duplication.
            stackTrace = stackTrace.replaceAll(StringDecoder.decode(70294), StringDecoder.decode(892));
            exceptionMessage.stackTrace = stackTrace;
        }

        if (exceptionMessage instanceof JavaExceptionMessage) {
            String threadName = exceptionMessage.threadName;
            // A thread name equal to the decoded placeholder is replaced with the current thread's
            // name, and tid also comes from the calling thread, so both describe whichever thread
            // runs this method.
            if (StringDecoder.decode(1276).equals(threadName)) {
                exceptionMessage.threadName = Thread.currentThread().getName();
            }
            exceptionMessage.tid = android.os.Process.myTid();
        }

        if (context != null) {
            String processName = ProcessNameResolver.getProcessName(context);
            if (!TextUtils.isEmpty(processName)) {
                exceptionMessage.processName = processName;
            }
        }

        exceptionMessage.pid = android.os.Process.myPid();
        exceptionMessage.timestamp = System.currentTimeMillis();
        CrashContext crashContext = CrashContext.Holder.INSTANCE;
        // Milliseconds since crashContext.startTime on the elapsed-realtime clock, which keeps
        // counting in deep sleep and ignores wall-clock changes.
        exceptionMessage.elapsedTime = SystemClock.elapsedRealtime() - crashContext.startTime;
        exceptionMessage.foregroundState = IoUtils.isAppForeground(context) ? StringDecoder.decode(15221) : StringDecoder.decode(43028);
        // Reads sessionId as it was on entry. This must happen before the later assignment
        // replaces sessionId with the current session. For versionCode 120, it is compared with
        // the decoded prefix followed by "120".
        String tags = exceptionMessage.sessionId;
        int versionCode = crashContext.config.sdkVersionCode;
        exceptionMessage.versionMatched = TextUtils.equals(tags,
                new StringBuilder(StringDecoder.decode(70295)).append(versionCode).toString());

        StringBuilder info = new StringBuilder();
        // Each entry is a decoded label, a value and SEPARATOR. If a step throws, as it does with
        // a null context, the entries already appended are kept and the rest are dropped.
        try {
            info.append(StringDecoder.decode(70296) + crashContext.sessionId() + SEPARATOR);
            info.append(StringDecoder.decode(70297) + context.getPackageCodePath() + SEPARATOR);
            info.append(StringDecoder.decode(70298) + context.getPackageResourcePath() + SEPARATOR);
            info.append(StringDecoder.decode(70299) + getClassLoaderInfo(context) + SEPARATOR);
        } catch (Exception e) {
            Logger4.logError(e);
        }
        exceptionMessage.runtimeInfo = info.toString();

        // The config value is a default; with a non-null context, it is replaced by a value
        // derived from the data directory below.
        exceptionMessage.packageName = CrashContext.Holder.INSTANCE.config.packageName;
        exceptionMessage.sessionId = CrashContext.Holder.INSTANCE.sessionId();
        if (context != null) {
            // Three getParentFile calls climb from the cache directory to its great-grandparent.
            // getCanonicalPath then resolves links, and the absolute path is used if that fails.
            File dataDir = context.getCacheDir().getParentFile().getParentFile().getParentFile();
            String actualDataDir;
            try {
                actualDataDir = dataDir.getCanonicalPath();
            } catch (IOException e) {
                Logger4.logError(e);
                actualDataDir = dataDir.getAbsolutePath();
            }
            // A match on either of the first two patterns selects the context's package name.
            // Otherwise capture group 1 of the third pattern, or failing that of the fourth, is
            // used. When no pattern matches, the path itself becomes packageName.
            if (PatternConstants.FIRST_PATTERN.matcher(actualDataDir).matches() ||
                    PatternConstants.SECOND_PATTERN.matcher(actualDataDir).matches()) {
                actualDataDir = context.getPackageName();
            } else {
                Matcher domainMatcher = PatternConstants.THIRD_PATTERN.matcher(actualDataDir);
                Matcher pathMatcher = PatternConstants.FOURTH_PATTERN.matcher(actualDataDir);
                if (domainMatcher.matches()) {
                    actualDataDir = domainMatcher.group(1);
                } else if (pathMatcher.matches()) {
                    actualDataDir = pathMatcher.group(1);
                }
            }
            exceptionMessage.packageName = actualDataDir;
        }

        // Stays empty if the asset cannot be opened, is not valid JSON, lacks the key, or context
        // is null, because every Throwable is caught.
        String uuid = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(StringDecoder.decode(70300));
            JSONObject json = new JSONObject(StreamUtils.readAll(inputStream));
            uuid = json.getString(StringDecoder.decode(70301));
        } catch (Throwable e) {
            Logger4.logError(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        exceptionMessage.uuid = uuid;
        MemoryInfo memoryInfo = new MemoryInfo();

        RandomAccessFile reader = null;
        long VmSize = 0L;
        int psd = 0;
        long VmSwap = 0L;
        // VmSize and VmSwap are taken only from lines that start with their prefix and also
        // contain the marker; the PSD line needs just its prefix. A later matching line overwrites
        // an earlier one, and a missing line leaves the value at 0.
        try {
            reader = new RandomAccessFile(StringDecoder.decode(70302), StringDecoder.decode(5240));
            String line;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                if (line.startsWith(VM_SIZE_PREFIX) && line.contains(StringDecoder.decode(70303))) {
                    String valueString = SdkVersionUtils.extractValue(line, VM_SIZE_PREFIX);
                    if (valueString != null) {
                        VmSize = Long.valueOf(valueString);
                    }
                } else if (line.startsWith(VM_SWAP_PREFIX) && line.contains(StringDecoder.decode(70303))) {
                    String valueString = SdkVersionUtils.extractValue(line, VM_SWAP_PREFIX);
                    if (valueString != null) {
                        VmSwap = Long.valueOf(valueString);
                    }
                } else if (line.startsWith(PSD_PREFIX)) {
                    String valueString = SdkVersionUtils.extractValue(line, PSD_PREFIX);
                    if (valueString != null) {
                        psd = Integer.valueOf(valueString);
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            IoUtils.closeQuietly(reader);
        }

        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        // Java heap in use: the heap currently allocated minus its free part, not the maximum the
        // heap may grow to.
        long usedMemory = totalMemory - freeMemory;

        long memTotal = 0;
        BufferedReader tmpReader = null;
        // Only the first line containing the marker is used. Its second token is parsed and
        // shifted left by 10, which multiplies it by 1024. For example, 3906250 becomes
        // 4,000,000,000 and later 3814 in totalMemoryMb. Any failure leaves memTotal at 0.
        try {
            FileReader fileReader = new FileReader(StringDecoder.decode(1272));
            tmpReader = new BufferedReader(fileReader, 8192);
            String line;
            while ((line = tmpReader.readLine()) != null) {
                if (line.contains(StringDecoder.decode(1271))) {
                    String[] tmpMemorys = line.split(StringDecoder.decode(1273));
                    memTotal = Long.valueOf(tmpMemorys[1]);
                    memTotal = memTotal << 10;
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(tmpReader);
        }

        // Debug.getPss reports kilobytes, so the division by 1024 below yields megabytes.
        long pss = Debug.getPss();

        // Byte counts are divided by 1 MiB with integer truncation; maxMemoryMb is divided in
        // floating point and then truncated.
        memoryInfo.totalMemoryMb = (int) (memTotal / (1024 * 1024));
        memoryInfo.maxMemoryMb = (int) (PatternConstants.MAX_MEMORY / (1024.0 * 1024));
        memoryInfo.usedMemoryMb = (int) (usedMemory / (1024 * 1024));

        // VmSize and VmSwap are scaled by 1024 only, the same factor used for pss.
        memoryInfo.vmSizeMb = (int) (VmSize / (1024));
        memoryInfo.vmSwapMb = (int) (VmSwap / (1024));
        memoryInfo.pssMb = (int) (pss / (1024));
        // threadCount is the value parsed from the PSD line; the 400 check below uses that same
        // value.
        memoryInfo.threadCount = psd;
        int fdCount = 0;
        IoUtils.checkNotNullOrLog(fdDirectory, "");
        // A missing, non-directory or unlistable fdDirectory gives a count of 0.
        if (fdDirectory.exists() && fdDirectory.isDirectory()) {
            File[] fds = fdDirectory.listFiles();
            if (fds != null) {
                fdCount = fds.length;
            }
        }
        memoryInfo.fdCount = fdCount;

        if (context != null) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(StringDecoder.decode(139));
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            // ActivityManager fills outInfo in place; availMem is in bytes.
            activityManager.getMemoryInfo(outInfo);
            memoryInfo.availableMemoryMb = (int) (outInfo.availMem / (1024 * 1024));
        }

        exceptionMessage.fdState = StringDecoder.decode(1181);
        // Above 800 entries, a suffix is appended to getTypePrefix() to form the type, and each
        // entry's link target is collected and sorted. Entries whose readlink fails are logged and
        // skipped. The directory is listed again here, so the number of links can differ from
        // fdCount.
        if (memoryInfo.fdCount > 800) {
            exceptionMessage.type = exceptionMessage.getTypePrefix() + StringDecoder.decode(70304);
            exceptionMessage.fdState = StringDecoder.decode(1179);
            File[] files = fdDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (File fdFile : files) {
                    try {
                        String link = Os.readlink(fdFile.getPath());
                        memoryInfo.fdLinks.add(link);
                    } catch (Exception e) {
                        Logger4.logError(e);
                    }
                }
                Collections.sort(memoryInfo.fdLinks);
            }
        }

        exceptionMessage.threadState = StringDecoder.decode(1181);
        // Above 400 threads, the type is set again; when both limits are exceeded, this suffix is
        // the one kept because it is assigned last. Each child's file text becomes a ThreadInfo
        // after one trailing SEPARATOR is cut off. Unreadable or empty texts are skipped, and the
        // list is ordered by ThreadInfoComparator.
        if (psd > 400) {
            exceptionMessage.type = exceptionMessage.getTypePrefix() + StringDecoder.decode(70305);
            exceptionMessage.threadState = StringDecoder.decode(1179);
            File[] files = threadDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    ThreadInfo threadInfo = new ThreadInfo();
                    try {
                        threadInfo.text = StreamUtils.readAll(new File(file, StringDecoder.decode(70306)));
                    } catch (IOException e) {
                        Logger4.logError(e);
                    }
                    if (!TextUtils.isEmpty(threadInfo.text)) {
                        String text = threadInfo.text;
                        IoUtils.checkNotNullOrLog(text, "");
                        if (text.endsWith(SEPARATOR)) {
                            threadInfo.text = text.substring(0, text.lastIndexOf(SEPARATOR));
                        }
                        memoryInfo.threadInfos.add(threadInfo);
                    }
                }
            }
            Collections.sort(memoryInfo.threadInfos, new ThreadInfoComparator());
        }
        // Serialized only after fdLinks and threadInfos have been filled, so the JSON includes
        // both lists.
        exceptionMessage.memoryInfo = memoryInfo.toJson().toString();

        DiskInfo diskInfo = new DiskInfo();
        try {
            // Sizes go through bytesToMb, so they are gigabytes with two decimals. The external
            // size is read only when the storage state equals the decoded value. An exception
            // stops the block but keeps dataDirSize if it was already set.
            long dataSize = StreamUtils.getSize(Environment.getDataDirectory().getPath());
            diskInfo.dataDirSize = bytesToMb(dataSize);

            String state = Environment.getExternalStorageState();
            if (StringDecoder.decode(6855).equals(state)) {
                File filesDirectory = Environment.getExternalStorageDirectory();
                if (filesDirectory != null) {
                    long kdFilesDirectorySize = TextUtils.isEmpty(filesDirectory.getPath()) ?
                            0 : StreamUtils.getSize(new File(filesDirectory.getPath()));
                    diskInfo.externalStorageSize = bytesToMb(kdFilesDirectorySize);
                }
            }
        } catch (Exception e) {
            Logger4.logError(e);
        }
        exceptionMessage.diskInfo = diskInfo.toJson().toString();

        if (exceptionMessage instanceof NativeExceptionMessage) {
            // A native message keeps its current type unless PSS is more than half of total
            // memory, or the app is in the background and vmSizeMb exceeds 3686.4. For example,
            // pssMb 2100 with totalMemoryMb 4000 gives 4200 > 4000, so the type is replaced.
            // Foreground state here comes from ServiceManager.getContext(), not from the context
            // argument.
            if (memoryInfo.pssMb * 2 <= memoryInfo.totalMemoryMb &&
                    (IoUtils.isAppForeground(ServiceManager.getContext()) || memoryInfo.vmSizeMb <= 3686.4)) {
                return;
            }
            exceptionMessage.type = exceptionMessage.getTypePrefix() + StringDecoder.decode(70307);
        } else if (exceptionMessage instanceof JavaExceptionMessage) {
            // Follows the cause chain to its root. The type changes only if that root is an
            // OutOfMemoryError and the type currently equals the prefix plus the decoded suffix. A
            // null exception counts as not out of memory, so the method returns.
            Throwable throwable = exception;
            boolean oom = false;
            if (exception != null) {
                while (throwable.getCause() != null) {
                    throwable = throwable.getCause();
                }
                oom = throwable instanceof OutOfMemoryError;
            }
            if (!oom || !exceptionMessage.type.equals(exceptionMessage.getTypePrefix() + StringDecoder.decode(40067))) {
                return;
            }
            exceptionMessage.type = exceptionMessage.getTypePrefix() + StringDecoder.decode(70307);
        }
    }

    /**
     * When the check passes, everything from the last '.' onward is dropped, so "a.b.c" gives
     * "a.b". The string must then contain '.', or substring(0, -1) throws.
     */
    public static String stripLastSuffix(String fieldName) {
        String bb = fieldName;
        if (fieldName.contains(StringDecoder.decode(475))) {
            bb = fieldName.substring(0, fieldName.lastIndexOf('.'));
        }
        return bb;
    }

    /**
     * Appends, for each live thread from Thread.getAllStackTraces, a name line and its stack text,
     * using a decoded placeholder for an empty stack. stackTraceToString already ends with '\n',
     * so each block is followed by an extra newline. If the file cannot be created, nothing is
     * written.
     */
    public static void dumpThreadStacks(File file) {
        BufferedWriter fw = null;
        try {
            FileUtils2.createFileIfMissing(file);
        } catch (IOException e) {
            Logger4.logError(e);
            return;
        }
        try {
            fw = new BufferedWriter(new FileWriter(file, true));
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                String stacktrace = stackTraceToString(entry.getValue());
                if (stacktrace.isEmpty()) {
                    stacktrace = StringDecoder.decode(70308);
                }
                String thread = entry.getKey().getName();
                fw.write(thread);
                fw.newLine();
                fw.write(stacktrace);
                fw.newLine();
            }
        } catch (FileNotFoundException e) {
            Logger4.logError(e);
        } catch (IOException e) {
            Logger4.logError(e);
        } finally {
            IoUtils.closeQuietly(fw);
        }
    }

    /**
     * Fills a Debug.MemoryInfo and gets an object by reflection, a static call followed by a field
     * read. It then invokes two methods on that object: the first writes into file after
     * truncating it, the second appends and receives the process name. Any failure is logged and
     * ends the method early.
     */
    public static void dumpMemoryInfo(File file) {
        final Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        try {
            Debug.getMemoryInfo(memInfo);
        } catch (Exception e) {
            Logger4.logError(e);
            return;
        }
        final String CLASS_NAME = StringDecoder.decode(7635);
        final String METHOD_NAME = StringDecoder.decode(11487);
        Object debugObj;
        Object fd;
        ParcelFileDescriptor firstDescriptor = null;
        ParcelFileDescriptor secondDescriptor = null;
        try {
            debugObj = ReflectionUtils2.invokeStaticByName(CLASS_NAME, METHOD_NAME, new Object[0]);
            debugObj = ReflectionUtils2.getField(debugObj, StringDecoder.decode(70309));
            final ParcelFileDescriptor parcelFileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
            firstDescriptor = parcelFileDescriptor;
            Object obj = parcelFileDescriptor;
            // From API 26 on, the ParcelFileDescriptor itself is passed; earlier levels receive
            // its underlying FileDescriptor.
            if (!SdkVersionUtils.isAtLeast(26)) {
                obj = parcelFileDescriptor.getFileDescriptor();
            }
            fd = obj;
        } catch (Exception e) {
            Logger4.logError(e);
            IoUtils.closeQuietly(firstDescriptor);
            return;
        }
        final String DUMP = StringDecoder.decode(70310);
        try {
            // The argument list grows with the API level: eight values from 24, seven on 23, and
            // six from 19 to 22. Below 19, no call is made, but the file is still reopened for the
            // second call.
            if (SdkVersionUtils.isAtLeast(24)) {
                ReflectionUtils2.invokeMethod(debugObj, DUMP, new Object[]{
                        fd,
                        memInfo,
                        false,
                        true,
                        true,
                        false,
                        false,
                        new String[0]
                });
            } else if (SdkVersionUtils.isAtLeast(23)) {
                ReflectionUtils2.invokeMethod(debugObj, DUMP, new Object[]{
                        fd,
                        memInfo,
                        false,
                        true,
                        true,
                        false,
                        new String[0]
                });
            } else if (SdkVersionUtils.isAtLeast(19)) {
                ReflectionUtils2.invokeMethod(debugObj, DUMP, new Object[]{
                        fd,
                        memInfo,
                        false,
                        true,
                        true,
                        new String[0]
                });
            }
            // Reopened in append mode so that the second call writes after the first call's output
            // instead of truncating it.
            final ParcelFileDescriptor parcelFileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_APPEND);
            secondDescriptor = parcelFileDescriptor;
            Object obj = parcelFileDescriptor;
            if (!SdkVersionUtils.isAtLeast(26)) {
                obj = parcelFileDescriptor.getFileDescriptor();
            }
            fd = obj;
        } catch (Exception e) {
            Logger4.logError(e);
            return;
        } finally {
            // The truncating descriptor is closed only after the first call and the reopen,
            // whether or not they succeed.
            IoUtils.closeQuietly(firstDescriptor);
        }
        final String ARGS_DUMP = StringDecoder.decode(70311);
        try {
            ReflectionUtils2.invokeMethod(debugObj, ARGS_DUMP, new Object[]{fd, new String[]{
                    CrashContext.Holder.INSTANCE.getProcessName()
            }});
        } catch (Exception e) {
            Logger4.logError(e);
        } finally {
            // Closes the append descriptor after the second call. If reopening failed, the method
            // had already returned with only the first descriptor open, and that one was closed.
            IoUtils.closeQuietly(secondDescriptor);
        }

    }

    /**
     * Builds a command from decoded tokens, ending with the log file path, and runs it through
     * IoUtils.readProcessLines; an IOException is logged.
     */
    public static void dumpDiagnostics(File logFile) {
        String[] command;
        final String OUTPUT_TARGET = StringDecoder.decode(70312);
        final String OUTPUT_OPTION = StringDecoder.decode(70313);
        final String FOURTH_FIELD = StringDecoder.decode(5517);
        final String THIRD_FIELD = StringDecoder.decode(6281);
        final String SECOND_FIELD = StringDecoder.decode(7218);
        final String FIRST_FIELD = StringDecoder.decode(70314);
        final String MODE = StringDecoder.decode(70315);
        final String PROGRAM = StringDecoder.decode(13151);
        final String SEPARATOR = StringDecoder.decode(70316);

        // On API 21 and above, another SEPARATOR and one more decoded token go between
        // FOURTH_FIELD and OUTPUT_OPTION, giving 14 elements instead of 12.
        if (SdkVersionUtils.isAtLeast(21)) {
            command = new String[]{PROGRAM, MODE, FIRST_FIELD, SEPARATOR, SECOND_FIELD, SEPARATOR, THIRD_FIELD,
                    SEPARATOR, FOURTH_FIELD, SEPARATOR, StringDecoder.decode(2908), OUTPUT_OPTION, OUTPUT_TARGET,
                    logFile.getPath()};
        } else {
            command = new String[]{PROGRAM, MODE, FIRST_FIELD, SEPARATOR, SECOND_FIELD, SEPARATOR, THIRD_FIELD,
                    SEPARATOR, FOURTH_FIELD, OUTPUT_OPTION, OUTPUT_TARGET, logFile.getPath()};
        }
        try {
            IoUtils.readProcessLines(command, 0);
        } catch (IOException e) {
            Logger4.logError(e);
        }
    }

}
