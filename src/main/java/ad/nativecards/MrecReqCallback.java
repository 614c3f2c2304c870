package ad.nativecards;

public class MrecReqCallback {
    public MrecReqCallback(ad.nativecards.BigoNativeAdLoader p0, android.app.Activity p1) {
    }
}
