package alsavio;

public class AppLovinInitListener {
    public AppLovinInitListener(alsavio.AppLovinInitTask p0, long p1) {
    }
}
