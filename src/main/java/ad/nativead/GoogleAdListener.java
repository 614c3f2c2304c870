package ad.nativead;

public class GoogleAdListener {
    public GoogleAdListener(app.nativead.GoogleNativeLoader p0) {
    }
}
