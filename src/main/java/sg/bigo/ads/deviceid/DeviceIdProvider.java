package sg.bigo.ads.deviceid;

/** DeviceIdProvider, written from its callers in the part. */
public class DeviceIdProvider {
    public static ExpiringEntry getDeviceIdentity(android.content.Context p0) { return null; }
}
