package sg.bigo.ads.adinfo;

/** AdItemBase, written from its callers in the part. */
public class AdItemBase {
}
