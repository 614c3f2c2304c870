/*
 * Consumer that casts each element to DrmSessionEventListener.EventDispatcher and calls
 * drmKeysRemoved on it, so it can be applied to every dispatcher in turn.
 */
package evbelor.vfito;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmKeysRemovedConsumer implements Consumer {

    public DrmKeysRemovedConsumer() {}

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    public DrmKeysRemovedConsumer(int i) {}
}
