package sg.bigo.ads.parcel;

/** AdLoader2, written from its callers in the part. */
public class AdLoader2 extends sg.bigo.ads.parcel.AdLoader {
}
