package Ilil;

public class MaterialShowListener {
    public MaterialShowListener(Ilil.NativeAdProvider p0) {
    }
}
