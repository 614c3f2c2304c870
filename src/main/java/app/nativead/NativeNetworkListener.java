package app.nativead;

public class NativeNetworkListener {
    public NativeNetworkListener(app.nativead.AtNativeLoader p0) {
    }
}
