package lorveno;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import admodel.AdLoadEvent;

/**
 * Takes each waterfall item's answer on the main thread (what 0: filled, 1: failed). A fill joins
 * the candidates; a failure may move the waterfall on to the next group. When the current group has
 * answered in full, onGroupComplete shows its best candidate or reports the failure.
 */
public class LoaderHandler extends Handler {
    public final BaseAdLoader loader;

    public LoaderHandler(BaseAdLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof AdLoadEvent) || loader.isDestroyed) {
            return;
        }
        AdLoadEvent event = (AdLoadEvent) msg.obj;
        synchronized (loader) {
            loader.completedInGroup++;
            if (msg.what == 0) {
                BaseAdLoader.collectCandidate(loader, event);
                BaseAdLoader.onGroupComplete(loader, event);
            } else if (!BaseAdLoader.tryAdvanceGroup(loader, event)) {
                BaseAdLoader.onGroupComplete(loader, event);
            }
        }
    }
}
