package sg.bigo.ads.request2;

/** BatteryInfo, written from its callers in the part. */
public class BatteryInfo {
    public static BatteryInfo getInstance() { return null; }
}
