package sg.bigo.ads.report;

/** AdRequestWrapper2, written from its callers in the part. */
public class AdRequestWrapper2 extends sg.bigo.ads.request.AdRequest2 {
    public AdRequestWrapper2() {}
    public AdRequestWrapper2(sg.bigo.ads.parcel.AdLoader.LoadHandle p0) {}
}
