package sg.bigo.ads.adinfo;

/** LimitSource, written from its callers in the part. */
public class LimitSource {
}
