package evbelor.vfito;

import com.facebook.appevents.ml.ModelManager;

public final class ModelManagerRunnable implements Runnable {
    public ModelManagerRunnable() {
    }

    public ModelManagerRunnable(int i) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // run holds no state; every call invokes ModelManager.enable again.
        ModelManager.enable();
    }
}
