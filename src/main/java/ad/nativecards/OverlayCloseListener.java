/*
 * Overlay close-click handler that destroys the owning BigoNativeAdLoader first and then reports
 * the close through its material callback.
 */
package ad.nativecards;

import android.view.View;

public final class OverlayCloseListener implements View.OnClickListener {

    public final BigoNativeAdLoader owner;

    public OverlayCloseListener(BigoNativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onClick(View view) {
        this.owner.destroy();
        this.owner.materialCallback.onAdClose();
    }
}
