package sg.bigo.ads.bn;

/** g, written from its callers in the part. */
public class g {
}
