/*
 * Abstract base for native ad formats: each subclass loads against an Activity, reports through a
 * MaterialLoadCallback and supplies its own destroy.
 */
package ad.nativecards;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.MaterialLoadCallback;

public abstract class BaseNativeAd extends AbstractAdView {
    public boolean isShown;
    public boolean isFinished = false;
    public int width;
    public int height;

    public abstract void destroy();

    public abstract void load(Activity activity, MaterialLoadCallback callBack);
}
