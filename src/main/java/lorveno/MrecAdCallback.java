package lorveno;

/** What a network adapter reports back to its request: the same events as MainMRECCallBack. */
public interface MrecAdCallback extends com.yk.e.callBack.MainMRECCallBack {
}
