package sg.bigo.ads.adview;

/** AdViewController, written from its callers in the part. */
public interface AdViewController {
    void reload();
}
