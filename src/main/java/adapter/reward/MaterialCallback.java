package adapter.reward;

/** On the main thread after the house reward video's download: its player is prepared. */
public final class MaterialCallback implements Runnable {
    public final PreloadCallback callback;

    public MaterialCallback(PreloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.preparePlayer();
    }
}
