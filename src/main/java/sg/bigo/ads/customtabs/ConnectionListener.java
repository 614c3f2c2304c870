package sg.bigo.ads.customtabs;

/** ConnectionListener, written from its callers in the part. */
public interface ConnectionListener {
}
