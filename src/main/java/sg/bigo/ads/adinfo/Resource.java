package sg.bigo.ads.adinfo;

/** Resource, written from its callers in the part. */
public class Resource {
}
