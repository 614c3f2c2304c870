package evbelor.vfito;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public FileComparator() {}

    /**
     * Both arguments must be Files; the order is exactly what compareLatestSessionFirst returns.
     */
    @Override
    public final int compare(Object p0, Object p1) {
        return CrashlyticsReportPersistence.compareLatestSessionFirst((File) p0, (File) p1);
    }

    public FileComparator(int i) {}
}
