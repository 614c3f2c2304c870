package sg.bigo.ads.db;

/** d$3, written from its callers in the part. */
public class d$3 {
}
