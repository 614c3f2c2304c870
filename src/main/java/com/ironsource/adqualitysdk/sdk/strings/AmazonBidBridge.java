package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;
import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import evbelor.vfito.CharBufferReader;
import evbelor.vfito.ModMath;

public final class AmazonBidBridge extends BaseAdapter2 {

    private static int stepCounter = 1;
    private static int branchCounter;

    private static char[] encodedChars;
    private static long decodeKey;

    static {
        final char[] cArr = new char[1191];
        CharBufferReader.readChars(StringDecoder.decode(64430), StringDecoder.decode(20243), cArr, 0, 1191);
        encodedChars = cArr;
        decodeKey = 1286376246626059775L;
    }

    public AmazonBidBridge(String str) {
        super(str);
    }

    private static String getSlotUuid(ApsAd apsAd) {
        int i2 = stepCounter + 91;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            apsAd.getSlotUuid();
            throw null;
        }
        return apsAd.getSlotUuid();
    }

    private static Map<String, String> getDefaultVideoAdsRequestCustomParams(DTBAdResponse dTBAdResponse) {
        branchCounter = (stepCounter + 9) % 128;
        Map<String, String> defaultVideoAdsRequestCustomParams = dTBAdResponse.getDefaultVideoAdsRequestCustomParams();
        int i2 = stepCounter + 99;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return defaultVideoAdsRequestCustomParams;
    }

    private static ApsAdFormat getFormat(ApsAd apsAd) {
        stepCounter = (branchCounter + 107) % 128;
        ApsAdFormat apsAdFormat = apsAd.getApsAdFormat();
        int i2 = branchCounter + 41;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 23 / 0;
        }
        return apsAdFormat;
    }

    private static String apiKey() {
        branchCounter = (stepCounter + 9) % 128;
        String appKey = AdRegistration.getAppKey();
        stepCounter = (branchCounter + 63) % 128;
        return appKey;
    }

    private static HashMap<String, Object> getRenderingMap(DTBAdResponse dTBAdResponse) {
        stepCounter = (branchCounter + 119) % 128;
        HashMap<String, Object> renderingMap = dTBAdResponse.getRenderingMap();
        branchCounter = (stepCounter + 9) % 128;
        return renderingMap;
    }

    private static Bundle getRenderingBundle(DTBAdResponse dTBAdResponse) {
        int i2 = stepCounter + 69;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            dTBAdResponse.getRenderingBundle();
            throw null;
        }
        return dTBAdResponse.getRenderingBundle();
    }

    private static DTBAdView getAdView(ApsAd apsAd) {
        int i2 = branchCounter + 35;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            apsAd.getAdView();
            throw null;
        }
        return apsAd.getAdView();
    }

    private static DTBFetchFactory getFetchFactory() {
        branchCounter = (stepCounter + 3) % 128;
        DTBFetchFactory instance = DTBFetchFactory.getInstance();
        int i2 = branchCounter + 21;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return instance;
    }

    private static ApsAdRequest getApsAdRequest(ApsAd apsAd) {
        branchCounter = (stepCounter + 1) % 128;
        ApsAdRequest adLoader = apsAd.getAdLoader();
        branchCounter = (stepCounter + 53) % 128;
        return adLoader;
    }

    private static List<DTBAdSize> getDTBAds(DTBAdResponse dTBAdResponse) {
        int i2 = stepCounter + 61;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            dTBAdResponse.getDTBAds();
            throw null;
        }
        List<DTBAdSize> dTBAds = dTBAdResponse.getDTBAds();
        int i3 = branchCounter + 1;
        stepCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return dTBAds;
        }
        throw null;
    }

    public static DTBAdView publicAdView(ApsAd ad) {
        int i2 = stepCounter + 67;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            getAdView(ad);
            throw null;
        }
        return getAdView(ad);
    }

    public static String appKey() {
        int i2 = stepCounter + 7;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            apiKey();
            throw null;
        }
        return apiKey();
    }

    private static String getImpressionUrl(DTBAdResponse dTBAdResponse) {
        int i2 = stepCounter + 99;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            dTBAdResponse.getImpressionUrl();
            throw null;
        }
        String impressionUrl = dTBAdResponse.getImpressionUrl();
        int i3 = stepCounter + 63;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 92 / 0;
        }
        return impressionUrl;
    }

    public static ApsAdRequest publicRequest(ApsAd ad) {
        stepCounter = (branchCounter + 125) % 128;
        ApsAdRequest request = getApsAdRequest(ad);
        stepCounter = (branchCounter + 17) % 128;
        return request;
    }

    public static DTBFetchFactory fetchFactoryInstance() {
        branchCounter = (stepCounter + 81) % 128;
        DTBFetchFactory fetchFactory = getFetchFactory();
        branchCounter = (stepCounter + 27) % 128;
        return fetchFactory;
    }

    private static String getBidId(DTBAdResponse dTBAdResponse) {
        stepCounter = (branchCounter + 17) % 128;
        String bidId = dTBAdResponse.getBidId();
        stepCounter = (branchCounter + 13) % 128;
        return bidId;
    }

    private static boolean isInterstitialAd(DTBAdSize dTBAdSize) {
        stepCounter = (branchCounter + 125) % 128;
        boolean isInterstitialAd = dTBAdSize.isInterstitialAd();
        int i2 = stepCounter + 71;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return isInterstitialAd;
    }

    private static String getPricePoint(ApsAd apsAd) {
        stepCounter = (branchCounter + 113) % 128;
        String pricePoint = apsAd.getPricePoint();
        branchCounter = (stepCounter + 11) % 128;
        return pricePoint;
    }

    private static String getCrid(DTBAdResponse response) {
        int i2 = branchCounter + 39;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        String crid = response.getCrid();
        if (i3 == 0) {
            int i4 = 55 / 0;
        }
        int i5 = stepCounter + 43;
        branchCounter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return crid;
    }

    private static JSONObject getPubSettings(DTBAdSize dTBAdSize) {
        branchCounter = (stepCounter + 57) % 128;
        JSONObject pubSettings = dTBAdSize.getPubSettings();
        stepCounter = (branchCounter + 87) % 128;
        return pubSettings;
    }

    private static String getBidInfo(ApsAd apsAd) {
        branchCounter = (stepCounter + 77) % 128;
        String bidInfo = apsAd.getBidInfo();
        int i2 = stepCounter + 25;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return bidInfo;
    }

    public static List dtbAdsOf(DTBAdResponse response) {
        branchCounter = (stepCounter + 1) % 128;
        List<DTBAdSize> list = getDTBAds(response);
        int i2 = stepCounter + 39;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 39 / 0;
        }
        return list;
    }

    private static ApsAdRequest apsAdRequestOf(ApsAd apsAd) {
        int i2 = stepCounter + 71;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        ApsAdRequest apsAdRequest = apsAd.getApsAdRequest();
        if (i3 != 0) {
            int i4 = 38 / 0;
        }
        int i5 = branchCounter + 17;
        stepCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return apsAdRequest;
    }

    private static AdType getType(DTBAdSize dTBAdSize) {
        stepCounter = (branchCounter + 71) % 128;
        AdType dTBAdType = dTBAdSize.getDTBAdType();
        int i2 = stepCounter + 31;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return dTBAdType;
    }

    public static Map priceMapOf(DTBAdResponse response) {
        branchCounter = (stepCounter + 107) % 128;
        Map<String, String> map = getDefaultVideoAdsRequestCustomParams(response);
        int i2 = branchCounter + 29;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 35 / 0;
        }
        return map;
    }

    public static ApsAdFormat formatOf(ApsAd ad) {
        branchCounter = (stepCounter + 7) % 128;
        ApsAdFormat format = getFormat(ad);
        int i2 = stepCounter + 5;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return format;
    }

    public static AdType adTypeOf(DTBAdSize size) {
        int i2 = branchCounter + 125;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        AdType type = getType(size);
        if (i3 == 0) {
            int i4 = 8 / 0;
        }
        return type;
    }

    public static HashMap renderingMap(DTBAdResponse response) {
        int i2 = stepCounter + 9;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        HashMap<String, Object> map = getRenderingMap(response);
        if (i3 != 0) {
            int i4 = 54 / 0;
        }
        return map;
    }

    public static String pricePoint(ApsAd ad) {
        int i2 = branchCounter + 107;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        String pricePoint = getPricePoint(ad);
        if (i3 == 0) {
            int i4 = 47 / 0;
        }
        return pricePoint;
    }

    public static String bidId(DTBAdResponse response) {
        stepCounter = (branchCounter + 45) % 128;
        String bidId = getBidId(response);
        int i2 = stepCounter + 19;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 5 / 0;
        }
        return bidId;
    }

    public static String slotUuid(DTBAdSize size) {
        stepCounter = (branchCounter + 55) % 128;
        String slotUuid = getSlotUUID(size);
        branchCounter = (stepCounter + 79) % 128;
        return slotUuid;
    }

    public static ApsAdRequest apsAdRequest(ApsAd ad) {
        branchCounter = (stepCounter + 53) % 128;
        ApsAdRequest request = apsAdRequestOf(ad);
        branchCounter = (stepCounter + 15) % 128;
        return request;
    }

    public static String crid(DTBAdResponse response) {
        branchCounter = (stepCounter + 73) % 128;
        String crid = getCrid(response);
        int i2 = branchCounter + 17;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return crid;
    }

    private static String getPricePoints(DTBAdResponse response, DTBAdSize size) {
        int i2 = branchCounter + 1;
        stepCounter = i2 % 128;
        int i3 = i2 % 2;
        String pricePoints = response.getPricePoints(size);
        if (i3 == 0) {
            int i4 = 10 / 0;
        }
        int i5 = branchCounter + 21;
        stepCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 37 / 0;
        }
        return pricePoints;
    }

    public static boolean isInterstitialSize(DTBAdSize size) {
        int i2 = branchCounter + 119;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            isInterstitialAd(size);
            throw null;
        }
        return isInterstitialAd(size);
    }

    public static Bundle bundle(DTBAdResponse response) {
        int i2 = stepCounter + 37;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        Bundle renderingBundle = getRenderingBundle(response);
        if (i3 != 0) {
            int i4 = 34 / 0;
        }
        return renderingBundle;
    }

    private FetchManagerMap createFetchMap(HashMap<String, DTBFetchManager> fetchManagers, BridgeCallback callback) {
        FetchManagerMap fetchManagerMap = new FetchManagerMap(fetchManagers, callback);
        stepCounter = (branchCounter + 65) % 128;
        return fetchManagerMap;
    }

    // Decodes a run of the packed character table into a string.
    private static String decode(int offset, char mask, int length) {
        synchronized (XorDecodeState.LOCK) {
            char[] result = new char[length];
            XorDecodeState.index = 0;
            while (true) {
                int index = XorDecodeState.index;
                if (index >= length) {
                    return new String(result);
                }
                result[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
                index++;
                XorDecodeState.index = index;
            }
        }
    }

    public static String bidInfo(ApsAd ad) {
        stepCounter = (branchCounter + 99) % 128;
        String bidInfo = getBidInfo(ad);
        int i2 = branchCounter + 3;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return bidInfo;
    }

    public static String pricePointFor(DTBAdResponse response, DTBAdSize size) {
        branchCounter = (stepCounter + 117) % 128;
        String pricePoints = getPricePoints(response, size);
        stepCounter = (branchCounter + 95) % 128;
        return pricePoints;
    }

    public static JSONObject pubSettings(DTBAdSize size) {
        int i2 = branchCounter + 125;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            getPubSettings(size);
            throw null;
        }
        return getPubSettings(size);
    }

    public static FetchManagerMap newFetchMap(AmazonBidBridge bridge, HashMap fetchManagers, BridgeCallback callback) {
        int i2 = stepCounter + 115;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        FetchManagerMap fetchManagerMap = bridge.createFetchMap(fetchManagers, callback);
        if (i3 != 0) {
            int i4 = 77 / 0;
        }
        stepCounter = (branchCounter + 27) % 128;
        return fetchManagerMap;
    }

    public static BidExecutor newExecutor(AmazonBidBridge bridge, ThreadPoolExecutor executor, BridgeCallback callback) {
        int i2 = stepCounter + 9;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            bridge.createExecutor(executor, callback);
            throw null;
        }
        return bridge.createExecutor(executor, callback);
    }

    private BidExecutor createExecutor(ThreadPoolExecutor executor, BridgeCallback callback) {
        BidExecutor bidExecutor = new BidExecutor(executor, callback);
        stepCounter = (branchCounter + 105) % 128;
        return bidExecutor;
    }

    public static String slotUuidPublic(ApsAd ad) {
        int i2 = branchCounter + 33;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            getSlotUuid(ad);
            throw null;
        }
        return getSlotUuid(ad);
    }

    public static String impressionUrl(DTBAdResponse response) {
        branchCounter = (stepCounter + 81) % 128;
        String impressionUrl = getImpressionUrl(response);
        stepCounter = (branchCounter + 3) % 128;
        return impressionUrl;
    }

    private static String getSlotUUID(DTBAdSize dTBAdSize) {
        int i2 = stepCounter + 95;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            dTBAdSize.getSlotUUID();
            throw null;
        }
        String slotUUID = dTBAdSize.getSlotUUID();
        int i3 = stepCounter + 25;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 4 / 0;
        }
        return slotUUID;
    }

    @Override
    public final Map<String, BridgeHandler> getHandlers() {
        HashMap<String, BridgeHandler> hashMap = new HashMap<>();
        final AmazonBidBridge amazonBidBridge = this;
        int keyRepeatDelay = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 753;
        char makeMeasureSpec = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 12540);
        float complexToFloat = TypedValue.complexToFloat(0);
        hashMap.put(decode(keyRepeatDelay, makeMeasureSpec, 9 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1))).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.appKey();
            }
        });
        int doubleTapTimeout = 762 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char maxKeyCode = (char) (41036 - (KeyEvent.getMaxKeyCode() >> 16));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        hashMap.put(decode(doubleTapTimeout, maxKeyCode, 24 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.fetchFactoryInstance();
            }
        });
        int indexOf = TextUtils.indexOf("", '0', 0, 0) + 786;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        hashMap.put(decode(indexOf, (char) ((currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) - 1),
                TextUtils.indexOf("", "", 0) + 18).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.bidId((DTBAdResponse) params.get(0));
            }
        });
        hashMap.put(decode(803 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (11515 - View.MeasureSpec.getMode(0)),
                23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.crid((DTBAdResponse) params.get(0));
            }
        });
        hashMap.put(decode(826 - Color.argb(0, 0, 0, 0), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39638),
                View.MeasureSpec.getSize(0) + 26).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.impressionUrl((DTBAdResponse) params.get(0));
            }
        });
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        hashMap.put(decode((scrollFriction2 > 0.0f ? 1 : (scrollFriction2 == 0.0f ? 0 : -1)) + 851,
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), View.resolveSize(0, 0) + 25).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.renderingMap((DTBAdResponse) params.get(0));
            }
        });
        hashMap.put(decode(876 - TextUtils.lastIndexOf("", '0'), (char) (TextUtils.indexOf("", "", 0, 0) + 25080),
                27 - TextUtils.lastIndexOf("", '0', 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.bundle((DTBAdResponse) params.get(0));
            }
        });
        hashMap.put(decode(905 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (char) (26693 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                37 - ExpandableListView.getPackedPositionType(0L)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.priceMapOf((DTBAdResponse) params.get(0));
            }
        });
        hashMap.put(decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 942, (char) (TextUtils.indexOf("", '0') + 51542),
                16 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.dtbAdsOf((DTBAdResponse) params.get(0));
            }
        });
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        hashMap.put(decode(959 - (currentThreadTimeMillis2 < -1L ? -1 : (currentThreadTimeMillis2 == -1L ? 0 : 1)),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), Color.alpha(0) + 23).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.pricePointFor((DTBAdResponse) params.get(0), (DTBAdSize) params.get(1));
            }
        });
        hashMap.put(decode(KeyEvent.keyCodeFromString("") + 981,
                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41110),
                Drawable.resolveOpacity(0, 0) + 17).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.slotUuid((DTBAdSize) params.get(0));
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        hashMap.put(decode(999 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)),
                (char) (21859 - KeyEvent.normalizeMetaState(0)),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.adTypeOf((DTBAdSize) params.get(0));
            }
        });
        float length = PointF.length(0.0f, 0.0f);
        hashMap.put(decode(1013 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)),
                (char) (44079 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.pubSettings((DTBAdSize) params.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int actionKeyOffset = (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 1032;
        char myPid = (char) (android.os.Process.myPid() >> 22);
        float complexToFloat2 = TypedValue.complexToFloat(0);
        hashMap.put(decode(actionKeyOffset, myPid, (complexToFloat2 > 0.0f ? 1 : (complexToFloat2 == 0.0f ? 0 : -1)) + 22).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.isInterstitialSize((DTBAdSize) params.get(0));
            }
        });
        hashMap.put(decode(android.os.Process.getGidForName("") + 1056,
                (char) (40633 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 30).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.newFetchMap(amazonBidBridge, (HashMap) params.get(0), cb);
            }
        });
        int lastIndexOf = TextUtils.lastIndexOf("", '0') + 1086;
        char indexOfChar = (char) (TextUtils.indexOf("", "", 0) + 25085);
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        hashMap.put(decode(lastIndexOf, indexOfChar, 24 - (globalActionKeyTimeout2 < 0L ? -1 : (globalActionKeyTimeout2 == 0L ? 0 : 1))).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.newExecutor(amazonBidBridge, (ThreadPoolExecutor) params.get(0), cb);
            }
        });
        hashMap.put(decode(1108 - Drawable.resolveOpacity(0, 0), (char) Color.red(0), 14 - TextUtils.indexOf("", '0')).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.apsAdRequest((ApsAd) params.get(0));
            }
        });
        hashMap.put(decode((ViewConfiguration.getTouchSlop() >> 8) + 1123, (char) (51687 - View.combineMeasuredStates(0, 0)),
                9 - TextUtils.indexOf("", '0', 0, 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.bidInfo((ApsAd) params.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        hashMap.put(decode(1133 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)),
                (char) (24286 - ExpandableListView.getPackedPositionType(0L)),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.pricePoint((ApsAd) params.get(0));
            }
        });
        hashMap.put(decode(1146 - Color.blue(0), (char) View.combineMeasuredStates(0, 0), 11 - TextUtils.indexOf("", "")).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.slotUuidPublic((ApsAd) params.get(0));
            }
        });
        hashMap.put(decode((ViewConfiguration.getTouchSlop() >> 8) + 1157, (char) (-1 - MotionEvent.axisFromString("")),
                13 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.formatOf((ApsAd) params.get(0));
            }
        });
        int defaultSize = 1171 - View.getDefaultSize(0, 0);
        char scrollDefaultDelay = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        long uptimeMillis2 = SystemClock.uptimeMillis();
        hashMap.put(decode(defaultSize, scrollDefaultDelay, 12 - (uptimeMillis2 < 0L ? -1 : (uptimeMillis2 == 0L ? 0 : 1))).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.publicRequest((ApsAd) params.get(0));
            }
        });
        int defaultSize2 = View.getDefaultSize(0, 0) + 1182;
        long uptimeMillis3 = SystemClock.uptimeMillis();
        long uptimeMillis4 = SystemClock.uptimeMillis();
        hashMap.put(decode(defaultSize2, (char) (65058 - (uptimeMillis3 < 0L ? -1 : (uptimeMillis3 == 0L ? 0 : 1))),
                (uptimeMillis4 < 0L ? -1 : (uptimeMillis4 == 0L ? 0 : 1)) + 8).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> params, BridgeCallback cb) {
                return AmazonBidBridge.publicAdView((ApsAd) params.get(0));
            }
        });
        branchCounter = (stepCounter + 13) % 128;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        int i2 = branchCounter + 23;
        stepCounter = i2 % 128;
        if (i2 % 2 == 0) {
            AdRegistration.getVersion();
            throw null;
        }
        String version = AdRegistration.getVersion();
        branchCounter = (stepCounter + 75) % 128;
        return version;
    }

    @Override
    public final String getRawSdkVersion() {
        String sdkVersion = getSdkVersion();
        Matcher matcher = Pattern.compile(decode(Color.red(0), (char) Color.red(0), -16777203 - Color.rgb(0, 0, 0)).intern()).matcher(sdkVersion);
        if (matcher.matches()) {
            int i2 = stepCounter + 21;
            branchCounter = i2 % 128;
            String group = i2 % 2 != 0 ? matcher.group(0) : matcher.group(1);
            int i3 = branchCounter + 59;
            stepCounter = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return group;
        }
        return null;
    }

    @Override
    public final Class findClass(String str) {
        int hashCode = str.hashCode();
        int index = 6;
        found: {
            switch (hashCode) {
                case -2137858584: {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decode((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 203,
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 29),
                            10 - TextUtils.indexOf("", '0')).intern())) {
                        branchCounter = (stepCounter + 29) % 128;
                        index = 8;
                        break found;
                    }
                    break;
                }
                case -2133119933:
                    if (str.equals(decode(673 - View.getDefaultSize(0, 0),
                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        int i2 = stepCounter + 105;
                        branchCounter = i2 % 128;
                        index = i2 % 2 != 0 ? 33 : 34;
                        break found;
                    }
                    break;
                case -1987686071:
                    if (str.equals(decode(482 - View.combineMeasuredStates(0, 0),
                            (char) (MotionEvent.axisFromString("") + 30149), 13 - Color.argb(0, 0, 0, 0)).intern())) {
                        index = 24;
                        break found;
                    }
                    break;
                case -1885106463:
                    if (str.equals(decode(27 - (android.os.Process.myPid() >> 22), (char) View.getDefaultSize(0, 0),
                            11 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        stepCounter = (branchCounter + 57) % 128;
                        index = 1;
                        break found;
                    }
                    break;
                case -1879113962: {
                    int offset = 280 - View.getDefaultSize(0, 0);
                    char mask = (char) (24169 - Gravity.getAbsoluteGravity(0, 0));
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    if (str.equals(decode(offset, mask,
                            9 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))).intern())) {
                        index = 13;
                        break found;
                    }
                    break;
                }
                case -1879025222: {
                    int offset = 240 - Drawable.resolveOpacity(0, 0);
                    char mask = (char) (23180 - AndroidCharacter.getMirror('0'));
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decode(offset, mask, 10 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern())) {
                        int i2 = branchCounter + 115;
                        stepCounter = i2 % 128;
                        index = i2 % 2 == 0 ? 105 : 11;
                        break found;
                    }
                    break;
                }
                case -1554728876: {
                    int offset = 93 - android.os.Process.getGidForName("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (!str.equals(decode(offset, (char) (1 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))),
                            View.combineMeasuredStates(0, 0) + 45).intern())) {
                        break;
                    }
                    index = 4;
                    break found;
                }
                case -1464660218: {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int offset = 395 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1));
                    char mask = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(decode(offset, mask,
                            30 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern())) {
                        index = 20;
                        break found;
                    }
                    break;
                }
                case -1358954558: {
                    int offset = (android.os.Process.myPid() >> 22) + 311;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decode(offset,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) + 50987),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15).intern())) {
                        index = 15;
                        break found;
                    }
                    break;
                }
                case -1293925587:
                    if (str.equals(decode(71 - TextUtils.indexOf("", "", 0),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            23 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        index = 3;
                        break found;
                    }
                    break;
                case -1291566264: {
                    int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 741;
                    float length = PointF.length(0.0f, 0.0f);
                    if (str.equals(decode(offset, (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)),
                            TextUtils.getOffsetBefore("", 0) + 12).intern())) {
                        index = 39;
                        break found;
                    }
                    break;
                }
                case -1092884085: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(decode(153 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)),
                            (char) (48 - AndroidCharacter.getMirror('0')), ImageFormat.getBitsPerPixel(0) + 36).intern())) {
                        break found;
                    }
                    break;
                }
                case -1090060454: {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decode(216 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)),
                            (char) Color.green(0), 11 - ImageFormat.getBitsPerPixel(0)).intern())) {
                        index = 9;
                        break found;
                    }
                    break;
                }
                case -832298225:
                    if (str.equals(decode(495 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 16).intern())) {
                        index = 25;
                        break found;
                    }
                    break;
                case -791598050: {
                    int offset = (KeyEvent.getMaxKeyCode() >> 16) + 721;
                    char mask = (char) (TextUtils.indexOf("", "", 0, 0) + 37936);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (str.equals(decode(offset, mask,
                            (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 10).intern())) {
                        int i2 = branchCounter + 7;
                        stepCounter = i2 % 128;
                        index = i2 % 2 == 0 ? 122 : 37;
                        break found;
                    }
                    break;
                }
                case -723985259:
                    if (!str.equals(decode(341 - Color.red(0),
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 27155),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11).intern())) {
                        break;
                    }
                    index = 17;
                    break found;
                case -696695160: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (str.equals(decode((complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 38,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                            33 - (android.os.Process.myTid() >> 22)).intern())) {
                        index = 2;
                        break found;
                    }
                    break;
                }
                case -694845532: {
                    int offset = Color.alpha(0) + 139;
                    float length = PointF.length(0.0f, 0.0f);
                    if (str.equals(decode(offset, (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)),
                            13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        index = 5;
                        break found;
                    }
                    break;
                }
                case -466918522: {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    int offset = 371 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
                    char mask = (char) (46109 - View.resolveSize(0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decode(offset, mask, 24 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern())) {
                        index = 19;
                        break found;
                    }
                    break;
                }
                case -341719851:
                    if (str.equals(decode(352 - View.resolveSize(0, 0), (char) View.MeasureSpec.getMode(0),
                            19 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                        int i2 = stepCounter + 75;
                        branchCounter = i2 % 128;
                        index = i2 % 2 != 0 ? 118 : 18;
                        break found;
                    }
                    break;
                case -300800492:
                    if (str.equals(decode(TextUtils.getOffsetAfter("", 0) + 511, (char) Color.blue(0), Color.alpha(0) + 17)
                            .intern())) {
                        int i2 = branchCounter + 89;
                        stepCounter = i2 % 128;
                        index = i2 % 2 == 0 ? 127 : 26;
                        break found;
                    }
                    break;
                case -197992833: {
                    int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 528;
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decode(offset, (char) ((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 25729),
                            23 - Color.red(0)).intern())) {
                        index = 27;
                        break found;
                    }
                    break;
                }
                case -27446238: {
                    int offset = TextUtils.getOffsetBefore("", 0) + 436;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decode(offset,
                            (char) (50345 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))),
                            21 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        index = 22;
                        break found;
                    }
                    break;
                }
                case 66052:
                    if (str.equals(decode(665 - View.combineMeasuredStates(0, 0), (char) (37810 - TextUtils.indexOf("", "")),
                            KeyEvent.normalizeMetaState(0) + 3).intern())) {
                        index = 32;
                        break found;
                    }
                    break;
                case 63478087: {
                    int offset = Drawable.resolveOpacity(0, 0) + 668;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decode(offset, (char) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) - 1),
                            (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 5).intern())) {
                        index = 33;
                        break found;
                    }
                    break;
                }
                case 355568411:
                    if (str.equals(decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 688,
                            (char) (android.os.Process.myTid() >> 22), TextUtils.getOffsetBefore("", 0) + 13).intern())) {
                        index = 35;
                        break found;
                    }
                    break;
                case 568188517:
                    if (str.equals(decode(Gravity.getAbsoluteGravity(0, 0) + 326,
                            (char) (40365 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                            15 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        index = 16;
                        break found;
                    }
                    break;
                case 620798166:
                    if (str.equals(decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 227,
                            (char) (TextUtils.indexOf("", '0') + 47763), 13 - Color.argb(0, 0, 0, 0)).intern())) {
                        index = 10;
                        break found;
                    }
                    break;
                case 788901082:
                    if (str.equals(decode(View.resolveSize(0, 0) + 423, (char) (TextUtils.indexOf("", "", 0, 0) + 55766),
                            13 - TextUtils.indexOf("", "")).intern())) {
                        index = 21;
                        break found;
                    }
                    break;
                case 1036908700: {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (!str.equals(decode(14 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)),
                            (char) (TextUtils.lastIndexOf("", '0') + 3874), 14 - TextUtils.indexOf("", "", 0))
                            .intern())) {
                        break;
                    }
                    index = 0;
                    break found;
                }
                case 1251356764: {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (str.equals(decode((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 614,
                            (char) (14702 - View.getDefaultSize(0, 0)),
                            41 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                        branchCounter = (stepCounter + 13) % 128;
                        index = 30;
                        break found;
                    }
                    break;
                }
                case 1306698049:
                    if (str.equals(decode(ExpandableListView.getPackedPositionType(0L) + 187,
                            (char) (34883 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17).intern())) {
                        stepCounter = (branchCounter + 51) % 128;
                        index = 7;
                        break found;
                    }
                    break;
                case 1328085269:
                    if (str.equals(decode((android.os.Process.getThreadPriority(0) + 20 >> 6) + 457, (char) Color.red(0),
                            TextUtils.indexOf("", "", 0) + 25).intern())) {
                        index = 23;
                        break found;
                    }
                    break;
                case 1340383521:
                    if (str.equals(decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 732,
                            (char) (8836 - (android.os.Process.myPid() >> 22)), 9 - Color.alpha(0)).intern())) {
                        index = 38;
                        break found;
                    }
                    break;
                case 1340427404: {
                    int offset = TextUtils.lastIndexOf("", '0', 0) + 657;
                    char mask = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 53579);
                    float length = PointF.length(0.0f, 0.0f);
                    if (str.equals(decode(offset, mask, 9 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1))).intern())) {
                        index = 31;
                        break found;
                    }
                    break;
                }
                case 1600627740: {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (str.equals(decode((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 700,
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            19 - TextUtils.indexOf("", '0', 0)).intern())) {
                        branchCounter = (stepCounter + 53) % 128;
                        index = 36;
                        break found;
                    }
                    break;
                }
                case 1648408950:
                    if (str.equals(decode(602 - View.resolveSizeAndState(0, 0, 0),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 50804),
                            (android.os.Process.myTid() >> 22) + 13).intern())) {
                        index = 29;
                        break found;
                    }
                    break;
                case 1713728997:
                    if (str.equals(decode(ExpandableListView.getPackedPositionChild(0L) + 552,
                            (char) (AndroidCharacter.getMirror('0') - 48), Color.red(0) + 51).intern())) {
                        index = 28;
                        break found;
                    }
                    break;
                case 2019413793:
                    if (str.equals(decode(249 - (KeyEvent.getMaxKeyCode() >> 16), (char) (Color.argb(0, 0, 0, 0) + 32830),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 31).intern())) {
                        index = 12;
                        break found;
                    }
                    break;
                case 2144664800:
                    if (!str.equals(decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 289,
                            (char) (ViewConfiguration.getTapTimeout() >> 16), KeyEvent.getDeadChar(0, 0) + 22).intern())) {
                        break;
                    }
                    index = 14;
                    break found;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0:
                return AdRegistration.class;
            case 1:
            case 2:
                return DTBActivity.class;
            case 3:
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
            case 6:
                return DTBAdActivity.class;
            case 7:
                return DTBAdInterstitial.class;
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            case 25:
                return FetchManagerMap.class;
            case 26:
                return BidExecutor.class;
            case 27:
            case 28:
                return ApsInterstitialActivity.class;
            case 29:
            case 30:
                return ApsAdActivity.class;
            case 31:
                return ApsAdView.class;
            case 32:
                return Aps.class;
            case 33:
                return ApsAd.class;
            case 34:
                return ApsAdController.class;
            case 35:
                return ApsAdListener.class;
            case 36:
                return ApsAdRequestListener.class;
            case 37:
                return ApsAdFormat.class;
            case 38:
                return ApsAdType.class;
            case 39:
                return ApsAdRequest.class;
            default:
                return null;
        }
    }

    public class BidExecutor extends ThreadPoolExecutor implements ProxyMarker {

        private static int executorStep = 1;
        private static int executorBranch;
        private static char[] executorChars = {};
        private static long executorKey = 3708850498202801140L;

        final private AmazonBidBridge bridge;
        private BridgeCallback bridgeCallback;

        public BidExecutor(ThreadPoolExecutor executor, BridgeCallback apsAdProxy) {
            super(executor.getCorePoolSize(),
                    executor.getMaximumPoolSize(),
                    executor.getKeepAliveTime(TimeUnit.MILLISECONDS),
                    TimeUnit.MILLISECONDS,
                    executor.getQueue());

            bridge = AmazonBidBridge.this;
            bridgeCallback = apsAdProxy;
        }

        // Decodes a run of this class's character table into a string.
        private static String decodeChars(int offset, char mask, int length) {
            synchronized (XorDecodeState.LOCK) {
                char[] result = new char[length];
                XorDecodeState.index = 0;
                while (true) {
                    int index = XorDecodeState.index;
                    if (index >= length) {
                        return new String(result);
                    }
                    result[index] = (char) (int) (executorChars[offset + index] ^ index * executorKey ^ mask);
                    index++;
                    XorDecodeState.index = index;
                }
            }
        }

        private ThreadPoolExecutor asExecutor() {
            int i2 = executorBranch + 125;
            executorStep = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 59 / 0;
            }
            return this;
        }

        @Override
        public void execute(Runnable command) {
            executorBranch = (executorStep + 111) % 128;
            bridge.registerHandler(this, bridgeCallback,
                    decodeChars(android.os.Process.myPid() >> 22, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    TextUtils.indexOf("", "", 0) + 25).intern(), command);
            super.execute(command);
            executorBranch = (executorStep + 79) % 128;
        }

        @Override
        public final Object getSelf() {
            executorBranch = (executorStep + 9) % 128;
            ThreadPoolExecutor executor = asExecutor();
            executorBranch = (executorStep + 23) % 128;
            return executor;
        }
    }

    public class FetchManagerMap extends HashMap implements ProxyMarker {

        private static int mapStep = 1;
        private static int mapBranch;
        private static char gridSize = '\u0005';
        private static char[] cipherTable = {};

        final private AmazonBidBridge superBid;
        private BridgeCallback apsAdProxy;

        public FetchManagerMap(HashMap<String, DTBFetchManager> map, BridgeCallback apsAdProxy) {
            super(map);
            superBid = AmazonBidBridge.this;
            this.apsAdProxy = apsAdProxy;
        }

        private DTBFetchManager putFetchManager(String key, DTBFetchManager fetchManager) {
            mapStep = (mapBranch + 89) % 128;
            float maxVolume = AudioTrack.getMaxVolume();
            int length = 28 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1));
            byte shift = (byte) (68 - ExpandableListView.getPackedPositionType(0L));
            superBid.registerHandler(this, apsAdProxy, decodeDigraphs(StringDecoder.decode(64429), length, shift).intern(), key, fetchManager);
            DTBFetchManager previous = (DTBFetchManager) super.put(key, fetchManager);
            int i2 = mapStep + 63;
            mapBranch = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return previous;
        }

        private HashMap<String, DTBFetchManager> asMap() {
            mapBranch = (mapStep + 57) % 128;
            return this;
        }

        // Decodes a string pair by pair using the cipher table laid out as a grid.
        private static String decodeDigraphs(String encoded, int length, byte shift) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (DigraphDecodeState.LOCK) {
                char[] table = cipherTable;
                char width = gridSize;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (source[length] - shift);
                }
                if (length > 1) {
                    DigraphDecodeState.index = 0;
                    while (true) {
                        int position = DigraphDecodeState.index;
                        if (position >= length) {
                            break;
                        }
                        DigraphDecodeState.first = source[position];
                        DigraphDecodeState.second = source[DigraphDecodeState.index + 1];
                        if (DigraphDecodeState.first == DigraphDecodeState.second) {
                            output[DigraphDecodeState.index] = (char) (DigraphDecodeState.first - shift);
                            output[DigraphDecodeState.index + 1] = (char) (DigraphDecodeState.second - shift);
                        } else {
                            DigraphDecodeState.firstRow = DigraphDecodeState.first / width;
                            DigraphDecodeState.firstCol = DigraphDecodeState.first % width;
                            DigraphDecodeState.secondRow = DigraphDecodeState.second / width;
                            DigraphDecodeState.secondCol = DigraphDecodeState.second % width;
                            if (DigraphDecodeState.firstCol == DigraphDecodeState.secondCol) {
                                DigraphDecodeState.firstRow = ModMath.addMod(DigraphDecodeState.firstRow, width, 1, width);
                                DigraphDecodeState.secondRow = ModMath.addMod(DigraphDecodeState.secondRow, width, 1, width);
                                int firstIndex = DigraphDecodeState.firstRow * width + DigraphDecodeState.firstCol;
                                int secondIndex = DigraphDecodeState.secondRow * width + DigraphDecodeState.secondCol;
                                int out = DigraphDecodeState.index;
                                output[out] = table[firstIndex];
                                output[out + 1] = table[secondIndex];
                            } else if (DigraphDecodeState.firstRow == DigraphDecodeState.secondRow) {
                                DigraphDecodeState.firstCol = ModMath.addMod(DigraphDecodeState.firstCol, width, 1, width);
                                DigraphDecodeState.secondCol = ModMath.addMod(DigraphDecodeState.secondCol, width, 1, width);
                                int firstIndex = DigraphDecodeState.firstRow * width + DigraphDecodeState.firstCol;
                                int secondIndex = DigraphDecodeState.secondRow * width + DigraphDecodeState.secondCol;
                                int out = DigraphDecodeState.index;
                                output[out] = table[firstIndex];
                                output[out + 1] = table[secondIndex];
                            } else {
                                int firstIndex = DigraphDecodeState.firstRow * width + DigraphDecodeState.secondCol;
                                int secondIndex = DigraphDecodeState.secondRow * width + DigraphDecodeState.firstCol;
                                int out = DigraphDecodeState.index;
                                output[out] = table[firstIndex];
                                output[out + 1] = table[secondIndex];
                            }
                        }
                        DigraphDecodeState.index += 2;
                    }
                }
                result = new String(output);
            }
            return result;
        }

        @Override
        public Object put(Object key, Object value) {
            mapBranch = (mapStep + 19) % 128;
            DTBFetchManager previous = putFetchManager((String) key, (DTBFetchManager) value);
            mapBranch = (mapStep + 79) % 128;
            return previous;
        }

        @Override
        public final Object getSelf() {
            mapBranch = (mapStep + 91) % 128;
            HashMap<String, DTBFetchManager> map = asMap();
            mapStep = (mapBranch + 121) % 128;
            return map;
        }
    }
}
