package ads.splash;

/** A second after the house splash's click: the splash closes. */
public final class ClickCloseRunnable implements Runnable {
    public final AdClickListener listener;

    public ClickCloseRunnable(AdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.controller.adCallback != null) {
            listener.controller.adCallback.onAdClose();
        }
    }
}
