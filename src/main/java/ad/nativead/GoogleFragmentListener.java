package ad.nativead;

public class GoogleFragmentListener {
    public GoogleFragmentListener(app.nativead.GoogleNativeLoader p0) {
    }
}
