package sg.bigo.ads.bq;

/** c, written from its callers in the part. */
public class c {
}
