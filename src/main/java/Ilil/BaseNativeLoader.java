/*
 * Abstract base for native ad loaders: subclasses implement loadAd, and width and height hold the
 * target size for custom rendering.
 */
package Ilil;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.LoadCallback;

public abstract class BaseNativeLoader extends AbstractAdView {

    /**
     * 自定义渲染中的宽
     */
    public int width;

    /**
     * 自定义渲染中的高
     */
    public int height;

    public BaseNativeLoader() {
    }

    public abstract void loadAd(Activity activity, LoadCallback loadCallback);

    public BaseNativeLoader(int i) {
    }
}
