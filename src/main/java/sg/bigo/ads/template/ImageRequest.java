package sg.bigo.ads.template;

/** ImageRequest, written from its callers in the part. */
public class ImageRequest {
    public String templateData;
    public String templateId;
    public String templateUrl;
}
