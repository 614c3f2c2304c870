package sg.bigo.ads.parcel;

/** PinConfig, written from its callers in the part. */
public class PinConfig {
    public String address;
}
