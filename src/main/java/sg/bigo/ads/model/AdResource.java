package sg.bigo.ads.model;

/** AdResource, written from its callers in the part. */
public class AdResource {
}
