package sg.bigo.ads.adinfo;

/** AdItemBase, written from its callers in the part: an entry of an ad config's item list, kept in its parcel. */
public abstract class AdItemBase implements sg.bigo.ads.parcel.ParcelHolder {
}
