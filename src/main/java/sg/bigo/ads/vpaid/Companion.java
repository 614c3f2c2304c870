package sg.bigo.ads.vpaid;

/** Companion, written from its callers in the part. */
public class Companion {
}
