package ads.nativead;

public class AtNativeEventListener {
    public AtNativeEventListener(ads.nativead.AtNativeLoader p0) {
    }
}
