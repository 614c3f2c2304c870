/*
 * Builds a NativeExceptionMessage for a native crash from several files. It parses a JSON file
 * into the message and deletes it, reads a text log for signal details, a Java stack and a hex
 * dump, reads a thread file, and reads an extra log, with most of these paths derived from
 * baseFileName. It writes the message text to targetFile, appends to finalFile and renames. Errors
 * are gathered in errorLog and added to errorMessage rather than thrown, so a partly filled
 * message is still returned.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.model.message.MemoryInfo;
import com.kwai.network.library.crash.model.message.NativeExceptionMessage;
import com.kwai.network.library.crash.model.message.ThreadInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

public final class NativeCrashParser extends CrashParser {

    /**
     * Compiled once and shared. The header pattern's groups 1 to 3 supply a thread's name, tid and
     * sysTid in parseThreads.
     */
    public static final Pattern threadHeaderPattern = Pattern.compile(StringDecoder.decode(30758));
    public static final Pattern frameLinePattern = Pattern.compile(StringDecoder.decode(30759));

    @Override
    public ExceptionMessage parseMessage(File targetFile, File sourceFile, File finalFile,
                                         String baseFileName) {
        String lineSeparator = StringDecoder.decode(34);
        String json = null;
        File threadsFile = new File(NameJoiner.join(baseFileName, StringDecoder.decode(2906)));
        try {
            // A read failure leaves json null, so JSON parsing is skipped and only the error is
            // recorded.
            json = FileUtils2.readTextDefaultCharset(sourceFile);
        } catch (IOException e) {
            errorLog += (e + lineSeparator);
        }

        NativeExceptionMessage message = new NativeExceptionMessage();
        if (json != null) {
            try {
                message.parseJson(new JSONObject(json));
            } catch (Exception e) {
                errorLog += (e + lineSeparator);
            }
        }

        // The source file is deleted whether or not it was read or parsed.
        FileUtils2.deleteRecursively(sourceFile);
        Exception error = null;
        CrashHandler2 mCrashHandler = null;
        try {
            // These steps share one try, so the first exception skips the rest, including writing
            // targetFile and finalFile. A missing targetFile fails here with
            // FileNotFoundException.
            readNativeLog(message, targetFile);
            parseLogFields(finalFile, message);
            parseThreadInfo(threadsFile, message);

            File file = new File(baseFileName + StringDecoder.decode(30760));
            parseThreads(file, message);

            // Writes the message text to targetFile in the default charset, calls appendFile with
            // finalFile and targetFile, then renames targetFile to finalFile.
            File tempFile = targetFile;
            CrashInfoCollector
                    .writeStringWithCharset(tempFile, message.toString(), Charset.defaultCharset(), true);
            CrashInfoCollector.appendFile(finalFile, tempFile);
            tempFile.renameTo(finalFile);
            message.toString();
            // A ClassCastException here is caught as error, which then skips reading the extra
            // log.
            mCrashHandler = (CrashHandler2) uploader;
        } catch (Exception e) {
            error = e;
        }
        if (error == null) {
            // fails fast when no handler is set
            mCrashHandler.getClass();
            try {
                // Reads the extra log from a second path derived from baseFileName. A failure is
                // recorded like the other errors.
                File file = new File(baseFileName + StringDecoder.decode(2907));
                message.extraLog = FileUtils2.readTextDefaultCharset(file);
            } catch (Exception e) {
                error = e;
            }
        }
        // Only one exception reaches here, the first from the try blocks above. It is logged and
        // added to errorLog.
        if (error != null) {
            Logger4.logError(error);
            errorLog += (error + lineSeparator);
        }
        // errorLog holds every problem recorded above, including failures to read the source or
        // log, and is appended to errorMessage.
        if (!TextUtils.isEmpty(errorLog)) {
            message.errorMessage += errorLog;
        }
        return message;
    }

    /**
     * Reads the log as a small state machine. Lines before a start-marker line are ignored. After
     * it, lines go to parseLogLine until a second marker switches to collecting the Java stack,
     * and a terminating marker in that section stops reading. FileNotFoundException comes from the
     * FileReader constructor, which is outside the try. A NumberFormatException from parseLogLine
     * is not caught here either and reaches parseMessage.
     */
    public final void readNativeLog(NativeExceptionMessage message, File in) throws FileNotFoundException {
        boolean inSignal = false;
        boolean inJavaStackTrace = false;
        // logName is the file name with its last suffix stripped.
        message.logName = CrashInfoCollector.stripLastSuffix(in.getName());
        StringBuilder javaStackTrace = new StringBuilder();
        StringBuilder hexBuilder = new StringBuilder();

        BufferedReader reader = new BufferedReader(new FileReader(in));
        try {
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                // The switch marker is checked first, so the marker line itself is neither parsed
                // nor added to the stack.
                if (inSignal && line.startsWith(StringDecoder.decode(30761))) {
                    inSignal = false;
                    inJavaStackTrace = true;
                } else if (inJavaStackTrace) {
                    if (line.startsWith(StringDecoder.decode(30762))) {
                        break;
                    }
                    javaStackTrace.append(line).append('\n');
                } else if (inSignal) {
                    parseLogLine(message, line, hexBuilder);
                } else if (line.startsWith(StringDecoder.decode(30763))) {
                    inSignal = true;
                }
            }
        } catch (IOException e) {
            errorLog += (e + StringDecoder.decode(34));
        } finally {
            IoUtils.closeQuietly(reader);
        }

        // Drops the trailing newline. Lines a and b give "a\nb\n", which becomes "a\nb". A single
        // empty line gives "\n" of length 1, so javaStackTrace stays unset.
        if (javaStackTrace.length() > 1) {
            message.javaStackTrace =
                    javaStackTrace.substring(0, javaStackTrace.length() - 1);
        }

        if (hexBuilder.length() > 1) {
            message.hexDump =
                    hexBuilder.substring(0, hexBuilder.length() - 1);
        }
    }

    /**
     * Fills message fields from one log line chosen by its prefix. The fixed substring offsets
     * drop that many leading characters. Frame lines set frameAddress and frameLibrary, and thread
     * lines set processId, threadId, signal and signalKind.
     */
    public final void parseLogLine(NativeExceptionMessage message, String line, StringBuilder hexBuilder) {
        if (line.startsWith(StringDecoder.decode(30764))) {
            message.primaryInfo = line.substring(19);
        } else if (line.startsWith(StringDecoder.decode(30765))) {
            message.secondaryInfo = line.substring(10);
        } else if (line.startsWith(StringDecoder.decode(30766))) {
            message.shortInfo = line.substring(5);
        } else if (line.startsWith(StringDecoder.decode(30767))) {
            // A remainder that is not a valid long throws NumberFormatException.
            message.numericInfo = Long.parseLong(line.substring(13));
        } else if (line.startsWith(StringDecoder.decode(30768))) {
            message.extraInfo = line.substring(15);
        } else if (line.startsWith(StringDecoder.decode(30769)) ||
                line.startsWith(StringDecoder.decode(30770)) ||
                line.startsWith(StringDecoder.decode(30771)) ||
                line.startsWith(StringDecoder.decode(30772))) {
            // Four prefixes mark hex dump lines. Each is kept whole with a newline, and
            // readNativeLog trims the last one.
            hexBuilder.append(line).append('\n');
        } else if (line.startsWith(StringDecoder.decode(30773))) {
            // Needs at least nine tokens. The tokens after pcIndex up to soIndex form
            // frameAddress, and the tokens after soIndex up to methodIndex form frameLibrary. With
            // pcIndex 3, soIndex 6 and methodIndex 9, these are parts[4] and parts[5], then
            // parts[7] and parts[8], each pair joined by a decoded separator. A marker that is not
            // found keeps index 0.
            int pcIndex = 0, soIndex = 0, methodIndex = 0;
            String[] parts = line.split(StringDecoder.decode(1273));
            if (parts.length >= 9) {
                for (int i = 0; i < parts.length; ++i) {
                    if (StringDecoder.decode(30774).equals(parts[i])) {
                        pcIndex = i;
                    } else if (StringDecoder.decode(30775).equals(parts[i])) {
                        soIndex = i;
                    } else if (StringDecoder.decode(30776).equals(parts[i])) {
                        methodIndex = i;
                    }
                }
                StringBuilder builder = new StringBuilder();
                builder.append(parts[pcIndex + 1]);
                for (int i = pcIndex + 2; i < soIndex; ++i) {
                    builder.append(StringDecoder.decode(823));
                    builder.append(parts[i]);
                }
                message.frameAddress = builder.toString();

                builder.setLength(0);

                builder.append(parts[soIndex + 1]);
                for (int i = soIndex + 2; i < methodIndex; ++i) {
                    builder.append(StringDecoder.decode(823));
                    builder.append(parts[i]);
                }
                message.frameLibrary = builder.toString();
            }
        } else if (line.startsWith(StringDecoder.decode(30777))) {
            // With at least nine tokens, tokens 2 and 5 give processId and threadId and the last
            // token is the signal. signalKind takes one decoded label when the signal equals a
            // decoded value and the other label in every other case.
            String[] parts = line.split(StringDecoder.decode(1273));
            if (parts.length >= 9) {
                message.processId = CrashInfoCollector.extractArguments(parts[2]);
                message.threadId = CrashInfoCollector.extractArguments(parts[5]);
                message.signal = parts[parts.length - 1];
                String signal = parts[parts.length - 1];
                String kind;
                if (StringDecoder.decode(30778).equals(signal)) {
                    kind = StringDecoder.decode(1179);
                } else {
                    kind = StringDecoder.decode(1181);
                }
                message.signalKind = kind;
            }
        }
    }

    /**
     * Groups the thread file into ThreadInfo blocks separated by blank lines. Frame-pattern lines
     * are appended to stackTrace, and header lines set the name and ids. A block is added only
     * when a blank line follows it, so a final block without one is left out. The list is stored
     * as JSON in message.memoryInfo, built on the existing memory info. Any exception is logged
     * and leaves memoryInfo unchanged.
     */
    public void parseThreads(File threadFile, ExceptionMessage message) {
        try {
            MemoryInfo memoryInfo = new MemoryInfo(message.memoryInfo);
            ArrayList<ThreadInfo> threads = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new FileReader(threadFile));
            try {
                ThreadInfo threadInfo = new ThreadInfo();
                String line;

                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) {
                        threads.add(threadInfo);
                        threadInfo = new ThreadInfo();
                    } else {
                        if (frameLinePattern.matcher(line).matches()) {
                            // The first frame line starts stackTrace, so the text never begins
                            // with the literal "null".
                            if (threadInfo.stackTrace != null) {
                                line = threadInfo.stackTrace + line;
                            }
                            threadInfo.stackTrace = line;
                            threadInfo.stackTrace += StringDecoder.decode(34);
                        } else {
                            Matcher headerMatcher = threadHeaderPattern.matcher(line);
                            if (headerMatcher.lookingAt()) {
                                threadInfo.name = headerMatcher.group(1);
                                // A non-numeric group throws NumberFormatException, and the outer
                                // catch then logs it without storing memoryInfo.
                                threadInfo.tid = Integer.parseInt(headerMatcher.group(2));
                                threadInfo.sysTid = Integer.parseInt(headerMatcher.group(3));
                            }
                        }
                    }
                }

                memoryInfo.threadInfos = threads;
                message.memoryInfo = memoryInfo.toJson().toString();
            } catch (IOException e) {
                Logger4.logError(e);
            } finally {
                IoUtils.closeQuietly(reader);
            }
        } catch (Exception e) {
            Logger4.logError(e);
        }
    }
}
