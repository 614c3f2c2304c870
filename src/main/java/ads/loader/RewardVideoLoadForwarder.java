package ads.loader;

public class RewardVideoLoadForwarder {
    public RewardVideoLoadForwarder(ads.loader.RewardVideoAdLoader2 p0) {
    }
}
