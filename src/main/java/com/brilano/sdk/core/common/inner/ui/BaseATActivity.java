/*
 * Hosts a full-screen ad in its own activity. launch stores the show parameters in AdInfoRegistry
 * under the placement id, puts only that id in the Intent, and picks a landscape or portrait,
 * opaque or translucent subclass. onCreate reads the parameters back by that id, builds the screen
 * view from the MixAdManager entry for the placement, sets it as content and initialises it with
 * any saved state. Setup failures report an error to the placement's TaskManager2 task and finish
 * the activity. An EventDispatcher listener, registered in setupAd and unregistered in onDestroy,
 * keeps the latest matching ReadyAd while the activity is not resumed; onDestroy also releases the
 * view, may clean the disk cache, reports a duration and removes the task.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.brilano.sdk.core.api.ATNativeAdInfo;
import com.brilano.sdk.core.api.ATSDKGlobalSetting;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.basead.params.AdShowParams;
import com.brilano.sdk.core.common.EventDispatcher;
import com.brilano.sdk.core.common.cache.DiskCache;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.config2.ReadyAd;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.inner.mixad.MixAdManager;
import com.brilano.sdk.core.common.inner.mixad.render.NativeAdViewBuilder;
import com.brilano.sdk.core.common.inner.mixad.render.info.MixAdInfo;
import com.brilano.sdk.core.common.inner.param.ErrorFactory;
import com.brilano.sdk.core.common.inner.task.AdViewListener;
import com.brilano.sdk.core.common.inner.task.TaskManager2;
import com.brilano.sdk.core.common.inner.ui.holder.AdInfoRegistry;
import com.brilano.sdk.core.common.nativead.impl.view.MediaAdView;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdView2;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdWrapper;
import com.brilano.sdk.core.common.nativead.impl.view.hook.ActivityHook;
import com.brilano.sdk.core.common.report.EventBus2;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.ViewUtils;

public class BaseATActivity extends Activity {
    public static final String TAG = "BaseATActivity";

    /**
     * Key read from the launching Intent; it looks up the AdShowParams in AdInfoRegistry, the mix
     * ad info and activity hook in MixAdManager, and the task in TaskManager2.
     */
    private String placementId;
    private AdConfig3 adUnit;
    private BaseItem adSource;

    /**
     * True between onResume and onPause; the event listener stores a ReadyAd only while this is
     * false.
     */
    boolean resumed;
    /**
     * Last ReadyAd for this activity's ad source seen while not resumed; onResume and onDestroy
     * set it back to null.
     */
    ReadyAd readyAd;
    AdViewListener listener;

    /**
     * Set in setupAd; stays null when no view could be built, and onDestroy sets it to null after
     * destroying it.
     */
    private BaseScreenATView screenView;

    /**
     * Task for this placement; every error report checks it for null first, and getCallback
     * exposes it.
     */
    private TaskManager2.Task2 callback;

    private boolean showEndCard;
    private boolean videoMute;
    private boolean hasReward;
    private int adType;
    private String adId;
    /**
     * Set by createAdView: true when the built view is a MediaAdView, which then becomes the
     * content view directly instead of going into the base ad's custom container.
     */
    private boolean isMixedView;

    /**
     * Read from the saved state in initView and passed to the view only when restoring.
     */
    long showBannerTime = 0;
    long hideBannerTime = 0;
    float playbackPosition = 0.0f;

    boolean showCloseButton = false;

    boolean finishOnBack = false;

    private boolean isSelfRender;

    private int orientation;

    /**
     * Accepts only ReadyAd events whose ad source item name equals this activity's; nothing is
     * stored while adSource is still null, and an event arriving while resumed is ignored.
     */
    EventDispatcher.Listener adListener = new EventDispatcher.Listener() {
        @Override
        public final void onEvent(Object paramObject) {
            if (paramObject instanceof ReadyAd) {
                if (adSource == null) {
                    return;
                }

                ReadyAd readyAd1 = (ReadyAd) paramObject;
                if (!readyAd1.getAdSource().getItemName().equals(adSource.getItemName())) return;

                if (resumed == false) {
                    readyAd = readyAd1;
                }
            }
        }
    };

    /**
     * True when the mix ad info holds a NativeAdWrapper; setFullScreen then follows the global
     * hide-bars setting instead of the ad source setting.
     */
    boolean isNativeAd = false;

    public static void launch(Activity activity, AdShowParams adInfo) {
        Intent i = new Intent();
        Context context = SdkCore.getInstance().getContext();
        // A finishing or null activity cannot start the ad, so the SDK's stored context is used
        // and the start needs FLAG_ACTIVITY_NEW_TASK further down.
        if (activity != null && !activity.isFinishing()) {
            context = activity;
        } else {
            Log.i(StringDecoder.decode(44154), StringDecoder.decode(20099));
        }
        boolean specialType = isSpecialType(adInfo.adType, adInfo.adUnit);
        // Example: orientation 2 with the special type picks ATLandscapeTranslucentActivity;
        // orientation 1 with neither the special type nor forceTranslucent picks
        // ATPortraitActivity.
        if (adInfo.orientation == 2) {
            if (specialType || adInfo.forceTranslucent) {
                i.setClass(context, ATLandscapeTranslucentActivity.class);
            } else {
                i.setClass(context, ATLandscapeActivity.class);
            }
        } else {
            if (specialType || adInfo.forceTranslucent) {
                i.setClass(context, ATPortraitTranslucentActivity.class);
            } else {
                i.setClass(context, ATPortraitActivity.class);
            }
        }
        i.putExtra(StringDecoder.decode(44153), adInfo.placementId);

        // The parameters object goes through the registry, not the Intent; setupAd looks it up
        // again with the same placement id.
        AdInfoRegistry.getInstance().put(adInfo.placementId, adInfo);

        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            startActivityChecked(context, i);
            if (activity != null && !activity.isFinishing()) {
                // Zero animation ids make the switch to the ad instant.
                activity.overridePendingTransition(0, 0);
            }
        } catch (Throwable throwable) {
            // A failed start is reported to the placement's task rather than thrown to the caller.
            TaskManager2.Task2 task = TaskManager2.getInstance().getTask(adInfo.placementId);
            if (task != null) {
                task.setRequest(ErrorFactory.create(StringDecoder.decode(14869), throwable.getMessage()));
            }
        }
    }

    /**
     * True only for adType 3 when the meta type, turned into a string, equals a fixed decoded
     * value; a null unit or meta gives false. The result chooses the translucent activity and the
     * self-render view.
     */
    private static boolean isSpecialType(int adType, AdConfig3 adUnit) {
        if (adUnit == null || adUnit.meta == null) return false;

        if (adType == 3) {
            AdMeta ad = adUnit.meta;
            boolean matches = TextUtils.equals(StringDecoder.decode(1843), String.valueOf(ad.getType()));
            return matches;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the SDK context from this activity when it is still empty, so later SdkCore calls
        // have one.
        if (SdkCore.getInstance().getContext() == null) {
            SdkCore.getInstance().setContext(getApplicationContext());
        }

        // setupAd may already have called close(); setFullScreen and the hook still run
        // afterwards.
        setupAd(savedInstanceState);

        setFullScreen();

        try {
            // Any failure while attaching the placement's hook is swallowed so the activity keeps
            // running.
            ActivityHook activityHook = MixAdManager.getInstance().getActivityHook(placementId);
            if (activityHook != null) {
                activityHook.attach(this);
            }
        } catch (Throwable throwable) {
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        try {
            if (intent == null) {
                Log.e(StringDecoder.decode(16478), TAG + StringDecoder.decode(97190));
            } else {
                placementId = intent.getStringExtra(StringDecoder.decode(44153));
                AdShowParams paramInfo = AdInfoRegistry.getInstance().get(placementId);
                if (null != paramInfo) {
                    adId = paramInfo.adId;
                    adType = paramInfo.adType;
                    adSource = paramInfo.adSource;
                    adUnit = paramInfo.adUnit;
                }
                isSelfRender = isSpecialType(adType, adUnit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupAd(Bundle savedInstanceState) {


        // Any instance that is not an ATLandscapeActivity gets orientation 1; the value goes into
        // the MixAdInfo that builds the view.
        if (this instanceof ATLandscapeActivity) {
            orientation = 2;
        } else {
            orientation = 1;
        }

        Intent intent = getIntent();
        try {
            if (intent == null) {
                Log.e(StringDecoder.decode(16478), BaseATActivity.TAG + StringDecoder.decode(97190));
            } else {
                placementId = intent.getStringExtra(StringDecoder.decode(44153));
                AdShowParams paramInfo = AdInfoRegistry.getInstance().get(placementId);
                // When nothing is registered for the id the fields keep their defaults, so adUnit
                // stays null and the check below closes the activity.
                if (null != paramInfo) {
                    adId = paramInfo.adId;
                    adType = paramInfo.adType;
                    adSource = paramInfo.adSource;
                    adUnit = paramInfo.adUnit;
                }
                isSelfRender = isSpecialType(adType, adUnit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        callback = TaskManager2.getInstance().getTask(placementId);

        // A missing unit, meta or ad source ends setup with an error on the task and closes before
        // any listener is registered.
        if (adUnit == null || adUnit.meta == null) {
            Log.e(StringDecoder.decode(16478), TAG + StringDecoder.decode(97193));
            try {
                if (callback != null) {
                    callback.setRequest(ErrorFactory.create(StringDecoder.decode(6450), TAG + StringDecoder.decode(97194)));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            close();
            return;
        } else if (adSource == null) {
            Log.e(StringDecoder.decode(16478), TAG + StringDecoder.decode(97191));
            try {
                if (callback != null) {
                    callback.setRequest(ErrorFactory.create(StringDecoder.decode(6450), TAG + StringDecoder.decode(97191)));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            close();
            return;
        }

        {
            // Registered only once the checks pass; onDestroy unregisters it unconditionally.
            EventDispatcher.getInstance().register(StringDecoder.decode(21), adListener);
        }

        BaseScreenATView screenLayout = null;
        MixAdInfo mixAdInfo = MixAdManager.getInstance().getAdInfo(placementId);
        BaseAd baseAd = null;
        // baseAd is set only when the native ad info is a NativeAdWrapper; otherwise createAdView
        // returns null and the activity reports an error and closes.
        if (mixAdInfo != null) {
            if (mixAdInfo.getNativeAdInfo() != null) {
                ATNativeAdInfo nativeAdInfo = mixAdInfo.getNativeAdInfo();
                if (nativeAdInfo instanceof NativeAdWrapper) {
                    baseAd = ((NativeAdWrapper) nativeAdInfo).getAd();
                    isNativeAd = true;
                }
            }
        }

        // Only ad types 1 and 3 get a view; any other type leaves the layout null and takes the
        // error path below.
        if (adType == 1 || adType == 3) {
            screenLayout = createAdView(mixAdInfo, baseAd);
        }

        screenView = screenLayout;
        if (screenLayout == null) {
            if (callback != null) {
                callback.setRequest(ErrorFactory.create(StringDecoder.decode(6450), StringDecoder.decode(97192)));
            }
            close();
            return;
        }

        // Media and self-render views become the content directly. Otherwise the view goes inside
        // the base ad's custom container when there is one: it is added first, the container is
        // detached from any old parent so it can become the content view, and the view then sets
        // up full-screen clicks on it.
        if (isMixedView || isSelfRender) {
            setContentView(screenLayout);
        } else {
            ViewGroup customAdContainer = null;
            if (baseAd != null) {
                customAdContainer = baseAd.getCustomAdContainer();
            }

            if (customAdContainer != null) {
                customAdContainer.addView(screenView);
                ViewUtils.removeFromParent(customAdContainer);
                setContentView(customAdContainer);
                screenView.handleFullScreenClick(customAdContainer);
            } else {
                setContentView(screenView);
            }
        }

        // Reached only with a non-null view, so initView can use screenView without checks.
        initView(savedInstanceState);
    }

    /**
     * Returns null for ad types other than 1 and 3, for missing inputs, or when the builder's
     * result is not a BaseScreenATView. The new MixAdInfo copies the source and adds this activity
     * as context, the self-render flag, the ad id and the orientation. As a side effect it sets
     * isMixedView.
     */
    private BaseScreenATView createAdView(MixAdInfo mpa, BaseAd baseAd) {
        if (adType != 1 && adType != 3) {
            return null;
        }
        if (baseAd == null || mpa == null)
            return null;

        boolean selfRenderView = isSelfRender;

        MixAdInfo mixAdInfo = new MixAdInfo.Builder()
                .setSource(mpa).setContext(this).setSelfRender(selfRenderView)
                .setAdId(adId).setOrientation(orientation).build();
        NativeAdView2 screenLayout = new NativeAdViewBuilder(mixAdInfo).build();
        if (screenLayout == null || !(screenLayout instanceof BaseScreenATView)) {
            return null;
        }


        if (screenLayout instanceof MediaAdView) {
            isMixedView = true;
        } else {
            isMixedView = false;
        }

        return (BaseScreenATView) screenLayout;
    }

    private BaseScreenATView createView(MixAdInfo mpa, boolean selfRenderView) {
        if (mpa == null)
            return null;

        MixAdInfo mixAdInfo = new MixAdInfo.Builder()
                .setSource(mpa).setContext(this).setSelfRender(selfRenderView)
                .setAdId(adId).setOrientation(orientation).build();
        NativeAdView2 screenLayout = new NativeAdViewBuilder(mixAdInfo).build();
        if (screenLayout == null || !(screenLayout instanceof BaseScreenATView)) {
            return null;
        }


        if (screenLayout instanceof MediaAdView) {
            isMixedView = true;
        } else {
            isMixedView = false;
        }

        return (BaseScreenATView) screenLayout;
    }

    /**
     * The end card flag is written only when true; a missing key reads back as false in initView.
     * Keys not written here read back as their defaults.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (screenView != null) {
            if (screenView.isShowEndCard()) {
                outState.putBoolean(StringDecoder.decode(50991), true);
            }
            boolean videoMute = screenView.isVideoMute();
            outState.putBoolean(StringDecoder.decode(50992), videoMute);
            boolean hasReward = screenView.hasReward();
            outState.putBoolean(StringDecoder.decode(50993), hasReward);
            long showBannerTime = screenView.getShowBannerTime();
            outState.putLong(StringDecoder.decode(50994), showBannerTime);
            long hideBannerTime = screenView.getHideBannerTime();
            outState.putLong(StringDecoder.decode(50995), hideBannerTime);
        }
    }

    @Override
    public void setTheme(int resid) {
        // On API 26 exactly the requested theme is replaced by one looked up by name in the app's
        // resources; every other level uses the requested theme.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setTheme(ResourceUtils.getResourceId(BaseATActivity.this, StringDecoder.decode(51001), StringDecoder.decode(12247)));
        } else {
            super.setTheme(resid);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view sees the result before the superclass handles it.
        if (screenView != null) {
            screenView.onActivityResult(requestCode,
                    resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is consumed so the ad cannot be dismissed with it
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Below Android 10 a failure in super.onResume closes the ad instead of crashing the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                super.onResume();
            } catch (Throwable th) {
                close();
            }
        } else {
            super.onResume();
        }
        // Full screen is applied again on every resume, and resumed stops the listener from
        // storing further ready ads.
        setFullScreen();
        resumed = true;

        if (readyAd != null) {
            readyAd = null;

        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            showEndCard = savedInstanceState.getBoolean(StringDecoder.decode(50991));
            videoMute = savedInstanceState.getBoolean(StringDecoder.decode(50992));
            hasReward = savedInstanceState.getBoolean(StringDecoder.decode(50993));
            showBannerTime = savedInstanceState.getLong(StringDecoder.decode(50994));
            hideBannerTime = savedInstanceState.getLong(StringDecoder.decode(50995));
            playbackPosition = savedInstanceState.getFloat(StringDecoder.decode(50996));
            showCloseButton = savedInstanceState.getBoolean(StringDecoder.decode(50997), false);
            finishOnBack = savedInstanceState.getBoolean(StringDecoder.decode(50998), false);
        }
    }

    private void initView(Bundle savedInstanceState) {
        // The listener is kept in a field as well as on the view; onDestroy clears the field.
        ScreenListener screenListener = new ScreenListener(this);
        listener = screenListener;
        screenView.setListener(screenListener);

        if (savedInstanceState != null) {
            showEndCard = savedInstanceState.getBoolean(StringDecoder.decode(50991));
            videoMute = savedInstanceState.getBoolean(StringDecoder.decode(50992));
            hasReward = savedInstanceState.getBoolean(StringDecoder.decode(50993));
            showBannerTime = savedInstanceState.getLong(StringDecoder.decode(50994));
            hideBannerTime = savedInstanceState.getLong(StringDecoder.decode(50995));
            playbackPosition = savedInstanceState.getFloat(StringDecoder.decode(50996));
            showCloseButton = savedInstanceState.getBoolean(StringDecoder.decode(50997), false);
            finishOnBack = savedInstanceState.getBoolean(StringDecoder.decode(50998), false);
        }

        // End card and reward flags are always pushed, false on a fresh start; mute and banner
        // times are pushed only when restoring.
        screenView.setIsShowEndCard(showEndCard);
        screenView.setHasReward(hasReward);
        if (savedInstanceState != null) {
            screenView.setVideoMute(videoMute);
            screenView.setShowBannerTime(showBannerTime);
            screenView.setHideBannerTime(hideBannerTime);
        }

        // If init throws, the stack trace goes to the task as the error message and the activity
        // closes.
        try {
            screenView.init();
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                if (callback != null) {
                    callback.setRequest(ErrorFactory.create(StringDecoder.decode(6450), ResourceUtils.stackTraceToString(e.getStackTrace())));
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            close();
        }
    }

    private void setFullScreen() {
        try {
            boolean setThisFullScreen = false;
            // Native ads go full screen when the global hide-bars setting is on; other ads need
            // full-screen mode 1 in the ad source setting.
            if (isNativeAd) {
                if (ATSDKGlobalSetting.isHideNavAndStatusBar) {
                    setThisFullScreen = true;
                }
            } else {
                if (adSource != null && adSource.getSetting() != null) {
                    if (adSource.getSetting().getFullScreenMode() == 1) {
                        setThisFullScreen = true;
                    }
                }

            }

            if (!setThisFullScreen) {
                return;
            }

            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Hides the navigation bar in immersive mode and adds FLAG_FULLSCREEN for the status
            // bar; this runs from onCreate, onResume and whenever the window gains focus.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            layoutParams.systemUiVisibility = uiOptions;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Throwable e) {
            //ignore
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Logs first, then does nothing for a null intent; otherwise it starts the activity from the
     * given context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }


        context.startActivity(intent);
    }

    private void showAd() {
        ActivityHook activityHook = MixAdManager.getInstance().getActivityHook(placementId);
        if (activityHook != null) {
            activityHook.attach(this);
        }
    }

    /**
     * Finishes without an exit animation; errors are swallowed so every failure path can call it.
     */
    private void close() {
        try {
            finish();
            overridePendingTransition(0, 0);
        } catch (Throwable th) {
            //ignore
        }
    }

    @Override
    public void onDestroy() {
        readyAd = null;
        listener = null;
        EventDispatcher.getInstance().unregister(StringDecoder.decode(21), adListener);

        if (screenView != null) {
            screenView.removeAllViews();
            screenView.destroy();
            screenView = null;
        }

        // The disk cache is cleaned only when the ad source enables caching but does not keep it.
        if (adSource != null && (adSource.isCacheEnabled() && !adSource.isCacheKept())) {
            DiskCache.getInstance().cleanup();
        }

        if (adUnit != null) {
            // The reported value is the unit's startTime plus endTime; for example 1000 and 500
            // report 1500.
            long afterTime = adUnit.startTime + adUnit.endTime;
            EventBus2.getInstance().reportDuration(afterTime);
        }

        // Drops the placement's task once the activity is gone.
        if (!TextUtils.isEmpty(placementId)) {
            TaskManager2.getInstance().removeTask(placementId);

        }

        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            setFullScreen();
        }
    }

    /**
     * These static accessors let helpers that hold only the activity read its task and ad source
     * and close it.
     */
    public static TaskManager2.Task2 getCallback(BaseATActivity baseATActivity) {
        return baseATActivity.callback;
    }

    public static BaseItem getAdSource(BaseATActivity baseATActivity) {
        return baseATActivity.adSource;
    }

    public static void closeActivity(BaseATActivity baseATActivity) {
        baseATActivity.close();
    }
}
