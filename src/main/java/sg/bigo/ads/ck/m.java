package sg.bigo.ads.ck;

/** m, written from its callers in the part. */
public class m {
}
