package app.banner;

public class MaxRevenueListener {
    public MaxRevenueListener(int p0) {
    }
}
