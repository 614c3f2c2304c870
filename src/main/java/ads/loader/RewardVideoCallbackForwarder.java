package ads.loader;

public class RewardVideoCallbackForwarder {
    public RewardVideoCallbackForwarder(ads.loader.RewardVideoAdLoader2 p0) {
    }
    public Object request;
    public Object owner;
    public Object isRefresh;
}
