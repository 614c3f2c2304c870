package ad.nativead;

public class DataLoader {
    public DataLoader(ad.nativead.PangleNativeLoader p0) {
    }
}
