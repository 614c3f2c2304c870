package adconfig;

import com.StringDecoder;

import org.json.JSONObject;

/**
 * One waterfall item as the SDK server sends it: the network (platform), the network's ids (several
 * names are used for the same unit id), the price that scores a fill, the sizes, and whether a fill
 * may wait in the slot cache and for how long. The platform key is the one BaseAdLoader reads; the
 * other keys are the field names.
 */
public class AdConfigData {
    public String platform = "";
    public String appId = "";
    public String appKey = "";
    public String unitId = "";
    public String slotId = "";
    public String placementId = "";
    public String adUnitId = "";
    public String sourceId = "";
    public String adKey = "";
    public String vungleSlotId = "";
    public String adSource = "";
    public String imgUrl = "";
    public String packageName = "";
    public String extraInfo = "";
    public double price;
    public int width;
    public int height;
    public int adWidth;
    public int adHeight;
    public int ratioWidth;
    public int ratioHeight;
    public int aspectWidth;
    public int aspectHeight;
    public String refreshType = "";
    public String refreshMode = "";
    public boolean supportCache;
    public long expireMs;

    public static AdConfigData fromJson(JSONObject item) {
        AdConfigData data = new AdConfigData();
        if (item == null) {
            return data;
        }
        data.platform = item.optString(StringDecoder.d(1966), "");
        data.appId = item.optString("appId", "");
        data.appKey = item.optString("appKey", "");
        data.unitId = item.optString("unitId", "");
        data.slotId = data.unitId;
        data.placementId = data.unitId;
        data.adUnitId = data.unitId;
        data.sourceId = data.unitId;
        data.adKey = data.unitId;
        data.vungleSlotId = data.unitId;
        data.adSource = data.platform;
        data.imgUrl = item.optString("imgUrl", "");
        data.packageName = item.optString("packageName", "");
        data.extraInfo = item.optString("extraInfo", "");
        data.price = item.optDouble("price", 0);
        data.width = item.optInt("width", 0);
        data.height = item.optInt("height", 0);
        data.adWidth = data.width;
        data.adHeight = data.height;
        data.ratioWidth = data.width;
        data.ratioHeight = data.height;
        data.aspectWidth = data.width;
        data.aspectHeight = data.height;
        data.refreshType = item.optString("refreshType", "");
        data.refreshMode = data.refreshType;
        data.supportCache = item.optBoolean("cache", false);
        data.expireMs = item.optLong("expireMs", 30 * 60 * 1000L);
        return data;
    }
    public String webPrice;
}
