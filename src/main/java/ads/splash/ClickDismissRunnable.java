package ads.splash;

/** A second after the house splash's click: the splash closes. */
public final class ClickDismissRunnable implements Runnable {
    public final AdClickRunnable runnable;

    public ClickDismissRunnable(AdClickRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.controller.adCallback != null) {
            runnable.controller.adCallback.onAdClose();
        }
    }
}
