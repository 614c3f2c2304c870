package sg.bigo.ads.response2;

/** MediaSlot, written from its callers in the part. */
public interface MediaSlot {
}
