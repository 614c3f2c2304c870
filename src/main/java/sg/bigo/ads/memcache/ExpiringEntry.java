package sg.bigo.ads.memcache;

/** ExpiringEntry, written from its callers in the part. */
public class ExpiringEntry {
}
