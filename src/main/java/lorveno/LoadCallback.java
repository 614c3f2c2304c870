package lorveno;

/** What a network adapter reports back to its request: the same events as MainBannerCallBack, MainMRECCallBack. */
public interface LoadCallback extends com.yk.e.callBack.MainBannerCallBack, com.yk.e.callBack.MainMRECCallBack {
}
