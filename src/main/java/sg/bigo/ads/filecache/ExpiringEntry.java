package sg.bigo.ads.filecache;

/** ExpiringEntry, written from its callers in the part. */
public class ExpiringEntry {
}
