package sg.bigo.ads.request2;

/** AdDimensions, written from its callers in the part. */
public class AdDimensions extends sg.bigo.ads.parcel.AdDimensions {
}
