package Ilil;

public class BannerInitCallback implements com.yk.e.inf.IComCallback {
    public BannerInitCallback(Ilil.BannerLoader p0, android.app.Activity p1) {
    }
}
