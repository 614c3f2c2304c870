package ads.loader;

public interface InterstitialAdListener {
}
