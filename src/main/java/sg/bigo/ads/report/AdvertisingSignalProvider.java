package sg.bigo.ads.report;

import java.util.Map;

/** AdvertisingSignalProvider, written from its callers in the part: the reporter's events go on to the ReportManager. */
public class AdvertisingSignalProvider {
    private static final AdvertisingSignalProvider INSTANCE = new AdvertisingSignalProvider();

    public static sg.bigo.ads.report.AdvertisingSignalProvider getInstance() { return INSTANCE; }

    @SuppressWarnings("unchecked")
    public void report(String event, Object params) {
        ReportManager.getInstance().report(event, (Map<String, Object>) params);
    }
}
