package lorveno;

/** What a network adapter reports back to its request: the same events as MainThirdBannerCallBack. */
public interface BannerRequest2 extends com.yk.e.callBack.MainThirdBannerCallBack {
}
