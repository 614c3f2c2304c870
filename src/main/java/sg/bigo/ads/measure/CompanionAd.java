package sg.bigo.ads.measure;

/** CompanionAd, written from its callers in the part. */
public class CompanionAd {
    public Object key;
    public Object resource;
    public String scriptUrl;
    public Object text;
    public Object vendorKey;
    public Object verificationParameters;
}
