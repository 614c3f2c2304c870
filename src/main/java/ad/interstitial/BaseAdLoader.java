/*
 * Abstract interstitial loader contract: subclasses load an ad for an Activity, report through
 * AdLoadCallback, and free it in destroy.
 */
package ad.interstitial;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.AdLoadCallback;

public abstract class BaseAdLoader extends AbstractAdView {
    public boolean loaded = false;
    public  abstract void destroy();

    public abstract void loadAd(Activity activity, AdLoadCallback adLoadCallback);

}
