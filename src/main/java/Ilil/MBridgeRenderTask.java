package Ilil;

public class MBridgeRenderTask implements java.lang.Runnable {
    public MBridgeRenderTask(Ilil.NativeSizeCallback p0) {
    }
}
