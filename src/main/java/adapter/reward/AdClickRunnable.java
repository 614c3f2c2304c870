/*
 * Forwards a click to the PreloadHolder's ad callback, reading the field when run and doing
 * nothing if it is null.
 */
package adapter.reward;

import com.yk.e.callBack.MainAdCallBack;

public final class AdClickRunnable implements Runnable {

    public AdClickRunnable(PreloadHolder prel) {
        this.owner = prel;
    }

    public final PreloadHolder owner;

    @Override
    public void run() {
        MainAdCallBack adCallBack = owner.adCallBack;
        if (adCallBack != null) {
            adCallBack.onAdClick();
        }
    }
}
