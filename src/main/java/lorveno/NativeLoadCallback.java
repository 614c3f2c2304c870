package lorveno;

/** What a network adapter reports back to its request: the same events as MainBannerCallBack, MainMaterialCallback. */
public interface NativeLoadCallback extends com.yk.e.callBack.MainBannerCallBack, com.yk.e.callBack.MainMaterialCallback {
}
