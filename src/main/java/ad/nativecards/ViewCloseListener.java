/*
 * Close-click handler for a MaterialViewAd that destroys the ad first and then reports onAdClose,
 * skipping the report when no material callback is set.
 */
package ad.nativecards;

import android.view.View;

import com.yk.e.callBack.MainMaterialCallback;

public final class ViewCloseListener implements View.OnClickListener {

    public final MaterialViewAd owner;

    public ViewCloseListener(MaterialViewAd loader) {
        this.owner = loader;
    }

    @Override
    public final void onClick(View view) {
        this.owner.destroy();
        MainMaterialCallback materialCallback = this.owner.materialCallback;
        if (materialCallback != null) {
            materialCallback.onAdClose();
        }
    }
}
