package lorveno;

/** What a network adapter reports back to its request: the same events as MainSplashAdCallBack. */
public interface SplashAdListener extends com.yk.e.callBack.MainSplashAdCallBack {
}
