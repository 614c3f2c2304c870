package admodel;

/**
 * What a loader's createAdInstance hands back for one waterfall item; the item's answer comes later
 * as an {@link AdLoadEvent}.
 */
public class LoadAdResult {
}
