/*
 * Common base for banner ads: subclasses must supply load, while show and reloadAd do nothing
 * unless overridden; width and height are pixels.
 */
package ad.banner;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.LoadCallback;

public abstract class BaseBannerAd extends AbstractAdView {
    public int width;  //广告显示宽度，像素
    public int height; //广告显示高度，像素
    public boolean hasShown = false;

    public abstract void load(Activity activity_, LoadCallback callBack_);

    public void show() {
    }

    public void reloadAd() {
    }
}
