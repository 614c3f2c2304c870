package sg.bigo.ads.db;

/** FallbackLoader, written from its callers in the part. */
public class FallbackLoader {
}
