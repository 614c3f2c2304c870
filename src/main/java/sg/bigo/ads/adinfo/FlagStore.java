package sg.bigo.ads.adinfo;

/** FlagStore, written from its callers in the part. */
public class FlagStore {
}
