package ads.loader;

/** Relays the shown banner's events to the app's callback, logging each one first. */
public final class BannerEventListener extends LoaderEventRelay implements com.yk.e.callBack.MainAdCallBack {
    public final BannerLoader owner;

    public BannerEventListener(BannerLoader owner) {
        super(owner, owner.bannerCallBack);
        this.owner = owner;
    }
}
