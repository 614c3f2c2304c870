/*
 * Holds four lists of AdSlotConfig entries for one stored row and turns each entry into a report.
 * The four BaseRecord string columns carry the lists as JSON arrays. A clear method walks one
 * list, drops expired entries and sends the rest through AdReportUtils.sendWithRetry, whose
 * listener removes an entry once delivered and releases the loader held by AdTaskScheduler. The
 * AdCallback given at construction decides which types may be shown and which reports may be sent,
 * and AdCacheDao uses isEmpty to choose between updating and deleting the row.
 */
package sg.bigo.ads.db;

import android.content.Context;
import android.database.Cursor;

import com.StringDecoder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import sg.bigo.ads.api.core.AdCallback;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.model.BaseRecord;
import sg.bigo.ads.report.AdReportUtils;
import sg.bigo.ads.request.AdRequest2;

public final class AdCacheRecord extends BaseRecord {
    final AdCallback callback;
    /**
     * CopyOnWriteArrayList lets dispatchEntry and the report listener remove entries while a clear
     * method is still iterating, because each iteration walks a snapshot.
     */
    public CopyOnWriteArrayList<AdSlotConfig> splashItems;
    public CopyOnWriteArrayList<AdSlotConfig> interstitialItems;
    public CopyOnWriteArrayList<AdSlotConfig> rewardItems;
    public CopyOnWriteArrayList<AdSlotConfig> nativeItems;
    /**
     * dispatchEntry sends interstitialCount, rewardCount or nativeCount for those lists and
     * baseCount for the splash list; baseTime and interstitialTime feed getTtl.
     */
    public int baseCount;
    public long baseTime;
    public int interstitialCount;
    public long interstitialTime;
    public int rewardCount;
    public long rewardTime;
    public int nativeCount;
    public long nativeTime;

    /**
     * Passed unchanged to sendWithRetry with every report.
     */
    int pageType;

    /**
     * Both constructors start all counters and times at zero and set the inherited retryCount to
     * 1; canShow and the report listener call into adCallback, so it must be non-null.
     */
    public AdCacheRecord(AdCallback adCallback, Cursor cursor) {
        super(cursor);
        this.baseCount = 0;
        this.baseTime = 0;
        this.interstitialCount = 0;
        this.interstitialTime = 0;
        this.rewardCount = 0;
        this.rewardTime = 0;
        this.nativeCount = 0;
        this.nativeTime = 0;
        this.callback = adCallback;
        this.retryCount = 1;
    }

    public AdCacheRecord(AdCallback adCallback, Map<String, String> map) {
        super(map);
        this.baseCount = 0;
        this.baseTime = 0;
        this.interstitialCount = 0;
        this.interstitialTime = 0;
        this.rewardCount = 0;
        this.rewardTime = 0;
        this.nativeCount = 0;
        this.nativeTime = 0;
        this.callback = adCallback;
        this.retryCount = 1;
    }

    public static AdCallback getCallback(AdCacheRecord adCacheRecord) {
        return adCacheRecord.callback;
    }

    /**
     * A null list counts as skippable here, unlike in isEmptyList, where null is treated as not
     * empty.
     */
    public final boolean shouldSkip(List<AdSlotConfig> list, int i) {
        return list == null || list.size() == 0 || !canShow(i);
    }

    public final boolean canShow(int i) {
        return this.callback.isTypeEnabled(i);
    }

    /**
     * Same walk as the counting methods below but returns nothing; splashItems must be non-null.
     */
    public final void clearSplash(Context context) {
        Iterator<AdSlotConfig> it = this.splashItems.iterator();
        while (it.hasNext()) {
            dispatchEntry(context, StringDecoder.decode(79173), it.next());
        }
    }

    /**
     * Returns the size of the snapshot walked, expired entries included: three entries with one
     * expired give 3 although only two reports are sent. interstitialItems must be non-null.
     */
    public final int clearInterstitial(Context context) {
        int i = 0;
        for (AdSlotConfig next : this.interstitialItems) {
            i++;
            dispatchEntry(context, StringDecoder.decode(79172), next);
        }
        return i;
    }

    public final int clearReward(Context context) {
        int i = 0;
        for (AdSlotConfig next : this.rewardItems) {
            i++;
            dispatchEntry(context, StringDecoder.decode(98873), next);
        }
        return i;
    }

    public final int clearNative(Context context) {
        int i = 0;
        for (AdSlotConfig next : this.nativeItems) {
            i++;
            dispatchEntry(context, StringDecoder.decode(98874), next);
        }
        return i;
    }

    /**
     * listType selects both the list to remove from and the counter to send; a name matching none
     * of the four removes nothing and sends baseCount.
     */
    private void dispatchEntry(final Context context, final String listType, final AdSlotConfig adSlotConfig) {
        String adId = adSlotConfig.adId;
        // An expired entry is dropped from its list and no report is sent for it.
        if (adSlotConfig.isExpired()) {
            if (StringDecoder.decode(79173).equals(listType)) {
                this.splashItems.remove(adSlotConfig);
            } else if (StringDecoder.decode(79172).equals(listType)) {
                this.interstitialItems.remove(adSlotConfig);
            } else if (StringDecoder.decode(98873).equals(listType)) {
                this.rewardItems.remove(adSlotConfig);
            } else if (StringDecoder.decode(98874).equals(listType)) {
                this.nativeItems.remove(adSlotConfig);
            }
        } else {
            // The splash name and any unmatched name both fall through to baseCount.
            int i = StringDecoder.decode(79172).equals(listType) ? this.interstitialCount : StringDecoder.decode(98873).equals(listType) ? this.rewardCount : StringDecoder.decode(98874).equals(listType) ? this.nativeCount : this.baseCount;
            AdRequest2 buildRequest = adSlotConfig.buildRequest();
            int showState = adSlotConfig.showState;
            boolean enabled = adSlotConfig.enabled;
            adSlotConfig.isSkipped();
            // onDelivered removes the entry so a later clear pass does not send it again, then
            // releases the loader as onFinished does; shouldReport defers each report type to the
            // callback.
            final AdReportUtils.ReportListener reportListener = new AdReportUtils.ReportListener() {
                @Override
                public final void onFinished() {
                    AdTaskScheduler.getInstance().releaseLoader(AdCacheRecord.this);
                }

                @Override
                public final boolean shouldReport(int i) {
                    return AdCacheRecord.getCallback(AdCacheRecord.this).isReportAllowed(i);
                }

                @Override
                public final void onDelivered() {
                    if (StringDecoder.decode(79173).equals(listType)) {
                        AdCacheRecord.this.splashItems.remove(adSlotConfig);
                    } else if (StringDecoder.decode(79172).equals(listType)) {
                        AdCacheRecord.this.interstitialItems.remove(adSlotConfig);
                    } else if (StringDecoder.decode(98873).equals(listType)) {
                        AdCacheRecord.this.rewardItems.remove(adSlotConfig);
                    } else if (StringDecoder.decode(98874).equals(listType)) {
                        AdCacheRecord.this.nativeItems.remove(adSlotConfig);
                    }
                    AdTaskScheduler.getInstance().releaseLoader(AdCacheRecord.this);
                }
            };
            AdReportUtils.sendWithRetry(context, showState, listType, buildRequest, adId, enabled, this.pageType, this.fromDb, i, this.params, reportListener);
        }
    }

    /**
     * A null list is not empty here, so isEmpty is true only when all four lists have been set and
     * are empty.
     */
    private static boolean isEmptyList(List<AdSlotConfig> list) {
        return list != null && list.size() == 0;
    }

    @Override
    public final long getTtl() {
        // Latest of baseTime, interstitialTime and the inherited lastAttempt; for example 100, 250
        // and 200 give 250.
        return Math.max(Math.max(this.baseTime, this.interstitialTime), this.lastAttempt);
    }

    /**
     * Column pairing: setKey and getValue carry splashItems, setValue and getPayload
     * interstitialItems, setPayload and getSource rewardItems, setSource and getStatus
     * nativeItems. Empty input leaves the list unchanged; malformed JSON keeps the entries parsed
     * before the error, since the new list is assigned before the loop.
     */
    @Override
    public final void setKey(String str) {
        if (!StringUtils2.isEmpty((CharSequence) str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                this.splashItems = new CopyOnWriteArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.splashItems.add(new AdSlotConfig(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final String getValue() {
        // A null list is written as an empty string and an empty list as an empty JSON array; each
        // entry contributes its own json object, including any URL written back by resolveUrl.
        if (this.splashItems != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator<AdSlotConfig> it = this.splashItems.iterator();
            while (it.hasNext()) {
                jSONArray.put(it.next().json);
            }
            return jSONArray.toString();
        }
        return "";
    }

    @Override
    public final void setValue(String str) {
        if (!StringUtils2.isEmpty((CharSequence) str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                this.interstitialItems = new CopyOnWriteArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.interstitialItems.add(new AdSlotConfig(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final String getPayload() {
        if (this.interstitialItems != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator<AdSlotConfig> it = this.interstitialItems.iterator();
            while (it.hasNext()) {
                jSONArray.put(it.next().json);
            }
            return jSONArray.toString();
        }
        return "";
    }

    @Override
    public final void setPayload(String str) {
        if (!StringUtils2.isEmpty((CharSequence) str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                this.rewardItems = new CopyOnWriteArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.rewardItems.add(new AdSlotConfig(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final String getSource() {
        if (this.rewardItems != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator<AdSlotConfig> it = this.rewardItems.iterator();
            while (it.hasNext()) {
                jSONArray.put(it.next().json);
            }
            return jSONArray.toString();
        }
        return "";
    }

    @Override
    public final void setSource(String str) {
        if (!StringUtils2.isEmpty((CharSequence) str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                this.nativeItems = new CopyOnWriteArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.nativeItems.add(new AdSlotConfig(jSONArray.getJSONObject(i)));
                }
            } catch (JSONException unused) {
            }
        }
    }

    @Override
    public final String getStatus() {
        if (this.nativeItems != null) {
            JSONArray jSONArray = new JSONArray();
            Iterator<AdSlotConfig> it = this.nativeItems.iterator();
            while (it.hasNext()) {
                jSONArray.put(it.next().json);
            }
            return jSONArray.toString();
        }
        return "";
    }

    /**
     * AdCacheDao.updateRecord relies on this to delete instead of update.
     */
    public final boolean isEmpty() {
        return isEmptyList(this.splashItems) && isEmptyList(this.interstitialItems) && isEmptyList(this.rewardItems) && isEmptyList(this.nativeItems);
    }
}
