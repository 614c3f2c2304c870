package sg.bigo.ads.context;

/** ContextHolder, written from its callers in the part. */
public class ContextHolder {
    public static int nextSeq() { return 0; }
}
