package lorveno;

/** What a network adapter reports back to its request: the same events as MainFloatViewCallback. */
public interface AdCallback extends com.yk.e.callBack.MainFloatViewCallback {
}
