/*
 * Shared base for the native ad loaders. It holds the view styling params and the pixel width and
 * height that setup code reads and adjusts, and each subclass must implement load with an activity
 * and a load callback.
 */
package ad.nativead;

import android.app.Activity;

import com.yk.e.object.WorldNativeImgParams;
import com.yk.e.object.WorldNativeLyParams;
import com.yk.e.object.WorldNativeTagParams;
import com.yk.e.object.WorldNativeTvParams;

import lorveno.AbstractAdView;
import lorveno.AdLoadCallback;

public abstract class NativeLoaderBase extends AbstractAdView {


    public WorldNativeLyParams mediaLayout;
    public WorldNativeImgParams imageParams;
    public WorldNativeTvParams titleTv;
    public WorldNativeTvParams descTv;
    public WorldNativeTvParams ctaTv;
    public WorldNativeLyParams iconLayout;
    public WorldNativeTagParams tagParams;
    public int widthPx;
    public int heightPx;
    public WorldNativeLyParams rootLayout;

    public NativeLoaderBase() {}

    public abstract void load(Activity activity, AdLoadCallback callback);

    /**
     * The int argument is ignored; subclasses call super(0).
     */
    public NativeLoaderBase(int i) {}
}
