package sg.bigo.ads.parcel;

/** g: the device's storage and memory as the cache cleanup reports them (PreloadRecord gives them). */
public interface g {
    /** All storage, in MB. */
    int L();

    /** Free storage, in MB. */
    int M();

    /** Free memory, in MB. */
    int N();
}
