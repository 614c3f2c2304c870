/*
 * Data transport Transformer that maps a CrashlyticsReport to whatever
 * DataTransportCrashlyticsReportSender.reportToJsonBytes returns for it.
 */
package evbelor.vfito;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

public final class CrashReportTransformer implements Transformer {
    public CrashReportTransformer() {}

    @Override
    public final Object apply(Object obj) {
        // The cast requires a CrashlyticsReport; other inputs throw ClassCastException before the
        // sender is called.
        CrashlyticsReport report = (CrashlyticsReport) obj;
        return DataTransportCrashlyticsReportSender.reportToJsonBytes(report);
    }

    /**
     * The int parameter is unused.
     */
    public CrashReportTransformer(int i) {}
}
