/*
 * Reads, writes, zips and deletes the files of a crash report directory, and turns such a
 * directory into an EnsureReporter. buildReport calls loadReportEntity, which parses a line-based
 * header file with parseLogHeader, merges up to six numbered JSON files into the result and fills
 * the header, before the result is wrapped for sending. writeReportFile and readReport store and
 * restore a reporter as a four-key JSON file. createMarkerFile and checkNativeMarker share a
 * marker file whose native lock state is the signal. An instance only carries a status code with
 * an optional message, JSON or byte payload.
 */
package com.ralnevan.insight.util;

import android.text.TextUtils;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.flags.DeviceInfo2;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.ensure.EnsureReporter;
import com.ralnevan.insight.runtime.ErrorLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.NameJoiner;
import evbelor.vfito.StringBuilderFactory;

public final class FileUtils2 {

    /**
     * Set by the Throwable and String constructors; no getter reads it.
     */
    private String message;
    /**
     * Chosen by the constructor: a caller value, HTTP_PARTIAL for a message, 0 for JSON and
     * HTTP_NO_CONTENT for bytes.
     */
    private final int statusCode;

    private JSONObject json;
    private byte[] data;

    public FileUtils2(final int statusCode) {
        this.statusCode = statusCode;
    }

    public FileUtils2(final int statusCode, Throwable th) {
        this.statusCode = statusCode;
        message = th.getMessage();
    }

    public FileUtils2(final String message) {
        statusCode = HttpURLConnection.HTTP_PARTIAL;
        this.message = message;
    }

    public FileUtils2(final JSONObject json) {
        statusCode = 0;
        this.json = json;
    }

    public FileUtils2(final byte[] data) {
        statusCode = HttpURLConnection.HTTP_NO_CONTENT;
        this.data = data;
    }

    /**
     * Splits the file on the separator it was joined with. Lines before the first trace marker are
     * header lines, lines after it are trace text, and every line after the first register marker
     * is register text. For example, lines A, B, trace marker, X, Y give thread name A, target B,
     * no error type and an error text of X and Y each followed by the separator. Without trace
     * text, the error text is the error type or target joined with a default name. A missing or
     * empty file leaves only the default.
     */
    private static CrashEntity parseLogHeader(File file, boolean isJava) {
        String crash_thread_name = null;
        String targetName = null;
        String errorType = null;
        String threadName = null;
        String line2 = StringDecoder.decode(34);
        CrashEntity json = new CrashEntity();
        String crash_error_name = StringDecoder.decode(7642);
        String java_error_name = StringDecoder.decode(7643);
        if (file.exists()) {
            String str = null;
            try {
                // A read failure leaves str null, so it is handled like an empty file.
                str = FileUtils2.readTextFile(file.getAbsolutePath(), line2);
            } catch (IOException e) {
            }
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(line2);
                List<String> linesList = new ArrayList<>();
                StringBuilder traceStackBuilder = new StringBuilder();
                StringBuilder registerBuilder = new StringBuilder();
                boolean readTrace = false;
                boolean readRegister = false;
                for (String current : split) {
                    // Markers are recognised only once. A second trace marker inside the trace is
                    // kept as trace text, and once register mode starts it takes every remaining
                    // line.
                    if (!readTrace && current.startsWith(StringDecoder.decode(7644))) {
                        readTrace = true;
                    } else {
                        if (!readRegister && current.startsWith(StringDecoder.decode(7645))) {
                            readRegister = true;
                        } else {
                            if (readRegister) {
                                registerBuilder.append(current);
                                registerBuilder.append(line2);
                            } else {
                                if (readTrace) {
                                    traceStackBuilder.append(current);
                                    traceStackBuilder.append(line2);
                                } else {
                                    linesList.add(current);
                                }
                            }
                        }
                    }
                }
                // Header lines are positional: the 1st, 2nd, 3rd and 4th lines fill the four
                // names, and extra lines are dropped.
                if (linesList.size() > 0) {
                    crash_thread_name = linesList.get(0);
                }
                if (linesList.size() >= 2) {
                    targetName = linesList.get(1);
                }
                if (linesList.size() >= 3) {
                    errorType = linesList.get(2);
                }
                if (linesList.size() >= 4) {
                    threadName = linesList.get(3);
                }
                if (readTrace && traceStackBuilder.length() > 0) {
                    crash_error_name = traceStackBuilder.toString();
                } else {
                    String splitFlag = StringDecoder.decode(7646);
                    // Error type wins over target name. With neither, a non-Java crash keeps the
                    // native default name it started with.
                    if (errorType != null) {
                        crash_error_name = LogBuilder2.newBuilder(errorType, splitFlag).append(isJava ? java_error_name : crash_error_name).toString();
                    } else if (targetName != null) {
                        crash_error_name = LogBuilder2.newBuilder(targetName, splitFlag).append(isJava ? java_error_name : crash_error_name).toString();
                    } else {
                        if (isJava) {
                            crash_error_name = java_error_name;
                        }
                    }
                }
                // Register text is appended after any error text, including trace text.
                if (readRegister && registerBuilder.length() > 0) {
                    crash_error_name = crash_error_name + StringDecoder.decode(7647) + registerBuilder;
                }
            } else {
                if (isJava) {
                    crash_error_name = java_error_name;
                }
            }
        } else {
            if (isJava) {
                crash_error_name = java_error_name;
            }
        }
        json.put(StringDecoder.decode(184), crash_error_name);
        json.put(StringDecoder.decode(7648), crash_thread_name);
        json.put(StringDecoder.decode(7649), threadName);
        json.put(StringDecoder.decode(7650), isJava);
        return json;
    }

    /**
     * The directory name's suffix after the last '_' becomes part of the generated key, e.g.
     * "x_17" gives "17". With no '_', lastIndexOf returns -1 and the whole name is used. The key
     * is only written when the header lacks it, so a value taken from the numbered JSON files is
     * kept.
     */
    public static EnsureReporter buildReport(File crashDir, CrashType crashType) {
        String splitFlag = StringDecoder.decode(638);
        CrashEntity log = loadReportEntity(crashDir);
        String name = crashDir.getName();
        String substring = name.substring(name.lastIndexOf('_') + 1);
        JSONObject headerJson = log.getJson().optJSONObject(StringDecoder.decode(699));
        if (headerJson.optString(StringDecoder.decode(7651), null) == null) {
            try {
                headerJson.put(StringDecoder.decode(7651), StringDecoder.decode(7652) + ApmContext.getCommonParams().getAppId() + splitFlag + substring + splitFlag + crashType);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        EnsureReporter oomReporter = new EnsureReporter();
        // LAUNCH crashes use the launch event name; every other type uses the crash event name.
        oomReporter.setEventName(crashType == CrashType.LAUNCH ? DeviceInfo2.getLaunchEventName() : DeviceInfo2.getCrashEventName());
        oomReporter.setExtraJson(log.getJson());
        return oomReporter;
    }

    public static String readTextFile(File file, final String separator) throws IOException {
        return readText(file, separator);
    }

    public static String writeReportFile(File file, String str, String str2, final JSONObject json, boolean isSticky) {
        return writeReportFile2(file, str, str2, json, isSticky);
    }

    public static String readTextFile(final String path, final String separator) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readText(new File(path), separator);
    }

    /**
     * A positive j skips j characters and then discards the rest of that line, so the array starts
     * at the next whole line. A j of 0 or less reads from the start. Lines come back without their
     * terminators.
     */
    public static JSONArray readLinesAsArray(final File file, long j) throws IOException {
        JSONArray jSONArray = new JSONArray();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            if (j > 0) {
                bufferedReader.skip(j);
                bufferedReader.readLine();
            }
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return jSONArray;
                }
                jSONArray.put(readLine);
            }
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    public static JSONArray readLinesAsArray(final String str) throws IOException {
        // An empty path gives null, not an empty array.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return readLinesAsArray(new File(str), -1L);
    }

    /**
     * Errors are printed and not thrown, so a failed copy can leave a partial or missing target. A
     * null target is ignored, but a null source reaches FileInputStream inside the try.
     */
    public static void copyFile(final File file, final File file2) {
        if (file2 == null) {
            return;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            file2.getParentFile().mkdirs();
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(file2);
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr);
                // Stops on -1 at end of stream; the extra <= 0 check also ends on a zero-length
                // read.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * isSticky is passed as FileOutputStream's append flag, so true appends and false overwrites.
     * An empty or null string returns before the parent directories are created. The bytes use the
     * platform default charset.
     */
    public static void writeText(final File file, final String str, boolean isSticky) throws IOException {
        FileOutputStream fileOutputStream = null;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        file.getParentFile().mkdirs();
        try {
            fileOutputStream = new FileOutputStream(file, isSticky);
            fileOutputStream.write(str.getBytes());
            fileOutputStream.flush();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * A null or empty map returns without creating the file. Parent directories are not created
     * here, so a missing parent surfaces as a reported IOException.
     */
    public static void writeProperties(File file, final Map<String, String> map) {
        FileOutputStream fileOutputStream = null;
        if (map == null || map.isEmpty()) {
            return;
        }
        try {
            Properties properties = new Properties();
            fileOutputStream = new FileOutputStream(file);
            for (Map.Entry<String, String> next : map.entrySet()) {
                properties.setProperty(next.getKey(), next.getValue());
            }
            properties.store(fileOutputStream, StringDecoder.decode(7653));
        } catch (IOException e) {
            IoUtils.reportError(e);
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * A null array writes nothing. Any failure inside the write is swallowed after the writer is
     * closed, so the caller cannot tell a partial file from a good one.
     */
    public static void writeJsonArray(File file, final JSONArray jSONArray) throws IOException {
        if (jSONArray == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            JsonWriter.write(jSONArray, bufferedWriter);
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedWriter);
            return;
        }
        IoUtils.closeQuietly(bufferedWriter);
    }

    /**
     * Same contract as writeJsonArray: null is a no-op and write failures are swallowed after
     * closing.
     */
    public static void writeJson(File file, final JSONObject json) throws IOException {
        if (json == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            JsonWriter.write(json, bufferedWriter);
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedWriter);
            return;
        }
        IoUtils.closeQuietly(bufferedWriter);
    }

    /**
     * The first entry is opened before any file is added, so each file's entry comes after it.
     * Closing the ZipOutputStream also closes the caller's stream.
     */
    public static void zipFiles(OutputStream outputStream, File... fileArr) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(outputStream);
            zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode(1152)));
            for (File addToZip : fileArr) {
                addToZip(zipOutputStream, addToZip);
            }
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * A directory argument is unpacked one level: each child becomes a top-level entry under its
     * own name, and the directory itself gets no entry.
     */
    private static void addToZip(ZipOutputStream zipOutputStream, File file) throws IOException {
        if (file != null && file.exists()) {
            File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
            if (files != null) {
                for (File addToZip : files) {
                    addToZip(zipOutputStream, addToZip, addToZip.getName());
                }
            }
        }
    }

    /**
     * Entry names are built as paths from str: each level adds the child's name after a prefix. An
     * empty str adds no prefix, so the children of the root sit at the top. A directory whose
     * listing is null gets no entry and no children.
     */
    private static void addToZip(ZipOutputStream zipOutputStream, File file, String str) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                zipOutputStream.putNextEntry(new ZipEntry(NameJoiner.concat(str, StringDecoder.decode(1152))));
                String prefix = str.length() == 0 ? "" : str.concat(StringDecoder.decode(1152));
                for (int i = 0; i < listFiles.length; i++) {
                    addToZip(zipOutputStream, listFiles[i], StringBuilderFactory.newBuilder(prefix).append(listFiles[i].getName()).toString());
                }
                return;
            }
            return;
        }
        zipOutputStream.putNextEntry(new ZipEntry(str));
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[4096];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (-1 == read) {
                    break;
                }
                zipOutputStream.write(bArr, 0, read);
            }
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * Returns true for a missing file. An unwritable target returns false without any delete.
     * Inside a directory, a failing child clears the result but the loop goes on, so as much as
     * possible is removed. The directory itself is deleted last, once it should be empty. True
     * means every step succeeded.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (!file.canWrite()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        boolean z = true;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (int i = 0; listFiles != null && i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    if (!listFiles[i].canWrite()) {
                        z = false;
                    } else {
                        z &= listFiles[i].delete();
                    }
                } else {
                    z &= deleteRecursively(listFiles[i]);
                }
            }
            z &= file.delete();
        }
        return z;
    }

    /**
     * Reads the four keys that writeReportFile2 writes; sticky defaults to false. A missing file,
     * bad JSON or any other failure returns null.
     */
    public static EnsureReporter readReport(final String str) {
        try {
            String readTextFile = readTextFile(str, StringDecoder.decode(34));
            if (readTextFile == null) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(readTextFile);
            EnsureReporter ensureReporter = new EnsureReporter();
            ensureReporter.setEventName(jSONObject.optString(StringDecoder.decode(97)));
            ensureReporter.setExtraJson(jSONObject.optJSONObject(StringDecoder.decode(4434)));
            ensureReporter.setProcessName(jSONObject.optString(StringDecoder.decode(7654)));
            ensureReporter.setSticky(jSONObject.optBoolean(StringDecoder.decode(7655), false));
            return ensureReporter;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * The separator goes only between lines, so lines "a" and "b" with "|" give "a|b". A null
     * separator concatenates them, and an empty file gives "".
     */
    private static String readText(File file, final String separator) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                if (!(sb.length() == 0 || separator == null)) {
                    sb.append(separator);
                }
                sb.append(readLine);
            }
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    /**
     * str is the file name inside the directory file. Process name is always written as an empty
     * string. The absolute path is returned even when the write failed, because errors are only
     * printed.
     */
    private static String writeReportFile2(File file, String str, String str2, final JSONObject json, boolean isSticky) {
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, str);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(97), str2);
            jSONObject.put(StringDecoder.decode(4434), json);
            jSONObject.put(StringDecoder.decode(7654), "");
            jSONObject.put(StringDecoder.decode(7655), isSticky);
            writeJson(file2, jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return file2.getAbsolutePath();
    }

    /**
     * The source directory is added with an empty name, so entries are relative to it. Unlike
     * zipFiles, failures propagate to the caller.
     */
    public static void zipDirectory(final String sourceDir, String outputZipPath) throws Exception {
        File file = new File(sourceDir);
        ZipOutputStream zipOutputStream = null;
        try {
            new File(outputZipPath).getParentFile().mkdirs();
            zipOutputStream = new ZipOutputStream(new FileOutputStream(outputZipPath));
            addToZip(zipOutputStream, file, "");
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * A null listing, for a non-directory or an unreadable path, also counts as empty.
     */
    public static boolean isDirectoryEmpty(File file) {
        String[] list = file.list();
        return list == null || list.length == 0;
    }

    /**
     * Only IOException and JSONException are caught and turned into null. Tags stay unset when the
     * JSON has no tag array.
     */
    public static EnsureReporter readReportInfo(final String str) {
        try {
            JSONObject jSONObject = new JSONObject(readTextFile(str, StringDecoder.decode(34)));
            EnsureReporter ensureReporter = new EnsureReporter();
            ensureReporter.setUuid(jSONObject.optString(StringDecoder.decode(7656)));
            ensureReporter.setSessionId(jSONObject.optString(StringDecoder.decode(669)));
            ensureReporter.setThreadName(jSONObject.optString(StringDecoder.decode(7657)));
            ArrayList<String> arrayList = new ArrayList<>();
            JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode(7658));
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(jSONArray.getString(i));
                }
                ensureReporter.setTags(arrayList);
            }
            return ensureReporter;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Copies every string property into a new map. A missing or unreadable file is reported and
     * returns null.
     */
    public static Map<String, String> readProperties(File file) {
        FileInputStream fileInputStream = null;
        try {
            Properties properties = new Properties();
            fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
            Set<String> stringPropertyNames = properties.stringPropertyNames();
            HashMap<String, String> hashMap = new HashMap<>();
            for (String key : stringPropertyNames) {
                hashMap.put(key, properties.getProperty(key));
            }
            return hashMap;
        } catch (IOException e) {
            IoUtils.reportError(e);
            return null;
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * Creates the marker file inside the directory and takes a native lock on it. Failures are
     * logged, not thrown.
     */
    public static void createMarkerFile(File file) {
        File file2 = new File(file, StringDecoder.decode(7659));
        try {
            file2.createNewFile();
            NativeImpl.lockFile(file2.getAbsolutePath());
        } catch (Throwable th) {
            ApmLog.getInstance();
            ErrorLogger.log(th, StringDecoder.decode(7660));
        }
    }

    /**
     * Accepts the marker file itself or a path that is not a file, which is treated as the
     * directory holding it. A positive lock result is a handle that is released at once and
     * reported as false. Only a negative result returns true; zero, a missing file and errors
     * return false.
     */
    public static boolean checkNativeMarker(File file) {
        if (!file.isFile()) {
            file = new File(file, StringDecoder.decode(7659));
        }
        if (!file.exists()) {
            return false;
        }
        try {
            int c = NativeImpl.lockFile(file.getAbsolutePath());
            if (c > 0) {
                NativeImpl.unlockFile(c);
                return false;
            }
            return c < 0;
        } catch (Throwable th) {
            ApmLog.getInstance();
            ErrorLogger.log(th, StringDecoder.decode(7660));
            return false;
        }
    }

    /**
     * Directory names containing a given marker are parsed as Java crashes.
     */
    private static CrashEntity loadReportEntity(File file) {
        CrashEntity parseLogHeader = parseLogHeader(new File(file, StringDecoder.decode(7661)), file.getName().contains(StringDecoder.decode(7662)));
        boolean found = false;

        // Tries numbered files 0 to 5 in order; later files are merged after earlier ones. A
        // missing or unparsable file is skipped.
        for (int index = 0; index < 6; ++index) {
            File childFile = FileUtils3.getNamedChildFile(file, StringDecoder.decode(475).concat(String.valueOf(index)));
            if (childFile.exists()) {
                try {
                    String data = FileUtils2.readTextFile(childFile.getAbsolutePath(), StringDecoder.decode(34));
                    parseLogHeader.putAll(new JSONObject(data));
                    found = true;
                } catch (Throwable th) {
                }
            }
        }
        // Records whether at least one numbered file was merged.
        String status = found ? StringDecoder.decode(7663) : StringDecoder.decode(7664);
        parseLogHeader.put(StringDecoder.decode(7665), status);
        JSONObject header = parseLogHeader.getJson().optJSONObject(StringDecoder.decode(699));
        ApmContext.getContext();
        // The header is built from a long stored in the merged data, 0 when absent. It either
        // becomes the header or is merged into the existing one.
        Header headerInfo = Header.create(parseLogHeader.getJson().optLong(StringDecoder.decode(7666), 0L));
        JSONObject finalHeader = headerInfo.toJson();
        if (header == null) {
            parseLogHeader.setHeader(finalHeader);
        } else {
            IoUtils.mergeJson(header, finalHeader);
        }
        return parseLogHeader;
    }

    public final boolean isValid() {
        // False only for status 207, which just the int constructors can set; a message instance
        // holds HTTP_PARTIAL, which is 206, and stays valid.
        return statusCode != 207;
    }

    public final byte[] getData() {
        return data;
    }
}
