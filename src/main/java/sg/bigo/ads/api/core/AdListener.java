package sg.bigo.ads.api.core;

/** AdListener, written from its callers in the part. */
public class AdListener {
}
