package sg.bigo.ads.cf;

/** l, written from its callers in the part. */
public class l extends sg.bigo.ads.adinfo.l {
}
