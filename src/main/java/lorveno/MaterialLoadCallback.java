package lorveno;

/** What a network adapter reports back to its request: the same events as MainMaterialCallback. */
public interface MaterialLoadCallback extends com.yk.e.callBack.MainMaterialCallback {
}
