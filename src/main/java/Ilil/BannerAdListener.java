package Ilil;

public class BannerAdListener {
    public BannerAdListener(Ilil.BannerLoader p0) {
    }
}
