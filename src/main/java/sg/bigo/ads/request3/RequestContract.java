package sg.bigo.ads.request3;

/** RequestContract, written from its callers in the part. */
public interface RequestContract {
    void execute();
    sg.bigo.ads.adinfo.AdConfig2 getAdConfig();
    sg.bigo.ads.api.AdInfo2 getAdInfo();
    int getId();
}
