package sg.bigo.ads.bi;

/** ImageRequest, written from its callers in the part. */
public class ImageRequest {
}
