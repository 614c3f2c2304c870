package admodel;

import android.view.View;

import adconfig.AdConfigData;
import lorveno.AdInfo2;
import lorveno.BaseAdLoader;

/**
 * A filled item competing to be shown or kept in a slot cache: the item, its score and config. The
 * natural order puts the highest score first, so a sorted cache list serves its best entry next.
 */
public class AdResult implements Comparable<AdResult> {
    public AdInfo2 info;
    public double score;
    public AdConfigData source;
    public Object tag;
    public View view;
    public BaseAdLoader adContext;
    public String requestId;
    public lorveno.AbstractAdView adView;

    @Override
    public int compareTo(AdResult other) {
        return Double.compare(other.score, score);
    }
}
