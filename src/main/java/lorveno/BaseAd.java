package lorveno;

public class BaseAd {
    public double getRevenue() {
        return null;
    }
}
