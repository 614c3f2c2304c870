package lorveno;

/** What a network adapter reports back to its request: the same events as MainNativeAdCallBack. */
public interface AdLoadCallback2 extends com.yk.e.callBack.MainNativeAdCallBack {
}
