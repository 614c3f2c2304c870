/*
 * Exposes native Android views to scripts running in a web view. Most public instance methods take
 * a bridge context and a JSON request, then find or create a view, act on it, and answer through
 * TemplateInvoker with a Base64-encoded JSON reply. Views live in the static viewRegistry, whose
 * maps are keyed by a scope string joined to a hash, and inside each map by a numeric instance id
 * from nextInstanceId. The create methods record each new id's hash in instanceRids so later calls
 * that pass only scope and id reach the same map; with no recorded hash, the calling web view's
 * rid is used. Layout requests carry dp edges and sizes that layoutParamsWithRect turns into pixel
 * margins, and a lookup of an id no create call registered ends in a failure reply.
 */
package com.belrenor.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.CacheEntry;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.KeyData;
import com.belrenor.deviceinfo2.ViewportJson;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.expressad.video.bt.module.AnythinkBTLayout;
import com.belrenor.expressad.video.bt.module.AnythinkBTNativeEC;
import com.belrenor.expressad.video.bt.module.AnythinkBTVideoView;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;
import com.belrenor.expressad.video.bt.module.BTBaseView;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.jsbridge2.TemplateInvoker;
import com.belrenor.model2.Campaign3;
import com.belrenor.network2.JsBridge;
import com.belrenor.playable.AdBridge;
import com.belrenor.reward.ReportData;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.common.StoragePaths;
import com.belrenor.timer.ViewCleaner;
import com.belrenor.web2.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All registries and counters are static, so every instance of this class reads and writes the
 * same views, ids, campaigns and notch values; instance methods differ only in the lock getViewMap
 * takes.
 */
public final class NativeViewBridge {

    /**
     * Notch insets stored by setNotchPadding3 and copied onto each ATTempContainer that
     * addViewToGroup or appendViewWithNotch appends. They stay 0 until setNotchPadding3 has run,
     * so the order of those calls decides which padding a container receives.
     */
    public static int notchTop;
    public static int notchBottom;
    public static int notchLeft;
    public static int notchRight;
    public static int notchCorner;
    /**
     * Two-level view store. The outer key is scope plus the decoded separator plus hash, built the
     * same way in getViewMap and closeContainer. The inner LinkedHashMap maps instance id to view
     * and keeps insertion order, which decides which AnythinkBTContainer the append methods find
     * first.
     */
    public static final ConcurrentHashMap<String, LinkedHashMap<String, View>> viewRegistry =
            new ConcurrentHashMap<>();
    /**
     * Instance id to the hash its view was registered under, written by the three create methods
     * and read by getInstanceRid. A call that later passes only the id can reach the right inner
     * map without knowing the hash.
     */
    public static final LinkedHashMap<String, String> instanceRids = new LinkedHashMap<>();
    /**
     * Per-container campaign, keyed by instance id and filled only by createContainer; a null
     * campaign is stored as given.
     */
    public static final LinkedHashMap<String, Campaign3> campaigns = new LinkedHashMap<>();
    /**
     * Per-container AdUnitConfig keyed by instance id, filled only by createContainer, possibly
     * with null when the request had no usable settings object.
     */
    public static final LinkedHashMap<String, AdUnitConfig> rewardSettings = new LinkedHashMap<>();
    /**
     * Instance id to scope for containers built by createContainer. setRewardInfo checks this map,
     * so reward data can only be set on ids that came from createContainer.
     */
    public static final LinkedHashMap<String, String> unitIds = new LinkedHashMap<>();
    public static final LinkedHashMap pendingViews = new LinkedHashMap<>();
    public static final LinkedHashMap layoutGroups = new LinkedHashMap<>();
    /**
     * Seed for nextInstanceId; ids start above it, so the first id handed out is "10001" and ids
     * never collide with the small numbers used elsewhere as codes.
     */
    public static volatile int instanceCounter = 10000;
    /**
     * Code written into every sendFailure reply. Success replies use 0, so scripts can tell the
     * two apart by this field.
     */
    public static final int FAILURE_CODE;

    static {
        FAILURE_CODE = 1;
    }

    /**
     * Records device notch insets for later appends. The same five values are first passed to
     * ViewportJson.buildViewport, then stored in the static notch fields that addViewToGroup and
     * appendViewWithNotch copy onto temporary containers.
     */
    public static void setNotchPadding3(int top, int bottom, int left, int right, int corner) {
        Object[] args = new Object[] {top, bottom, left, right, corner};
        String.format(StringDecoder.decode(32495), args);
        ViewportJson.buildViewport(top, bottom, left, right, corner);

        notchTop = top;
        notchBottom = bottom;
        notchLeft = left;
        notchRight = right;
        notchCorner = corner;
    }

    /**
     * Increments the shared counter and returns its new value as text. Starting from 10000,
     * successive calls give "10001", "10002" and so on.
     */
    public static String nextInstanceId() {
        instanceCounter++;
        return String.valueOf(instanceCounter);
    }

    /**
     * Returns the hash recorded for an instance id, or the empty string when none is known.
     * Callers treat the empty result as the signal to fall back to the calling web view's rid.
     */
    public static String getInstanceRid(String instanceId) {
        if (instanceRids.containsKey(instanceId)) {
            return instanceRids.get(instanceId);
        }
        return "";
    }

    /**
     * Builds new layout params of the same class as the given ones from dp values. Any rect side
     * equal to -999 is skipped and its margin stays 0. A width or height of 0 or less keeps
     * MATCH_PARENT. Example: rect (10, -999, -999, 20), width 100, height 0 on FrameLayout params
     * gives leftMargin dpToPx(10), bottomMargin dpToPx(20), width dpToPx(100) and height
     * MATCH_PARENT.
     */
    public static ViewGroup.LayoutParams layoutParamsWithRect(
            ViewGroup.LayoutParams viewParams, Rect rect, int width, int height) {
        // A null rect becomes all -999, meaning no margins at all, so callers may pass null when
        // they have no rectangle.
        if (rect == null) {
            rect = new Rect(-999, -999, -999, -999);
        }
        Context context = SdkCore.getInstance().appContext;
        // dpToPx needs the application context; without it, the caller's params come back
        // untouched rather than half converted.
        if (context == null) {
            return viewParams;
        }
        ViewGroup.LayoutParams layoutParams = viewParams;
        // A fresh MATCH_PARENT object is built instead of editing the given one, so earlier
        // margins, weights or rules on the old params are dropped. Only the class of the old
        // params is used.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // -999 is the marker every caller uses for an edge that was not supplied. Any other
            // value, including 0 or negatives, becomes a pixel margin.
            if (rect.left != -999) {
                frameLayoutParams.leftMargin = CommonUtils.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                frameLayoutParams.topMargin = CommonUtils.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                frameLayoutParams.rightMargin = CommonUtils.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                frameLayoutParams.bottomMargin = CommonUtils.dpToPx(context, rect.bottom);
            }
            // Positive widths are converted from dp. 0, which optInt returns for a missing key,
            // leaves the MATCH_PARENT set by the constructor.
            if (width > 0) {
                frameLayoutParams.width = CommonUtils.dpToPx(context, width);
            }
            if (height > 0) {
                frameLayoutParams.height = CommonUtils.dpToPx(context, height);
            }
            return frameLayoutParams;
        }
        // Same conversion as the frame branch, kept separate because the parent needs params of
        // its own class to accept the view.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            if (rect.left != -999) {
                relativeLayoutParams.leftMargin = CommonUtils.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                relativeLayoutParams.topMargin = CommonUtils.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                relativeLayoutParams.rightMargin = CommonUtils.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                relativeLayoutParams.bottomMargin = CommonUtils.dpToPx(context, rect.bottom);
            }
            if (width > 0) {
                relativeLayoutParams.width = CommonUtils.dpToPx(context, width);
            }
            if (height > 0) {
                relativeLayoutParams.height = CommonUtils.dpToPx(context, height);
            }
            return relativeLayoutParams;
        }
        // Linear parent branch. The result has default weight and gravity, since nothing from the
        // old params is carried over.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            if (rect.left != -999) {
                linearLayoutParams.leftMargin = CommonUtils.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                linearLayoutParams.topMargin = CommonUtils.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                linearLayoutParams.rightMargin = CommonUtils.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                linearLayoutParams.bottomMargin = CommonUtils.dpToPx(context, rect.bottom);
            }
            if (width > 0) {
                linearLayoutParams.width = CommonUtils.dpToPx(context, width);
            }
            if (height > 0) {
                linearLayoutParams.height = CommonUtils.dpToPx(context, height);
            }
            return linearLayoutParams;
        }
        // Params of any other class, including plain ViewGroup.LayoutParams, are returned
        // unchanged, so rect and size are ignored for such parents.
        return layoutParams;
    }

    /**
     * Sends a success reply shaped like sendSuccess's, but through evaluateTemplateWithArg with an
     * explicit script string. Several view methods call it right after sendSuccess to fire a
     * second, script-specific notification carrying the view id.
     */
    public static void sendResult(Object channel, String script, String viewId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(395), 0);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(745), viewId);
            response.put(StringDecoder.decode(184), data);
            // The JSON text is turned into bytes with the platform default charset and
            // Base64-encoded without line breaks, so the payload is a single token that can be
            // placed in a script argument.
            String encoded =
                    Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP);
            TemplateInvoker.evaluateTemplateWithArg(channel, script, encoded);
        } catch (Exception e) {
            // A failure while building or sending this reply is turned into a failure reply on the
            // same channel through the Object overload of sendFailure.
            sendFailure(channel, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * Builds a script call from a prefix, the given function name and the Base64 reply, then runs
     * it with loadUrl on the given web view. The reply carries code 0 and the view id, like
     * sendSuccess.
     */
    public static void evaluateResult(WebView view, String jsFunction, String viewId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(395), 0);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(745), viewId);
            response.put(StringDecoder.decode(184), data);
            String encoded =
                    Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP);
            // The empty branch builds the call without an argument; the other branch escapes the
            // payload and wraps it between the decoded separator and closing strings.
            boolean empty = TextUtils.isEmpty(encoded);
            String prefix = StringDecoder.decode(6416);
            String script;
            if (empty) {
                script = new StringBuilder(prefix).append(jsFunction).append(StringDecoder.decode(6418))
                        .toString();
            } else {
                // The Base64 text is passed through UrlUtils.escapeJs before being embedded, so it
                // cannot end the string literal in the generated call.
                String escaped = UrlUtils.escapeJs(encoded);
                script = new StringBuilder(prefix)
                        .append(jsFunction).append(StringDecoder.decode(6419)).append(escaped)
                        .append(StringDecoder.decode(6401))
                        .toString();
            }
            // The script is built before these checks; a null web view, or a BaseWebView already
            // destroyed, makes the method return without any reply.
            if (view == null) {
                return;
            }
            if (view instanceof BaseWebView && ((BaseWebView) view).isDestroyed()) {
                return;
            }
            // Errors from loadUrl are only printed, so a failed evaluation is not reported back
            // through sendFailure.
            try {
                view.loadUrl(script);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Because view is typed as WebView here, this call binds to the WebView overload of
            // sendFailure below.
            sendFailure(view, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * Sends a failure reply: FAILURE_CODE, the given message and an empty data object,
     * Base64-encoded and passed to TemplateInvoker.evaluateAlternate. A null message is kept as
     * given. Errors while building it are swallowed, so a failure reply can never raise further.
     */
    public static void sendFailure(Object context, String message) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(395), FAILURE_CODE);
            response.put(StringDecoder.decode(710), message);
            response.put(StringDecoder.decode(184), new JSONObject());
            String encoded =
                    Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP);
            TemplateInvoker.evaluateAlternate(context, encoded);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same reply as the Object overload, selected when the caller's static type is WebView, as in
     * evaluateResult. Keeping both prevents an ambiguous call when a WebView reference is passed.
     */
    public static void sendFailure(WebView view, String message) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(395), FAILURE_CODE);
            response.put(StringDecoder.decode(710), message);
            response.put(StringDecoder.decode(184), new JSONObject());
            String encoded =
                    Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP);
            TemplateInvoker.evaluateAlternate(view, encoded);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Sends code 0 with a data object holding the view id through evaluateAlternate. Bridge
     * methods pass the instance id they acted on, or "" when the call concerns no single view.
     */
    public static void sendSuccess(Object context, String viewId) {
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(395), 0);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(745), viewId);
            response.put(StringDecoder.decode(184), data);
            String encoded =
                    Base64.encodeToString(response.toString().getBytes(), Base64.NO_WRAP);
            TemplateInvoker.evaluateAlternate(context, encoded);
        } catch (Exception e) {
            sendFailure(context, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * Dispatches a JSON array of items to JsBridge.dispatch one by one. An empty or null string
     * returns with no reply at all; otherwise one success reply follows the whole loop. If any
     * item fails to parse, earlier items have already been dispatched and only a failure reply is
     * sent.
     */
    public static void showNoticeBatch(Object context, String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            return;
        }
        try {
            JSONArray itemsArray = new JSONArray(dataString);
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.getJSONObject(i);
                // optInt returns 0 for a missing key, so an item without this field dispatches
                // with false.
                int flag = item.optInt(StringDecoder.decode(185));
                String text = item.optString(StringDecoder.decode(97));
                int option = item.optInt(StringDecoder.decode(12878));
                // An option of 0, including a missing one, uses the shorter dispatch overload. Any
                // other value uses the longer overload with a fixed false argument and passes the
                // option through.
                if (option == 0) {
                    JsBridge.dispatch(
                            SdkCore.getInstance().appContext, null, "", text, flag != 0);
                } else {
                    JsBridge.dispatch(
                            SdkCore.getInstance().appContext,
                            null,
                            "",
                            text,
                            false,
                            flag != 0,
                            option);
                }
            }
            // One success reply for the whole batch, with an empty id, sent only after every item
            // was dispatched.
            sendSuccess(context, "");
        } catch (Throwable e) {
            // Malformed entries are reported as a failure
            sendFailure(context, e.getMessage());
        }
    }

    /**
     * Looks up each requested item according to its type and reports the found values back as a
     * JSON array.
     */
    public static void queryResourceStates(Object context, JSONObject request) {
        // Decoded keys are fetched once and reused for the request and for every item in the
        // reply, so request and reply share field names.
        String itemsKey = StringDecoder.decode(16866);
        String messageKey = StringDecoder.decode(710);
        String codeKey = StringDecoder.decode(395);
        String typeKey = StringDecoder.decode(185);
        JSONObject result = new JSONObject();
        Throwable error;
        try {
            // The result starts as a success and is changed to code 1 only on the empty-array and
            // exception paths below.
            result.put(codeKey, 0);
            result.put(messageKey, "");
            // getJSONArray throws when the items key is missing or not an array; the outer catch
            // then replies with code 1 and the exception's localized message.
            JSONArray itemsArray = request.getJSONArray(itemsKey);

            // A present but empty array is also a failure, replied with code 1 and a fixed decoded
            // message instead of an empty result list.
            if (itemsArray != null && itemsArray.length() > 0) {
                JSONArray data = new JSONArray();
                int length = itemsArray.length();
                for (int i = 0; i < length; i++) {
                    // getInt throws for an item without a numeric type, which aborts the whole
                    // request through the outer catch; earlier findings are not sent.
                    JSONObject key = itemsArray.getJSONObject(i);
                    String itemName = key.optString(StringDecoder.decode(16867), "");
                    int itemType = key.getInt(typeKey);
                    // Each found item is wrapped in its own single-key object keyed by the item's
                    // name, so the reply array holds one such object per found item, in request
                    // order.
                    JSONObject itemRes = new JSONObject();
                    String valueKey = StringDecoder.decode(839);
                    // Type 1 looks the name up in the file cache database. An item with no record
                    // adds nothing to the reply instead of an empty entry.
                    if (itemType == 1) {
                        if (!TextUtils.isEmpty(itemName)) {
                            JSONObject node = new JSONObject();
                            // DatabaseManager.getInstance is called with the application context
                            // before FileCacheManager's database is read.
                            DatabaseManager.getInstance(SdkCore.getInstance().appContext);
                            CacheEntry objectEntity;
                            if (!TextUtils.isEmpty(itemName)) {
                                FileCacheManager manager = FileCacheManager.getInstance();
                                if (!TextUtils.isEmpty(itemName)) {
                                    objectEntity = manager.database.findRecord(itemName);
                                } else {
                                    objectEntity = null;
                                }
                            } else {
                                objectEntity = null;
                            }
                            if (objectEntity != null) {
                                node.put(typeKey, 1);
                                node.put(StringDecoder.decode(16868), objectEntity.createdAt);
                                String value = objectEntity.filePath;
                                String textKey = StringDecoder.decode(16869);
                                // An empty file path yields "" for both the value field and the
                                // second text field; otherwise both carry the same path.
                                if (TextUtils.isEmpty(value)) {
                                    node.put(valueKey, "");
                                    node.put(textKey, "");
                                } else {
                                    node.put(valueKey, value);
                                    node.put(textKey, value);
                                }
                                String stateKey = StringDecoder.decode(16870);
                                // Only status 100 maps to 1. Every other status, including a
                                // record still in progress, maps to 0.
                                if (objectEntity.status == 100) {
                                    node.put(stateKey, 1);
                                } else {
                                    node.put(stateKey, 0);
                                }
                                itemRes.put(itemName, node);
                                data.put(itemRes);
                            }
                        }
                    }
                    // Type 2 asks ResourceCache to resolve the name; a null path is sent as "" so
                    // the entry is still present for the item.
                    if (itemType == 2) {
                        if (!TextUtils.isEmpty(itemName)) {
                            JSONObject cacheData = new JSONObject();
                            cacheData.put(typeKey, 2);
                            cacheData.put(
                                    valueKey,
                                    ResourceCache.getInstance().resolvePath(itemName) == null
                                            ? ""
                                            : ResourceCache.getInstance().resolvePath(itemName));
                            itemRes.put(itemName, cacheData);
                            data.put(itemRes);
                        }
                    }
                    // Type 3 treats the name as a file path and reports it only if it resolves
                    // inside the storage root and is an existing, readable regular file.
                    if (itemType == 3) {
                        if (!TextUtils.isEmpty(itemName)) {
                            String absPath;
                            try {
                                File file = new File(itemName);
                                // Containment is checked first so the existence and readability
                                // probes run only on paths inside the root. A name such as
                                // root/../other is rejected because canonical paths are compared.
                                if (isUnderRootPath(file)
                                        && file.exists()
                                        && file.isFile()
                                        && file.canRead()) {
                                    // The decoded prefix is joined to the name as given, not to
                                    // its canonical form.
                                    absPath = StringDecoder.decode(16871) + itemName;
                                } else {
                                    absPath = "";
                                }
                            } catch (Throwable e) {
                                String rootPath = StoragePaths.rootPath;
                                absPath = "";
                            }
                            JSONObject cacheData = new JSONObject();
                            cacheData.put(typeKey, 3);
                            cacheData.put(valueKey, absPath);
                            itemRes.put(itemName, cacheData);
                            data.put(itemRes);
                        }
                    }
                    // Type 4 reads a stored value by name through KeyData.read; null becomes "" so
                    // the entry is still sent.
                    if (itemType == 4) {
                        if (!TextUtils.isEmpty(itemName)) {
                            JSONObject objectData = new JSONObject();
                            objectData.put(typeKey, 4);
                            objectData.put(
                                    valueKey,
                                    KeyData.read(itemName) == null
                                            ? ""
                                            : KeyData.read(itemName));
                            itemRes.put(itemName, objectData);
                            data.put(itemRes);
                        }
                    }
                }
                // Items with a type other than 1 to 4, an empty name, or a type 1 name without a
                // record add nothing. Example: three items where one has type 7 give a reply array
                // of two entries.
                result.put(itemsKey, data);
                String base64 = Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP);
                TemplateInvoker.evaluateAlternate(context, base64);
                return;
            }
            try {
                result.put(codeKey, 1);
                result.put(messageKey, StringDecoder.decode(16872));
                String base64 = Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP);
                TemplateInvoker.evaluateAlternate(context, base64);
                return;
            } catch (JSONException e) {
                e.getMessage();
                return;
            }
        } catch (Throwable e) {
            error = e;
        }
        // Reached only from the outer catch; the reply reuses the result object, so it carries
        // code 1 with the error's localized message.
        try {
            result.put(codeKey, 1);
            result.put(messageKey, error.getLocalizedMessage());
            String base64 = Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP);
            TemplateInvoker.evaluateAlternate(context, base64);
        } catch (JSONException e1) {
            e1.getMessage();
        }
    }

    /**
     * Compares canonical paths so symbolic links and ".." segments are resolved first. Example
     * with root /data/app/root: /data/app/root/img/a.png passes, while /data/app/rootkit/a.png
     * fails because the prefix ends with a separator.
     */
    private static boolean isUnderRootPath(File file) throws IOException {
        String root = StoragePaths.rootPath;
        String basePath = new File(root == null ? "" : root).getCanonicalPath();
        String path = file.getCanonicalPath();
        if (path.equals(basePath)) {
            return true;
        }
        // The separator is added unless already present, so a sibling directory whose name merely
        // starts with the root name does not match.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.startsWith(prefix);
    }

    /**
     * Returns the inner map for a scope and hash, creating and registering an empty one on first
     * use. Lookups for an unknown scope or hash therefore also leave an empty map in viewRegistry.
     * Synchronizing on this instance keeps the check and put in one step for callers using the
     * same instance.
     */
    public final LinkedHashMap<String, View> getViewMap(String scope, String hash) {
        LinkedHashMap<String, View> viewMap;
        synchronized (this) {
            // The key is rebuilt three times from the same parts; closeContainer builds it the
            // same way when removing the entry.
            if (!viewRegistry.containsKey(scope + StringDecoder.decode(638) + hash)) {
                LinkedHashMap<String, View> newMap = new LinkedHashMap<>();
                viewRegistry.put(scope + StringDecoder.decode(638) + hash, newMap);
                return newMap;
            }
            viewMap = viewRegistry.get(scope + StringDecoder.decode(638) + hash);
        }
        return viewMap;
    }

    // Preloads a view instance by its instance ID within the scoped hash namespace.
    public final void preloadView(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            // The hash recorded at creation wins. Only when none exists is the calling
            // BridgeContext's web view rid used, and that step throws ClassCastException for any
            // other context type.
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            // The data object must exist even though preloading reads nothing from it; without it
            // the request fails with a fixed decoded message.
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            // Only ATTempContainer views can be preloaded. Any other registered view, or a null
            // entry, gets a failure reply instead.
            if (viewObj instanceof ATTempContainer) {
                ((ATTempContainer) viewObj).preload();
                sendSuccess(context, viewId);
                return;
            }
            sendFailure(
                    context,
                    StringDecoder.decode(32496));
        } catch (Throwable e) {
            // Every exception, including a failed BridgeContext cast, is handed to
            // ErrorLogger.report with the context instead of a sendFailure reply.
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Detaches a registered view from its parent. The view stays in its map under the same id, so
     * a later placement call can attach it again.
     */
    public final void removeView(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(context, StringDecoder.decode(32500));
                return;
            }
            View viewObj = map.get(viewId);
            // A view that is not attached fails here with a fixed decoded message, so removing
            // twice reports failure the second time.
            if (viewObj == null || viewObj.getParent() == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(31082));
                return;
            }
            ViewGroup parent = (ViewGroup) viewObj.getParent();
            if (parent != null) {
                // removeView only detaches; the view is neither destroyed nor unregistered.
                // Replies go out as sendSuccess first, then sendResult with its own decoded
                // script.
                parent.removeView(viewObj);
                sendSuccess(context, viewId);
                sendResult(context, StringDecoder.decode(32498), viewId);
                return;
            }
            sendFailure(context, StringDecoder.decode(32499));
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Pushes reward, user id, reward id, a flag and optional extra data onto a registered
     * ATTempContainer. The map is chosen by the calling web view's rid alone, so the container
     * must have been registered under that rid.
     */
    public final void setRewardInfo(Object context, JSONObject dataString) {
        String idKey = StringDecoder.decode(745);
        try {
            WindVaneWebView webView = ((BridgeContext) context).webView;
            String id = "";
            // Unlike most methods, instanceRids is not consulted here; a missing web view makes
            // the hash "".
            String hash = webView != null ? webView.getRid() : "";
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            // The data object is required; when it is missing, the next line throws and
            // ErrorLogger.report handles it, with no failure reply.
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            String userId = data.optString(StringDecoder.decode(2462));
            boolean extraObject = data.optBoolean(StringDecoder.decode(32501));
            JSONObject reward = data.optJSONObject(StringDecoder.decode(6434));
            String extraData = data.optString(StringDecoder.decode(13728));
            ReportData rewardData;
            // A reward object becomes ReportData built from two of its fields; without one,
            // setReward receives null and the reward id stays "".
            if (reward != null) {
                rewardData = new ReportData(
                        reward.optString(StringDecoder.decode(53)),
                        reward.optInt(StringDecoder.decode(6433)));
                id = reward.optString(idKey);
            } else {
                rewardData = null;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            // Both an empty map and an id that createContainer never recorded in unitIds fail with
            // the same decoded message.
            if (map.size() <= 0 || !unitIds.containsKey(viewId)) {
                sendFailure(context, StringDecoder.decode(32502));
                return;
            }
            View viewObj = map.get(viewId);
            // The id may be in unitIds yet map to another view type or to nothing in this map;
            // both cases fail with a fixed message.
            if (viewObj instanceof ATTempContainer) {
                ATTempContainer container = (ATTempContainer) viewObj;
                container.setReward(rewardData);
                container.setUserId(userId);
                container.setRewardId(id);
                container.setCampaignExpired(extraObject);
                // An empty extra-data string leaves setDeveloperExtraData uncalled.
                if (!TextUtils.isEmpty(extraData)) {
                    container.setDeveloperExtraData(extraData);
                }
                sendSuccess(context, viewId);
                return;
            }
            sendFailure(
                    context,
                    StringDecoder.decode(32497));
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Sets a registered view's alpha from the request, then sends sendSuccess and a second
     * sendResult script carrying the id.
     */
    public final void setViewAlpha(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            // A missing alpha defaults to 1.0, fully opaque. The double is narrowed to float when
            // applied.
            double alpha = data.optDouble(StringDecoder.decode(7356), 1.0d);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32496));
                return;
            }
            viewObj.setAlpha((float) alpha);
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32503), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Sets a registered view's background color from a color string. The color must be given; an
     * empty string fails before the view is looked up.
     */
    public final void setViewBackground(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            String colorStr = data.optString(StringDecoder.decode(7293));
            if (TextUtils.isEmpty(colorStr)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32504));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32496));
                return;
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // color without the leading # sign; that exception ends up in ErrorLogger.report and
            // no reply is sent.
            viewObj.setBackgroundColor(Color.parseColor(colorStr));
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32505), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Resizes or repositions a registered view. Attached views get new params at once; detached
     * web and video views only store the rect and size for when they are attached later.
     */
    public final void setViewLayout(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            if (rect == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32506));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            // Each missing edge becomes -999 so layoutParamsWithRect leaves that margin at 0.
            // Missing width or height become 0, which keeps MATCH_PARENT.
            int left = rect.optInt(StringDecoder.decode(315), -999);
            int top = rect.optInt(StringDecoder.decode(316), -999);
            int right = rect.optInt(StringDecoder.decode(317), -999);
            int bottom = rect.optInt(StringDecoder.decode(318), -999);
            Rect rectObj = new Rect(left, top, right, bottom);
            int width = rect.optInt(StringDecoder.decode(593));
            int height = rect.optInt(StringDecoder.decode(594));
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(31082));
                return;
            }
            // An attached view's current params decide which params class is built, so the result
            // matches its parent. requestLayout makes the change take effect on the next layout
            // pass.
            if (viewObj.getParent() != null) {
                viewObj.setLayoutParams(layoutParamsWithRect(viewObj.getLayoutParams(), rectObj, width, height));
                viewObj.requestLayout();
            } else {
                // Detached views of other types get no change, yet the method still replies with
                // success.
                if (viewObj instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) viewObj).setRect(rectObj);
                    ((AnythinkBTWebView) viewObj).setLayout(width, height);
                }
                if (viewObj instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) viewObj).setRect(rectObj);
                    ((AnythinkBTVideoView) viewObj).setLayout(width, height);
                }
            }
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32507), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Scales a registered view on both axes, each defaulting to 1.0 when its key is missing, and
     * replies as the other property setters do.
     */
    public final void setViewScale(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            // Each axis is read under its own decoded key, so requests may set one axis and leave
            // the other at 1.0.
            double scaleY = data.optDouble(StringDecoder.decode(8620), 1.0d);
            double scaleX = data.optDouble(StringDecoder.decode(32508), 1.0d);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32496));
                return;
            }
            viewObj.setScaleX((float) scaleX);
            viewObj.setScaleY((float) scaleY);
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32509), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Makes a registered view visible and replies with sendSuccess and its own sendResult script.
     * A view with no parent also becomes visible but stays off screen.
     */
    public final void showView(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32496));
                return;
            }
            viewObj.setVisibility(View.VISIBLE);
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32510), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Runs a script in the first web view found among the direct children of a registered view.
     * The function name and a JSON argument come from the request, and the argument is
     * Base64-encoded and escaped the same way as in evaluateResult.
     */
    public final void loadWebViewContent(Object context, JSONObject dataString) {
        WindVaneWebView webView;
        try {
            WindVaneWebView baseWebView = ((BridgeContext) context).webView;
            String hash = "";
            if (baseWebView != null) {
                hash = baseWebView.getRid();
            }
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            // The data object is read without a null check; a missing one throws here and is
            // handled by ErrorLogger.report with no reply.
            String scriptCode = data.optString(StringDecoder.decode(1218));
            JSONObject jsData = data.optJSONObject(StringDecoder.decode(32511));
            if (jsData == null) {
                jsData = new JSONObject();
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            // Only an empty map fails here; an unknown id yields null from map.get and fails at
            // the web view check below.
            if (map.size() <= 0) {
                sendFailure(context, StringDecoder.decode(32502));
                return;
            }
            View viewObj = map.get(viewId);
            WindVaneWebView wValue = null;
            // Only direct children are searched and the first web view wins. A web view nested one
            // level deeper is not found and the request fails.
            if (viewObj instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewObj;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof WindVaneWebView) {
                        wValue = (WindVaneWebView) childAt;
                        break;
                    }
                }
            }
            if (wValue == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            webView = wValue;
            // A missing argument object becomes {}, so the call always has an argument.
            String encoded =
                    Base64.encodeToString(jsData.toString().getBytes(), Base64.NO_WRAP);
            boolean empty = TextUtils.isEmpty(encoded);
            String encodedStr = StringDecoder.decode(6416);
            String script;
            if (empty) {
                script =
                        new StringBuilder(encodedStr)
                                .append(scriptCode)
                                .append(StringDecoder.decode(6418))
                                .toString();
            } else {
                String escaped = UrlUtils.escapeJs(encoded);
                script =
                        new StringBuilder(encodedStr)
                                .append(scriptCode)
                                .append(StringDecoder.decode(6419))
                                .append(escaped)
                                .append(StringDecoder.decode(6401))
                                .toString();
            }
            // A destroyed web view is skipped silently, yet success is still replied, so a success
            // here does not prove the script ran.
            if (webView != null && !webView.isDestroyed()) {
                try {
                    webView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            sendSuccess(context, viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Asks a registered web view to go back in its history and replies with success only when
     * webviewGoBack returns true. Any other view type fails with a fixed message.
     */
    public final void webViewGoBack(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTWebView) {
                if (((AnythinkBTWebView) viewObj).webviewGoBack()) {
                    sendSuccess(context, viewId);
                    return;
                }
                sendFailure(
                        context,
                        StringDecoder.decode(32512));
                return;
            }
            sendFailure(
                    context,
                    StringDecoder.decode(32496));
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Mirror of webViewGoBack using webviewGoForward, with its own decoded message when going
     * forward is not possible.
     */
    public final void webViewGoForward(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTWebView) {
                if (((AnythinkBTWebView) viewObj).webviewGoForward()) {
                    sendSuccess(context, viewId);
                    return;
                }
                sendFailure(
                        context,
                        StringDecoder.decode(32513));
                return;
            }
            sendFailure(
                    context,
                    StringDecoder.decode(32496));
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Configures a registered web view with content, campaigns, settings and layout, then starts
     * the load. The source object must hold at least one of a file URL, a file path or HTML;
     * layout values are optional.
     */
    public final void initWebView(Object context, JSONObject dataString) {
        String scopeKey = StringDecoder.decode(6429);
        try {
            String scope = dataString.optString(scopeKey);
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            JSONObject source = data.optJSONObject(StringDecoder.decode(1290));
            if (source == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32514));
                return;
            }
            String fileUrl = source.optString(StringDecoder.decode(32515));
            String filePath = source.optString(StringDecoder.decode(22488));
            String html = source.optString(StringDecoder.decode(513));
            // All three empty fails the request, so webviewLoad is never called without some
            // content.
            if (TextUtils.isEmpty(fileUrl)
                    && TextUtils.isEmpty(filePath)
                    && TextUtils.isEmpty(html)) {
                sendFailure(
                        context,
                        StringDecoder.decode(27329));
                return;
            }
            // Each campaign is parsed leniently and null results are skipped, so bad entries
            // shrink the list instead of failing the request. Every kept campaign gets the scope
            // as its appName.
            JSONArray campaigns2 =
                    source.optJSONArray(StringDecoder.decode(32516));
            ArrayList<Campaign3> list = new ArrayList<>();
            if (campaigns2 != null && campaigns2.length() > 0) {
                int length = campaigns2.length();
                for (int i = 0; i < length; i++) {
                    Campaign3 bean = Campaign3.fromJsonLenient(campaigns2.getJSONObject(i));
                    if (bean != null) {
                        bean.appName = scope;
                        list.add(bean);
                    }
                }
            }
            // The settings name is read from the source object under the same decoded key that
            // holds the scope at the top level.
            String requestId = source.optString(scopeKey);
            AdUnitConfig setting =
                    AdUnitConfig.fromJsonObject(source.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.name = requestId;
            }
            // Without a rect object, every edge stays -999 and both sizes 0, which
            // layoutParamsWithRect reads as full size with no margins.
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            int left = -999;
            int top = -999;
            int right = -999;
            int bottom = -999;
            int width = 0;
            int height = 0;
            if (rect != null) {
                left = rect.optInt(StringDecoder.decode(315), -999);
                top = rect.optInt(StringDecoder.decode(316), -999);
                right = rect.optInt(StringDecoder.decode(317), -999);
                bottom = rect.optInt(StringDecoder.decode(318), -999);
                width = rect.optInt(StringDecoder.decode(593));
                height = rect.optInt(StringDecoder.decode(594));
            }
            Rect rectObj = new Rect(left, top, right, bottom);
            // The load mode defaults to 0 and is passed unchanged to webviewLoad.
            int mode = source.optInt(StringDecoder.decode(32517), 0);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (!(viewObj instanceof AnythinkBTWebView)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32496));
                return;
            }
            // Content, rect, size, campaigns and settings are all set before webviewLoad is called
            // with the mode.
            AnythinkBTWebView webView = (AnythinkBTWebView) viewObj;
            webView.setHtml(html);
            webView.setFilePath(filePath);
            webView.setFileURL(fileUrl);
            webView.setRect(rectObj);
            webView.setLayout(width, height);
            webView.setCampaigns(list);
            webView.setRewardUnitSetting(setting);
            webView.webviewLoad(mode);
            sendSuccess(context, viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Reloads a registered web view; a false result from webviewReload becomes a failure with its
     * own message, any other view type a generic one.
     */
    public final void reloadWebView(Object context, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTWebView) {
                if (((AnythinkBTWebView) viewObj).webviewReload()) {
                    sendSuccess(context, viewId);
                    return;
                }
                sendFailure(
                        context,
                        StringDecoder.decode(32518));
                return;
            }
            sendFailure(
                    context,
                    StringDecoder.decode(32496));
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Moves the view named in the data object into the registered view named at the top level,
     * which must be a ViewGroup. Temporary containers go instead to the first AnythinkBTContainer
     * in the map, after receiving the stored notch padding.
     */
    public final void addViewToGroup(Object context, JSONObject dataString) {
        String idKey = StringDecoder.decode(745);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(16873));
                return;
            }
            // This second id names the child; the top-level id names the parent. attachViewToGroup
            // uses the opposite roles.
            String scope2 = data.optString(idKey);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(scope2) || !map.containsKey(viewId)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32521));
                return;
            }
            // The parent cast throws ClassCastException when the top-level id holds a plain View;
            // ErrorLogger.report then handles it with no reply.
            ViewGroup parent = (ViewGroup) map.get(viewId);
            View viewObj = map.get(scope2);
            // The child is detached before the null check, so a null parent still leaves the child
            // removed from its old place.
            ViewCleaner.removeFromParent(viewObj);
            if (parent == null || viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32520));
                return;
            }
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            // Temporary containers ignore the named parent; they take the static notch values,
            // which are 0 unless setNotchPadding3 ran first.
            if (viewObj instanceof ATTempContainer) {
                String.format(
                        StringDecoder.decode(32495),
                        Integer.valueOf(notchTop),
                        Integer.valueOf(notchBottom),
                        Integer.valueOf(notchLeft),
                        Integer.valueOf(notchRight),
                        Integer.valueOf(notchCorner));
                ((ATTempContainer) viewObj)
                        .setNotchPadding(
                                notchTop,
                                notchBottom,
                                notchLeft,
                                notchRight,
                                notchCorner);
                // Insertion order of the LinkedHashMap decides which container is used when
                // several exist. With none, the child stays detached and success is still sent.
                for (View v : map.values()) {
                    if (v instanceof AnythinkBTContainer) {
                        ViewCleaner.removeFromParent(viewObj);
                        AnythinkBTContainer parentLayout = (AnythinkBTContainer) v;
                        parentLayout.appendSubView(
                                parentLayout, (ATTempContainer) viewObj, rect);
                        break;
                    }
                }
                sendSuccess(context, viewId);
                sendResult(context, StringDecoder.decode(32519), viewId);
                return;
            }
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            // Without a rect in the request, a BTBaseView's own stored rect and size are used;
            // other views get null, which means no margins and full size.
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                rect2 = rect3;
                pxHeigth = rect.optInt(StringDecoder.decode(594));
                pxWidth = width;
            }
            // Params are chosen by the parent's class so addView receives a type that parent
            // accepts; other parents get plain MATCH_PARENT params, which layoutParamsWithRect
            // returns unchanged.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams layoutParams = layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth);
            // Detaching again right before addView keeps addView from throwing because the child
            // still has a parent.
            ViewCleaner.removeFromParent(viewObj);
            parent.addView(viewObj, layoutParams);
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32519), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Same placement as addViewToGroup with roles reversed: the top-level id is the child and the
     * data id the parent. It also requires a non-empty scope and never applies notch padding.
     */
    public final void attachViewToGroup(Object context, JSONObject dataString) {
        String idKey = StringDecoder.decode(745);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) context).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32523));
                return;
            }
            String scope2 = data.optString(idKey);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(scope2)) {
                sendFailure(
                        context,
                        StringDecoder.decode(32521));
                return;
            }
            // The parent comes from the data id here; a plain View under that id makes the cast
            // throw into ErrorLogger.report.
            ViewGroup parent = (ViewGroup) map.get(scope2);
            View viewObj = map.get(viewId);
            ViewCleaner.removeFromParent(viewObj);
            if (parent == null || viewObj == null) {
                sendFailure(
                        context,
                        StringDecoder.decode(32520));
                return;
            }
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            // Temporary containers again go to the first AnythinkBTContainer in insertion order,
            // ignoring the named parent; success is sent even when none exists.
            if (viewObj instanceof ATTempContainer) {
                for (View v : map.values()) {
                    if (v instanceof AnythinkBTContainer) {
                        ViewCleaner.removeFromParent(viewObj);
                        AnythinkBTContainer parentLayout = (AnythinkBTContainer) v;
                        parentLayout.appendSubView(
                                parentLayout, (ATTempContainer) viewObj, rect);
                        break;
                    }
                }
                sendSuccess(context, viewId);
                sendResult(context, StringDecoder.decode(32522), viewId);
                return;
            }
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                int height = rect.optInt(StringDecoder.decode(594));
                rect2 = rect3;
                pxHeigth = height;
                pxWidth = width;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams layoutParams = layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth);
            ViewCleaner.removeFromParent(viewObj);
            parent.addView(viewObj, layoutParams);
            sendSuccess(context, viewId);
            sendResult(context, StringDecoder.decode(32522), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }

    /**
     * Tears down every view in one scope and hash. Web, video and temporary views are destroyed in
     * map order, then the container's onAdClose runs and the map and its registry key are removed.
     */
    public final void closeContainer(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            // The data object must exist even though nothing is read from it.
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (map.size() <= 0) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32526));
                return;
            }
            AnythinkBTContainer container = null;
            // If the map holds several AnythinkBTContainer views, the one met last in insertion
            // order is the one closed.
            for (View viewObj : map.values()) {
                if (viewObj instanceof AnythinkBTContainer) {
                    container = (AnythinkBTContainer) viewObj;
                } else if (viewObj instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) viewObj).onDestory();
                } else if (viewObj instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) viewObj).getInstanceId();
                    ((AnythinkBTVideoView) viewObj).onDestory();
                } else if (viewObj instanceof ATTempContainer) {
                    ((ATTempContainer) viewObj).onDestroy();
                }
            }
            // When no container exists the other views have already been destroyed, yet the map
            // stays registered and a failure is replied.
            if (container == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32525));
                return;
            }
            // onAdClose runs before the map is cleared, so the container still sees its siblings
            // registered while it closes.
            container.onAdClose();
            viewRegistry.remove(map);
            map.clear();
            // Removing the key means a later getViewMap for this scope and hash builds a fresh
            // empty map.
            viewRegistry.remove(scope + StringDecoder.decode(638) + hash);
            sendSuccess(obj, viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Creates and registers a native container for a campaign. The reply carries the new instance
     * id, which later calls use to find the view.
     */
    public final void createNativeEC(Object o, JSONObject dataString) {
        Objects.toString(dataString);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            // Both a data object and a non-empty scope are required before anything is built.
            if (data == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        o,
                        StringDecoder.decode(32523));
                return;
            }
            String hash = "";
            Campaign3 campaign = Campaign3.fromJsonLenient(data.optJSONObject(StringDecoder.decode(5555)));
            if (campaign != null && !TextUtils.isEmpty(scope)) {
                campaign.appName = scope;
                // The campaign's primary query is the hash only when no calling web view exists;
                // the bridge web view's rid overrides it below.
                hash = campaign.getPrimaryQuery();
            }
            AdUnitConfig setting =
                    AdUnitConfig.fromJsonObject(
                            data.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.name = scope;
            }
            AnythinkBTNativeEC container =
                    new AnythinkBTNativeEC(SdkCore.getInstance().appContext);
            container.setCampaign(campaign);
            AdBridge adData = new AdBridge(null, campaign);
            adData.unitId = scope;
            container.setJSCommon(adData);
            container.setUnitId(scope);
            container.setRewardUnitSetting(setting);
            // The calling web view becomes the view's creating web view, and its rid becomes the
            // hash.
            WindVaneWebView webView = ((BridgeContext) o).webView;
            if (webView != null) {
                hash = webView.getRid();
                container.setCreateWebView(webView);
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            // The id is recorded in instanceRids before the view enters the map, so later calls
            // with only scope and id resolve the same map.
            String instanceId = nextInstanceId();
            instanceRids.put(instanceId, hash);
            container.setInstanceId(instanceId);
            map.put(instanceId, container);
            // preLoadData runs even with a null campaign. The view then stays registered while the
            // caller is sent a failure reply.
            container.preLoadData();
            if (campaign == null) {
                sendFailure(
                        o,
                        StringDecoder.decode(23341));
            } else {
                sendSuccess(o, instanceId);
            }
        } catch (Throwable e) {
            ErrorLogger.report(e, o);
        }
    }

    /**
     * Creates and registers a video view with display options from the request, using the same
     * hash, registration and reply rules as createNativeEC.
     */
    public final void createVideoView(Object o, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        o,
                        StringDecoder.decode(32523));
                return;
            }
            String hash = "";
            Campaign3 campaign = Campaign3.fromJsonLenient(data.optJSONObject(StringDecoder.decode(5555)));
            if (campaign != null && !TextUtils.isEmpty(scope)) {
                campaign.appName = scope;
                hash = campaign.getPrimaryQuery();
            }
            // Missing options default to 0, except orientation, which defaults to 1; all are
            // passed to the view's setters unchanged.
            int showTime = data.optInt(StringDecoder.decode(6483), 0);
            int showMute = data.optInt(StringDecoder.decode(32527), 0);
            int showClose = data.optInt(StringDecoder.decode(32528), 0);
            int orientation = data.optInt(StringDecoder.decode(5418), 1);
            int progressBarState = data.optInt(StringDecoder.decode(32529), 0);
            AnythinkBTVideoView videoView =
                    new AnythinkBTVideoView(SdkCore.getInstance().appContext);
            videoView.setCampaign(campaign);
            videoView.setUnitId(scope);
            videoView.setShowMute(showMute);
            videoView.setShowTime(showTime);
            videoView.setShowClose(showClose);
            videoView.setOrientation(orientation);
            videoView.setProgressBarState(progressBarState);
            WindVaneWebView baseWebView = ((BridgeContext) o).webView;
            if (baseWebView != null) {
                hash = baseWebView.getRid();
                videoView.setCreateWebView(baseWebView);
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            String instanceId = nextInstanceId();
            instanceRids.put(instanceId, hash);
            videoView.setInstanceId(instanceId);
            map.put(instanceId, videoView);
            videoView.preLoadData();
            if (campaign == null) {
                sendFailure(
                        o,
                        StringDecoder.decode(23341));
            } else {
                sendSuccess(o, instanceId);
            }
        } catch (Throwable e) {
            ErrorLogger.report(e, o);
        }
    }

    /**
     * Creates a temporary container with campaign, settings, user, reward, extra data and mute
     * options. Unlike the other create methods, it also records the id in unitIds, campaigns and
     * rewardSettings, which setRewardInfo requires.
     */
    public final void createContainer(Object o, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        o,
                        StringDecoder.decode(32523));
                return;
            }
            // Mute is read under the same decoded key that queryMuteState uses in its reply.
            int mute = data.optInt(StringDecoder.decode(15364));
            String hash = "";
            Campaign3 campaign = Campaign3.fromJsonLenient(data.optJSONObject(StringDecoder.decode(5555)));
            if (campaign != null && !TextUtils.isEmpty(scope)) {
                campaign.appName = scope;
                hash = campaign.getPrimaryQuery();
            }
            AdUnitConfig setting =
                    AdUnitConfig.fromJsonObject(
                            data.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.name = scope;
            }
            String userId = data.optString(StringDecoder.decode(2462));
            // Here the campaign's hash wins and the web view rid is only a fallback, the reverse
            // of createNativeEC and createVideoView. Containers from this method may therefore sit
            // under a different map than views made by those methods for the same scope.
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) o).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            String instanceId = nextInstanceId();
            instanceRids.put(instanceId, hash);
            ATTempContainer container = new ATTempContainer(SdkCore.getInstance().appContext);
            container.setInstanceId(instanceId);
            container.setUnitId(scope);
            container.setCampaign(campaign);
            container.setRewardUnitSetting(setting);
            // Every container built here is marked with setBigOffer(true).
            container.setBigOffer(true);
            if (!TextUtils.isEmpty(userId)) {
                container.setUserId(userId);
            }
            JSONObject reward = data.optJSONObject(StringDecoder.decode(6434));
            // A reward id is set only when non-empty, and the reward only when its name is
            // non-empty, so a partial reward object sets only the parts that are filled.
            if (reward != null) {
                String id = reward.optString(StringDecoder.decode(745));
                ReportData rewardData = new ReportData(
                        reward.optString(StringDecoder.decode(53)),
                        reward.optInt(StringDecoder.decode(6433)));
                if (!TextUtils.isEmpty(id)) {
                    container.setRewardId(id);
                }
                if (!TextUtils.isEmpty(rewardData.name)) {
                    container.setReward(rewardData);
                }
            }
            String extraData = data.optString(StringDecoder.decode(13728));
            if (!TextUtils.isEmpty(extraData)) {
                container.setDeveloperExtraData(extraData);
            }
            container.setMute(mute);
            // The view and its three side entries are stored under the same id, so those maps stay
            // in step for every container made here.
            map.put(instanceId, container);
            unitIds.put(instanceId, scope);
            campaigns.put(instanceId, campaign);
            rewardSettings.put(instanceId, setting);
            sendSuccess(o, instanceId);
        } catch (Throwable e) {
            ErrorLogger.report(e, o);
        }
    }

    /**
     * Schedules a DelayedShowTask on the main thread after the requested delay. No reply is sent
     * here; a missing data object throws into ErrorLogger.report.
     */
    public final void showViewDelayed(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            if (TextUtils.isEmpty(scope)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(15508));
                return;
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            // A missing delay is 0, which still posts the task to run after the current
            // main-thread message instead of running it inline.
            int delayMs = data.optInt(StringDecoder.decode(2625), 0);
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            // Edges start as -999 and sizes as 0 so a request without a rect means full size with
            // no margins.
            Rect rectObj = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (rect != null) {
                rectObj = new Rect(
                        rect.optInt(StringDecoder.decode(315), -999),
                        rect.optInt(StringDecoder.decode(316), -999),
                        rect.optInt(StringDecoder.decode(317), -999),
                        rect.optInt(StringDecoder.decode(318), -999));
                width = rect.optInt(StringDecoder.decode(593));
                height = rect.optInt(StringDecoder.decode(594));
            } else {
                width = 0;
                height = 0;
            }
            DelayedShowTask task =
                    new DelayedShowTask(this, obj, scope, rectObj, width, height);
            // A new Handler on the main looper lets this method be called from any thread while
            // the task runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Like showViewDelayed, but also passes a file URL, file path and HTML string to a
     * DelayedLoadTask. Missing content strings are passed as "", since optString returns that for
     * absent keys.
     */
    public final void showDelayedView(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            if (TextUtils.isEmpty(scope)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(15508));
                return;
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            int delayTime = data.optInt(StringDecoder.decode(2625), 0);
            String fileUrl = data.optString(StringDecoder.decode(32515));
            String filePath = data.optString(StringDecoder.decode(22488));
            String htmlContent = data.optString(StringDecoder.decode(513));
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            Rect rectObj = new Rect(-999, -999, -999, -999);
            int width;
            int height;
            if (rect != null) {
                rectObj = new Rect(
                        rect.optInt(StringDecoder.decode(315), -999),
                        rect.optInt(StringDecoder.decode(316), -999),
                        rect.optInt(StringDecoder.decode(317), -999),
                        rect.optInt(StringDecoder.decode(318), -999));
                width = rect.optInt(StringDecoder.decode(593));
                height = rect.optInt(StringDecoder.decode(594));
            } else {
                width = 0;
                height = 0;
            }
            DelayedLoadTask task =
                    new DelayedLoadTask(
                            this, obj, scope, fileUrl, filePath, htmlContent, rectObj, width, height);
            new Handler(Looper.getMainLooper()).postDelayed(task, delayTime);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Unregisters a view, detaches it, destroys its registered child types, then destroys it by
     * type. Errors here go back as failure replies carrying the exception message, not to
     * ErrorLogger.
     */
    public final void removeAndDestroy(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            // Both the data object and a non-empty scope are checked before the hash is resolved.
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32531));
                return;
            }
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (map == null || !map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32526));
                return;
            }
            View viewObj = map.get(viewId);
            // The view is removed from the map before any teardown, so a failure during destroy
            // still leaves it unregistered.
            map.remove(viewId);
            // Children are handled only when the view was attached; a detached ViewGroup is
            // destroyed but its children stay registered.
            if (viewObj != null && viewObj.getParent() != null) {
                ViewGroup parent = (ViewGroup) viewObj.getParent();
                if (parent != null) {
                    parent.removeView(viewObj);
                }
                // Each direct child of a known type is unregistered by its own instance id and
                // destroyed; other children are left alone.
                if (viewObj instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) viewObj;
                    if (viewGroup.getChildCount() > 0) {
                        int count = viewGroup.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View childAt = viewGroup.getChildAt(i);
                            if (childAt instanceof AnythinkBTWebView) {
                                map.remove(((AnythinkBTWebView) childAt).getInstanceId());
                                ((AnythinkBTWebView) childAt).onDestory();
                            } else if (childAt instanceof AnythinkBTVideoView) {
                                map.remove(((AnythinkBTVideoView) childAt).getInstanceId());
                                ((AnythinkBTVideoView) childAt).onDestory();
                            } else if (childAt instanceof ATTempContainer) {
                                map.remove(((ATTempContainer) childAt).getInstanceId());
                                ((ATTempContainer) childAt).onDestroy();
                            }
                        }
                    }
                }
            }
            // The view itself is destroyed through whichever of the three types it has; a plain
            // View is only detached and unregistered.
            if (viewObj instanceof ATTempContainer) {
                ((ATTempContainer) viewObj).onDestroy();
            }
            if (viewObj instanceof AnythinkBTWebView) {
                ((AnythinkBTWebView) viewObj).onDestory();
            }
            if (viewObj instanceof AnythinkBTVideoView) {
                ((AnythinkBTVideoView) viewObj).onDestory();
            }
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32530), viewId);
        } catch (Throwable e) {
            sendFailure(obj, e.getMessage());
        }
    }

    /**
     * Hides a registered view with GONE, so it no longer takes space in its parent's layout, then
     * replies with success and its own sendResult script.
     */
    public final void hideView(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32496));
                return;
            }
            viewObj.setVisibility(View.GONE);
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32532), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Moves a registered view to sit right after an anchor view inside the anchor's parent. The
     * anchor must be registered and attached; the moved view gets params built from the request
     * rect or from its own stored rect.
     */
    public final void placeViewAfter(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            // The anchor id comes from the data object; both it and the top-level id must exist in
            // the same map.
            String anchorId = data.optString(StringDecoder.decode(32533));
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(anchorId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            View anchorObj = map.get(anchorId);
            if (anchorObj == null || anchorObj.getParent() == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32496));
                return;
            }
            ViewGroup parent = (ViewGroup) anchorObj.getParent();
            // The anchor's position is read before the moved view is detached and is used for the
            // insert.
            int index = parent.indexOfChild(anchorObj);
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                int height = rect.optInt(StringDecoder.decode(594));
                rect2 = rect3;
                pxHeigth = height;
                pxWidth = width;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams layoutParams = layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth);
            ViewCleaner.removeFromParent(viewObj);
            // The moved view is inserted at the anchor's index plus one. Detaching it first keeps
            // addView from throwing for a view that already has a parent.
            parent.addView(viewObj, index + 1, layoutParams);
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32534), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Moves a registered view to sit right before an anchor view inside the anchor's parent, with
     * the same lookup and params rules as placeViewAfter.
     */
    public final void placeViewBefore(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            String anchorId = data.optString(StringDecoder.decode(32533));
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(anchorId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            View anchorObj = map.get(anchorId);
            if (anchorObj == null || anchorObj.getParent() == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32496));
                return;
            }
            ViewGroup parent = (ViewGroup) anchorObj.getParent();
            int index = parent.indexOfChild(anchorObj);
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                int height = rect.optInt(StringDecoder.decode(594));
                rect2 = rect3;
                pxHeigth = height;
                pxWidth = width;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams layoutParams = layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth);
            ViewCleaner.removeFromParent(viewObj);
            // The anchor's index is read again after detaching, so the view lands directly before
            // it. Example: children [V, A, B] with anchor A; V is removed, A is at 0, and V goes
            // back in at 0.
            parent.addView(viewObj, parent.indexOfChild(anchorObj), layoutParams);
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32535), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Like addViewToGroup, where the data id is the child and the top-level id the parent, but
     * other child types are not detached before addView. They must already have no parent, or
     * addView throws into ErrorLogger.report.
     */
    public final void appendViewWithNotch(Object obj, JSONObject dataString) {
        String idKey = StringDecoder.decode(745);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            String scope2 = data.optString(idKey);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(scope2) || !map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32521));
                return;
            }
            ViewGroup parent = (ViewGroup) map.get(viewId);
            View viewObj = map.get(scope2);
            if (parent == null || viewObj == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32520));
                return;
            }
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            // Temporary containers get the stored notch padding and go to the first
            // AnythinkBTContainer in the map; the named parent is ignored and success follows even
            // when no container exists.
            if (viewObj instanceof ATTempContainer) {
                String.format(
                        StringDecoder.decode(32495),
                        Integer.valueOf(
                                notchTop),
                        Integer.valueOf(
                                notchBottom),
                        Integer.valueOf(
                                notchLeft),
                        Integer.valueOf(
                                notchRight),
                        Integer.valueOf(
                                notchCorner));
                ((ATTempContainer) viewObj)
                        .setNotchPadding(notchTop, notchBottom, notchLeft, notchRight, notchCorner);
                for (View v : map.values()) {
                    if (v instanceof AnythinkBTContainer) {
                        ViewCleaner.removeFromParent(viewObj);
                        AnythinkBTContainer parentLayout = (AnythinkBTContainer) v;
                        parentLayout.appendSubView(parentLayout, (ATTempContainer) viewObj, rect);
                        break;
                    }
                }
            } else {
                int pxWidth;
                int pxHeigth;
                Rect rect2;
                if (rect == null) {
                    if (viewObj instanceof BTBaseView) {
                        rect2 = ((BTBaseView) viewObj).getRect();
                        pxWidth = ((BTBaseView) viewObj).getViewWidth();
                        pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                    } else {
                        rect2 = null;
                        pxWidth = 0;
                        pxHeigth = 0;
                    }
                } else {
                    int left = rect.optInt(StringDecoder.decode(315), -999);
                    int top = rect.optInt(StringDecoder.decode(316), -999);
                    int right = rect.optInt(StringDecoder.decode(317), -999);
                    int bottom = rect.optInt(StringDecoder.decode(318), -999);
                    Rect rect3 = new Rect(left, top, right, bottom);
                    int width = rect.optInt(StringDecoder.decode(593));
                    int height = rect.optInt(StringDecoder.decode(594));
                    rect2 = rect3;
                    pxHeigth = height;
                    pxWidth = width;
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (parent instanceof FrameLayout) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (parent instanceof RelativeLayout) {
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (parent instanceof LinearLayout) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                // No detach precedes this addView, unlike addViewToGroup, so an attached child
                // makes the call throw.
                parent.addView(viewObj, layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth));
            }
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32519), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Like attachViewToGroup, where the top-level id is the child and the data id the parent, but
     * other child types are not detached first, so the child must have no parent when addView
     * runs.
     */
    public final void appendViewToGroup(Object obj, JSONObject dataString) {
        String idKey = StringDecoder.decode(745);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null || TextUtils.isEmpty(scope)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32523));
                return;
            }
            String scope2 = data.optString(idKey);
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(scope2)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32521));
                return;
            }
            ViewGroup parent = (ViewGroup) map.get(scope2);
            View viewObj = map.get(viewId);
            if (parent == null || viewObj == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32520));
                return;
            }
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            // Temporary containers go to the first AnythinkBTContainer in insertion order, with no
            // notch padding applied.
            if (viewObj instanceof ATTempContainer) {
                for (View v : map.values()) {
                    if (v instanceof AnythinkBTContainer) {
                        ViewCleaner.removeFromParent(viewObj);
                        AnythinkBTContainer parentLayout = (AnythinkBTContainer) v;
                        parentLayout.appendSubView(parentLayout, (ATTempContainer) viewObj, rect);
                        break;
                    }
                }
            } else {
                int pxWidth;
                int pxHeigth;
                Rect rect2;
                if (rect == null) {
                    if (viewObj instanceof BTBaseView) {
                        rect2 = ((BTBaseView) viewObj).getRect();
                        pxWidth = ((BTBaseView) viewObj).getViewWidth();
                        pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                    } else {
                        rect2 = null;
                        pxWidth = 0;
                        pxHeigth = 0;
                    }
                } else {
                    int left = rect.optInt(StringDecoder.decode(315), -999);
                    int top = rect.optInt(StringDecoder.decode(316), -999);
                    int right = rect.optInt(StringDecoder.decode(317), -999);
                    int bottom = rect.optInt(StringDecoder.decode(318), -999);
                    Rect rect3 = new Rect(left, top, right, bottom);
                    int width = rect.optInt(StringDecoder.decode(593));
                    int height = rect.optInt(StringDecoder.decode(594));
                    rect2 = rect3;
                    pxHeigth = height;
                    pxWidth = width;
                }
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (parent instanceof FrameLayout) {
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (parent instanceof RelativeLayout) {
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (parent instanceof LinearLayout) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                parent.addView(viewObj, layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth));
            }
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32522), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Inserts a registered view right after an anchor, like placeViewAfter, but without detaching
     * it first. The view must have no parent, since addView throws otherwise.
     */
    public final void placeViewAfterNoLayout(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            String anchorId = data.optString(StringDecoder.decode(32533));
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(anchorId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            View anchorObj = map.get(anchorId);
            if (anchorObj == null || anchorObj.getParent() == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32496));
                return;
            }
            ViewGroup parent = (ViewGroup) anchorObj.getParent();
            int index = parent.indexOfChild(anchorObj);
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                int height = rect.optInt(StringDecoder.decode(594));
                rect2 = rect3;
                pxHeigth = height;
                pxWidth = width;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams layoutParams = layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth);
            // The index was read from the anchor's current position, and nothing is removed from
            // the parent beforehand, so index plus one is right after the anchor.
            parent.addView(viewObj, index + 1, layoutParams);
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32534), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Inserts a registered view at the anchor's current index, which puts it right before the
     * anchor, without detaching it first. The view must have no parent when addView runs.
     */
    public final void placeViewAtIndex(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            if (data == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            String anchorId = data.optString(StringDecoder.decode(32533));
            JSONObject rect = data.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId) || !map.containsKey(anchorId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            View anchorObj = map.get(anchorId);
            if (anchorObj == null || anchorObj.getParent() == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32496));
                return;
            }
            ViewGroup parent = (ViewGroup) anchorObj.getParent();
            int index = parent.indexOfChild(anchorObj);
            int pxWidth;
            int pxHeigth;
            Rect rect2;
            if (rect == null) {
                if (viewObj instanceof BTBaseView) {
                    rect2 = ((BTBaseView) viewObj).getRect();
                    pxWidth = ((BTBaseView) viewObj).getViewWidth();
                    pxHeigth = ((BTBaseView) viewObj).getViewHeight();
                } else {
                    rect2 = null;
                    pxWidth = 0;
                    pxHeigth = 0;
                }
            } else {
                int left = rect.optInt(StringDecoder.decode(315), -999);
                int top = rect.optInt(StringDecoder.decode(316), -999);
                int right = rect.optInt(StringDecoder.decode(317), -999);
                int bottom = rect.optInt(StringDecoder.decode(318), -999);
                Rect rect3 = new Rect(left, top, right, bottom);
                int width = rect.optInt(StringDecoder.decode(593));
                int height = rect.optInt(StringDecoder.decode(594));
                rect2 = rect3;
                pxHeigth = height;
                pxWidth = width;
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof FrameLayout) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else if (parent instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // Inserting at the anchor's own index shifts the anchor one place later. Example:
            // children [A, B] with anchor B at 1 gives [A, V, B].
            parent.addView(viewObj, index, layoutParamsWithRect(lp, rect2, pxWidth, pxHeigth));
            sendSuccess(obj, viewId);
            sendResult(obj, StringDecoder.decode(32535), viewId);
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Reports a video view's mute state directly through evaluateAlternate, with code 0 and a data
     * object holding the id and the getMute value. Other view types get a failure reply.
     */
    public final void queryMuteState(Object obj, JSONObject dataString) {
        String dataKey = StringDecoder.decode(184);
        String idKey = StringDecoder.decode(745);
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(idKey);
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(dataKey) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                int mute = ((AnythinkBTVideoView) viewObj).getMute();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(395), 0);
                JSONObject json = new JSONObject();
                json.put(idKey, viewId);
                // The mute value goes under the same decoded key that createContainer reads its
                // mute option from.
                json.put(StringDecoder.decode(15364), mute);
                jSONObject.put(dataKey, json);
                String encoded =
                        Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP);
                TemplateInvoker.evaluateAlternate(obj, encoded);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Starts muted playback; success only when playMute returns true, a distinct failure message
     * otherwise, and a generic message for non-video views.
     */
    public final void playMuted(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32497));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                if (((AnythinkBTVideoView) viewObj).playMute()) {
                    sendSuccess(obj, viewId);
                    return;
                }
                sendFailure(
                        obj,
                        StringDecoder.decode(32537));
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Pauses a registered video view. Unlike the display methods, an unknown id here fails with a
     * video-specific decoded message.
     */
    public final void pauseVideo(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32538));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                ((AnythinkBTVideoView) viewObj).pause();
                sendSuccess(obj, viewId);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Starts playback of a registered video view, with the same id and type checks as pauseVideo.
     */
    public final void playVideo(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32538));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                ((AnythinkBTVideoView) viewObj).play();
                sendSuccess(obj, viewId);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Resumes a registered video view, with the same id and type checks as pauseVideo.
     */
    public final void resumeVideo(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32538));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                ((AnythinkBTVideoView) viewObj).resume();
                sendSuccess(obj, viewId);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Stops a registered video view, with the same id and type checks as pauseVideo.
     */
    public final void stopVideo(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32538));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                ((AnythinkBTVideoView) viewObj).stop();
                sendSuccess(obj, viewId);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Starts unmuted playback and, on success, also runs a second decoded script through
     * sendResult; a false result from playUnMute fails with its own message.
     */
    public final void playUnmuted(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32538));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj instanceof AnythinkBTVideoView) {
                if (((AnythinkBTVideoView) viewObj).playUnMute()) {
                    sendSuccess(obj, viewId);
                    sendResult(obj, StringDecoder.decode(32444), viewId);
                    return;
                }
                sendFailure(
                        obj,
                        StringDecoder.decode(32539));
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32536));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Destroys every view in the map for a given scope and hash, passed directly rather than read
     * from a request. Nothing is sent back, and the emptied map stays registered under its key.
     */
    public final void destroyViews(String str, String str2) {
        LinkedHashMap<String, View> map = getViewMap(str, str2);
        if (map != null && !map.isEmpty()) {
            // The loop walks a snapshot of the entries because children are removed from the map
            // inside it; iterating the live map would throw ConcurrentModificationException.
            for (Map.Entry<String, View> entry : new ArrayList<>(map.entrySet())) {
                // Entries already removed as children of an earlier view are skipped, so each view
                // is destroyed once. Example: container 10001 holds web view 10002; handling 10001
                // removes and destroys 10002, and its entry is then skipped.
                if (!map.containsKey(entry.getKey())) {
                    continue;
                }
                View viewObj = entry.getValue();
                // As in removeAndDestroy, child teardown only happens for views that were attached
                // to a parent.
                if (viewObj != null && viewObj.getParent() != null) {
                    ViewGroup parent = (ViewGroup) viewObj.getParent();
                    if (parent != null) {
                        parent.removeView(viewObj);
                    }
                    if (viewObj instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) viewObj;
                        if (viewGroup.getChildCount() > 0) {
                            int count = viewGroup.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View childAt = viewGroup.getChildAt(i);
                                if (childAt instanceof AnythinkBTWebView) {
                                    map.remove(((AnythinkBTWebView) childAt).getInstanceId());
                                    ((AnythinkBTWebView) childAt).onDestory();
                                } else if (childAt instanceof AnythinkBTVideoView) {
                                    map.remove(((AnythinkBTVideoView) childAt).getInstanceId());
                                    ((AnythinkBTVideoView) childAt).onDestory();
                                } else if (childAt instanceof ATTempContainer) {
                                    map.remove(((ATTempContainer) childAt).getInstanceId());
                                    ((ATTempContainer) childAt).onDestroy();
                                }
                            }
                        }
                    }
                }
                if (viewObj instanceof ATTempContainer) {
                    ((ATTempContainer) viewObj).onDestroy();
                }
                if (viewObj instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) viewObj).onDestory();
                }
                if (viewObj instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) viewObj).onDestory();
                }
            }
        }
        // The map is cleared at the end so every remaining entry, including detached plain views,
        // is dropped.
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Moves a registered attached view to the end of its parent's child list with
     * bringChildToFront, so it draws above its siblings, then replies with success and its own
     * sendResult script.
     */
    public final void bringViewToFront(Object obj, JSONObject dataString) {
        try {
            String scope = dataString.optString(StringDecoder.decode(6429));
            String viewId = dataString.optString(StringDecoder.decode(745));
            String hash = getInstanceRid(viewId);
            if (TextUtils.isEmpty(hash)) {
                WindVaneWebView webView = ((BridgeContext) obj).webView;
                if (webView != null) {
                    hash = webView.getRid();
                }
            }
            if (dataString.optJSONObject(StringDecoder.decode(184)) == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            if (!map.containsKey(viewId)) {
                sendFailure(
                        obj,
                        StringDecoder.decode(32521));
                return;
            }
            View viewObj = map.get(viewId);
            if (viewObj == null || viewObj.getParent() == null) {
                sendFailure(
                        obj,
                        StringDecoder.decode(31082));
                return;
            }
            ViewGroup parent = (ViewGroup) viewObj.getParent();
            if (parent != null) {
                parent.bringChildToFront(viewObj);
                sendSuccess(obj, viewId);
                sendResult(obj, StringDecoder.decode(32524), viewId);
                return;
            }
            sendFailure(
                    obj,
                    StringDecoder.decode(32499));
        } catch (Throwable e) {
            ErrorLogger.report(e, obj);
        }
    }

    /**
     * Sends an event name and data object to every web view and layout in the caller's map. The
     * map is chosen by the calling web view's rid alone, and one success reply with an empty id
     * follows the loop.
     */
    public final void broadcastEvent(Object o, JSONObject dataString) {
        try {
            WindVaneWebView webView = ((BridgeContext) o).webView;
            String hash = webView != null ? webView.getRid() : "";
            String scope = dataString.optString(StringDecoder.decode(6429));
            String eventName = dataString.optString(StringDecoder.decode(1218));
            JSONObject data = dataString.optJSONObject(StringDecoder.decode(184));
            LinkedHashMap<String, View> map = getViewMap(scope, hash);
            // An empty map fails before any view is notified; a null data object is passed on to
            // broadcast unchanged.
            if (map == null || map.size() <= 0) {
                sendFailure(o, StringDecoder.decode(32502));
                return;
            }
            for (View viewObj : map.values()) {
                // Two separate type checks are used, so a view matching both types receives the
                // event once per check.
                if (viewObj instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) viewObj).broadcast(eventName, data);
                }
                if (viewObj instanceof AnythinkBTLayout) {
                    ((AnythinkBTLayout) viewObj).broadcast(eventName, data);
                }
            }
            sendSuccess(o, "");
        } catch (Throwable e) {
            ErrorLogger.report(e, o);
        }
    }
}
