package Ilil;

public class MBridgeLifeListener {
    public MBridgeLifeListener(Ilil.MBridgeNativeAd p0) {
    }
}
