package sg.bigo.ads.deviceid;

/** ExpiringEntry, written from its callers in the part. */
public class ExpiringEntry {
}
