package sg.bigo.ads.parcel;

/** LoadHandle, written from its callers in the part. */
public class LoadHandle {
}
