/*
 * Orders Facebook crash instrument reports by calling the crash handler companion's
 * compareReports.
 */
package evbelor.vfito;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    public InstrumentDataComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        // The second argument is cast before the call; both are passed in their original order, so
        // the result's sign keeps the usual Comparator meaning.
        InstrumentData instrumentData = (InstrumentData) obj2;
        return ((CrashHandler.Companion) null).compareReports((InstrumentData) obj, instrumentData);
    }

    public InstrumentDataComparator(int i) {}
}
