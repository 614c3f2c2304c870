/*
 * Builds an ANR report object from several files and records it on disk. parseMessage fills an
 * AnrExceptionMessage from JSON in the current cache file. It then adds the side log read by
 * readLogFile, the crash id, cause and stack trace read by fillFromFile, and fields from
 * parseLogFields. Finally it writes the message text into the crash cache file and merges that
 * file into the history file. A failure at any step is appended to the inherited errorLog string
 * instead of stopping the parse, and that text ends up in the message's errorMessage.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.text.TextUtils;

import com.kwai.network.library.crash.model.message.AnrExceptionMessage;
import com.kwai.network.library.crash.model.message.ExceptionMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

/**
 * Description: ANR信息解析类
 */
public final class AnrReportParser extends CrashParser {
    @Override
    public ExceptionMessage parseMessage(File crashCacheFile, File curCachedFile, File crashHistoryFile,
            String extraPath) {
        Logger4.logInfo(decode(64684), decode(64683) + extraPath);
        String jsonString = null;
        try {
            jsonString = FileUtils2.readTextDefaultCharset(curCachedFile);
        } catch (IOException e) {
            // A read failure leaves jsonString null, so the JSON step below is skipped and the
            // message keeps its default fields.
            errorLog += e + decode(34);
        }
        AnrExceptionMessage anrExceptionMessage = new AnrExceptionMessage();
        if (jsonString != null) {
            try {
                JSONObject json = new JSONObject(jsonString);
                anrExceptionMessage.parseJson(json);
            } catch (Exception e) {
                errorLog += e + decode(34);
            }
        }
        // The current cache file is removed even when reading or parsing it failed.
        FileUtils2.deleteRecursively(curCachedFile);

        // A failure in the write-and-merge block skips the trigger-info read below; whichever
        // failure occurred is logged once and added to errorLog.
        Exception failure = null;
        try {
            anrExceptionMessage.logContent = readLogFile(extraPath);
            fillFromFile(anrExceptionMessage, crashCacheFile);
            parseLogFields(crashHistoryFile, anrExceptionMessage);
            // The message text is written into the crash cache file before that file is appended
            // to the history file, so the history receives the serialized report.
            CrashInfoCollector.writeStringWithCharset(crashCacheFile, anrExceptionMessage.toString(),
                    Charset.defaultCharset(), true);

            CrashInfoCollector.appendFile(crashHistoryFile, crashCacheFile);

            crashCacheFile.renameTo(crashHistoryFile);
            String logInfo = anrExceptionMessage.toString();
        } catch (Exception e) {
            failure = e;
        }
        if (failure == null) {
            uploader.getClass();
            try {
                // Trigger info comes from a file named by extraPath plus a decoded suffix; it is
                // read after the text was already written, so it is set on the returned object but
                // not in the stored text.
                File triggerInfoFile = new File(extraPath + decode(2907));
                anrExceptionMessage.triggerInfo = FileUtils2.readTextDefaultCharset(triggerInfoFile);
            } catch (Exception e) {
                failure = e;
            }
        }
        if (failure != null) {
            Logger4.logError(failure);
            errorLog += failure + decode(34);
        }
        // errorMessage receives the collected error text only when errorLog is non-empty;
        // otherwise it keeps whatever parseJson set.
        if (!TextUtils.isEmpty(errorLog)) {
            anrExceptionMessage.errorMessage += errorLog;
        }
        return anrExceptionMessage;
    }

    /**
     * Returns the side log text under extraPath, or an empty string when the file is absent; an
     * existing file is deleted after the read attempt, even when the read failed.
     */
    public final String readLogFile(String extraPath) {
        File logFile = new File(NameJoiner.join(extraPath, decode(57395)));
        String logString = "";
        if (logFile.exists()) {
            try {
                logString = FileUtils2.readTextDefaultCharset(logFile);
            } catch (IOException e) {
                errorLog += e + decode(34);
            }
            FileUtils2.deleteRecursively(logFile);
        }
        return logString;
    }

    /**
     * Sets crashId from the file name minus its last suffix, then scans the file once. The first
     * line starting with the cause marker opens a section, and its last token after splitting
     * becomes causeName. Inside the section, lines up to the first empty line go to causeTrace if
     * they start with a second marker and to stackTrace otherwise; lines before the marker are
     * ignored.
     */
    public final void fillFromFile(AnrExceptionMessage anrExceptionMessage, File crashHistoryFile) {
        String ss = decode(34);
        String name = crashHistoryFile.getName();
        String id = CrashInfoCollector.stripLastSuffix(name);
        anrExceptionMessage.crashId = id;
        int separator = id.contains(decode(1185)) ? Integer.parseInt(id.substring(id.lastIndexOf('-'))) : 0;
        StringBuilder traceBuilder = new StringBuilder();
        StringBuilder causeBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(crashHistoryFile));
            String line;
            boolean causeSection = false;
            while ((line = reader.readLine()) != null) {
                if (!causeSection && line.startsWith(decode(64685))) {
                    causeBuilder.append(line).append('\n');
                    String[] causeName = line.split(decode(1273));
                    anrExceptionMessage.causeName = causeName[causeName.length - 1];
                    causeSection = true;
                } else if (causeSection) {
                    if (line.length() == 0) {
                        break;
                    }
                    StringBuilder builder = line.startsWith(decode(64686)) ? causeBuilder : traceBuilder;
                    builder.append(line).append('\n');
                }
            }
        } catch (FileNotFoundException ex) {
            errorLog += ex + ss;
        } catch (IOException ex) {
            errorLog += ex + ss;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        // Drop the trailing `\n` appended after the last line.
        if (traceBuilder.length() > 1) {
            anrExceptionMessage.stackTrace = traceBuilder.substring(0, traceBuilder.length() - 1);
        }
        // traceMatchType is 0 with no stack trace, 1 when any configured included package string
        // occurs in it, and 2 when none does; the scan stops at the first matching entry.
        if (!TextUtils.isEmpty(anrExceptionMessage.stackTrace)) {
            String traceInfo = anrExceptionMessage.stackTrace;
            String[] abiArray = CrashContext.Holder.INSTANCE.config.getIncludedPackages().toArray(new String[0]);
            anrExceptionMessage.traceMatchType = 2;
            for (String abi : abiArray) {
                if (traceInfo.contains(abi)) {
                    Logger4.logInfo(decode(64684), decode(64687) + abi);
                    anrExceptionMessage.traceMatchType = 1;
                    break;
                }
            }
        } else {
            anrExceptionMessage.traceMatchType = 0;
        }
        Logger4.logInfo(decode(64684), decode(64688) + anrExceptionMessage.traceMatchType + decode(64689)
                + anrExceptionMessage.stackTrace);
        // This builder holds text only once the marker line was found, and it gets the same
        // trailing-newline trim as the stack trace.
        if (causeBuilder.length() > 1) {
            anrExceptionMessage.causeTrace = causeBuilder.substring(0, causeBuilder.length() - 1);
        }
    }
}
