package sg.bigo.ads.parcel;

/** ParcelCreator, written from its callers in the part. */
public class ParcelCreator {
}
