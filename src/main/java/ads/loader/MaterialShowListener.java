package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.object.AdInfo;

/** Relays the shown material ad's events to the app's callback, logging each one first. */
public class MaterialShowListener implements MainMaterialCallback {
    public final MaterialAdLoader owner;

    public MaterialShowListener(MaterialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.callback9 != null) owner.callback9.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.callback9 != null) owner.callback9.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.callback9 != null) owner.callback9.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
