package cache;

public interface MrecLoadCallback {
}
