package sg.bigo.ads.db;

/** LoadHandle, written from its callers in the part. */
public class LoadHandle {
}
