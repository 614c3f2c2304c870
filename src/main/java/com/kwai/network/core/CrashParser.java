/*
 * Turns crash files found in a directory into ExceptionMessage objects and disposes of them.
 * processDirectory hands each file to processCrashFile, which calls the subclass's parseMessage
 * with the file and sibling files whose names share its base path. For a parsed message it reports
 * through uploader, zips existing attachments with packAttachments, and finally deletes the crash
 * file and its siblings. parseThreadInfo and parseLogFields fill message fields from text files.
 * Read failures in parseLogFields build up in the shared errorLog text.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.model.message.MemoryInfo;
import com.kwai.network.library.crash.model.message.ThreadInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;
import evbelor.vfito.StringCipher;

public abstract class CrashParser {
    /**
     * Must be set before processCrashFile reports anything. The error path also casts it to
     * CrashReporter2.
     */
    public CrashCallbackHolder uploader;
    /**
     * Each read failure in parseLogFields adds the exception text plus the separator here; nothing
     * is reset.
     */
    public String errorLog = "";

    /**
     * Returning null makes processCrashFile delete the crash file and its siblings without
     * reporting anything.
     */
    public abstract ExceptionMessage parseMessage(File crashFile, File messageFile, File logFile, String basePath);

    public final void packAttachments(ExceptionMessage exceptionMessage, List<File> list, CountDownLatch countDownLatch) {
        String logText = StringDecoder.decode(70584);
        String tag = StringDecoder.decode(2901);
        Logger4.logInfo(tag, logText);
        this.uploader.getClass();
        File dir = new File(IoUtils.getStorageDirectory(), StringDecoder.decode(70585));
        // mkdir creates only the last directory level. If it cannot be made, opening the archive
        // stream below throws, and the catch logs it.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File zipFile = new File(dir, StringCipher.concat(new StringBuilder(), exceptionMessage.crashId, StringDecoder.decode(2857)));
        Logger4.logInfo(tag, new StringBuilder(StringDecoder.decode(70586)).append(zipFile.getPath()).toString());
        // A failure here is only logged, since FileOutputStream below creates the file itself when
        // it is missing.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (Exception e) {
                Logger4.logError(e);
            }
        }
        File[] files = list.toArray(new File[0]);
        BufferedInputStream inputStream = null;
        ZipOutputStream zipOutputStream = null;
        // Counts entries started, so an archive whose very first file fails to open is treated as
        // empty below.
        int entryCount = 0;
        // Any exception stops the loop, and the entries already written stay in the archive. The
        // input stream open at that moment is closed in finally; earlier ones were closed after
        // their copy.
        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile.getPath())));
            byte[] buffer = new byte[4096];
            for (int i = 0; i < files.length; i++) {
                inputStream = new BufferedInputStream(new FileInputStream(files[i]), 4096);
                String absolutePath = files[i].getAbsolutePath();
                // each entry is named after the file name only
                zipOutputStream.putNextEntry(new ZipEntry(absolutePath.substring(absolutePath.lastIndexOf(StringDecoder.decode(1152)) + 1)));
                entryCount++;
                // Copies the current file into its entry in 4096-byte chunks until read returns
                // -1.
                while (true) {
                    int read = inputStream.read(buffer, 0, 4096);
                    if (read == -1) {
                        break;
                    }
                    zipOutputStream.write(buffer, 0, read);
                }
                inputStream.close();
            }
        } catch (Exception e) {
            Logger4.logException(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(zipOutputStream);
        }
        // An archive with no entries or a zero length holds nothing, so the empty file is removed
        // rather than left behind.
        if (entryCount > 0 && zipFile.length() > 0) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            String crashId = exceptionMessage.crashId;
            hashMap.put(StringDecoder.decode(40075), crashId);
            new JSONObject(hashMap).toString();
        } else {
            FileUtils2.deleteRecursively(zipFile);
        }
    }

    /**
     * File.listFiles returns null when the path is not a readable directory, and then nothing is
     * processed. Each matching file is handled in turn with no latch.
     */
    public void processDirectory(File file) {
        String logText = new StringBuilder(StringDecoder.decode(70587)).append(file).toString();
        Logger4.logInfo(StringDecoder.decode(2901), logText);
        File[] listFiles = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(StringDecoder.decode(2848));
            }
        });
        if (listFiles != null) {
            for (File crashFile : listFiles) {
                processCrashFile(crashFile, (CountDownLatch) null);
            }
        }
    }

    /**
     * Reads the file line by line into thread blocks. Lines starting with either marker are added
     * to the block's stack trace. Any other non-blank line sets the block's name, so the last one
     * wins. Only blocks closed by a blank line are kept; two blank lines in a row add an empty
     * block. memoryInfo is replaced only after the whole file has been read. On an IOException it
     * is left as it was.
     */
    public void parseThreadInfo(File file, ExceptionMessage exceptionMessage) {
        try {
            MemoryInfo memoryInfo = new MemoryInfo(exceptionMessage.memoryInfo);
            ArrayList<ThreadInfo> threadInfos = new ArrayList<ThreadInfo>();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                ThreadInfo threadInfo = new ThreadInfo();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    } else if (line.isEmpty()) {
                        // a blank line closes the current thread block
                        threadInfos.add(threadInfo);
                        threadInfo = new ThreadInfo();
                    } else if (line.startsWith(StringDecoder.decode(66236)) || line.startsWith(StringDecoder.decode(70588))) {
                        // Each stack line is followed by the separator. Lines A then B give A,
                        // separator, B, separator.
                        if (threadInfo.stackTrace != null) {
                            line = threadInfo.stackTrace + line;
                        }
                        threadInfo.stackTrace = line;
                        threadInfo.stackTrace += StringDecoder.decode(892);
                    } else {
                        threadInfo.name = line;
                    }
                }
                memoryInfo.threadInfos = threadInfos;
                exceptionMessage.memoryInfo = memoryInfo.toJson().toString();
            } catch (IOException e) {
                Logger4.logError(e);
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }
        } catch (Exception e) {
            Logger4.logError(e);
        }
    }

    /**
     * basePath is the file's path with its last suffix removed. Sibling file names are built by
     * joining it with fixed suffixes. relatedFiles is filled only on the archive path, so the
     * earlier deletions loop over an empty list.
     */
    public void processCrashFile(File file, CountDownLatch countDownLatch) {
        String tag = StringDecoder.decode(2901);
        String typePrefix = StringDecoder.decode(70589);
        String basePath = CrashInfoCollector.stripLastSuffix(file.getPath());
        File messageFile = new File(NameJoiner.join(basePath, StringDecoder.decode(22850)));
        File logFile = new File(NameJoiner.join(basePath, StringDecoder.decode(2905)));
        File dumpFile = new File(NameJoiner.join(basePath, StringDecoder.decode(70590)));
        File auxFile = new File(NameJoiner.join(basePath, StringDecoder.decode(2906)));
        File extraFile = new File(NameJoiner.join(basePath, StringDecoder.decode(2907)));
        ArrayList<File> relatedFiles = new ArrayList<File>();
        try {
            ExceptionMessage parseMessage = parseMessage(file, messageFile, logFile, basePath);
            // The cleanup does not check whether each sibling exists before deleting it; every
            // path is passed to deletePath as it is.
            if (parseMessage == null) {
                try {
                    FileUtils2.deletePath(file.getPath());
                    FileUtils2.deletePath(logFile.getPath());
                    FileUtils2.deletePath(dumpFile.getPath());
                    FileUtils2.deletePath(messageFile.getPath());
                    FileUtils2.deletePath(auxFile.getPath());
                    FileUtils2.deletePath(extraFile.getPath());
                    for (File related : relatedFiles) {
                        FileUtils2.deletePath(related.getPath());
                    }
                    CrashInfoCollector.deleteQuietly(MemoryCache.cacheDir);
                } catch (Throwable cleanupError) {
                    Logger4.logError(cleanupError);
                }
            } else {
                Logger4.logInfo(tag, new StringBuilder(typePrefix).append(parseMessage.exceptionType).toString());
                // Type 2 is neither reported nor archived, but its files still reach the deletion
                // block below.
                if (parseMessage.exceptionType != 2) {
                    this.uploader.report(parseMessage, countDownLatch);
                    // For this subclass, reporting is the only step. Its files are deleted and the
                    // method returns before any dump or archive work.
                    if (this instanceof JavaExceptionParser) {
                        Logger4.logInfo(tag, StringDecoder.decode(70591));
                        try {
                            FileUtils2.deletePath(file.getPath());
                            FileUtils2.deletePath(logFile.getPath());
                            FileUtils2.deletePath(dumpFile.getPath());
                            FileUtils2.deletePath(messageFile.getPath());
                            FileUtils2.deletePath(auxFile.getPath());
                            FileUtils2.deletePath(extraFile.getPath());
                            for (File related : relatedFiles) {
                                FileUtils2.deletePath(related.getPath());
                            }
                            CrashInfoCollector.deleteQuietly(MemoryCache.cacheDir);
                        } catch (Throwable cleanupError) {
                            Logger4.logError(cleanupError);
                        }
                        return;
                    }
                    // Runs before the existence filter, so whatever ends up at dumpFile can be
                    // attached.
                    CrashInfoCollector.dumpDiagnostics(dumpFile);
                    ArrayList<File> attachments = new ArrayList<File>();
                    Collections.addAll(attachments, new File[]{logFile, dumpFile});
                    // Missing files are dropped here, because opening one in packAttachments would
                    // throw and end the archive loop.
                    Iterator<File> iterator = attachments.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().exists()) {
                            iterator.remove();
                        }
                    }
                    // The related directory sits beside the crash file's parent directory, under
                    // that parent's own parent.
                    File relatedDir = new File(file.getParentFile().getParent(), StringDecoder.decode(6221));
                    if (relatedDir.exists()) {
                        for (File candidate : relatedDir.listFiles()) {
                            if (!candidate.isDirectory()) {
                                // also accept files sharing the id part before the last '-'
                                if (parseMessage.crashId == null || !candidate.getName().startsWith(parseMessage.crashId)) {
                                    String name = candidate.getName();
                                    String prefix = parseMessage.crashId;
                                    if (prefix != null && prefix.contains(StringDecoder.decode(1185))) {
                                        // lastIndexOf('-') cuts from the last hyphen, so the id
                                        // abc-12 gives the prefix abc and a file named abc-9 is
                                        // kept.
                                        prefix = prefix.substring(0, prefix.lastIndexOf('-'));
                                    }
                                    if (prefix == null || !name.startsWith(prefix)) {
                                        continue;
                                    }
                                }
                                relatedFiles.add(candidate);
                            }
                        }
                        // Related files are both archived and, since they are in relatedFiles,
                        // deleted by the cleanup that follows.
                        attachments.addAll(relatedFiles);
                    }
                    packAttachments(parseMessage, attachments, countDownLatch);
                }
                // Deletion runs for every parsed message that reaches this point, reported or not,
                // so each crash is handled once.
                try {
                    FileUtils2.deletePath(file.getPath());
                    FileUtils2.deletePath(logFile.getPath());
                    FileUtils2.deletePath(dumpFile.getPath());
                    FileUtils2.deletePath(messageFile.getPath());
                    FileUtils2.deletePath(auxFile.getPath());
                    FileUtils2.deletePath(extraFile.getPath());
                    for (File related : relatedFiles) {
                        FileUtils2.deletePath(related.getPath());
                    }
                    CrashInfoCollector.deleteQuietly(MemoryCache.cacheDir);
                } catch (Throwable cleanupError) {
                    Logger4.logError(cleanupError);
                }
            }
        } catch (Throwable error) {
            CrashReporter2 crashReporter;
            try {
                Logger4.logError(error);
                CrashInfoCollector.getStackTraceString(error);
                crashReporter = (CrashReporter2) this.uploader;
            } catch (Throwable reportError) {
                try {
                    FileUtils2.deletePath(file.getPath());
                    FileUtils2.deletePath(logFile.getPath());
                    FileUtils2.deletePath(dumpFile.getPath());
                    FileUtils2.deletePath(messageFile.getPath());
                    FileUtils2.deletePath(auxFile.getPath());
                    FileUtils2.deletePath(extraFile.getPath());
                    for (File related : relatedFiles) {
                        FileUtils2.deletePath(related.getPath());
                    }
                    CrashInfoCollector.deleteQuietly(MemoryCache.cacheDir);
                } catch (Throwable cleanupError) {
                    Logger4.logError(cleanupError);
                }
                throw reportError;
            }
            crashReporter.getClass();
            try {
                FileUtils2.deletePath(file.getPath());
                FileUtils2.deletePath(logFile.getPath());
                FileUtils2.deletePath(dumpFile.getPath());
                FileUtils2.deletePath(messageFile.getPath());
                FileUtils2.deletePath(auxFile.getPath());
                FileUtils2.deletePath(extraFile.getPath());
                for (File related : relatedFiles) {
                    FileUtils2.deletePath(related.getPath());
                }
                CrashInfoCollector.deleteQuietly(MemoryCache.cacheDir);
            } catch (Throwable cleanupError) {
                Logger4.logError(cleanupError);
            }
        }
    }

    /**
     * The first line containing the summary marker sets summary, starting at the marker and
     * dropping any text before it. Later lines are checked against five section markers in order,
     * so a line matching several goes to the first section that matches. The summary check is
     * skipped once found. Example: lines L1 then L2 both matching the first marker give L1,
     * separator, L2, separator. Lines matching nothing are skipped.
     */
    public void parseLogFields(File file, ExceptionMessage exceptionMessage) {
        String summaryMarker = StringDecoder.decode(70592);
        String separator = StringDecoder.decode(34);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            boolean summaryFound = false;
            String joined;
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else if (!summaryFound && line.contains(summaryMarker)) {
                    exceptionMessage.summary = line.substring(line.indexOf(summaryMarker));
                    summaryFound = true;
                } else if (line.contains(StringDecoder.decode(70593)) || line.contains(StringDecoder.decode(70594))) {
                    if (TextUtils.isEmpty(exceptionMessage.firstSection)) {
                        joined = line;
                    } else {
                        joined = exceptionMessage.firstSection + line;
                    }
                    exceptionMessage.firstSection = joined + separator;
                } else if (line.contains(StringDecoder.decode(70595))) {
                    if (TextUtils.isEmpty(exceptionMessage.secondSection)) {
                        joined = line;
                    } else {
                        joined = exceptionMessage.secondSection + line;
                    }
                    exceptionMessage.secondSection = joined + separator;
                } else if (line.contains(StringDecoder.decode(70596))) {
                    if (TextUtils.isEmpty(exceptionMessage.thirdSection)) {
                        joined = line;
                    } else {
                        joined = exceptionMessage.thirdSection + line;
                    }
                    exceptionMessage.thirdSection = joined + separator;
                } else if (line.contains(StringDecoder.decode(70597))) {
                    if (TextUtils.isEmpty(exceptionMessage.fourthSection)) {
                        joined = line;
                    } else {
                        joined = exceptionMessage.fourthSection + line;
                    }
                    exceptionMessage.fourthSection = joined + separator;
                } else if (line.contains(StringDecoder.decode(70598))) {
                    if (TextUtils.isEmpty(exceptionMessage.fifthSection)) {
                        joined = line;
                    } else {
                        joined = exceptionMessage.fifthSection + line;
                    }
                    exceptionMessage.fifthSection = joined + separator;
                }
            }
        } catch (FileNotFoundException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.errorLog);
            builder.append(e);
            builder.append(separator);
            this.errorLog = builder.toString();
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.errorLog);
            builder.append(e);
            builder.append(separator);
            this.errorLog = builder.toString();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }
}
