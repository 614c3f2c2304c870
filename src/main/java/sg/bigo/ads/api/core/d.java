package sg.bigo.ads.api.core;

/** d, written from its callers in the part. */
public class d {
}
