package Ilil;

public class NativeLoadListener {
    public NativeLoadListener(Ilil.MaxNativeLoader p0) {
    }
}
