package sg.bigo.ads.response2;

/** Media, written from its callers in the part. */
public class Media {
}
