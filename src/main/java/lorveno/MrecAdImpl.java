package lorveno;

import android.app.Activity;

import com.yk.e.callBack.MainMRECCallBack;

import ad.banner.BaseBannerAd;
import ad.banner.GoogleBannerAd;
import ad.banner.ImageBannerAd;
import ad.banner.MrecAdapter;

/** An MREC waterfall item: creates the MREC adapter of its platform. */
public class MrecAdImpl extends AdInfo2 {
    public MainMRECCallBack showListener;
    public BaseBannerAd bannerAd;
    public int offsetX;
    public int offsetY;

    public MrecAdImpl(Activity activity, String posId, MainMRECCallBack callback) {
        super(activity, posId, callback);
    }

    /** This format's loader sets showListener for the show events. */
    @Override
    public com.yk.e.callBack.MainAdCallBack showListener() {
        return showListener != null ? showListener : listener;
    }

    @Override
    public AbstractAdView createAdView(String platform) {
        switch (platform) {
            case ADMOB: return new GoogleBannerAd();
            case MAX: return new MrecAdapter();
            case OWN: return new ImageBannerAd();
            default: return null;
        }
    }

    @Override
    public void startAdView(AbstractAdView view) {
        bannerAd = (BaseBannerAd) view;
        bannerAd.load(activity, relay);
    }
}
