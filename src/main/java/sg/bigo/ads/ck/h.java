package sg.bigo.ads.ck;

/** h, written from its callers in the part. */
public class h {
}
