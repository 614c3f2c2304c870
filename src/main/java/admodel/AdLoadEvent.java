package admodel;

import android.view.View;

import adconfig.AdConfigData;
import lorveno.AdInfo2;
import lorveno.BaseAdLoader;

/**
 * One network's answer for one waterfall item, sent to the loader's handler: a failure carries code
 * and message, a fill carries the item (info), its price (score), its config (source) and view.
 */
public class AdLoadEvent extends LoadAdResult {
    public int code;
    public String message;
    public double score;
    public AdInfo2 info;
    /** The item's config; a fresh one until a forwarder hands the item's own (the winner's platform is written into it). */
    public AdConfigData source = new AdConfigData();
    public Object tag;
    public View view;
    public BaseAdLoader loader;

    /** Fills this answer with an item's price, the item and its config, for its loader. */
    public void setFill(AdInfo2 item, BaseAdLoader owner) {
        score = item.getRevenue();
        info = item;
        source = item.thirdParams;
        loader = owner;
    }
}
