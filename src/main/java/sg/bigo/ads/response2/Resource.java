package sg.bigo.ads.response2;

/** Resource, written from its callers in the part. */
public interface Resource {
}
