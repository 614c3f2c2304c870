package lorveno;

/** What a network adapter reports back to its request: the same events as MainBannerCallBack. */
public interface AdRequest extends com.yk.e.callBack.MainBannerCallBack {
}
