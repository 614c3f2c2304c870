/*
 * Serves commands from a JavaScript bridge that create, arrange and drive a tree of native ad
 * views, and answers them through WindVaneBridge with Base64-encoded JSON. Views live in the
 * static map a. They are grouped by unit id joined with a request id (rid), and keyed inside each
 * group by instance ids that b() hands out. The map b_3 remembers the rid each instance was
 * created under, so a later command that names only an instance can find its group again. The
 * creator handlers (f, g, h, i, j) must run before the handlers that look an instance up and then
 * change its layout, visibility, playback or web navigation. Success replies go through b(Object,
 * String), often followed by a named event from a(Object, String, String), and failures reply
 * through a(Object, String).
 */
package com.mbridge.msdk.video.bt.component;

import android.app.Activity;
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
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.entity.m;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.d0;
import com.mbridge.msdk.foundation.tools.f1;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.u0;
import com.mbridge.msdk.foundation.tools.v0;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.bt.module.BTBaseView;
import com.mbridge.msdk.video.bt.module.MBTempContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTLayout;
import com.mbridge.msdk.video.bt.module.MBridgeBTNativeEC;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;
import com.mbridge.msdk.video.signal.impl.PreloadRecord;
import com.mbridge.msdk.video.signal.impl.VideoSignal;
import com.mbridge.msdk.videocommon.entity.UnitConfig;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.CrashReporter;
import evbelor.vfito.ErrorReporter;

/**
 * All state is held in static fields, so every a_2 object reads and writes the same groups, lookup
 * tables, id counter and notch values.
 */
public class a_2 {
    /**
     * Keyed by unit id plus a separator plus rid; the key is built in b(String, String) and again
     * when e(Object, JSONObject) removes a group. Inner maps keep insertion order, so loops that
     * stop at the first MBridgeBTContainer find the earliest one added.
     */
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>> a = new ConcurrentHashMap<>();
    /**
     * Instance id to the rid its group was created under. Written by each creator and by d(String,
     * String), read by e(String), and dropped by a(String). a() exposes it to the delayed
     * Runnables in i and j.
     */
    private static LinkedHashMap<String, String> b_3 = new LinkedHashMap<>();
    /**
     * Instance id to campaign. Filled only by h for MBTempContainer instances and read back
     * through c(String).
     */
    private static LinkedHashMap<String, CampaignEx> c_3 = new LinkedHashMap<>();
    /**
     * Instance id to unit setting. Filled only by h, which may store null when the message carries
     * no setting object.
     */
    private static LinkedHashMap<String, VideoUnitSetting> d_3 = new LinkedHashMap<>();
    /**
     * Instance id to unit id. Filled only by h, and E refuses instances that are missing here, so
     * reward settings reach only containers created by h.
     */
    private static LinkedHashMap<String, String> e = new LinkedHashMap<>();
    /**
     * Per-key integer set through a(String, int) and read by g(String), which falls back to 2 for
     * unknown keys.
     */
    private static LinkedHashMap<String, Integer> f_2 = new LinkedHashMap<>();
    /**
     * Per-key Activity, added by a(String, Activity) and removed by h(String).
     */
    private static LinkedHashMap<String, Activity> g_2 = new LinkedHashMap<>();
    /**
     * Id counter. b() increments it before reading, so the first id handed out is "10001", then
     * "10002", and so on.
     */
    private static volatile int h = 10000;
    /**
     * The status value put into success replies and fired events.
     */
    private static int i = 0;
    /**
     * The status value put into failure replies.
     */
    private static int j_2 = 1;
    /**
     * Holds the last result of d0.a over the five notch values; it is only written, in a(int, int,
     * int, int, int).
     */
    private static String k = "";
    /**
     * This and the next four fields hold the raw notch values from a(int, int, int, int, int).
     * They are handed to setNotchPadding whenever an MBTempContainer is appended, and stay 0 until
     * that setter has run.
     */
    private static int l = 0;
    private static int m_2 = 0;
    private static int n = 0;
    private static int o = 0;
    private static int p = 0;

    /**
     * Returns the first MBridgeBTContainer in the group for unit str and rid str2, or null when
     * the group has none. The lookup goes through b(String, String), so asking about an unknown
     * pair leaves a new empty group in a.
     */
    private MBridgeBTContainer a(String str, String str2) {
        for (View next : b(str, str2).values()) {
            if (next instanceof MBridgeBTContainer) {
                return (MBridgeBTContainer) next;
            }
        }
        return null;
    }

    /**
     * Gives the anonymous Runnables in i and j access to b_3 so they can record the rid of the
     * instance they create.
     */
    public static LinkedHashMap a() {
        return b_3;
    }

    /**
     * Runs the record work on a new thread so that the database calls stay off the caller's
     * thread. If the campaign id has no record, it inserts one with status 0, retry count 1 and
     * the current time; if a record exists, it deletes it. Two calls for the same id therefore
     * leave no record. The campaign then goes to a(String, CampaignEx), and any Throwable is only
     * logged.
     */
    private void a(final CampaignEx campaignEx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CampaignRecordDao dao = CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(SdkController.getInstance().getContext()));
                    // When no DAO is available, both the insert and the delete are skipped, but
                    // the campaign is still passed to the buffer below.
                    if (dao != null) {
                        if (!dao.exists(campaignEx.getId())) {
                            CampaignRecord campaignRecord = new CampaignRecord();
                            campaignRecord.setId(campaignEx.getId());
                            campaignRecord.setFca(campaignEx.getFca());
                            campaignRecord.setFcb(campaignEx.getFcb());
                            campaignRecord.setStatus(0);
                            campaignRecord.setRetryCount(1);
                            campaignRecord.setTimestamp(System.currentTimeMillis());
                            dao.insert(campaignRecord);
                        } else {
                            dao.deleteRecord(campaignEx.getId());
                        }
                    }
                    a_2.this.a(campaignEx.getCampaignUnitId(), campaignEx);
                } catch (Throwable th) {
                    LogUtil2.e(StringDecoder.decode(57878), th.getMessage(), th);
                }
            }
        }).start();
    }

    /**
     * Stores the campaign in the shared buffer only when that buffer's k field is set and the
     * campaign id is non-empty; otherwise the call does nothing.
     */
    private void a(String str, CampaignEx campaignEx) {
        if (com.mbridge.msdk.foundation.same.buffer.b.k != null && !TextUtils.isEmpty(campaignEx.getId())) {
            com.mbridge.msdk.foundation.same.buffer.b.a(str, campaignEx, StringDecoder.decode(6434));
        }
    }

    /**
     * Unmutes an MBridgeBTVideoView found by instance id. On success it replies with the id, fires
     * an event carrying the id, and logs. If playUnMute returns false, if the view has another
     * type, or if the id is unknown, the reply is a failure with a distinct message for each case.
     */
    public void A(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            // Finds the group's rid from the rid recorded for this instance in b_3. Only when e
            // returns "" does it use the rid of the web view that sent the command. An instance
            // created from one web view can therefore still be addressed from another.
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            // The data object must be present even though this handler reads nothing from it;
            // without it the call fails before any lookup.
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            // The group is looked up by the top-level unit id and the resolved rid; the instance
            // id then selects one view inside it.
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    if (((MBridgeBTVideoView) view).playUnMute()) {
                        b(obj, optString2);
                        a(obj, StringDecoder.decode(32444), optString2);
                        LogUtil2.d(str, StringDecoder.decode(57880));
                        return;
                    }
                    b(obj, StringDecoder.decode(32539));
                    LogUtil2.d(str, StringDecoder.decode(57881));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, StringDecoder.decode(57882));
                return;
            }
            a(obj, StringDecoder.decode(32538));
            LogUtil2.d(str, StringDecoder.decode(57883));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57884)), str);
        }
    }

    public void B(Object obj, JSONObject jSONObject) {
        try {
            jSONObject.optString(StringDecoder.decode(6429));
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
        } catch (Throwable th) {
            a(obj, th.getMessage());
        }
    }

    /**
     * Preloads an MBTempContainer found by instance id and replies with the id. It fires no event.
     * Any other view type, or an id missing from the group, produces one of two failure replies.
     */
    public void C(Object obj, JSONObject jSONObject) {
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBTempContainer) {
                    ((MBTempContainer) view).preload();
                    b(obj, optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
            } else {
                a(obj, StringDecoder.decode(32497));
            }
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57885)), StringDecoder.decode(57878));
        }
    }

    /**
     * Detaches a view from its parent but leaves it registered in its group. A later append or
     * insert can therefore attach the same view again by its id. A view with no parent produces a
     * failure reply rather than a no-op success.
     */
    public void D(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57886);
        String str3 = StringDecoder.decode(57887);
        String str4 = StringDecoder.decode(57888);
        String str5 = StringDecoder.decode(57889);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view == null || view.getParent() == null) {
                    a(obj, StringDecoder.decode(31082));
                    LogUtil2.d(str, str3 + optString2);
                    return;
                }
                // The parent is taken from the view itself, not from the group map, so the view is
                // removed from whatever container currently holds it.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32498), optString2);
                    LogUtil2.d(str, str5 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32499));
                LogUtil2.d(str, str4 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32500));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57890)), str);
        }
    }

    /**
     * Applies reward, user, campaign-expiry and extra-data settings to an MBTempContainer. Unlike
     * most handlers, the rid comes only from the calling web view, not from b_3. The instance must
     * also be present in e, which only h fills.
     */
    public void E(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(745);
        String str2 = StringDecoder.decode(57878);
        String str3 = StringDecoder.decode(57891);
        String str4 = StringDecoder.decode(57892);
        String str5 = StringDecoder.decode(57893);
        try {
            WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
            String str6 = "";
            String rid = webView != null ? webView.getRid() : str6;
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(str);
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            String optString3 = optJSONObject.optString(StringDecoder.decode(2462));
            boolean optBoolean = optJSONObject.optBoolean(StringDecoder.decode(32501));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(6434));
            String optString4 = optJSONObject.optString(StringDecoder.decode(13728));
            UnitConfig reward = null;
            // When the nested reward object is absent, reward stays null and the reward id stays
            // "", and both are still passed to the container below.
            if (optJSONObject2 != null) {
                str6 = optJSONObject2.optString(str);
                reward = new UnitConfig(optJSONObject2.optString(StringDecoder.decode(53)), optJSONObject2.optInt(StringDecoder.decode(6433)));
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            // Two conditions must hold: the group is non-empty and the instance was created by h.
            // An id that exists in the group but came from another creator is rejected here.
            if (viewMap.size() <= 0 || !e.containsKey(optString2)) {
                a(obj, StringDecoder.decode(32502));
                LogUtil2.d(str2, str3 + optString2);
                return;
            }
            View view = viewMap.get(optString2);
            if (view instanceof MBTempContainer) {
                MBTempContainer mBTempContainer = (MBTempContainer) view;
                mBTempContainer.setReward(reward);
                mBTempContainer.setUserId(optString3);
                mBTempContainer.setRewardId(str6);
                mBTempContainer.setCampaignExpired(optBoolean);
                // Extra data is set only when non-empty, so a message without it leaves any
                // earlier value on the container in place.
                if (!TextUtils.isEmpty(optString4)) {
                    mBTempContainer.setDeveloperExtraData(optString4);
                }
                b(obj, optString2);
                LogUtil2.d(str2, str5 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str2, str4 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57894)), str2);
        }
    }

    /**
     * Sets a view's alpha from the data object and replies with the id plus a fired event. Missing
     * view, unknown id and missing data each give their own failure reply.
     */
    public void F(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57895);
        String str3 = StringDecoder.decode(57896);
        String str4 = StringDecoder.decode(57897);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            // The alpha defaults to 1.0 when the key is absent. The double is narrowed to float,
            // so a value of 0.5 becomes an alpha of 0.5f.
            double optDouble = optJSONObject.optDouble(StringDecoder.decode(7356), 1.0d);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    view.setAlpha((float) optDouble);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32503), optString2);
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57898)), str);
        }
    }

    /**
     * Sets a view's background colour from a string in the data object. An empty string is
     * rejected before any lookup. Text that Color.parseColor cannot read throws
     * IllegalArgumentException, which lands in the outer catch rather than in a failure reply from
     * this method.
     */
    public void G(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57899);
        String str3 = StringDecoder.decode(57900);
        String str4 = StringDecoder.decode(57901);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(StringDecoder.decode(7293));
            if (TextUtils.isEmpty(optString3)) {
                a(obj, StringDecoder.decode(32504));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor(optString3));
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32505), optString2);
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57902)), str);
        }
    }

    /**
     * Re-lays out a view from a nested layout object holding four margins plus a width and height.
     * An attached view gets new layout params at once. A detached MBridgeBTWebView or
     * MBridgeBTVideoView stores the rect and size for later. In both cases the reply is a success
     * with the id and an event.
     */
    public void H(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57903);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            // The nested layout object is required; without it the reply is a failure before the
            // group is touched.
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            if (optJSONObject2 == null) {
                a(obj, StringDecoder.decode(32506));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            // A missing margin key becomes -999, which a(LayoutParams, Rect, int, int) treats as
            // "leave this margin at 0". A missing width or height becomes 0, which keeps
            // MATCH_PARENT.
            Rect rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
            int optInt = optJSONObject2.optInt(StringDecoder.decode(593));
            int optInt2 = optJSONObject2.optInt(StringDecoder.decode(594));
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    // Having a parent decides the path: new params are built in the same family as
                    // the current ones and applied with requestLayout. A detached view of any type
                    // other than the two checked below is left unchanged, yet the call still
                    // reports success.
                    if (view.getParent() != null) {
                        view.setLayoutParams(a(view.getLayoutParams(), rect, optInt, optInt2));
                        view.requestLayout();
                    } else {
                        if (view instanceof MBridgeBTWebView) {
                            ((MBridgeBTWebView) view).setRect(rect);
                            ((MBridgeBTWebView) view).setLayout(optInt, optInt2);
                        }
                        if (view instanceof MBridgeBTVideoView) {
                            ((MBridgeBTVideoView) view).setRect(rect);
                            ((MBridgeBTVideoView) view).setLayout(optInt, optInt2);
                        }
                    }
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32507), optString2);
                    LogUtil2.d(str, str2 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(31082));
                LogUtil2.d(str, StringDecoder.decode(57904));
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, StringDecoder.decode(57905));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57906)), str);
        }
    }

    /**
     * Scales a view from two values in the data object, each defaulting to 1.0 when absent. It
     * replies with the id plus an event. Missing view, unknown id and missing data each give their
     * own failure.
     */
    public void I(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57907);
        String str3 = StringDecoder.decode(57908);
        String str4 = StringDecoder.decode(57909);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            // The first value read is applied to the Y scale and the second to the X scale. For
            // example, reading 2.0 and 0.5 gives scaleY 2.0 and scaleX 0.5.
            double optDouble = optJSONObject.optDouble(StringDecoder.decode(8620), 1.0d);
            double optDouble2 = optJSONObject.optDouble(StringDecoder.decode(32508), 1.0d);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    view.setScaleX((float) optDouble2);
                    view.setScaleY((float) optDouble);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32509), optString2);
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57910)), str);
        }
    }

    /**
     * Makes a registered view VISIBLE and replies with the id plus an event. n(Object, JSONObject)
     * is the matching call that sets GONE.
     */
    public void J(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57911);
        String str3 = StringDecoder.decode(57912);
        String str4 = StringDecoder.decode(57913);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32510), optString2);
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57914)), str);
        }
    }

    /**
     * Forwards an event into the first WindVaneWebView among the direct children of the target
     * view. The event name comes from the data object. The parameters object is sent
     * Base64-encoded, and an empty {} is used when it is absent. The rid comes only from the
     * calling web view.
     */
    public void K(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        try {
            WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
            String str2 = "";
            if (webView != null) {
                str2 = webView.getRid();
            }
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            String optString3 = optJSONObject.optString(StringDecoder.decode(1218));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(32511));
            if (optJSONObject2 == null) {
                optJSONObject2 = new JSONObject();
            }
            LinkedHashMap<String, View> viewMap = b(optString, str2);
            // An empty group gives one failure. A group without the id, a target that is not a
            // ViewGroup, or a ViewGroup with no WindVaneWebView child gives another. Only direct
            // children are searched, not deeper levels.
            if (viewMap.size() > 0) {
                View view = viewMap.get(optString2);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    int i = 0;
                    while (i < childCount) {
                        View childAt = viewGroup.getChildAt(i);
                        // The loop stops at the first matching child, so with two child web views
                        // only the one at the lower index receives the event.
                        if (childAt instanceof WindVaneWebView) {
                            WindVaneBridge.getInstance().fireEvent((WindVaneWebView) childAt, optString3, Base64.encodeToString(optJSONObject2.toString().getBytes(), Base64.NO_WRAP));
                            b(obj, optString2);
                            LogUtil2.d(str, StringDecoder.decode(57915) + optString2);
                            return;
                        }
                        i++;
                    }
                }
                a(obj, StringDecoder.decode(32497));
                LogUtil2.d(str, StringDecoder.decode(57916) + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32502));
            LogUtil2.d(str, StringDecoder.decode(57917));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57918)), str);
        }
    }

    /**
     * Asks an MBridgeBTWebView to go back and replies with the id when webviewGoBack returns true.
     * A false result, a view of another type and an unknown id each give their own failure, and no
     * event is fired.
     */
    public void L(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57919);
        String str3 = StringDecoder.decode(57920);
        String str4 = StringDecoder.decode(57921);
        String str5 = StringDecoder.decode(57922);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewGoBack()) {
                        b(obj, optString2);
                        LogUtil2.d(str, str5 + optString2);
                        return;
                    }
                    a(obj, StringDecoder.decode(32512));
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57923)), str);
        }
    }

    /**
     * Asks an MBridgeBTWebView to go forward, with the same reply rules as the go-back handler.
     */
    public void M(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57924);
        String str3 = StringDecoder.decode(57925);
        String str4 = StringDecoder.decode(57926);
        String str5 = StringDecoder.decode(57927);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewGoForward()) {
                        b(obj, optString2);
                        LogUtil2.d(str, str5 + optString2);
                        return;
                    }
                    a(obj, StringDecoder.decode(32513));
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57928)), str);
        }
    }

    /**
     * Reloads content into an existing MBridgeBTWebView. It reads the content strings, campaign
     * list, unit setting and layout from a nested object inside data, and the layout from data
     * itself. It stores them all on the view, then calls webviewLoad with the load value, which
     * defaults to 0.
     */
    public void N(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(6429);
        String str2 = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(str);
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            // The nested content object is required, and its absence gives its own failure
            // message.
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(1290));
            if (optJSONObject2 == null) {
                a(obj, StringDecoder.decode(32514));
                return;
            }
            String fileUrl = optJSONObject2.optString(StringDecoder.decode(32515));
            String filePath = optJSONObject2.optString(StringDecoder.decode(22488));
            String html = optJSONObject2.optString(StringDecoder.decode(513));
            // At least one of the three strings later passed to setFileURL, setFilePath and
            // setHtml must be non-empty; all three empty is rejected.
            if (TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(filePath) && TextUtils.isEmpty(html)) {
                a(obj, StringDecoder.decode(27329));
                return;
            }
            JSONArray optJSONArray = optJSONObject2.optJSONArray(StringDecoder.decode(32516));
            ArrayList<CampaignEx> campaigns = new ArrayList<>();
            // Campaigns that parseCampaignWithBackData cannot build are dropped, and each campaign
            // that is kept is tagged with the command's unit id. A missing or empty array gives an
            // empty list.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                int length = optJSONArray.length();
                for (int i2 = 0; i2 < length; i2++) {
                    CampaignEx campaignEx = CampaignEx.parseCampaignWithBackData(optJSONArray.getJSONObject(i2));
                    if (campaignEx != null) {
                        campaignEx.setCampaignUnitId(optString);
                        campaigns.add(campaignEx);
                    }
                }
            }
            // The setting's campaign id is read from the nested object with the same key used for
            // the top-level unit id.
            String optString3 = optJSONObject2.optString(str);
            VideoUnitSetting setting = VideoUnitSetting.fromJsonObject(optJSONObject2.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.setCampaignId(optString3);
            }
            // the layout is read from the message's data object
            JSONObject optJSONObject3 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            // With no layout object, the -999 sentinel rect and a zero width and height are stored
            // on the view as they are.
            Rect rect = new Rect(-999, -999, -999, -999);
            int width = 0;
            int height = 0;
            if (optJSONObject3 != null) {
                rect = new Rect(optJSONObject3.optInt(StringDecoder.decode(315), -999), optJSONObject3.optInt(StringDecoder.decode(316), -999), optJSONObject3.optInt(StringDecoder.decode(317), -999), optJSONObject3.optInt(StringDecoder.decode(318), -999));
                width = optJSONObject3.optInt(StringDecoder.decode(593));
                height = optJSONObject3.optInt(StringDecoder.decode(594));
            }
            int optInt = optJSONObject2.optInt(StringDecoder.decode(32517), 0);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTWebView) {
                    MBridgeBTWebView btWebView = (MBridgeBTWebView) view;
                    btWebView.setHtml(html);
                    btWebView.setFilePath(filePath);
                    btWebView.setFileURL(fileUrl);
                    btWebView.setRect(rect);
                    btWebView.setLayout(width, height);
                    btWebView.setCampaigns(campaigns);
                    btWebView.setRewardUnitSetting(setting);
                    btWebView.webviewLoad(optInt);
                    b(obj, optString2);
                    LogUtil2.d(str2, StringDecoder.decode(57929) + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str2, StringDecoder.decode(57930) + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str2, StringDecoder.decode(57931) + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57932)), str2);
        }
    }

    public void O(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57933);
        String str3 = StringDecoder.decode(57934);
        String str4 = StringDecoder.decode(57935);
        String str5 = StringDecoder.decode(57936);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTWebView) {
                    if (((MBridgeBTWebView) view).webviewReload()) {
                        b(obj, optString2);
                        LogUtil2.d(str, str5 + optString2);
                        return;
                    }
                    a(obj, StringDecoder.decode(32518));
                    LogUtil2.d(str, str4 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57937)), str);
        }
    }

    /**
     * Builds fresh layout params of the same family as layoutParams, from margins in rect and a
     * size in i and i2. Each margin other than -999, and each size above 0, goes through v0.a with
     * the SDK context. For example, rect (10, -999, -999, 20) with size 0 and 0 sets only the left
     * and bottom margins, and the width and height stay MATCH_PARENT.
     */
    public ViewGroup.LayoutParams a(ViewGroup.LayoutParams layoutParams, Rect rect, int i, int i2) {
        // A null rect is replaced by the all -999 sentinel, so only the size can change the
        // result.
        if (rect == null) {
            rect = new Rect(-999, -999, -999, -999);
        }
        Context context = SdkController.getInstance().getContext();
        // Without an SDK context nothing can be converted, so the input params are returned
        // untouched.
        if (context == null) {
            return layoutParams;
        }
        // Only FrameLayout, RelativeLayout and LinearLayout params are rebuilt. Because each is a
        // new object, settings on the input such as gravity, rules or weight are not carried over.
        // Any other params type is returned as given.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            int left = rect.left;
            if (left != -999) {
                layoutParams2.leftMargin = v0.a(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                layoutParams2.topMargin = v0.a(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                layoutParams2.rightMargin = v0.a(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                layoutParams2.bottomMargin = v0.a(context, bottom);
            }
            if (i > 0) {
                layoutParams2.width = v0.a(context, i);
            }
            if (i2 > 0) {
                layoutParams2.height = v0.a(context, i2);
            }
            return layoutParams2;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            int left = rect.left;
            if (left != -999) {
                layoutParams3.leftMargin = v0.a(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                layoutParams3.topMargin = v0.a(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                layoutParams3.rightMargin = v0.a(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                layoutParams3.bottomMargin = v0.a(context, bottom);
            }
            if (i > 0) {
                layoutParams3.width = v0.a(context, i);
            }
            if (i2 > 0) {
                layoutParams3.height = v0.a(context, i2);
            }
            return layoutParams3;
        } else if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            return layoutParams;
        } else {
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int left = rect.left;
            if (left != -999) {
                layoutParams4.leftMargin = v0.a(context, left);
            }
            int top = rect.top;
            if (top != -999) {
                layoutParams4.topMargin = v0.a(context, top);
            }
            int right = rect.right;
            if (right != -999) {
                layoutParams4.rightMargin = v0.a(context, right);
            }
            int bottom = rect.bottom;
            if (bottom != -999) {
                layoutParams4.bottomMargin = v0.a(context, bottom);
            }
            if (i > 0) {
                layoutParams4.width = v0.a(context, i);
            }
            if (i2 > 0) {
                layoutParams4.height = v0.a(context, i2);
            }
            return layoutParams4;
        }
    }

    /**
     * Stores five notch values for later MBTempContainer appends, together with the d0.a result
     * built from them. a(Object, JSONObject) and p(Object, JSONObject) read the stored values, so
     * this must run before those appends to have any effect.
     */
    public void a(int i, int i2, int i3, int i4, int i5) {
        String str = String.format(StringDecoder.decode(32495), new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)});
        LogUtil2.d(StringDecoder.decode(57878), StringDecoder.decode(57938).concat(str));
        k = d0.a(i, i2, i3, i4, i5);
        l = i;
        m_2 = i2;
        n = i3;
        o = i4;
        p = i5;
    }

    /**
     * Sends a failure reply to a WebView target: the failure status, message str and an empty data
     * object, Base64-encoded without line wraps.
     */
    public void a(WebView webView, String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(395), j_2);
            jSONObject.put(StringDecoder.decode(710), str);
            jSONObject.put(StringDecoder.decode(184), new JSONObject());
            WindVaneBridge.getInstance().callback(webView, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
    }

    /**
     * Fires event str at a WebView with the success status and a data object holding the id str2.
     * If building the JSON throws, it falls back to a failure reply to the same WebView.
     */
    public void a(WebView webView, String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(395), i);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(745), str2);
            jSONObject.put(StringDecoder.decode(184), jSONObject2);
            WindVaneBridge.getInstance().fireEvent(webView, str, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            a(webView, e.getMessage());
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
    }

    /**
     * Failure reply used by every handler: the failure status, message str and an empty data
     * object, Base64 with NO_WRAP, passed to WindVaneBridge.callback.
     */
    public void a(Object obj, String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(395), j_2);
            jSONObject.put(StringDecoder.decode(710), str);
            jSONObject.put(StringDecoder.decode(184), new JSONObject());
            WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
    }

    /**
     * Fires event str at the bridge target with the success status and the id str2 in the data
     * object. Building the JSON rarely throws, but if it does, a failure reply is sent instead.
     */
    public void a(Object obj, String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(395), i);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(745), str2);
            jSONObject.put(StringDecoder.decode(184), jSONObject2);
            WindVaneBridge.getInstance().fireEvent(obj, str, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            a(obj, e.getMessage());
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
    }

    /**
     * Appends one registered view into another. The top-level id names the parent and the id
     * inside data names the child. An MBTempContainer child is handed to the group's first
     * MBridgeBTContainer via appendSubView. Any other child is added to the named parent with
     * layout params derived from data or from the child's stored rect and size.
     */
    public void a(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(745);
        String str2 = StringDecoder.decode(57878);
        String str3 = StringDecoder.decode(57938);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(str);
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(str);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            // Both ids must already be registered in the same group; otherwise the reply is a
            // failure before any view is touched.
            if (!viewMap.containsKey(optString3) || !viewMap.containsKey(optString2)) {
                a(obj, StringDecoder.decode(32521));
                LogUtil2.d(str2, StringDecoder.decode(57941));
                return;
            }
            // The parent is cast to ViewGroup. A registered view that is not a ViewGroup throws
            // ClassCastException, which the outer catch reports.
            ViewGroup viewGroup = (ViewGroup) viewMap.get(optString2);
            View view = viewMap.get(optString3);
            f1.a(view);
            if (viewGroup == null || view == null) {
                a(obj, StringDecoder.decode(32520));
                return;
            }
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            // On the MBTempContainer path the stored notch values are applied first, and the view
            // named by the top-level id is not used beyond the checks above.
            if (view instanceof MBTempContainer) {
                LogUtil2.e(str2, str3.concat(String.format(StringDecoder.decode(32495), new Object[]{Integer.valueOf(l), Integer.valueOf(m_2), Integer.valueOf(n), Integer.valueOf(o), Integer.valueOf(p)})));
                ((MBTempContainer) view).setNotchPadding(l, m_2, n, o, p);
                Iterator<View> it = viewMap.values().iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    if (next instanceof MBridgeBTContainer) {
                        f1.a(view);
                        try {
                            MBTempContainer mBTempContainer = (MBTempContainer) view;
                            // The event objects are copied from the VideoSignal held by the
                            // calling web view. If that cast or lookup fails, the error is only
                            // logged and the append still goes ahead.
                            PreloadRecord signal = (VideoSignal) ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b.getObject();
                            mBTempContainer.setAdEvents(signal.getAdEvents());
                            mBTempContainer.setAdSession(signal.getAdSession());
                            mBTempContainer.setVideoEvents(signal.getVideoEvents());
                        } catch (Exception e) {
                            LogUtil2.e(str2, e.getMessage());
                        }
                        ((MBridgeBTContainer) next).appendSubView((MBridgeBTContainer) next, (MBTempContainer) view, optJSONObject2);
                        break;
                    }
                }
            } else {
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                // Layout comes from the data's layout object when present. Otherwise it comes from
                // the child's own stored rect, width and height when it is a BTBaseView. For other
                // children rect stays null and the size stays 0, which means match parent with no
                // margins.
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                // The params family follows the parent's class, so a(LayoutParams, Rect, int, int)
                // can apply margins. For a parent outside the three handled classes, plain
                // MATCH_PARENT params pass through unchanged.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                ViewGroup.LayoutParams params = a(layoutParams, rect, i, i2);
                f1.a(view);
                viewGroup.addView(view, params);
            }
            b(obj, optString2);
            a(obj, StringDecoder.decode(32519), optString2);
            LogUtil2.d(str2, StringDecoder.decode(57939) + optString2 + StringDecoder.decode(57940) + optString3);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57942)), str2);
        }
    }

    /**
     * Inserts a registered view into the parent of a sibling named in data, at the position just
     * after that sibling. The sibling must already be attached, otherwise the call fails. Layout
     * is chosen as in the append handler, and z decides whether f1.a is applied to the view before
     * it is added.
     */
    public void a(Object obj, JSONObject jSONObject, boolean z) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57943);
        String str3 = StringDecoder.decode(57944);
        String str4 = StringDecoder.decode(57945);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(StringDecoder.decode(32533));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2) && viewMap.containsKey(optString3)) {
                View view = viewMap.get(optString2);
                View view2 = viewMap.get(optString3);
                if (view2 == null || view2.getParent() == null) {
                    a(obj, StringDecoder.decode(32496));
                    LogUtil2.d(str, str3 + optString2);
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) view2.getParent();
                // The sibling's index is read before the add. For example, a sibling at index 2
                // puts the new view at index 3 and leaves the sibling where it was.
                int indexOfChild = viewGroup.indexOfChild(view2);
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                ViewGroup.LayoutParams params = a(layoutParams, rect, i, i2);
                if (z) {
                    f1.a(view);
                }
                viewGroup.addView(view, indexOfChild + 1, params);
                b(obj, optString2);
                a(obj, StringDecoder.decode(32534), optString2);
                LogUtil2.d(str, str4 + optString2 + StringDecoder.decode(57946) + optString3);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57947)), str);
        }
    }

    /**
     * Forgets the per-instance rid, unit, campaign and setting entries for instance str. It does
     * not remove the view from its group in a, and it leaves f_2 and g_2 untouched.
     */
    public void a(String str) {
        if (e.containsKey(str)) {
            e.remove(str);
        }
        if (d_3.containsKey(str)) {
            d_3.remove(str);
        }
        if (c_3.containsKey(str)) {
            c_3.remove(str);
        }
        if (b_3.containsKey(str)) {
            b_3.remove(str);
        }
    }

    /**
     * Stores an integer for key str, replacing any earlier value; g(String) reads it back.
     */
    public void a(String str, int i) {
        f_2.put(str, Integer.valueOf(i));
    }

    /**
     * Stores the Activity for key str, replacing any earlier one; h(String) removes it.
     */
    public void a(String str, Activity activity) {
        g_2.put(str, activity);
    }

    /**
     * Hands out the next instance id as a decimal string. With the counter at its start value of
     * 10000, the first call returns "10001".
     */
    public String b() {
        h++;
        return String.valueOf(h);
    }

    /**
     * Get-or-create for a group: an unknown unit and rid pair gets a new empty map that is stored
     * and returned. Callers never receive null and may put views straight into the result. The key
     * is str, then the separator, then str2, so unit "u" with an empty rid still forms a distinct
     * key.
     */
    public LinkedHashMap<String, View> b(String str, String str2) {
        synchronized (this) {
            if (!a.containsKey(str + StringDecoder.decode(638) + str2)) {
                LinkedHashMap<String, View> linkedHashMap = new LinkedHashMap<>();
                a.put(str + StringDecoder.decode(638) + str2, linkedHashMap);
                return linkedHashMap;
            }
            LinkedHashMap<String, View> linkedHashMap2 = a.get(str + StringDecoder.decode(638) + str2);
            return linkedHashMap2;
        }
    }

    /**
     * Success reply used by every handler: the success status and a data object holding id str,
     * Base64 with NO_WRAP. It falls back to a failure reply if building the JSON throws.
     */
    public void b(Object obj, String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(395), i);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(745), str);
            jSONObject.put(StringDecoder.decode(184), jSONObject2);
            WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject.toString().getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            a(obj, e.getMessage());
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
    }

    /**
     * Appends a registered view into another with the roles reversed from a(Object, JSONObject):
     * the top-level id names the child and the id inside data names the parent. It also needs a
     * non-empty unit id. On the MBTempContainer path it neither applies notch padding nor copies
     * signal events before appendSubView.
     */
    public void b(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(745);
        String str2 = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(str);
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            // A missing data object and an empty unit id share one failure message, which differs
            // from the message used by the handlers that check only the data object.
            if (optJSONObject == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32523));
                return;
            }
            String optString3 = optJSONObject.optString(str);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (!viewMap.containsKey(optString2) || !viewMap.containsKey(optString3)) {
                a(obj, StringDecoder.decode(32521));
                LogUtil2.d(str2, StringDecoder.decode(57949));
                return;
            }
            ViewGroup viewGroup = (ViewGroup) viewMap.get(optString3);
            View view = viewMap.get(optString2);
            f1.a(view);
            if (viewGroup == null || view == null) {
                a(obj, StringDecoder.decode(32520));
                return;
            }
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            if (view instanceof MBTempContainer) {
                Iterator<View> it = viewMap.values().iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    if (next instanceof MBridgeBTContainer) {
                        f1.a(view);
                        ((MBridgeBTContainer) next).appendSubView((MBridgeBTContainer) next, (MBTempContainer) view, optJSONObject2);
                        break;
                    }
                }
            } else {
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                ViewGroup.LayoutParams params = a(layoutParams, rect, i, i2);
                f1.a(view);
                viewGroup.addView(view, params);
            }
            b(obj, optString2);
            a(obj, StringDecoder.decode(32522), optString2);
            LogUtil2.d(str2, StringDecoder.decode(57948) + optString3 + StringDecoder.decode(57940) + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57950)), str2);
        }
    }

    /**
     * Inserts a registered view into the parent of a sibling named in data, one position before
     * the sibling's index. The index is clamped at 0. For example, a sibling at index 0 gives
     * index 0, and a sibling at index 3 gives index 2. z decides whether f1.a is applied to the
     * view before it is added.
     */
    public void b(Object obj, JSONObject jSONObject, boolean z) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57951);
        String str3 = StringDecoder.decode(57952);
        String str4 = StringDecoder.decode(57953);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(StringDecoder.decode(32533));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2) && viewMap.containsKey(optString3)) {
                View view = viewMap.get(optString2);
                View view2 = viewMap.get(optString3);
                if (view2 == null || view2.getParent() == null) {
                    a(obj, StringDecoder.decode(32496));
                    LogUtil2.d(str, str3 + optString2);
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) view2.getParent();
                int indexOfChild = viewGroup.indexOfChild(view2);
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                ViewGroup.LayoutParams params = a(layoutParams, rect, i, i2);
                if (z) {
                    f1.a(view);
                }
                // Subtracting one from index 0 gives -1, which addView would treat as "append at
                // the end", so the clamp keeps the view at the front instead.
                int i3 = indexOfChild - 1;
                if (i3 <= -1) {
                    i3 = 0;
                }
                viewGroup.addView(view, i3, params);
                b(obj, optString2);
                a(obj, StringDecoder.decode(32535), optString2);
                LogUtil2.d(str, str4 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57954)), str);
        }
    }

    /**
     * Removes the integer stored for key str, so g(String) falls back to 2 for it.
     */
    public void b(String str) {
        if (f_2.containsKey(str)) {
            f_2.remove(str);
        }
    }

    /**
     * Returns the campaign stored by h for instance str, or null for any other id.
     */
    public CampaignEx c(String str) {
        if (c_3.containsKey(str)) {
            return c_3.get(str);
        }
        return null;
    }

    /**
     * Processes a JSON array of report entries. For each entry, the URL read from the entry goes
     * through v0.a together with the current SIM state and is then handed to the click helper. The
     * flag passed is whether the entry's integer is non-zero. A second integer, when non-zero,
     * selects the overload that takes it. An empty or null string does nothing and sends no reply.
     */
    public void c(Object obj, String str) {
        String prefix = StringDecoder.decode(40370);
        String str2 = StringDecoder.decode(57878);
        LogUtil2.d(str2, prefix + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    int optInt = jSONObject.optInt(StringDecoder.decode(185));
                    String url = v0.a(jSONObject.optString(StringDecoder.decode(97)), StringDecoder.decode(40371), "" + DeviceUtils2.getSimState());
                    int optInt2 = jSONObject.optInt(StringDecoder.decode(12878));
                    if (optInt2 == 0) {
                        com.mbridge.msdk.click.a_2.a(SdkController.getInstance().getContext(), null, "", url, false, optInt != 0);
                    } else {
                        com.mbridge.msdk.click.a_2.a(SdkController.getInstance().getContext(), null, "", url, false, optInt != 0, optInt2);
                    }
                }
                // The success reply, with an empty id, is sent only after every entry has been
                // handled. A parse error partway through is logged and gets no reply.
                b(obj, "");
            } catch (Throwable th) {
                LogUtil2.e(str2, StringDecoder.decode(23451), th);
            }
        }
    }

    /**
     * Brings a registered view to the front of its current parent; bringChildToFront moves it to
     * the last child index, so it draws above its siblings. It replies with the id plus an event,
     * and fails when the view is unknown, null or detached.
     */
    public void c(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57955);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view == null || view.getParent() == null) {
                    a(obj, StringDecoder.decode(31082));
                    LogUtil2.d(str, StringDecoder.decode(57957));
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.bringChildToFront(view);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32524), optString2);
                    LogUtil2.d(str, str2 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32499));
                LogUtil2.d(str, StringDecoder.decode(57956));
                return;
            }
            a(obj, StringDecoder.decode(32521));
            LogUtil2.d(str, StringDecoder.decode(57958));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57959)), str);
        }
    }

    /**
     * Asks every MBridgeBTContainer in the group for unit str and rid str2 to add its native close
     * button. An empty or unknown group does nothing, and errors are only logged.
     */
    public void c(String str, String str2) {
        try {
            LinkedHashMap<String, View> viewMap = b(str, str2);
            if (viewMap != null && !viewMap.isEmpty()) {
                for (View next : viewMap.values()) {
                    if (next instanceof MBridgeBTContainer) {
                        ((MBridgeBTContainer) next).addNativeCloseButtonWhenWebViewCrash();
                    }
                }
            }
        } catch (Throwable th) {
            LogUtil2.e(StringDecoder.decode(57878), th.getMessage());
        }
    }

    /**
     * Returns the setting stored by h for instance str, or null for any other id or when h stored
     * null.
     */
    public VideoUnitSetting d(String str) {
        if (d_3.containsKey(str)) {
            return d_3.get(str);
        }
        return null;
    }

    /**
     * Broadcasts an event to every MBridgeBTWebView and MBridgeBTLayout in the calling web view's
     * group. The event name is read from the top level. The data object is passed as the payload
     * even when it is absent, so it may be null. It replies with an empty id once the loop ends,
     * and an empty group gives a failure.
     */
    public void d(Object obj, JSONObject jSONObject) {
        try {
            WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
            String rid = webView != null ? webView.getRid() : "";
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(1218));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap == null || viewMap.size() <= 0) {
                a(obj, StringDecoder.decode(32502));
                return;
            }
            for (View next : viewMap.values()) {
                if (next instanceof MBridgeBTWebView) {
                    ((MBridgeBTWebView) next).broadcast(optString2, optJSONObject);
                }
                if (next instanceof MBridgeBTLayout) {
                    ((MBridgeBTLayout) next).broadcast(optString2, optJSONObject);
                }
            }
            b(obj, "");
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57960)), StringDecoder.decode(57878));
        }
    }

    /**
     * Records rid str2 for instance str, the same table each creator fills.
     */
    public void d(String str, String str2) {
        b_3.put(str, str2);
    }

    /**
     * Returns the recorded rid for instance str, or "" when none. The handlers treat "" as "fall
     * back to the calling web view's rid".
     */
    public String e(String str) {
        return b_3.containsKey(str) ? b_3.get(str) : "";
    }

    /**
     * Closes a whole group. It destroys each web, video and temp view in insertion order and
     * unregisters video views from b.a(). Only after that does the group's MBridgeBTContainer get
     * onAdClose. The group is then cleared and its key removed from a. The per-instance tables
     * b_3, c_3, d_3 and e are not cleared here.
     */
    public void e(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57961);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.size() > 0) {
                MBridgeBTContainer mBridgeBTContainer = null;
                for (View next : viewMap.values()) {
                    // If a group holds more than one container, the last one met in the loop is
                    // the one closed.
                    if (next instanceof MBridgeBTContainer) {
                        mBridgeBTContainer = (MBridgeBTContainer) next;
                    } else if (next instanceof MBridgeBTWebView) {
                        ((MBridgeBTWebView) next).onDestory();
                    } else if (next instanceof MBridgeBTVideoView) {
                        b.a().a(((MBridgeBTVideoView) next).getInstanceId());
                        ((MBridgeBTVideoView) next).onDestory();
                    } else if (next instanceof MBTempContainer) {
                        ((MBTempContainer) next).onDestroy();
                    }
                }
                // Without a container the call fails, although the other views in the group have
                // already been destroyed by the loop above.
                if (mBridgeBTContainer != null) {
                    mBridgeBTContainer.onAdClose();
                    a.remove(viewMap);
                    viewMap.clear();
                    // The removal key is rebuilt exactly as b(String, String) builds it, so the
                    // next lookup for this pair creates a fresh empty group.
                    a.remove(optString + StringDecoder.decode(638) + rid);
                    b(obj, optString2);
                    return;
                }
                a(obj, StringDecoder.decode(57962));
                LogUtil2.d(str, StringDecoder.decode(57963));
                return;
            }
            a(obj, StringDecoder.decode(32526));
            LogUtil2.d(str, str2 + optString);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57964)), str);
        }
    }

    /**
     * Returns the unit id that h recorded for instance str, or "" for ids created elsewhere.
     */
    public String f(String str) {
        return e.containsKey(str) ? e.get(str) : "";
    }

    /**
     * Creates an MBridgeBTNativeEC for a campaign parsed from data. It gives the view a fresh
     * VideoSignal, the unit id and the unit setting. It registers the view in the group under a
     * new instance id, starts preLoadData, and replies with that id.
     */
    public void f(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57965);
        String str2 = StringDecoder.decode(57966) + jSONObject;
        String str3 = StringDecoder.decode(57878);
        LogUtil2.d(str3, str2);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32523));
                return;
            }
            String rid = "";
            CampaignEx campaignEx = CampaignEx.parseCampaignWithBackData(optJSONObject.optJSONObject(StringDecoder.decode(5555)));
            // The rid starts as the campaign's request id but is replaced by the calling web
            // view's rid whenever there is a web view. The view therefore joins the web view's
            // group when one exists.
            if (campaignEx != null && !TextUtils.isEmpty(optString)) {
                campaignEx.setCampaignUnitId(optString);
                rid = campaignEx.getRequestId();
            }
            VideoUnitSetting setting = VideoUnitSetting.fromJsonObject(optJSONObject.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.setCampaignId(optString);
            }
            MBridgeBTNativeEC mBridgeBTNativeEC = new MBridgeBTNativeEC(SdkController.getInstance().getContext());
            mBridgeBTNativeEC.setCampaign(campaignEx);
            VideoSignal jsCommon = new VideoSignal(null, campaignEx);
            jsCommon.setUnitId(optString);
            mBridgeBTNativeEC.setJSCommon(jsCommon);
            mBridgeBTNativeEC.setUnitId(optString);
            mBridgeBTNativeEC.setRewardUnitSetting(setting);
            WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
            if (webView != null) {
                rid = webView.getRid();
                mBridgeBTNativeEC.setCreateWebView(webView);
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            // The view is registered and starts preloading before the campaign is checked. A
            // message without a parsable campaign still leaves the view in the group and in b_3,
            // and only the reply reports failure.
            String nextInstanceId = b();
            b_3.put(nextInstanceId, rid);
            mBridgeBTNativeEC.setInstanceId(nextInstanceId);
            viewMap.put(nextInstanceId, mBridgeBTNativeEC);
            mBridgeBTNativeEC.preLoadData();
            if (campaignEx == null) {
                a(obj, StringDecoder.decode(23341));
                LogUtil2.d(str3, StringDecoder.decode(57967));
                return;
            }
            b(obj, nextInstanceId);
            LogUtil2.d(str3, str + nextInstanceId);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57968)), str3);
        }
    }

    /**
     * Returns the integer stored by a(String, int) for key str, or 2 when none is stored.
     */
    public int g(String str) {
        return f_2.containsKey(str) ? f_2.get(str).intValue() : 2;
    }

    /**
     * Creates an MBridgeBTVideoView and configures it from data. The mute, time, close and
     * progress-bar options default to 0 and orientation defaults to 1. It registers the view in
     * the group under a new instance id, starts preLoadData, and replies with the id.
     */
    public void g(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57969);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32523));
                return;
            }
            String rid = "";
            CampaignEx campaignEx = CampaignEx.parseCampaignWithBackData(optJSONObject.optJSONObject(StringDecoder.decode(5555)));
            if (campaignEx != null && !TextUtils.isEmpty(optString)) {
                campaignEx.setCampaignUnitId(optString);
                rid = campaignEx.getRequestId();
            }
            int optInt = optJSONObject.optInt(StringDecoder.decode(6483), 0);
            int optInt2 = optJSONObject.optInt(StringDecoder.decode(32527), 0);
            int optInt3 = optJSONObject.optInt(StringDecoder.decode(32528), 0);
            int optInt4 = optJSONObject.optInt(StringDecoder.decode(5418), 1);
            int optInt5 = optJSONObject.optInt(StringDecoder.decode(32529), 0);
            MBridgeBTVideoView mBridgeBTVideoView = new MBridgeBTVideoView(SdkController.getInstance().getContext());
            try {
                // Event objects are copied from the VideoSignal held by the calling web view. When
                // that fails, the view is still built without them and the error is only logged.
                PreloadRecord signal = (VideoSignal) ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b.getObject();
                mBridgeBTVideoView.setAdEvents(signal.getAdEvents());
                mBridgeBTVideoView.setAdSession(signal.getAdSession());
                mBridgeBTVideoView.setVideoEvents(signal.getVideoEvents());
            } catch (Exception e) {
                LogUtil2.e(str, e.getMessage());
            }
            mBridgeBTVideoView.setCampaign(campaignEx);
            mBridgeBTVideoView.setUnitId(optString);
            mBridgeBTVideoView.setShowMute(optInt2);
            mBridgeBTVideoView.setShowTime(optInt);
            mBridgeBTVideoView.setShowClose(optInt3);
            mBridgeBTVideoView.setOrientation(optInt4);
            mBridgeBTVideoView.setProgressBarState(optInt5);
            // As in the native creator, the calling web view's rid takes priority over the
            // campaign's request id.
            WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
            if (webView != null) {
                rid = webView.getRid();
                mBridgeBTVideoView.setCreateWebView(webView);
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            String nextInstanceId = b();
            b_3.put(nextInstanceId, rid);
            mBridgeBTVideoView.setInstanceId(nextInstanceId);
            viewMap.put(nextInstanceId, mBridgeBTVideoView);
            mBridgeBTVideoView.preLoadData();
            if (campaignEx == null) {
                a(obj, StringDecoder.decode(23341));
                LogUtil2.d(str, StringDecoder.decode(57970));
            } else {
                b(obj, nextInstanceId);
                LogUtil2.d(str, str2 + nextInstanceId);
            }
            // The view is registered with b.a() under its id even when the campaign was missing
            // and the reply was a failure; e(Object, JSONObject) later removes it from there.
            b.a().a(nextInstanceId, mBridgeBTVideoView);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57971)), str);
        }
    }

    /**
     * Creates an MBTempContainer with the unit id, campaign, unit setting, mute value, user and
     * reward data, and with setBigOffer(true). It registers the container in its group, and also
     * in e, c_3 and d_3, so that E and the c, d and f lookups can find it later. It then replies
     * with the new instance id.
     */
    public void h(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57972);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32523));
                return;
            }
            int optInt = optJSONObject.optInt(StringDecoder.decode(15364));
            String rid = "";
            CampaignEx campaignEx = CampaignEx.parseCampaignWithBackData(optJSONObject.optJSONObject(StringDecoder.decode(5555)));
            if (campaignEx != null && !TextUtils.isEmpty(optString)) {
                campaignEx.setCampaignUnitId(optString);
                rid = campaignEx.getRequestId();
            }
            VideoUnitSetting setting = VideoUnitSetting.fromJsonObject(optJSONObject.optJSONObject(StringDecoder.decode(23350)));
            if (setting != null) {
                setting.setCampaignId(optString);
            }
            String optString2 = optJSONObject.optString(StringDecoder.decode(2462));
            // Unlike f and g, here the campaign's request id wins and the calling web view's rid
            // is only a fallback when the campaign supplied none.
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            // The id and its rid are recorded before the container is built. If construction
            // throws, b_3 keeps an entry for an id that no group holds.
            String nextInstanceId = b();
            b_3.put(nextInstanceId, rid);
            MBTempContainer mBTempContainer = new MBTempContainer(SdkController.getInstance().getContext());
            try {
                PreloadRecord signal = (VideoSignal) ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b.getObject();
                mBTempContainer.setAdEvents(signal.getAdEvents());
                mBTempContainer.setAdSession(signal.getAdSession());
                mBTempContainer.setVideoEvents(signal.getVideoEvents());
            } catch (Exception e) {
                LogUtil2.e(str, e.getMessage());
            }
            mBTempContainer.setInstanceId(nextInstanceId);
            mBTempContainer.setUnitId(optString);
            mBTempContainer.setCampaign(campaignEx);
            mBTempContainer.setRewardUnitSetting(setting);
            mBTempContainer.setBigOffer(true);
            if (!TextUtils.isEmpty(optString2)) {
                mBTempContainer.setUserId(optString2);
            }
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(6434));
            if (optJSONObject2 != null) {
                String optString3 = optJSONObject2.optString(StringDecoder.decode(745));
                // The reward config is applied only when its unit id is non-empty, and the reward
                // id only when it is non-empty; otherwise the container keeps its defaults.
                UnitConfig reward = new UnitConfig(optJSONObject2.optString(StringDecoder.decode(53)), optJSONObject2.optInt(StringDecoder.decode(6433)));
                if (!TextUtils.isEmpty(optString3)) {
                    mBTempContainer.setRewardId(optString3);
                }
                if (!TextUtils.isEmpty(reward.getUnitId())) {
                    mBTempContainer.setReward(reward);
                }
            }
            String optString4 = optJSONObject.optString(StringDecoder.decode(13728));
            if (!TextUtils.isEmpty(optString4)) {
                mBTempContainer.setDeveloperExtraData(optString4);
            }
            mBTempContainer.setMute(optInt);
            // These four writes make the container known to E, to the c, d and f lookups, and to
            // a(String), which removes the same entries.
            viewMap.put(nextInstanceId, mBTempContainer);
            e.put(nextInstanceId, optString);
            c_3.put(nextInstanceId, campaignEx);
            d_3.put(nextInstanceId, setting);
            b(obj, nextInstanceId);
            LogUtil2.d(str, str2 + nextInstanceId);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57973)), str);
        }
    }

    /**
     * Removes the Activity stored for key str, if any.
     */
    public void h(String str) {
        g_2.remove(str);
    }

    /**
     * Creates an MBridgeBTLayout after a delay in milliseconds read from data, defaulting to 0, on
     * the main thread. The new instance id is assigned, registered and sent in the reply only when
     * the Runnable runs, so the caller gets its id after the delay. The rid is read from the
     * calling web view at that moment, not when the command arrives.
     */
    public void i(final Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        try {
            final String optString = jSONObject.optString(StringDecoder.decode(6429));
            if (TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(15508));
                return;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            int optInt = optJSONObject.optInt(StringDecoder.decode(2625), 0);
            optJSONObject.optString(StringDecoder.decode(32515));
            optJSONObject.optString(StringDecoder.decode(22488));
            optJSONObject.optString(StringDecoder.decode(513));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            Rect rect = new Rect(-999, -999, -999, -999);
            int width = 0;
            int height = 0;
            if (optJSONObject2 != null) {
                rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                width = optJSONObject2.optInt(StringDecoder.decode(593));
                height = optJSONObject2.optInt(StringDecoder.decode(594));
            }
            final Rect layoutRect = rect;
            final int layoutWidth = width;
            final int layoutHeight = height;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                    String rid = webView != null ? webView.getRid() : "";
                    LinkedHashMap<String, View> viewMap = a_2.this.b(optString, rid);
                    String nextInstanceId = a_2.this.b();
                    a_2.a().put(nextInstanceId, rid);
                    MBridgeBTLayout mBridgeBTLayout = new MBridgeBTLayout(SdkController.getInstance().getContext());
                    viewMap.put(nextInstanceId, mBridgeBTLayout);
                    mBridgeBTLayout.setInstanceId(nextInstanceId);
                    mBridgeBTLayout.setUnitId(optString);
                    mBridgeBTLayout.setWebView(webView);
                    mBridgeBTLayout.setRect(layoutRect);
                    // The size is applied only when the width or the height is positive; with both
                    // 0 the layout keeps its own default size.
                    if (layoutWidth > 0 || layoutHeight > 0) {
                        mBridgeBTLayout.setLayout(layoutWidth, layoutHeight);
                    }
                    a_2.this.b(obj, nextInstanceId);
                    LogUtil2.d(StringDecoder.decode(57878), StringDecoder.decode(57877) + nextInstanceId);
                }
            }, (long) optInt);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57974)), str);
        }
    }

    /**
     * Creates an MBridgeBTWebView after a delay in milliseconds read from data, on the main
     * thread. It stores the content strings, rect, rid, calling web view and optional size, then
     * starts preload. The new instance id is returned in the reply when the Runnable runs.
     */
    public void j(final Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        try {
            final String optString = jSONObject.optString(StringDecoder.decode(6429));
            if (TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(15508));
                return;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            int optInt = optJSONObject.optInt(StringDecoder.decode(2625), 0);
            final String optString2 = optJSONObject.optString(StringDecoder.decode(32515));
            final String optString3 = optJSONObject.optString(StringDecoder.decode(22488));
            final String optString4 = optJSONObject.optString(StringDecoder.decode(513));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            Rect rect = new Rect(-999, -999, -999, -999);
            int width = 0;
            int height = 0;
            if (optJSONObject2 != null) {
                rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                width = optJSONObject2.optInt(StringDecoder.decode(593));
                height = optJSONObject2.optInt(StringDecoder.decode(594));
            }
            final Rect layoutRect = rect;
            final int layoutWidth = width;
            final int layoutHeight = height;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                    String rid = webView != null ? webView.getRid() : "";
                    LinkedHashMap<String, View> viewMap = a_2.this.b(optString, rid);
                    String nextInstanceId = a_2.this.b();
                    a_2.a().put(nextInstanceId, rid);
                    MBridgeBTWebView mBridgeBTWebView = new MBridgeBTWebView(SdkController.getInstance().getContext());
                    viewMap.put(nextInstanceId, mBridgeBTWebView);
                    mBridgeBTWebView.setInstanceId(nextInstanceId);
                    mBridgeBTWebView.setUnitId(optString);
                    mBridgeBTWebView.setFileURL(optString2);
                    mBridgeBTWebView.setFilePath(optString3);
                    mBridgeBTWebView.setHtml(optString4);
                    mBridgeBTWebView.setRect(layoutRect);
                    // The rid recorded on the view is the one read at run time, the same value put
                    // into b_3 and used for the group key.
                    mBridgeBTWebView.setWebViewRid(rid);
                    mBridgeBTWebView.setCreateWebView(webView);
                    if (layoutWidth > 0 || layoutHeight > 0) {
                        mBridgeBTWebView.setLayout(layoutWidth, layoutHeight);
                    }
                    mBridgeBTWebView.preload();
                    a_2.this.b(obj, nextInstanceId);
                    LogUtil2.d(StringDecoder.decode(57878), StringDecoder.decode(57879) + nextInstanceId);
                }
            }, (long) optInt);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57975)), str);
        }
    }

    /**
     * Removes a view from its group and destroys it. The view is unregistered first, then detached
     * from its parent. Any direct children that are BT web, video or temp views are also
     * unregistered and destroyed. Finally the view itself is destroyed, whether or not it was
     * attached.
     */
    public void k(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57976);
        String str2 = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32531));
                return;
            }
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap != null && viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                // Removing the entry before detaching means the id is gone from the group even if
                // a later step throws.
                viewMap.remove(optString2);
                if (view != null && view.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(view);
                    }
                    // Children are cleaned up only when the view had a parent; only direct
                    // children are visited, and grandchildren stay registered.
                    if (view instanceof ViewGroup) {
                        ViewGroup viewGroup2 = (ViewGroup) view;
                        if (viewGroup2.getChildCount() > 0) {
                            int childCount = viewGroup2.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View childAt = viewGroup2.getChildAt(i);
                                if (childAt instanceof MBridgeBTWebView) {
                                    viewMap.remove(((MBridgeBTWebView) childAt).getInstanceId());
                                    ((MBridgeBTWebView) childAt).onDestory();
                                } else if (childAt instanceof MBridgeBTVideoView) {
                                    viewMap.remove(((MBridgeBTVideoView) childAt).getInstanceId());
                                    ((MBridgeBTVideoView) childAt).onDestory();
                                } else if (childAt instanceof MBTempContainer) {
                                    viewMap.remove(((MBTempContainer) childAt).getInstanceId());
                                    ((MBTempContainer) childAt).onDestroy();
                                }
                            }
                        }
                    }
                }
                if (view instanceof MBTempContainer) {
                    ((MBTempContainer) view).onDestroy();
                }
                if (view instanceof MBridgeBTWebView) {
                    ((MBridgeBTWebView) view).onDestory();
                }
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).onDestory();
                }
                b(obj, optString2);
                a(obj, StringDecoder.decode(32530), optString2);
                LogUtil2.d(str2, StringDecoder.decode(57977) + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32526));
            LogUtil2.d(str2, str);
        } catch (Throwable th) {
            // Errors in this handler are reported back to the caller as a failure reply, not
            // passed to CrashReporter as in the other handlers.
            a(obj, th.getMessage());
            LogUtil2.d(str2, str);
        }
    }

    /**
     * Replies success with the instance id whenever the data object is present, without looking
     * the id up or touching any view.
     */
    public void l(Object obj, JSONObject jSONObject) {
        try {
            jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            b(obj, optString2);
        } catch (Throwable th) {
            a(obj, th.getMessage());
        }
    }

    /**
     * Answers a batch query about locally available resources. Each request entry has a path-like
     * string and an integer kind from 1 to 4. Each kind is answered from a different source, and
     * each match becomes an object keyed by the string. Entries with an empty string or any other
     * kind produce nothing.
     */
    public void m(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(16866);
        String str2 = StringDecoder.decode(185);
        JSONObject jSONObject2 = new JSONObject();
        String str3 = StringDecoder.decode(710);
        String str4 = StringDecoder.decode(395);
        String str5 = StringDecoder.decode(57878);
        String str6 = "";
        // A null request body gets an immediate failure reply.
        if (jSONObject == null) {
            try {
                jSONObject2.put(str4, 1);
                jSONObject2.put(str3, StringDecoder.decode(3046));
                WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
            } catch (JSONException e) {
                LogUtil2.d(str5, e.getMessage());
            }
        } else {
            try {
                jSONObject2.put(str4, 0);
                jSONObject2.put(str3, str6);
                // getJSONArray throws when the array key is missing. The catch at the end then
                // replies with the failure status and the exception's localized message.
                JSONArray jSONArray = jSONObject.getJSONArray(str);
                if (jSONArray != null) {
                    if (jSONArray.length() > 0) {
                        JSONArray jSONArray2 = new JSONArray();
                        int length = jSONArray.length();
                        int i = 0;
                        while (i < length) {
                            JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                            String optString = jSONObject3.optString(StringDecoder.decode(16867), str6);
                            int i2 = jSONObject3.getInt(str2);
                            JSONObject jSONObject4 = new JSONObject();
                            String valueKey = StringDecoder.decode(839);
                            // Kind 1 looks the string up in the database table and reports its
                            // first field, its address twice (or "" twice when empty), and a flag
                            // that is 1 only when the record's b() value equals 5. A string with
                            // no record is logged and left out.
                            if (i2 == 1) {
                                if (!TextUtils.isEmpty(optString)) {
                                    JSONObject jSONObject5 = new JSONObject();
                                    m resource = com.mbridge.msdk.foundation.db.m.a(CampaignDbHelper.getInstance(SdkController.getInstance().getContext())).b(optString);
                                    if (resource != null) {
                                        LogUtil2.d(str5, StringDecoder.decode(40362));
                                        jSONObject5.put(str2, 1);
                                        jSONObject5.put(StringDecoder.decode(16868), resource.d());
                                        String address = resource.e();
                                        boolean isEmpty = TextUtils.isEmpty(address);
                                        String secondKey = StringDecoder.decode(16869);
                                        if (isEmpty) {
                                            LogUtil2.d(str5, StringDecoder.decode(40363));
                                            jSONObject5.put(valueKey, str6);
                                            jSONObject5.put(secondKey, str6);
                                        } else {
                                            LogUtil2.d(str5, StringDecoder.decode(40364));
                                            jSONObject5.put(valueKey, address);
                                            jSONObject5.put(secondKey, address);
                                        }
                                        if (resource.b() == 5) {
                                            jSONObject5.put(StringDecoder.decode(16870), 1);
                                        } else {
                                            jSONObject5.put(StringDecoder.decode(16870), 0);
                                        }
                                        jSONObject4.put(optString, jSONObject5);
                                        jSONArray2.put(jSONObject4);
                                    } else {
                                        LogUtil2.d(str5, StringDecoder.decode(40365));
                                    }
                                }
                            }
                            // Kind 2 reports the address held by H5DownLoadManager for the string,
                            // or "" when it has none.
                            if (i2 == 2 && !TextUtils.isEmpty(optString)) {
                                JSONObject jSONObject6 = new JSONObject();
                                jSONObject6.put(str2, 2);
                                jSONObject6.put(valueKey, H5DownLoadManager.getInstance().getH5ResAddress(optString) == null ? str6 : H5DownLoadManager.getInstance().getH5ResAddress(optString));
                                jSONObject4.put(optString, jSONObject6);
                                jSONArray2.put(jSONObject4);
                            }
                            // Kind 3 treats the string as a file path. A readable regular file
                            // gets the prefix plus the path, and a missing or unreadable one gets
                            // "". In both cases an entry is added.
                            if (i2 == 3 && !TextUtils.isEmpty(optString)) {
                                String str7 = "";
                                try {
                                    File file = new File(optString);
                                    if (file.exists() && file.isFile() && file.canRead()) {
                                        LogUtil2.d(str5, StringDecoder.decode(40366) + optString);
                                        str7 = StringDecoder.decode(16871) + optString;
                                    }
                                } catch (Throwable th) {
                                    if (MBridgeConstans.DEBUG) {
                                        th.printStackTrace();
                                    }
                                }
                                JSONObject jSONObject7 = new JSONObject();
                                jSONObject7.put(str2, 3);
                                jSONObject7.put(valueKey, str7);
                                jSONObject4.put(optString, jSONObject7);
                                jSONArray2.put(jSONObject4);
                            }
                            // Kind 4 reports what u0.a returns for the string, or "" when that is
                            // null.
                            if (i2 == 4 && !TextUtils.isEmpty(optString)) {
                                JSONObject jSONObject8 = new JSONObject();
                                jSONObject8.put(str2, 4);
                                jSONObject8.put(valueKey, u0.a(optString) == null ? str6 : u0.a(optString));
                                jSONObject4.put(optString, jSONObject8);
                                jSONArray2.put(jSONObject4);
                            }
                            i++;
                        }
                        // The results array can be empty while the status stays success. For
                        // example, a request holding only an entry of kind 9 is answered with
                        // success and an empty array.
                        jSONObject2.put(str, jSONArray2);
                        WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
                        return;
                    }
                }
                // Reached when the request array is empty. The status set earlier is overwritten
                // with the failure value and a fixed message.
                try {
                    jSONObject2.put(str4, 1);
                    jSONObject2.put(str3, StringDecoder.decode(16872));
                    WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
                } catch (JSONException e) {
                    LogUtil2.d(str5, e.getMessage());
                }
            } catch (Throwable th) {
                try {
                    jSONObject2.put(str4, 1);
                    jSONObject2.put(str3, th.getLocalizedMessage());
                    WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
                } catch (JSONException e) {
                    LogUtil2.d(str5, e.getMessage());
                }
            }
        }
    }

    public void n(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57978);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view != null) {
                    view.setVisibility(View.GONE);
                    b(obj, optString2);
                    a(obj, StringDecoder.decode(32532), optString2);
                    LogUtil2.d(str, str2 + optString2);
                    return;
                }
                a(obj, StringDecoder.decode(32496));
                LogUtil2.d(str, StringDecoder.decode(57979));
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, StringDecoder.decode(57980));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57981)), str);
        }
    }

    /**
     * Parses a campaign straight from the data object, then toggles its record and buffers it on a
     * background thread through a(CampaignEx). It replies success with an empty id right away,
     * without waiting for that thread.
     */
    public void o(Object obj, JSONObject jSONObject) {
        try {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            CampaignEx parseCampaignWithBackData = CampaignEx.parseCampaignWithBackData(optJSONObject);
            if (parseCampaignWithBackData == null) {
                a(obj, StringDecoder.decode(16874));
                return;
            }
            a(parseCampaignWithBackData);
            b(obj, "");
        } catch (Throwable th) {
            a(obj, th.getMessage());
        }
    }

    /**
     * Appends one registered view into another with the same roles and checks as a(Object,
     * JSONObject). On the MBTempContainer path it applies the notch padding but does not copy
     * signal events, and for other children it adds the view without calling f1.a first.
     */
    public void p(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(745);
        String str2 = StringDecoder.decode(57878);
        String str3 = StringDecoder.decode(57938);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(str);
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(str);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (!viewMap.containsKey(optString3) || !viewMap.containsKey(optString2)) {
                a(obj, StringDecoder.decode(32521));
                LogUtil2.d(str2, StringDecoder.decode(57941));
                return;
            }
            ViewGroup viewGroup = (ViewGroup) viewMap.get(optString2);
            View view = viewMap.get(optString3);
            if (viewGroup == null || view == null) {
                a(obj, StringDecoder.decode(32520));
                return;
            }
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            if (view instanceof MBTempContainer) {
                LogUtil2.e(str2, str3.concat(String.format(StringDecoder.decode(32495), new Object[]{Integer.valueOf(l), Integer.valueOf(m_2), Integer.valueOf(n), Integer.valueOf(o), Integer.valueOf(p)})));
                ((MBTempContainer) view).setNotchPadding(l, m_2, n, o, p);
                Iterator<View> it = viewMap.values().iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    if (next instanceof MBridgeBTContainer) {
                        f1.a(view);
                        ((MBridgeBTContainer) next).appendSubView((MBridgeBTContainer) next, (MBTempContainer) view, optJSONObject2);
                        break;
                    }
                }
            } else {
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                viewGroup.addView(view, a(layoutParams, rect, i, i2));
            }
            b(obj, optString2);
            a(obj, StringDecoder.decode(32519), optString2);
            LogUtil2.d(str2, StringDecoder.decode(57939) + optString2 + StringDecoder.decode(57940) + optString3);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57942)), str2);
        }
    }

    /**
     * Appends with the same roles as b(Object, JSONObject): the top-level id names the child and
     * the data id names the parent. For children that are not MBTempContainer it adds the view
     * without calling f1.a first.
     */
    public void q(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(745);
        String str2 = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(str);
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null || TextUtils.isEmpty(optString)) {
                a(obj, StringDecoder.decode(32523));
                return;
            }
            String optString3 = optJSONObject.optString(str);
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (!viewMap.containsKey(optString2) || !viewMap.containsKey(optString3)) {
                a(obj, StringDecoder.decode(32521));
                LogUtil2.d(str2, StringDecoder.decode(57949));
                return;
            }
            ViewGroup viewGroup = (ViewGroup) viewMap.get(optString3);
            View view = viewMap.get(optString2);
            if (viewGroup == null || view == null) {
                a(obj, StringDecoder.decode(32520));
                return;
            }
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            if (view instanceof MBTempContainer) {
                Iterator<View> it = viewMap.values().iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    if (next instanceof MBridgeBTContainer) {
                        f1.a(view);
                        ((MBridgeBTContainer) next).appendSubView((MBridgeBTContainer) next, (MBTempContainer) view, optJSONObject2);
                        break;
                    }
                }
            } else {
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                viewGroup.addView(view, a(layoutParams, rect, i, i2));
            }
            b(obj, optString2);
            a(obj, StringDecoder.decode(32522), optString2);
            LogUtil2.d(str2, StringDecoder.decode(57948) + optString3 + StringDecoder.decode(57940) + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57950)), str2);
        }
    }

    /**
     * Inserts a view just after a sibling, as a(Object, JSONObject, boolean) does, but never calls
     * f1.a before adding it.
     */
    public void r(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57943);
        String str3 = StringDecoder.decode(57944);
        String str4 = StringDecoder.decode(57945);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(184));
            if (optJSONObject == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            String optString3 = optJSONObject.optString(StringDecoder.decode(32533));
            JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(843));
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2) && viewMap.containsKey(optString3)) {
                View view = viewMap.get(optString2);
                View view2 = viewMap.get(optString3);
                if (view2 == null || view2.getParent() == null) {
                    a(obj, StringDecoder.decode(32496));
                    LogUtil2.d(str, str3 + optString2);
                    return;
                }
                ViewGroup viewGroup = (ViewGroup) view2.getParent();
                int indexOfChild = viewGroup.indexOfChild(view2);
                Rect rect = null;
                int i = 0;
                int i2 = 0;
                if (optJSONObject2 == null) {
                    if (view instanceof BTBaseView) {
                        rect = ((BTBaseView) view).getRect();
                        i = ((BTBaseView) view).getViewWidth();
                        i2 = ((BTBaseView) view).getViewHeight();
                    }
                } else {
                    rect = new Rect(optJSONObject2.optInt(StringDecoder.decode(315), -999), optJSONObject2.optInt(StringDecoder.decode(316), -999), optJSONObject2.optInt(StringDecoder.decode(317), -999), optJSONObject2.optInt(StringDecoder.decode(318), -999));
                    i = optJSONObject2.optInt(StringDecoder.decode(593));
                    i2 = optJSONObject2.optInt(StringDecoder.decode(594));
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewGroup instanceof FrameLayout) {
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof RelativeLayout) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                } else if (viewGroup instanceof LinearLayout) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                ViewGroup.LayoutParams params = a(layoutParams, rect, i, i2);
                viewGroup.addView(view, indexOfChild + 1, params);
                b(obj, optString2);
                a(obj, StringDecoder.decode(32534), optString2);
                LogUtil2.d(str, str4 + optString2 + StringDecoder.decode(57946) + optString3);
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57947)), str);
        }
    }

    /**
     * Reports the mute state of an MBridgeBTVideoView. The reply carries the success status and a
     * data object with the id and the value of getMute(). No event is fired, and other view types
     * or unknown ids get failures.
     */
    public void s(Object obj, JSONObject jSONObject) {
        String tag = StringDecoder.decode(57878);
        String prefix = StringDecoder.decode(57982);
        String dataKey = StringDecoder.decode(184);
        String idKey = StringDecoder.decode(745);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(idKey);
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(dataKey) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    int mute = ((MBridgeBTVideoView) view).getMute();
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(StringDecoder.decode(395), i);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put(idKey, optString2);
                    jSONObject3.put(StringDecoder.decode(15364), mute);
                    jSONObject2.put(dataKey, jSONObject3);
                    WindVaneBridge.getInstance().callback(obj, Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.NO_WRAP));
                    LogUtil2.d(tag, prefix + mute);
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(tag, StringDecoder.decode(57983));
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(tag, StringDecoder.decode(57984));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57985)), tag);
        }
    }

    /**
     * Mutes an MBridgeBTVideoView and replies with the id when playMute returns true. A false
     * result, another view type and an unknown id each give their own failure.
     */
    public void t(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    if (((MBridgeBTVideoView) view).playMute()) {
                        b(obj, optString2);
                        LogUtil2.d(str, StringDecoder.decode(57986));
                        return;
                    }
                    a(obj, StringDecoder.decode(32537));
                    LogUtil2.d(str, StringDecoder.decode(57987));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, StringDecoder.decode(57988));
                return;
            }
            a(obj, StringDecoder.decode(32497));
            LogUtil2.d(str, StringDecoder.decode(57989));
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57990)), str);
        }
    }

    /**
     * Pauses an MBridgeBTVideoView and replies with the id. An unknown id gets the same message
     * the unmute handler uses for that case.
     */
    public void u(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57991);
        String str3 = StringDecoder.decode(57992);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).pause();
                    b(obj, optString2);
                    LogUtil2.d(str, StringDecoder.decode(57993));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32538));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57994)), str);
        }
    }

    /**
     * Starts playback of an MBridgeBTVideoView and replies with the id. The video's event objects
     * are refreshed from the group's first MBridgeBTContainer beforehand, when the group has one.
     */
    public void v(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57995);
        String str3 = StringDecoder.decode(57996);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    MBridgeBTVideoView mBridgeBTVideoView = (MBridgeBTVideoView) view;
                    // Looking up the container through a(String, String) uses the same unit and
                    // rid as the video's own group.
                    MBridgeBTContainer container = a(optString, rid);
                    if (container != null) {
                        mBridgeBTVideoView.setAdEvents(container.getAdEvents());
                        mBridgeBTVideoView.setAdSession(container.getAdSession());
                        mBridgeBTVideoView.setVideoEvents(container.getVideoEvents());
                    }
                    mBridgeBTVideoView.play();
                    b(obj, optString2);
                    LogUtil2.d(str, StringDecoder.decode(57997));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32538));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(57998)), str);
        }
    }

    /**
     * Resumes an MBridgeBTVideoView and replies with the id, using the same failure rules as
     * pause.
     */
    public void w(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(57999);
        String str3 = StringDecoder.decode(58000);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).resume();
                    b(obj, optString2);
                    LogUtil2.d(str, StringDecoder.decode(58001));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32538));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(58002)), str);
        }
    }

    public void x(Object obj, JSONObject jSONObject) {
        try {
            jSONObject.optString(StringDecoder.decode(6429));
            jSONObject.optString(StringDecoder.decode(745));
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
            } else {
                a(obj, StringDecoder.decode(58003));
            }
        } catch (Throwable th) {
            a(obj, th.getMessage());
        }
    }

    public void y(Object obj, JSONObject jSONObject) {
        try {
            jSONObject.optString(StringDecoder.decode(6429));
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
        } catch (Throwable th) {
            a(obj, th.getMessage());
        }
    }

    /**
     * Stops an MBridgeBTVideoView and replies with the id, using the same failure rules as pause
     * and resume.
     */
    public void z(Object obj, JSONObject jSONObject) {
        String str = StringDecoder.decode(57878);
        String str2 = StringDecoder.decode(58004);
        String str3 = StringDecoder.decode(58005);
        try {
            String optString = jSONObject.optString(StringDecoder.decode(6429));
            String optString2 = jSONObject.optString(StringDecoder.decode(745));
            String rid = e(optString2);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView webView = ((com.mbridge.msdk.mbsignalcommon.windvane.a_2) obj).b;
                if (webView != null) {
                    rid = webView.getRid();
                }
            }
            if (jSONObject.optJSONObject(StringDecoder.decode(184)) == null) {
                a(obj, StringDecoder.decode(16873));
                return;
            }
            LinkedHashMap<String, View> viewMap = b(optString, rid);
            if (viewMap.containsKey(optString2)) {
                View view = viewMap.get(optString2);
                if (view instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) view).stop();
                    b(obj, optString2);
                    LogUtil2.d(str, StringDecoder.decode(58006));
                    return;
                }
                a(obj, StringDecoder.decode(32536));
                LogUtil2.d(str, str3 + optString2);
                return;
            }
            a(obj, StringDecoder.decode(32538));
            LogUtil2.d(str, str2 + optString2);
        } catch (Throwable th) {
            CrashReporter.log(th, ErrorReporter.report(th, this, obj, StringDecoder.decode(58007)), str);
        }
    }
}
