package lorveno;

public interface NativeClickCallback {
    void onClick();
    void onShow();
    void onAdShown();
}
