/*
 * Click listener for a close button that only tells the owning VungleNativeLoader's material
 * callback the ad closed, without destroying anything.
 */
package ad.nativecards;

import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {

    public final VungleNativeLoader owner;

    public CloseButtonListener(VungleNativeLoader nativeAd) {
        this.owner = nativeAd;
    }

    @Override
    public final void onClick(View v) {
        VungleNativeLoader loader = this.owner;
        loader.materialCallback.onAdClose();
    }
}
