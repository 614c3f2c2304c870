/*
 * Builds an ad item from a server JSON object and derives its media playback and caching details
 * from it. The constructor parses the nested resource, end-card, delay, play-detail and slot
 * objects once. Later, setAdData attaches a parsed response, and that response's asset supplies
 * the URL, codec and MIME type. Cache location, play URL and streamability are computed from that
 * asset, so their results change once setAdData has run. The remaining members hold per-item
 * playback state, such as started, clicked, skipped, ready, dismissed and the load counters, which
 * callers set and read directly.
 */
package sg.bigo.ads.response2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.StringDecoder;

import evbelor.vfito.StringBuilderAppender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.VideoAdInfo;
import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.api.core.ExtendedAdInfo;
import sg.bigo.ads.api.core.NiSignalProvider;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.core.player.PreloadManager2;
import sg.bigo.ads.vastparse.AdResponse2;
import sg.bigo.ads.vastparse.Asset;
import sg.bigo.ads.vastparse.CandidateList;
import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.stream.StreamCache;
import sg.bigo.ads.template.ImageRequest;

/**
 * Each instance is one ad from a response. Most getters return a parsed JSON part or a stored
 * state value unchanged, and only the media getters compute anything.
 */
public final class AdItem2 extends AdItem implements VideoAdInfo {

    // 全局ID计数器，用于生成全局唯一ID
    private static final AtomicInteger idCounter = new AtomicInteger();

    protected int adType = 0;
    /**
     * Records which branch getPlayUrl took: 0 for the cache file path when the item is not
     * streamable, 1 for an existing local file, 2 for the stream cache URL, 3 for the raw asset
     * URL. It is overwritten on every getPlayUrl call.
     */
    public int cacheSource = 0;

    private boolean dismissed = false;

    private int fetchCount = 0;
    private int loadCount = 0;
    private long loadTime2;

    protected String adName;
    protected CoreAdInfo.Resource primaryAsset;
    protected CoreAdInfo.Resource[] assets;
    protected CoreAdInfo.EndCard endCard;
    protected CoreAdInfo.DelayOptions delayOptions;
    protected CoreAdInfo.PlayDetails playDetails;

    protected int displayType = 0;
    private boolean clicked = false;
    private boolean skipped = false;

    /**
     * Level defaults that hold until setMinLevel, setMaxLevel or setDefaultLevel replace them; no
     * check keeps min, default and max in order.
     */
    private int minLevel = 4;
    private int maxLevel = 6;
    private int defaultLevel = 4;
    private int nestLevel = 0;

    private boolean hasStarted = false;

    private Pair<Bitmap, String> posterImage;
    private boolean ready = false;

    private int bufferSize;
    /**
     * Held in AtomicIntegers, so a count set on one thread is visible to reads on another.
     */
    private AtomicInteger pendingLoads = new AtomicInteger(0);
    private AtomicInteger completedLoads = new AtomicInteger(0);
    private int retryLimit = 0;

    public ImageRequest templateInfo;
    private boolean autoPlay2 = true;
    private String mimeType;
    private AdResponse2 adData;
    private AdResult lastResult;
    private String sourceUrl;

    /**
     * Creatives stored for the preload and show phases; the matching is*Loaded checks count one as
     * loaded only when it is present and hasUrl() is true.
     */
    private CandidateList.Creative preloadState;
    private CandidateList.Creative showState;
    private NiSignalProvider traceHolder;

    /**
     * Built once in the constructor from deepLink, title and the process-wide counter, so items
     * with the same link and title still get different keys.
     */
    private final String uniqueKey;

    /**
     * The superclass reads its own fields first. Optional objects that are missing leave
     * primaryAsset, assets, endCard, playDetails and slotInfo null, while delayOptions is always
     * created and falls back to zeros.
     */
    public AdItem2(long requestId, AdRequest2 adRequest, AdConfig2 adConfig, JSONObject json) {
        super(requestId, adRequest, adConfig, json);

        adName = json.optString(StringDecoder.decode(5400));

        JSONObject primaryObj = json.optJSONObject(StringDecoder.decode(4836));
        if (primaryObj != null) {
            primaryAsset = new AdResource(primaryObj);
        }

        JSONArray assetsArray = json.optJSONArray(StringDecoder.decode(4422));
        if (assetsArray != null) {
            List<AdResource> assetList = new ArrayList<>();
            // Entries that are not JSON objects are skipped, so the result can be shorter than the
            // JSON array: [obj, 5, obj] yields two resources.
            for (int i = 0; i < assetsArray.length(); i++) {
                JSONObject assetObj = assetsArray.optJSONObject(i);
                if (assetObj != null) {
                    assetList.add(new AdResource(assetObj));
                }
            }
            assets = (AdResource[]) assetList.toArray(assets = new AdResource[assetList.size()]);
        }

        JSONObject endCardObj = json.optJSONObject(StringDecoder.decode(4215));
        if (endCardObj != null) {
            endCard = new MemorySignal(endCardObj);
        }

        // DelayConfig reads its keys from the top-level object itself rather than from a nested
        // one.
        delayOptions = new DelayConfig(json);

        JSONObject imageObj = json.optJSONObject(StringDecoder.decode(94335));
        if (imageObj != null) {
            playDetails = new MemorySignalProvider(imageObj);
        }

        displayType = json.optInt(StringDecoder.decode(94336), 0);

        JSONObject metaObj = json.optJSONObject(StringDecoder.decode(18184));
        if (metaObj != null) {
            slotInfo = new AdMeta(metaObj);
        }

        // 生成唯一键
        String separator = StringDecoder.decode(638);
        // addAndGet returns the incremented value, so the first item created in the process gets 1
        // and the second gets 2, whatever their link and title.
        uniqueKey = deepLink + separator + title + separator + idCounter.addAndGet(1);
    }

    /**
     * Returns the attached response's asset, or null until setAdData supplies a response; the URL,
     * codec, MP4 and MIME checks below all go through it.
     */
    private Asset getAsset() {
        if (adData != null) {
            return adData.asset;
        }
        return null;
    }

    private ExtendedAdInfo.MediaSlot slotInfo;

    /**
     * MP4 assets go to the first inner subdirectory and everything else to the base directory, so
     * the same item resolves to a different directory once its asset is known.
     */
    @Override
    public final String getCacheDir(Context context) {
        if (isMp4Asset()) {
            return CacheDirs.getFirstInnerSubDir(context);
        } else {
            return CacheDirs.getBaseDir(context);
        }
    }

    @Override
    public final void setPosterImage(Pair<Bitmap, String> posterImage) {
        this.posterImage = posterImage;
    }

    @Override
    public final void setLastResult(AdResult result) {
        // A stored result with a positive time is not replaced by one whose time is 0; any other
        // result, including the first one, is stored. For example, a current time of 120 and a new
        // time of 0 keeps the current result.
        AdResult current = lastResult;
        if (current != null && current.time > 0L && result.time == 0L) {
            return;
        }
        lastResult = result;
    }

    @Override
    public final void setPreloadState(CandidateList.Creative creative) {
        preloadState = creative;
    }

    @Override
    public final void setAdData(AdResponse2 adData) {
        // Stores the response and copies a non-empty creative id into the report info. It then
        // pushes the response duration into playDetails, so getPlayDuration reflects it; with a
        // null response that duration is 0.
        this.adData = adData;
        if (adData != null ? StringUtils2.isNotEmpty(adData.creativeId) : false) {
            reportInfo().setValue(this.adData.creativeId);
        }

        CoreAdInfo.PlayDetails details = this.playDetails;
        if (details != null) {
            details.setDuration(getResponseDuration());
        }
    }

    @Override
    public final String getAdName() {
        return adName;
    }

    @Override
    public final CoreAdInfo.DelayOptions getDelayOptions() {
        return delayOptions;
    }

    @Override
    public final CoreAdInfo.PlayDetails getPlayDetails() {
        return playDetails;
    }

    @Override
    public final int getFetchCount() {
        return fetchCount;
    }

    @Override
    public final int getLoadCount() {
        return loadCount;
    }

    @Override
    public final long getLoadTime() {
        return loadTime2;
    }

    @Override
    public final boolean isShowStateLoaded() {
        CandidateList.Creative creative = showState;
        return creative != null && creative.hasUrl();
    }

    @Override
    public final boolean isPreloadStateLoaded() {
        CandidateList.Creative creative = preloadState;
        return creative != null && creative.hasUrl();
    }

    @Override
    public final int getVideoAdType() {
        return adType;
    }

    @Override
    public final String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public final String getUniqueKey() {
        // Falls back to the text form of duration only when uniqueKey is empty.
        return !TextUtils.isEmpty(uniqueKey) ? uniqueKey : String.valueOf(duration);
    }

    @Override
    public final String getAssetUrl() {
        Asset asset = getAsset();
        if (asset != null) {
            return asset.url;
        }
        return null;
    }

    @Override
    public final long getPlayDuration() {
        CoreAdInfo.PlayDetails impDetails = this.playDetails;
        if (impDetails != null) {
            return impDetails.getDuration();
        }
        return 0;
    }

    @Override
    public final int getCacheSource() {
        return cacheSource;
    }

    /**
     * Prefers the asset's codec and falls back to the response-level codec, which may also be
     * null.
     */
    @Override
    public final String getCodec() {
        Asset asset = getAsset();
        String codec = asset != null ? asset.codec : null;
        if (StringUtils2.isNotEmpty(codec)) {
            return codec;
        }
        if (this.adData != null) {
            return this.adData.codec;
        }
        return null;
    }

    /**
     * Streaming requires a non-MP4 asset, enabled play details with a threshold below 100, and an
     * asset MIME type equal to the constant compared here; any failed check returns false. For
     * example, a threshold of 100 gives false even when enabled.
     */
    @Override
    public final boolean isStreamable() {
        if (isMp4Asset()) {
            return false;
        }

        CoreAdInfo.PlayDetails impDetails = this.playDetails;
        if (impDetails == null) {
            return false;
        }

        if (!impDetails.isEnabled()) {
            return false;
        }
        if (impDetails.getThreshold() >= 100) {
            return false;
        }

        boolean isVideo = false;
        Asset asset = getAsset();
        if (asset != null) {
            isVideo = StringDecoder.decode(2402).equals(asset.mimeType);
        }

        return isVideo;
    }

    @Override
    public final String getMediaUrl() {
        return getAssetUrl();
    }

    /**
     * The codec string serves as the file name. When it is empty, the object's hash code is used
     * instead, so that name is only stable for this instance.
     */
    @Override
    public final String getCacheFileName() {
        String name = getCodec();
        if (StringUtils2.isEmpty(name)) {
            name = String.valueOf(hashCode());
        }
        return name;
    }

    @Override
    public final boolean isMediaAd() {
        // True only when width is exactly 2; every other width takes the first-asset branch of
        // getMimeType.
        return width == 2;
    }

    @Override
    public final boolean isMp4Asset() {
        boolean isVideo = false;

        Asset asset = getAsset();
        if (asset != null) {
            isVideo = asset.isMp4();
        }

        return isVideo;
    }

    @Override
    public final String getFirstAssetUrl() {
        if (assets != null && assets.length > 0) {
            CoreAdInfo.Resource asset = assets[0];
            if (asset != null) {
                return asset.getUrl();
            }
        }
        return null;
    }

    @Override
    public final long getResponseDuration() {
        // Stays 0 until setAdData supplies a response.
        if (adData != null) {
            return adData.duration;
        }
        return 0;
    }

    @Override
    public final AdResult getLastResult() {
        return lastResult;
    }

    @Override
    public final boolean isDismissed() {
        return dismissed;
    }

    @Override
    public final void markDismissed() {
        dismissed = true;
    }

    /**
     * A stored type is returned at once. Media ads first take the asset's declared type and
     * otherwise guess from the asset URL's extension, while other ads guess from the first entry
     * of assets. Whatever the extension lookup gives, null included, is stored back into mimeType.
     */
    @Override
    public final String getMimeType() {
        if (!StringUtils2.isEmpty(mimeType)) {
            return mimeType;
        }
        String url;
        if (isMediaAd()) {
            Asset asset = getAsset();
            if (asset != null) {
                mimeType = asset.mimeType;
            }
            if (!StringUtils2.isEmpty(mimeType)) {
                return mimeType;
            }
            url = getAssetUrl();
        } else {
            url = getFirstAssetUrl();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType;
    }

    @Override
    public final CoreAdInfo.Resource getPrimaryAsset() {
        return primaryAsset;
    }

    @Override
    public final ExtendedAdInfo.MediaSlot getSlotInfo() {
        return slotInfo;
    }

    @Override
    public final CoreAdInfo.Resource[] getAssets() {
        return assets;
    }

    @Override
    public final CoreAdInfo.EndCard getEndCard() {
        return endCard;
    }

    /**
     * With no response attached, this resolves to the base directory plus the hash-code file name.
     */
    @Override
    public final String getCacheFilePath(Context context) {
        return getCacheDir(context) + File.separator + getCacheFileName();
    }

    @Override
    public final void setLoadTime(long timestamp) {
        loadTime2 = timestamp;
    }

    @Override
    public final void setShowState(CandidateList.Creative creative) {
        showState = creative;
    }

    @Override
    public final boolean isStarted() {
        return hasStarted;
    }

    @Override
    public final void markStarted() {
        hasStarted = true;
    }

    @Override
    public final boolean isClicked() {
        return clicked;
    }

    @Override
    public final void markClicked() {
        clicked = true;
    }

    @Override
    public final int getMinLevel() {
        return minLevel;
    }

    @Override
    public final int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public final int getDefaultLevel() {
        return defaultLevel;
    }

    @Override
    public final int getNestLevel() {
        return nestLevel;
    }

    @Override
    public final Pair<Bitmap, String> getPosterImage() {
        return posterImage;
    }

    @Override
    public final boolean isSkipped() {
        return skipped;
    }

    @Override
    public final void markSkipped() {
        skipped = true;
    }

    @Override
    public final void markReady() {
        ready = true;
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final int getBufferSize() {
        return bufferSize;
    }

    @Override
    public final int getPendingLoads() {
        return pendingLoads.get();
    }

    @Override
    public final int getCompletedLoads() {
        return completedLoads.get();
    }

    @Override
    public final int getRetryLimit() {
        return retryLimit;
    }

    @Override
    public final boolean isAutoPlay() {
        return autoPlay2;
    }

    @Override
    public final void disableAutoPlay() {
        autoPlay2 = false;
    }

    @Override
    public final String getTemplateId() {
        if (templateInfo != null) {
            return templateInfo.templateId;
        }
        return null;
    }

    @Override
    public final String getTemplateUrl() {
        if (templateInfo != null) {
            return templateInfo.templateUrl;
        }
        return null;
    }

    @Override
    public final String getTemplateData() {
        if (templateInfo != null) {
            return templateInfo.templateData;
        }
        return null;
    }

    @Override
    public final CandidateList.Creative getPreloadState() {
        return preloadState;
    }

    @Override
    public final CandidateList.Creative getShowState() {
        return showState;
    }

    /**
     * Created from extraFlag on the first call and reused afterwards, so later changes to
     * extraFlag do not reach it.
     */
    @Override
    public final NiSignalProvider getSignalProvider() {
        if (traceHolder == null) {
            traceHolder = new NiSignalProvider(extraFlag);
        }
        return traceHolder;
    }

    @Override
    public final AdResponse2 getAdData() {
        return adData;
    }

    /**
     * Also sets cacheSource to match the returned URL. Streamable items prefer an existing local
     * file, then the stream cache when it is available, then the raw asset URL; non-streamable
     * items always get the cache file path.
     */
    @Override
    public final String getPlayUrl(Context context) {
        if (isStreamable()) {
            StreamCache cache = PreloadManager2.getInstance().getCache();
            String url = getAssetUrl();
            String dir = getCacheDir(context);
            String fileName = getCacheFileName();
            File file = new File(dir, fileName);
            Pair<String, Integer> tuple;
            // 本地文件存在时直接使用
            if (file.exists()) {
                tuple = new Pair<>(Uri.fromFile(file).toString(), 1);
            } else if (cache.isAvailable()) {
                // The separator added depends on whether the URL already contains the first
                // decoded marker. The cache directory and file name appended next are the same
                // pair the local-file branch checks.
                StringBuilder builder = new StringBuilder(url);
                String querySign = StringDecoder.decode(532);
                if (url.contains(querySign)) {
                    builder.append(StringDecoder.decode(4383));
                } else {
                    builder.append(querySign);
                }
                StringBuilderAppender.append(builder, StringDecoder.decode(94337), dir, StringDecoder.decode(94338), fileName);
                Integer port = cache.port;
                // The whole built URL is encoded before being placed into the format string
                // together with the cache port.
                String encodedUrl = StringUtils2.urlEncode(builder.toString());
                String cacheUrl = String.format(Locale.US, StringDecoder.decode(14336), StringDecoder.decode(14334), port, encodedUrl);
                tuple = new Pair<>(cacheUrl, 2);
            } else {
                tuple = new Pair<>(url, 3);
            }
            cacheSource = tuple.second;
            return tuple.first;
        } else {
            cacheSource = 0;
            return getCacheFilePath(context);
        }
    }

    /**
     * Once mimeType equals the constant that isStreamable checks for, it is kept. Empty input is
     * ignored, so a known type is never cleared here.
     */
    @Override
    public final void setMimeType(String type) {
        if (StringDecoder.decode(2402).equals(mimeType)) {
            return;
        }
        if (StringUtils2.isEmpty(type)) {
            return;
        }
        mimeType = type;
    }

    /**
     * Compares the timestamp with the play-details threshold, or with 50 when there are no play
     * details; equality counts as reached, so a threshold of 30 and a timestamp of 30 give true.
     */
    @Override
    public final boolean reachedThreshold(long timestamp) {
        CoreAdInfo.PlayDetails impDetails = this.playDetails;
        int duration = impDetails != null ? impDetails.getThreshold() : 50;
        return timestamp >= duration;
    }

    @Override
    public final void setFetchCount(int count) {
        fetchCount = count;
    }

    @Override
    public final void setLoadCount(int count) {
        loadCount = count;
    }

    @Override
    public final void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public final void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    @Override
    public final void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    @Override
    public final void setNestLevel(int level) {
        this.nestLevel = level;
    }

    @Override
    public final void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public final void setPendingLoads(int pending) {
        pendingLoads.set(pending);
    }

    @Override
    public final void setCompletedLoads(int completed) {
        completedLoads.set(completed);
    }

    @Override
    public final void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    /**
     * Prefers the response's primary text and falls back to the superclass display title when no
     * response is set or its text is empty; getSecondaryText follows the same rule with the
     * description.
     */
    @Override
    public final String getPrimaryText() {
        if (adData != null && StringUtils2.isNotEmpty(adData.primaryText)) {
            return adData.primaryText;
        } else {
            return super.getDisplayTitle();
        }
    }

    @Override
    public final String getSecondaryText() {
        if (adData != null && StringUtils2.isNotEmpty(adData.secondaryText)) {
            return adData.secondaryText;
        } else {
            return super.getDisplayDesc();
        }
    }
}
