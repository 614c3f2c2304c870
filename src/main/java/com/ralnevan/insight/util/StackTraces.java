/*
 * Turns throwables, thread dumps and log files into text, digests, JSON and output written
 * straight to a file descriptor for crash reports. printThrowable and printCause render a trace in
 * the style of printStackTrace, with frame budgets that shrink down the cause chain. collectFrames
 * and collectCauseFrames apply the same budgets to build a flat frame list, with EMPTY_FRAME
 * standing where the printed header, marker and loop lines would go. toStackString and
 * writeStackDigest send that printing into a string or a digesting writer. The writeNative methods
 * push a full, untrimmed trace piece by piece through NativeImpl.write, while the range, thread
 * and out-of-memory helpers work on their own.
 */
package com.ralnevan.insight.util;

import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

public final class StackTraces {

    /**
     * Reads the first lines of the file in full and keeps only the last lines of the rest,
     * noting how many lines in between were skipped.
     */
    public static String readLogTail(String logFile) {
        // Null is returned only for an empty path or a missing file. A readable but empty file
        // gives "", and a read error keeps whatever was collected before it.
        String result = null;
        if (TextUtils.isEmpty(logFile)){
            return result;
        }
        File file = new File(logFile);
        if (!file.exists()) {
            return result;
        }
        final int limit = 256;
        LinkedList<String> headBuffer = new LinkedList<>();
        LinkedList<String> bufferedLines = new LinkedList<>();
        int behindLines = 0, lineNumber = 0;
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (lineNumber <= limit) {
                    headBuffer.add(line);
                    builder.append(line).append('\n');
                } else {
                    bufferedLines.add(line);
                    // Once the window exceeds the limit, the oldest line is dropped and counted.
                    // For a 600-line file there are 257 head lines and 343 later ones; 87 are
                    // dropped and the last 256 kept, so the marker reports 87.
                    if (bufferedLines.size() > limit) {
                        bufferedLines.poll();
                        behindLines++;
                    }
                }
                lineNumber++;
            }
        } catch (Throwable ignored) {
        }
        // Runs after the catch, so the reader is closed whether or not reading failed; reader is
        // still null if opening the file threw.
        IoUtils.closeQuietly(reader);
        if (!bufferedLines.isEmpty()) {
            // The skip marker goes between head and tail only when lines were dropped, so a file
            // of up to 513 lines (257 + 256) comes back whole.
            if (behindLines != 0) {
                builder.append(StringDecoder.decode(72159));
                builder.append(behindLines);
                builder.append(StringDecoder.decode(72160));
            }
            for (String line : bufferedLines) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    /**
     * Renders the throwable into memory with the trimmed printThrowable layout. A null throwable
     * writes nothing and gives "", and any failure while printing also gives "" rather than a
     * partial trace.
     */
    public static String toStackString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            printThrowable(throwable, printWriter);
            String stackString = stringWriter.toString();
            return stackString;
        } catch (Throwable ignored) {
            return "";
        } finally {
            printWriter.close();
        }
    }

    /**
     * An index run from start to end, with end exclusive once the run is closed; -1 in both fields
     * means no run is open. The collect*Ranges methods fill it and serialize it.
     */
    public static final class StackRange {

        public int start;
        public int end;

        public StackRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        /**
         * A failing put is swallowed, so the returned object may lack one or both keys.
         */
        public final JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(5486), start);
                object.put(StringDecoder.decode(9745), end);
            } catch (Throwable ignored) {
            }
            return object;
        }
    }

    /**
     * Prints the throwable to the stream and returns the hex digest of what was written,
     * "" for an empty digest, or null when no digest is available.
     */
    public static String writeStackDigest(Throwable throwable, PrintStream printStream, DigestWriter.StreamConfig streamConfig) throws IOException {
        // Stays null if the algorithm is unavailable, which makes the method return null; the
        // writer is still built with the null digest and printed to.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(3668));
        } catch (Throwable ignored) {
        }
        DigestWriter digestWriter = new DigestWriter(printStream, messageDigest, streamConfig);
        try {
            // Print failures are swallowed so the writer is always closed afterwards, and a digest
            // of whatever was written can still be returned.
            printThrowable(throwable, digestWriter);
        } catch (Throwable ignored) {
        }
        // Closed before digest() is called; digest() finishes and resets the MessageDigest, so
        // anything reaching it afterwards would not count.
        digestWriter.close();
        if (messageDigest != null) {
            byte[] digestBytes = messageDigest.digest();
            if (digestBytes != null && digestBytes.length > 0) {
                final char[] hexDigits = new char[]{
                        '0', '1', '2', '3',
                        '4', '5', '6', '7',
                        '8', '9', 'a', 'b',
                        'c', 'd', 'e', 'f'};
                // Two hex characters per byte, high nibble first. b is sign-extended to int, and
                // the & 0xf after >>> 4 keeps only the high nibble: byte 0xA7 (-89) gives 'a' then
                // '7'.
                char[] DigestChars = new char[digestBytes.length << 1];
                int index = 0;
                for (byte b : digestBytes) {
                    DigestChars[index++] = hexDigits[b >>> 4 & 0xf];
                    DigestChars[index++] = hexDigits[b & 0xf];
                }
                return new String(DigestChars);
            } else {
                return "";
            }
        } else {
            return null;
        }
    }

    /**
     * frames must be non-null. Each frame goes through appendFrame with nothing added here, so any
     * separation between frames comes from the strings appendFrame writes.
     */
    public static String formatStackTrace(StackTraceElement[] frames) {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement frame : frames) {
            appendFrame(frame, builder);
        }
        return builder.toString();
    }

    /**
     * Appends class, method, file name and line number between the decoded separator strings and
     * returns the same builder for chaining. A null file name is appended as the text null by
     * StringBuilder.
     */
    public static StringBuilder appendFrame(StackTraceElement stackTraceElement, StringBuilder sb) {
        String className = stackTraceElement.getClassName();
        sb.append(StringDecoder.decode(72161)).append(className).append(StringDecoder.decode(475)).append(stackTraceElement.getMethodName()).append(StringDecoder.decode(585)).append(stackTraceElement.getFileName()).append(StringDecoder.decode(1126)).append(stackTraceElement.getLineNumber()).append(StringDecoder.decode(66237));
        return sb;
    }

    /**
     * Finds runs of consecutive frames whose class name contains any entry of pages, returning
     * each as StackRange JSON. Example: class names [a, Px, Py, b, Pz] with pages {P} give {1,3}
     * and {4,5}; the last run reaches the array end, so its end is the length. A null pages array
     * matches nothing and gives an empty array.
     */
    public static JSONArray collectFrameRanges(StackTraceElement[] stackTraces, String[] pages) {
        StackRange range = new StackRange(-1, -1);
        JSONArray ranges = new JSONArray();
        for (int index = 0; index < stackTraces.length; index++) {
            // While no run is open, a match opens one. end equals start only as a placeholder
            // until the next non-match, or the array end, closes the run.
            if (range.start == -1) {
                if (containsAny(stackTraces[index].getClassName(), pages)) {
                    range.start = index;
                    range.end = index;
                }
            } else if (!containsAny(stackTraces[index].getClassName(), pages)) {
                range.end = index;
                ranges.put(range.toJson());
                range = new StackRange(-1, -1);
            }
        }
        if (range.start != -1) {
            range.end = stackTraces.length;
            ranges.put(range.toJson());
        }
        return ranges;
    }

    /**
     * Same run detection as collectFrameRanges, but each string is tested directly instead of a
     * frame's class name.
     */
    public static JSONArray collectStringRanges(String[] stackTraces, String[] pages) {
        StackRange range = new StackRange(-1, -1);
        JSONArray ranges = new JSONArray();
        for (int index = 0; index < stackTraces.length; index++) {
            if (range.start == -1) {
                if (containsAny(stackTraces[index], pages)) {
                    range.start = index;
                    range.end = index;
                }
            } else if (!containsAny(stackTraces[index], pages)) {
                range.end = index;
                ranges.put(range.toJson());
                range = new StackRange(-1, -1);
            }
        }
        if (range.start != -1) {
            range.end = stackTraces.length;
            ranges.put(range.toJson());
        }
        return ranges;
    }

    /**
     * Writes one frame as a series of NativeImpl.write calls. The location part takes one of five
     * forms: native method, or a file name present or absent, each with or without a line number,
     * where a negative line number is treated as unknown. A failure skips the rest of the frame,
     * so a partial line can remain.
     */
    private static void writeNativeFrame(StackTraceElement frame, int fd) {
        try {
            NativeImpl.write(fd, StringDecoder.decode(72162));
            NativeImpl.write(fd, frame.getClassName());
            NativeImpl.write(fd, StringDecoder.decode(475));
            NativeImpl.write(fd, frame.getMethodName());
            if (frame.isNativeMethod()) {
                NativeImpl.write(fd, StringDecoder.decode(72163));
            } else {
                String fileName = frame.getFileName();
                if (fileName == null) {
                    if (frame.getLineNumber() >= 0) {
                        NativeImpl.write(fd, StringDecoder.decode(72164));
                        NativeImpl.write(fd, String.valueOf(frame.getLineNumber()));
                        NativeImpl.write(fd, StringDecoder.decode(323));
                    } else {
                        NativeImpl.write(fd, StringDecoder.decode(72165));
                    }
                } else {
                    if (frame.getLineNumber() >= 0) {
                        NativeImpl.write(fd, StringDecoder.decode(585));
                        NativeImpl.write(fd, frame.getFileName());
                        NativeImpl.write(fd, StringDecoder.decode(1126));
                        NativeImpl.write(fd, String.valueOf(frame.getLineNumber()));
                        NativeImpl.write(fd, StringDecoder.decode(323));
                    } else {
                        NativeImpl.write(fd, StringDecoder.decode(585));
                        NativeImpl.write(fd, frame.getFileName());
                        NativeImpl.write(fd, StringDecoder.decode(323));
                    }
                }
            }
            NativeImpl.write(fd, StringDecoder.decode(34));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes the header and every frame with no budget, then the suppressed throwables with their
     * own prefix and indentation, then the cause chain with the cause prefix and no indentation.
     * Only a non-null throwable and a descriptor above 0 are written, so descriptor 0 is rejected
     * too; failures stop output silently.
     */
    public static void writeNativeStack(Throwable throwable, int fd) {
        if (throwable != null && fd > 0) {
            try {
                writeNativeHeader(throwable, fd);
                for (StackTraceElement frame : throwable.getStackTrace()) {
                    writeNativeFrame(frame, fd);
                }
                for (Throwable suppressed : throwable.getSuppressed()) {
                    writeNativeCauseChain(suppressed, fd, StringDecoder.decode(72166), StringDecoder.decode(1948));
                }
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    writeNativeCauseChain(cause, fd, StringDecoder.decode(12756), "");
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The for-update switches prefix to the cause prefix after the first entry, so only the first
     * line uses the caller's prefix. Each call keeps its own identity set, so a loop is cut only
     * when a throwable repeats within this one walk, and identity rather than equals decides a
     * repeat.
     */
    private static void writeNativeCauseChain(Throwable throwable, int fd,
                                              String prefix,
                                              String indentation) {
        Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        for (Throwable currentThrowable = throwable;
             currentThrowable != null;
             currentThrowable = currentThrowable.getCause(),
                     prefix = StringDecoder.decode(12756)) {
            // A repeat ends the walk without writing anything for it, unlike printCause, which
            // prints a marker line.
            if (!seen.add(currentThrowable)) {
                break;
            }
            StackTraceElement[] frames = currentThrowable.getStackTrace();
            try {
                NativeImpl.write(fd, indentation);
                NativeImpl.write(fd, prefix);
            } catch (Throwable ignored) {
            }
            writeNativeHeader(currentThrowable, fd);
            for (StackTraceElement frame : frames) {
                writeNativeFrame(frame, fd);
            }
            for (Throwable suppressed : currentThrowable.getSuppressed()) {
                // Suppressed throwables recurse with the indentation extended through
                // NameJoiner.join and a fresh identity set.
                writeNativeCauseChain(suppressed, fd, StringDecoder.decode(72166), NameJoiner.join(indentation, StringDecoder.decode(1948)));
            }
        }
    }

    /**
     * Prints the throwable like printStackTrace, but for very long traces only the first and
     * last frames are printed with a note on how many were left out.
     */
    private static void printThrowable(Throwable throwable, PrintWriter writer) {
        if (throwable == null) {
            return;
        }
        // Seeded with the top throwable and shared with every printCause call, including
        // suppressed branches, so any throwable reached twice anywhere in the tree is printed once
        // and then shown as a loop line.
        Set<Throwable> identityHashMap = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        identityHashMap.add(throwable);
        writer.println(throwable);
        StackTraceElement[] frames = throwable.getStackTrace();
        // With max 128 the top trace is trimmed only above 384 frames: indices 0 to 256 (257
        // lines), a marker counting the skipped frames, then the last 128. With 500 frames, 257
        // print, the marker says 500 - 257 - 128 = 115, and indices 372 to 499 follow.
        int max = 128, length1 = frames.length, counter = 0;
        boolean over1 = length1 > max * 3;
        int length = frames.length;
        int index = 0;
        while (true) {
            if (index < length) {
                StackTraceElement frame = frames[index];
                if (over1 && counter > max * 2) {
                    writer.println(StringDecoder.decode(72159) + (frames.length - counter - max) + StringDecoder.decode(72167));
                    break;
                }
                writer.println(StringDecoder.decode(72162) + frame);
                counter++;
                index++;
            } else {
                break;
            }
        }
        if (over1) {
            int count = frames.length - max;
            while (count < frames.length) {
                writer.println(StringDecoder.decode(72162) + frames[count]);
                count++;
            }
        }
        // Suppressed throwables print before the cause and start with the full budget of 128.
        for (Throwable suppressed : throwable.getSuppressed()) {
            printCause(suppressed, writer, StringDecoder.decode(72166), StringDecoder.decode(1948), identityHashMap, max);
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            printCause(cause, writer, StringDecoder.decode(12756), "", identityHashMap, max);
        }
    }

    /**
     * Prints one cause chain, each entry as indentation + prefix + throwable followed by its
     * frames. An entry is trimmed above max + 1 + max / 2 frames. With max 128 and 200 frames, 200
     * > 193, so indices 0 to 128 print, the marker says 200 - 129 - 64 = 7, then indices 136 to
     * 199. Frame and marker lines carry no indentation.
     */
    private static void printCause(Throwable throwable,
                                   PrintWriter writer, String prefix,
                                   String indentation, Set<Throwable> visited, int max) {
        Throwable currentThrowable = throwable;
        for (; ; ) {
            // A throwable already printed means the cause chain loops back on itself
            if (visited.contains(currentThrowable)) {
                writer.println(StringDecoder.decode(72168) + currentThrowable + StringDecoder.decode(824));
                break;
            }
            visited.add(currentThrowable);
            StackTraceElement[] frames = currentThrowable.getStackTrace();
            int length = frames.length;
            boolean over1 = length > max + 1 + max / 2;
            writer.println(indentation + prefix + currentThrowable);
            int i = 0, length1 = frames.length, count = 0;
            while (true) {
                if (i < length1) {
                    StackTraceElement frame = frames[i];
                    if (over1 && count > max) {
                        writer.println(StringDecoder.decode(72159) + (frames.length - count - max / 2) + StringDecoder.decode(72167));
                        break;
                    }
                    writer.println(StringDecoder.decode(72162) + frame);
                    count++;
                    i++;
                } else {
                    break;
                }
            }
            if (over1) {
                int j = frames.length - max / 2;
                while (j < frames.length) {
                    writer.println(StringDecoder.decode(72162) + frames[j]);
                    j++;
                }
            }
            for (Throwable suppressed : currentThrowable.getSuppressed()) {
                // Suppressed throwables get half the current budget, at least 10, and one more
                // indentation step. They share visited, so they cannot reprint anything already
                // shown.
                printCause(suppressed, writer, StringDecoder.decode(72166), NameJoiner.join(indentation, StringDecoder.decode(1948)), visited, max / 2 > 10 ? max / 2 : 10);
            }
            currentThrowable = currentThrowable.getCause();
            if (currentThrowable == null) {
                break;
            }
            // Each deeper cause gets half as many frames, but never fewer than 10
            max /= 2;
            if (max <= 10) {
                max = 10;
            }
            // From the second entry on, the chain uses the cause prefix whatever the caller
            // passed. Starting at 128, the budgets run 128, 64, 32, 16, then 10 for every deeper
            // cause.
            prefix = StringDecoder.decode(12756);
        }
    }

    /**
     * One shared placeholder element, inserted wherever printThrowable would print a header, skip
     * marker or loop line, so the collected list has one entry per line printThrowable would
     * write.
     */
    private static final StackTraceElement EMPTY_FRAME = new StackTraceElement("", "", "", 0);

    /**
     * A null throwable leaves output untouched; otherwise EMPTY_FRAME stands in for the top header
     * line.
     */
    private static void collectFrames(Throwable throwable, List<StackTraceElement> output) {
        if (throwable == null) {
            return;
        }
        Set<Throwable> identityHashMap = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        identityHashMap.add(throwable);
        output.add(EMPTY_FRAME);
        StackTraceElement[] frames = throwable.getStackTrace();
        // Same top-level budget as printThrowable: above 384 frames it keeps indices 0 to 256, one
        // marker entry, then the last 128.
        boolean over1 = frames.length > 128 * 3;
        int count = 0;
        for (StackTraceElement frame : frames) {
            if (over1 && count > 128 * 2) {
                output.add(EMPTY_FRAME);
                break;
            }
            output.add(frame);
            count++;
        }
        if (over1) {
            int index = frames.length - 128;
            while (index < frames.length) {
                output.add(frames[index]);
                index++;
            }
        }
        for (Throwable suppressed : throwable.getSuppressed()) {
            collectCauseFrames(suppressed, output, StringDecoder.decode(1948), identityHashMap, 128);
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            collectCauseFrames(cause, output, "", identityHashMap, 128);
        }
    }

    /**
     * Same budget as printCause: when over max + 1 + max / 2, max + 1 leading frames, a marker,
     * then the last max / 2. Deeper causes halve max, but not below 10.
     */
    private static void collectCauseFrames(Throwable throwable,
                                           List<StackTraceElement> output, String indentation,
                                           Set<Throwable> visited, int max) {
        Throwable currentThrowable = throwable;
        for (; ; ) {
            // Stands for the loop line printCause would print for a repeated throwable.
            if (visited.contains(currentThrowable)) {
                output.add(EMPTY_FRAME);
                break;
            }
            visited.add(currentThrowable);
            StackTraceElement[] frames = currentThrowable.getStackTrace();
            int length = frames.length;
            boolean over1 = length > max + 1 + max / 2;
            // Stands for this entry's header line.
            output.add(EMPTY_FRAME);
            int count = 0;
            for (StackTraceElement frame : frames) {
                if (over1 && count > max) {
                    output.add(EMPTY_FRAME);
                    break;
                }
                output.add(frame);
                count++;
            }
            if (over1) {
                int i = frames.length - max / 2;
                while (i < frames.length) {
                    output.add(frames[i]);
                    i++;
                }
            }
            for (Throwable suppressed : currentThrowable.getSuppressed()) {
                collectCauseFrames(suppressed, output, NameJoiner.join(indentation, StringDecoder.decode(1948)), visited, max / 2 > 10 ? max /
                        2 : 10);
            }
            currentThrowable = currentThrowable.getCause();
            if (currentThrowable == null) {
                break;
            }
            max /= 2;
            if (max <= 10) {
                max = 10;
            }
        }
    }

    /**
     * True when source contains any item as a case-sensitive substring, stopping at the first hit;
     * a null target or a null or empty source gives false.
     */
    private static boolean containsAny(String source, String[] target) {
        if (target == null || TextUtils.isEmpty(source)) {
            return false;
        }
        for (String item : target) {
            if (source.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots every live thread's stack: a count, then one object per kept thread with its name
     * and id and its frames as class, method and line text, with no file name. The count is
     * stacks.size() taken before filtering, so it can exceed the number of array entries. Any
     * exception discards everything and returns null.
     */
    public static org.json.JSONObject threadStacksJson(String except) {
        try {
            Map<Thread, StackTraceElement[]> stacks = Thread.getAllStackTraces();
            JSONObject result = new JSONObject();
            if (stacks == null) {
                return null;
            }
            result.put(StringDecoder.decode(72169), stacks.size());
            JSONArray stacsJson = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> entry : stacks.entrySet()) {
                JSONObject stack = new JSONObject();
                Thread thread = entry.getKey();
                String threadName = thread.getName();
                // Skip ignored threads and those whose name equals, starts or ends with the excluded name
                if (isIgnoredThread(threadName)
                        || except != null && (except.equals(threadName)
                        || threadName.startsWith(except) || threadName.endsWith(except))) {
                    continue;
                }
                stack.put(StringDecoder.decode(72170), thread.getName() + StringDecoder.decode(585) + thread.getId() + StringDecoder.decode(323));
                StackTraceElement[] elements = entry.getValue();
                // A thread with a null stack is kept without a frames key; one with an empty stack
                // is dropped after its frames were already attached.
                if (elements != null) {
                    JSONArray eleJson = new JSONArray();
                    for (StackTraceElement element : elements) {
                        eleJson.put(element.getClassName() + StringDecoder.decode(475) + element.getMethodName() + StringDecoder.decode(585) + element.getLineNumber() + StringDecoder.decode(323));
                    }
                    stack.put(StringDecoder.decode(72171), eleJson);
                    if (eleJson.length() <= 0) {
                        continue;
                    }
                }
                stacsJson.put(stack);
            }
            result.put(StringDecoder.decode(72172), stacsJson);
            return result;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Writes the class name, then the separator and localized message only when the message is
     * non-null, then the terminator. A write failure leaves a partial header.
     */
    private static void writeNativeHeader(Throwable throwable, int fd) {
        // Throws NullPointerException for a null throwable before the try, so nothing is written
        // in that case.
        throwable.getClass();
        String errorWhat = throwable.getLocalizedMessage();
        try {
            NativeImpl.write(fd, throwable.getClass().getName());
            if (errorWhat != null) {
                NativeImpl.write(fd, StringDecoder.decode(461));
                NativeImpl.write(fd, errorWhat);
            }
            NativeImpl.write(fd, StringDecoder.decode(34));
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null throwable gives an empty array, and a failure partway through returns the frames
     * gathered up to that point.
     */
    public static StackTraceElement[] getStackFrames(Throwable throwable) {
        ArrayList<StackTraceElement> elements = new ArrayList<>();
        try {
            collectFrames(throwable, elements);
        } catch (Throwable ignored) {
        }
        return elements.toArray(new StackTraceElement[elements.size()]);
    }

    /**
     * True when the thread name equals a name in the NetworkErrors set or starts with one; a null
     * or empty thread name can match only by equality.
     */
    private static boolean isIgnoredThread(String threadName) {
        Set<String> names = NetworkErrors.getNetworkErrorNames();
        if (names.contains(threadName)) {
            return true;
        }
        for (String name : names) {
            if (!TextUtils.isEmpty(threadName) && threadName.startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    /** Whether an out-of-memory crash is written through the native writer, which needs no Java allocation. */
    public static boolean shouldUseNativeWriter(Throwable throwable) {
        // The throwable is not consulted; the answer depends only on whether the native crash
        // state reports itself loaded.
        return com.ralnevan.insight.nativecrash.NativeCrashState.isLoaded();
    }

    /**
     * Walks the cause chain looking for an OutOfMemoryError by type. The type check runs before
     * the depth cap, so at most 22 throwables (the start and 21 causes) are examined and a cyclic
     * chain still ends. A getCause failure gives false.
     */
    public static boolean isOutOfMemory(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        Throwable current = throwable;
        int unwrapped = 0;
        while (current != null) {
            if (current instanceof OutOfMemoryError) {
                return true;
            }
            if (unwrapped > 20) {
                return false;
            }
            unwrapped++;
            try {
                current = current.getCause();
            } catch (Throwable ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Like isOutOfMemory, but counts only an OutOfMemoryError whose message contains one of two
     * decoded substrings, with the same 22-throwable cap. Unlike isOutOfMemory, any exception
     * during the walk returns true.
     */
    public static boolean isOomMessage(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        Throwable current = throwable;
        int unwrapped = 0;
        while (current != null) {
            try {
                if (current instanceof OutOfMemoryError) {
                    String message = current.getMessage();
                    if (message != null && (message.contains(StringDecoder.decode(72173)) ||
                            message.contains(StringDecoder.decode(72174)))) {
                        return true;
                    }
                }
                if (unwrapped > 20) {
                    return false;
                }
                unwrapped++;
                current = current.getCause();
            } catch (Throwable e) {
                return true;
            }
        }
        return false;
    }
}
