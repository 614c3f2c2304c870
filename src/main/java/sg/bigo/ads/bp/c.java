package sg.bigo.ads.bp;

/** c, written from its callers in the part. */
public class c extends sg.bigo.ads.bp.b {
}
