package sg.bigo.ads.config;

/** Impl, written from its callers in the part. */
public class Impl {
}
