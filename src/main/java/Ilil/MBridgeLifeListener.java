package Ilil;

public class MBridgeLifeListener implements com.yk.e.object.LifeListener {
    public MBridgeLifeListener(Ilil.MBridgeNativeAd p0) {
    }
}
