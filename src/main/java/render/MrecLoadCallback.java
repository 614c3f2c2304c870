package render;

public interface MrecLoadCallback {
    void onVideoStart();
}
