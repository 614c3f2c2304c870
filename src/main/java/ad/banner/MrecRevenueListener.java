package ad.banner;

public class MrecRevenueListener {
    public MrecRevenueListener(int p0) {
    }
}
