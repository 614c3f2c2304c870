package sg.bigo.ads.image;

/** ImageRequest, written from its callers in the part. */
public class ImageRequest {
}
