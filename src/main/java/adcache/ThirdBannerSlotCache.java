package adcache;

public class ThirdBannerSlotCache {
    public static Object getInstance() {
        return null;
    }
}
