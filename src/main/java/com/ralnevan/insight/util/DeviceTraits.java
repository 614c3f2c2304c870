/*
 * Probes device traits: whether a command's output or the build brand starts with a fixed prefix,
 * whether a named class can be loaded, whether build fields carry a marker, and how many CPUs
 * exist. Costly results are cached in static fields: the class probe after its first attempt and
 * the CPU count once it is positive. getCpuCount tries two files, then a directory listing, then
 * the runtime, and finally falls back to 1. readCpuCountFromFile and parseCpuIndex turn a file's
 * first line into a count.
 */
package com.ralnevan.insight.util;

import android.os.Build;
import android.text.TextUtils;

import com.SigL360;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.flags.DeviceInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceTraits {
    /**
     * Set after the first class probe, whether or not it succeeded, so Class.forName runs at most
     * once per process.
     */
    private static boolean flag = false;
    /**
     * Cached CPU count; -1 means it has not been computed yet, and only a positive value is ever
     * stored.
     */
    private static int cpuCount = -1;
    /**
     * The first group of this pattern must capture the highest CPU index; parseCpuIndex adds one
     * to it.
     */
    private static final Pattern cpuPattern = Pattern.compile(SigL360.d(75147));

    public static String getDefaultCommandOutput() {
        return execCommand(SigL360.d(8880));
    }

    /**
     * Uses the given string as command output, or runs the command itself when that string is null
     * or empty. It then checks the output for a prefix, lowercased with the default locale, and
     * falls back to the brand and manufacturer check.
     */
    public static boolean isVendorRom(String str) {
        String output = str;
        if (TextUtils.isEmpty(str)) {
            output = execCommand(SigL360.d(8880));
        }
        if (!TextUtils.isEmpty(output) && output.toLowerCase(Locale.getDefault())
                .startsWith(SigL360.d(7749))) {
            return true;
        }
        return isVendorBrand();
    }

    // Runs the command and returns the first line of its output, or null.
    private static String execCommand(String str) {
        String output = null;
        BufferedReader bufferedReader = null;
        Process exec = null;
        try {
            // The command line is a fixed prefix joined directly to str, with no separator added
            // here.
            exec = Runtime.getRuntime().exec(SigL360.d(7758) + str);
            bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
            output = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable th) {
            IoUtils.closeQuietly(bufferedReader);
            if (exec != null) {
                exec.destroy();
            }
            return output;
        }
        IoUtils.closeQuietly(bufferedReader);
        exec.destroy();
        return output;
    }

    /**
     * Only the first call does the lookup; later calls return DeviceInfo2.featureClassFound, which
     * this code sets only to true.
     */
    public static boolean hasFeatureClass() {
        if (!flag) {
            try {
                Class.forName(SigL360.d(8872));
                DeviceInfo2.featureClassFound = true;
                flag = true;
                return true;
            } catch (Exception e) {
                flag = true;
            }
        }
        return DeviceInfo2.featureClassFound;
    }

    /**
     * Returns the parsed count from the file's first line, or -1 when the file is missing or
     * empty, or when the line does not match. The reader is closed on every path, and close errors
     * are ignored.
     */
    private static int readCpuCountFromFile(String str) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(str)));
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
                return -1;
            }
            int parseCpuIndex = parseCpuIndex(readLine);
            try {
                bufferedReader.close();
                return parseCpuIndex;
            } catch (IOException e2) {
                return parseCpuIndex;
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                }
            }
            return -1;
        }
    }

    /**
     * True when Build.DISPLAY contains one marker string or Build.USER equals another.
     */
    public static boolean isMarkedBuild() {
        return android.os.Build.DISPLAY.contains(SigL360.d(8873)) || android.os.Build.USER.equals(SigL360.d(7746));
    }

    /**
     * Fallback chain: if the first file's line yields group 7, the count is 8 and the later
     * sources are skipped. Because the last step forces at least 1, the result is always positive,
     * so it is cached and computed only once.
     */
    public static int getCpuCount() {
        if (cpuCount > 0) {
            return cpuCount;
        }
        int readCpuCountFromFile = readCpuCountFromFile(SigL360.d(75148));
        if (readCpuCountFromFile <= 0) {
            readCpuCountFromFile = readCpuCountFromFile(SigL360.d(75149));
        }
        if (readCpuCountFromFile <= 0) {
            readCpuCountFromFile = countCpuDirs(SigL360.d(41685));
        }
        if (readCpuCountFromFile <= 0) {
            readCpuCountFromFile = Runtime.getRuntime().availableProcessors();
        }
        if (readCpuCountFromFile <= 0) {
            readCpuCountFromFile = 1;
        }
        cpuCount = readCpuCountFromFile;
        return readCpuCountFromFile;
    }

    // Parses the highest index from the first line and returns it plus one.
    private static int parseCpuIndex(String str) {
        // matches() requires the whole line to fit the pattern, so trailing text makes the parse
        // fail with -1.
        Matcher matcher = cpuPattern.matcher(str);
        if (matcher.matches()) {
            String group = matcher.group(1);
            try {
                return Integer.parseInt(group) + 1;
            } catch (NumberFormatException e) {
            }
        }
        return -1;
    }

    /**
     * Counts the entries of the directory whose names fully match a pattern. It returns -1 when
     * nothing matches, when the path cannot be listed (listFiles returns null), or when listing
     * throws.
     */
    private static int countCpuDirs(String str) {
        int i = -1;
        try {
            File[] listFiles = new File(str).listFiles(new FilenameFilter() {
                private final Pattern namePattern = Pattern.compile(SigL360.d(75146));

                @Override
                public final boolean accept(File file, String name) {
                    return this.namePattern.matcher(name).matches();
                }
            });
            if (listFiles != null && listFiles.length > 0) {
                i = listFiles.length;
            }
        } catch (Throwable th) {
        }
        return i;
    }

    /**
     * True if Build.BRAND, or failing that Build.MANUFACTURER, lowercased with the default locale,
     * starts with the same prefix. Empty values and any exception give false.
     */
    private static boolean isVendorBrand() {
        boolean z = false;
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith(SigL360.d(8883))) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            if (manufacturer.toLowerCase(Locale.getDefault()).startsWith(SigL360.d(8883))) {
                z = true;
            }
            return z;
        } catch (Throwable th) {
            return false;
        }
    }
}
