package lorveno;

public class AbstractAdView {
    public Object createError(String p0) {
        return null;
    }
    public void showError(String p0) {
    }
    public void handleException(Exception p0) {
    }
    public void onPreloadComplete() {
    }
    public void notifyFailure(int p0, Object p1) {
    }
    public Object valueOf(int p0) {
        return null;
    }
    public Object valueOf(int p0) {
        return null;
    }
    public Object valueOf(int p0) {
        return null;
    }
}
