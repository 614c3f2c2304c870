/*
 * Comparator over File objects whose order comes entirely from LoggingCrashRecorder.compareFiles;
 * a non-File argument throws ClassCastException.
 */
package evbelor.vfito;

import com.obnolin.utils.crash.LoggingCrashRecorder;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    public FileAgeComparator() {}

    @Override
    public final int compare(Object p0, Object p1) {
        return LoggingCrashRecorder.compareFiles((File) p0, (File) p1);
    }

    public FileAgeComparator(int i) {}
}
