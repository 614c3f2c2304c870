package sg.bigo.ads.model;

/** AdTypeInfo, written from its callers in the part. */
public class AdTypeInfo {
}
