package cache;

public class InterstitialLoader {
    public InterstitialLoader(cache.MrecReqCallback p0, int p1, java.util.HashMap p2) {
    }
}
