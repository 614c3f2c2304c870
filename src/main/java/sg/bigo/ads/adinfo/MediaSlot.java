package sg.bigo.ads.adinfo;

/** MediaSlot, written from its callers in the part. */
public class MediaSlot {
}
