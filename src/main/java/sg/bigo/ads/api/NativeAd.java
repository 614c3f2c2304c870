package sg.bigo.ads.api;

public class NativeAd extends Ad {
    /** What a native ad's creative shows. */
    public enum CreativeType {
        IMAGE, VIDEO
    }

    NativeAd(String slotId, sg.bigo.ads.api.core.g ad) {
        super(slotId, ad);
    }

    public String getTitle() {
        return ad.a.c();
    }

    public String getDescription() {
        return ad.a.d();
    }

    public String getCallToAction() {
        return ad.a.e();
    }
}
