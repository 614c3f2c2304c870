package ads.loader;

import android.view.View;

/** Relays the shown material ad's events to the app's callback, logging each one first. */
public final class MaterialShowListener extends LoaderEventRelay implements com.yk.e.callBack.MainMaterialCallback {
    public final MaterialAdLoader owner;

    public MaterialShowListener(MaterialAdLoader owner) {
        super(owner, owner.callback9);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }
}
