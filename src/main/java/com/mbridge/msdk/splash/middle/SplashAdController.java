/*
 * Loads and shows splash ads for one placement and unit, placing a shared MBSplashView in a
 * container that the developer supplies. The load entry points find a container, either an
 * Activity's content root or one passed in, and then call loadAd. loadAd allows one load at a
 * time, checks the max count, the computed size and the web environment, and then configures and
 * starts adLoader. The show entry points look up a cached campaign, build a SplashEventDispatcher
 * for the show listener and call showAd, which resizes the container, adds splashView and hands it
 * to showManager, retrying through a posted runnable. The loading flag is checked under stateLock
 * only inside loadAd, while the showing flag is written by SplashEventDispatcher.
 */
package com.mbridge.msdk.splash.middle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.f1;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.ZoomOutTypeEnum;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.j;
import com.mbridge.msdk.setting.l;
import com.mbridge.msdk.splash.manager.d;
import com.mbridge.msdk.splash.manager.e;
import com.mbridge.msdk.splash.manager.f;
import com.mbridge.msdk.splash.view.BaseSplashPopView;
import com.mbridge.msdk.splash.view.MBSplashPopView;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.error.AdError2;

/**
 * Loads and shows splash ads for one placement and unit and hands their
 * callbacks to the listeners.
 */
public class SplashAdController {
    /**
     * Log tag for every LogUtil2 call in this class.
     */
    private static String TAG = "SplashProvider";

    private Activity activity;
    private String placementId;
    private String unitId;
    private MBridgeIds ids;
    private CampaignEx campaign;

    /**
     * Wraps the developer's load listener; every load failure in this class is passed to it with a
     * retry value, and nothing is reported while it is null.
     */
    private b listener;
    private MBSplashShowListener showListener;

    /**
     * Default 5; loadAd and showAdInContainer reject values outside 2 to 10 inclusive.
     */
    private int maxCount = 5;
    private boolean allowSkip;
    private boolean zoomEnabled;
    /**
     * computeLayoutSize acts only on 1 and 2; any other value leaves the current size unchanged.
     */
    private int orientation = 1;
    /**
     * Seconds; multiplied by 1000 when adLoader is created, so 5 becomes 5000.
     */
    private long loadTimeout;
    /**
     * Usable size, starting as the full screen; a 0 in either value makes loads fail with 880028
     * and shows fail too.
     */
    private int screenWidth, screenHeight;

    /**
     * Container used for both load and show; showSplash stretches it to its parent and makes
     * splashView its only child.
     */
    private ViewGroup devContainer;
    private View iconView;
    /**
     * Parent set through setParentContainer and passed to showManager on each show.
     */
    private ViewGroup container;  

    /**
     * Replaced on each show; stays null until showAd runs with loadDirect or showAdInContainer
     * finds a campaign.
     */
    private SplashEventDispatcher eventDispatcher;

    private MBSplashView splashView;

    private f showManager;
    private e adLoader;

    private j settingManager;
    private l setting;

    private MBSplashPopView popView;
    private boolean loading;
    public boolean showing;
    private boolean countDownStarted;

    /**
     * Guards only the check-and-set of loading in loadAd; setLoading and isLoading do not take it.
     */
    private Object stateLock = new Object();

    private Object listenerLock = new Object();

    /**
     * A null or empty placementId is stored as "", but MBridgeIds receives the value as passed.
     */
    public SplashAdController(Activity activity, String placementId, String unitId) {

        this.screenWidth = DeviceUtils2.getScreenWidth(SdkController.getInstance().getContext());
        this.screenHeight = DeviceUtils2.getScreenHeight(SdkController.getInstance().getContext());
        this.countDownStarted = false;
        this.placementId = TextUtils.isEmpty(placementId) ? "" : placementId;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
        this.activity = activity;
        // Runs last, so splashView exists before setters such as setNotchPadding and setIconView
        // use it.
        initComponents(activity);
    }

    /**
     * Find (and return) the root view inside the Activity. If it can't be acquired
     * then null is returned.
     */
    private ViewGroup findContentView(Activity a) {

        // An Activity that is finishing is treated like a missing one.
        if (a != null && a.isFinishing()) {
            a = null;
        }

        if (a == null) {
            LogUtil2.w(TAG, StringDecoder.decode(101431));
            return null;
        }

        ViewGroup result = null;

        try {
            // Takes the first child of the content frame, the developer's root layout; an empty
            // frame yields null, which callers report as error 880036.
            result = (ViewGroup) a.getWindow().getDecorView().findViewById(android.R.id.content);

            try {
                result = (ViewGroup) result.getChildAt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // Any failure while reading the window leaves result null.
            t.printStackTrace();
        }

        return result;
    }

    /**
     * Orientation 1 takes iconWidth off the screen height only when that height is at least four
     * times iconWidth; with height 2000 and iconWidth 300 the result is 1700 by the full width,
     * while iconWidth 600 needs 2400 and gives 0 by 0. Orientation 2 applies the same rule to the
     * width with iconHeight.
     */
    private void computeLayoutSize(int iconHeight, int iconWidth) {

        // Compute the container size. We need enough vertical room.
        int screenWidth = DeviceUtils2.getScreenWidth(SdkController.getInstance().getContext());
        // The screen size is read again on each call, so repeated calls do not subtract from an
        // already reduced size.
        int screenHeight = DeviceUtils2.getScreenHeight(SdkController.getInstance().getContext());

        if (orientation == 1) {
            if (screenHeight >= 4 * iconWidth) {
                this.screenHeight = (screenHeight - iconWidth);
                this.screenWidth = screenWidth;
            } else {
                this.screenWidth = 0;
                this.screenHeight = 0;
            }
        } else if (orientation == 2) {
            if (screenWidth >= 4 * iconHeight) {
                this.screenWidth = (screenWidth - iconHeight);
                this.screenHeight = screenHeight;
            } else {
                this.screenWidth = 0;
                this.screenHeight = 0;
            }
        }
    }

    /**
     * When the check at the top fails, it tries again after 1 ms with retry reduced by one, so
     * retry 2 gives up to three attempts before notifyShowFailed.
     */
    private void showSplash(final CampaignEx c, final int retry, final boolean loadDirect) {

        boolean loaded = d.a(splashView, c);
        if (!loaded) {
            if (retry > 0) {
                showManager.y.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryShow(SplashAdController.this, c, retry - 1, loadDirect);
                    }
                }, 1);
            } else if (eventDispatcher != null) {
                eventDispatcher.notifyShowFailed(ids, StringDecoder.decode(97377));
            }

            return;
        }

        // Clicks are enabled before the view is attached.
        setAllowClick(true);

        // Let the container fill its parent.
        ViewGroup.LayoutParams layoutParams = devContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // -1 is MATCH_PARENT for both dimensions.
            layoutParams.height = -1;
            layoutParams.width = -1;
        }
        devContainer.setLayoutParams(layoutParams);
        devContainer.removeAllViews();

        // showManager gets the count, parent and dispatcher before it receives the campaign and
        // view in the last call.
        showManager.c(maxCount);
        showManager.a(container);
        showManager.a(eventDispatcher);
        LogUtil2.e(TAG, StringDecoder.decode(15360));

        // Show it.

        if (devContainer != null) {
            devContainer.removeAllViews();
            f1.a(splashView);
            // splashView becomes the only child of devContainer.
            devContainer.addView(splashView);
        }

        showManager.a(allowSkip);
        showManager.a(c, splashView);
    }

    /**
     * Static bridge so the posted runnable can re-enter showSplash.
     */
    public static void retryShow(SplashAdController provider, CampaignEx campaign, int retry, boolean loadDirect) {
        provider.showSplash(campaign, retry, loadDirect);
    }

    // Do the Pull Action.
    private void loadAd(String adToken, final int retry) {
        // A second call during a load passes 880016 to the listener and returns without touching
        // the running load. After that the checks run in order (count, size, web environment), and
        // each one that fails clears loading and passes its code with the caller's retry.
        synchronized (stateLock) {
            if (loading) {
                if (listener != null) {
                    AdError2 error = new AdError2(880016, StringDecoder.decode(15361));

                    listener.a(error, retry);

                    loading = true;
                }

                return;
            }

            loading = true;
        }

        // The default 5 passes; 1 or 11 fail with 880037.
        if (maxCount < 2 || maxCount > 10) {
            setLoading(false);
            if (listener != null) {
                AdError2 error = new AdError2(880037);
                error.setDetail(StringDecoder.decode(101432));
                listener.a(error, retry);
            }

            return;
        }

        // Zero values come from computeLayoutSize when there is too little room for the icon.
        if (screenWidth == 0 || screenHeight == 0) {
            setLoading(false);
            if (listener != null) {
                AdError2 error = new AdError2(880028);
                listener.a(error, retry);
            }

            return;
        }

        boolean webEnv = false;
        try {
            // An exception leaves webEnv false, so the load fails with 880029.
            webEnv = com.mbridge.msdk.mbsignalcommon.webEnvCheck.a_2.b(SdkController.getInstance().getContext());
        } catch (Exception e) {

        }

        if (!webEnv) {
            setLoading(false);
            if (listener != null) {
                AdError2 error = new AdError2(880029);
                listener.a(error, retry);
            }

            return;
        }

        // Make sure the splash has no previous load info.
        splashView.clearResState();

        // Set the unit configuration.
        setting = SettingManager.getInstance().getUnitConfig(SdkController.getInstance().getAppId(), unitId);

        // Created only once, so a timeout set after the first load never reaches the loader.
        if (adLoader == null) {
            adLoader = new e(placementId, unitId, loadTimeout * 1000);
        }

        // Pass the token and the load listener on.
        if (listener != null) {
            // The listener receives the token before it is handed to the loader.
            listener.a(adToken);
            adLoader.a(listener);
        }

        splashView.resetLoadState();

        // The count, view, setting, size, skip flag and orientation are passed again on every
        // load, so setter changes made between loads still apply.
        adLoader.a(maxCount);
        adLoader.a(splashView);

        adLoader.a(setting);
        adLoader.a(screenWidth, screenHeight);
        adLoader.a(allowSkip);
        adLoader.b(orientation);

        // retry is 2 from the container paths and 1 from loadAdNow and requestAd.
        adLoader.a(adToken, retry);
    }

    /**
     * Creates the show manager and the splash view and loads the unit's settings.
     */
    private void initComponents(Activity activity) {
        // The Activity is used as the context when given; otherwise the SDK context is used.
        if (showManager == null) {
            if (activity != null) {
                showManager = new f(activity, placementId, unitId);
            } else {
                showManager = new f(SdkController.getInstance().getContext(), placementId, unitId);
            }
        }

        if (splashView == null) {
            if (activity != null) {
                splashView = new MBSplashView(activity);
            } else {
                splashView = new MBSplashView(SdkController.getInstance().getContext());
            }
        }

        if (settingManager == null) {
            settingManager = new j();
        }

        settingManager.a(SdkController.getInstance().getContext(), SdkController.getInstance().getAppId(), SdkController.getInstance().getAppKey(), unitId);
    }

    /**
     * Prepare the pop-up view.
     */
    public ViewGroup createPopView(ZoomOutTypeEnum type) {
        // campaign is the last one passed to showAd and is null before any show.
        int caseVal = type.getIndex();
        BaseSplashPopView.i params = new BaseSplashPopView.i(placementId, unitId, caseVal, campaign);

        // Binds the current eventDispatcher, so pop events go to the most recent show's listener.
        popView = new MBSplashPopView(SdkController.getInstance().getContext(), params, eventDispatcher);

        return popView;
    }

    /**
     * After this call, load and show callbacks stop until listeners are set again; splashView and
     * the containers are kept.
     */
    public void release() {
        campaign = null;

        if (showListener != null) {
            showListener = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (eventDispatcher != null) {
            eventDispatcher = null;
        }

        if (adLoader != null) {
            adLoader.e();
        }

        if (showManager != null) {
            showManager.h();
        }

        if (activity != null) {
            activity = null;
        }

    }

    /**
     * Simply sets the orientation value.
     */
    public void setOrientation(int o) {
        orientation = o;
    }

    public void setNotchPadding(int top, int bottom, int left, int right) {
        // Errors from the view are only logged.
        try {
            if (splashView != null) {
                splashView.setNotchPadding(top, bottom, left, right);
            }
        } catch (Throwable e) {
            LogUtil2.e(TAG, e.getMessage());
        }
    }

    /**
     * Sets the timeout in seconds, used when the loader is created.
     */
    public void setTimeout(long timeout) {
        loadTimeout = timeout;
    }

    /**
     * Set the view to be shown when the splash is in the zoom out animation.
     */
    public void setIconView(View iconView, RelativeLayout.LayoutParams params) {
        // A null iconView leaves the size and the view unchanged; params must be non-null whenever
        // iconView is not.
        this.iconView = iconView;

        if (this.iconView != null) {
            // params.width goes in as iconHeight and params.height as iconWidth.
            computeLayoutSize(params.width, params.height);

            if (splashView != null) {
                splashView.setIconVg(this.iconView, params);
            }
        }
    }

    public void setParentContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Set the SDK load listener.
     */
    public void setLoadListener(MBSplashLoadListener l) {
        // The wrapper is created once and reused; later calls give the same wrapper the new
        // developer listener.
        if (this.listener == null) {
            this.listener = new b(this, ids);
        }

        this.listener.a(l);
    }

    /**
     * Set the SDK show listener.
     */
    public void setShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Start load in the content view of the current Activity.
     */
    public void loadAdInActivity(String adToken, Activity activity) {
        // With no usable content view, 880036 is passed with retry 1 and no load starts.
        ViewGroup activityContainer = findContentView(activity);
        if (activityContainer == null) {
            if (listener != null) {
                AdError2 error = new AdError2(880036);
                listener.a(error, 1);
            }

            return;
        }

        loadAdInContainer(adToken, activityContainer);
    }

    /**
     * Start load for the provided container.
     */
    public void loadAdInContainer(String adToken, ViewGroup container) {
        // The container is stored before loading so a later showAd can place the view in it.
        this.devContainer = container;

        if (splashView != null) {
            splashView.setDevContainer(container);
        }

        loadAd(adToken, 2);
    }

    public void setAllowClick(boolean isAllowClick) {
        if (splashView != null) {
            splashView.setAllowClickSplash(isAllowClick);
        }
    }

    /**
     * Check whether cache is available or not.
     *
     * @return true if cache available, false otherwise.
     */
    public boolean hasCachedAd(String adToken) {
        // Same lookup as showAdInContainer except for the last two flags, which are false, true
        // here and true, false there.
        CampaignEx result = d.a(splashView, placementId, unitId, adToken, allowSkip, maxCount, false, true);

        return (result != null);
    }

    /**
     * Return the token.
     */
    public String getAdToken() {
        // Read from showManager while showing and from adLoader otherwise; "" when that object is
        // missing.
        if (!showing) {
            if (adLoader != null) {
                return adLoader.c();
            }
        } else {
            if (showManager != null) {
                return showManager.c();
            }
        }

        return "";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * w ends up as iconWidth and h as iconHeight; setContainerSize(100, 400) in orientation 1
     * needs a screen height of at least 400 and leaves height minus 100.
     */
    public void setContainerSize(int w, int h) {
        int width, height;

        height = w;
        width = h;

        computeLayoutSize(width, height);
    }

    public void showAd(CampaignEx campaign, int retry, boolean loadDirect) {
        // With a campaign and loadDirect, a new dispatcher is built from the current showListener;
        // otherwise the dispatcher from showAdInContainer is kept.
        if (campaign != null && loadDirect) {
            if (setting == null) {
                setting = SettingManager.getInstance().getUnitConfig(SdkController.getInstance().getAppId(), unitId);
            }

            eventDispatcher = new SplashEventDispatcher(this, showListener, campaign);
        }

        // Without a container the failure goes only through an existing dispatcher.
        if (devContainer == null) {
            if (eventDispatcher != null) {
                eventDispatcher.notifyShowFailed(ids, StringDecoder.decode(97378));
            }

            return;
        }

        if (showManager == null) {
            // Normally created in initComponents; here it is rebuilt from the container's context
            // if it is null.
            showManager = new f(devContainer.getContext(), placementId, unitId);
        }

        // Stored for createPopView.
        this.campaign = campaign;
        showSplash(campaign, retry, loadDirect);
    }

    public void loadAdNow(String adToken) {
        // Unlike requestAd, this does not check the token.
        loadAd(adToken, 1);
    }

    public void requestAdInActivity(String adToken, Activity activity) {
        ViewGroup activityContainer = findContentView(activity);
        if (activityContainer == null) {
            if (listener != null) {
                AdError2 error = new AdError2(880036);
                listener.a(error, 1);
            }

            return;
        }

        requestAdInContainer(adToken, activityContainer);
    }

    public void requestAdInContainer(String adToken, ViewGroup container) {
        // A null or empty token gives 880035 before any container work.
        if (TextUtils.isEmpty(adToken)) {
            if (listener != null) {
                AdError2 e = new AdError2(880035);
                listener.a(e, 1);
            }

            return;
        }

        loadAdInContainer(adToken, container);
    }

    /**
     * This is not thread safe.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Return the ad id.
     */
    public String getAdId() {
        // Chooses its source the same way getAdToken does.
        if (!showing) {
            if (adLoader != null) {
                return adLoader.d();
            }
        } else {
            if (showManager != null) {
                return showManager.d();
            }
        }

        return "";
    }

    /**
     * Load the ad if the provided token is not empty.
     */
    public void requestAd(String adToken) {
        if (TextUtils.isEmpty(adToken)) {
            if (listener != null) {
                AdError2 error = new AdError2(880035);
                listener.a(error, 1);
            }

            return;
        }

        loadAd(adToken, 1);
    }

    public void showAdInActivity(String adToken, Activity activity) {
        ViewGroup activityContainer = findContentView(activity);
        if (activityContainer == null) {
            if (showListener != null) {
                // No dispatcher exists yet, so the failure goes straight to the show listener.
                showListener.onShowFailed(ids, StringDecoder.decode(101433));
            }

            return;
        }

        showAdInContainer(adToken, activityContainer);
    }

    /**
     * Show the cached ad for the token in the provided container.
     */
    public void showAdInContainer(String adToken, ViewGroup container) {
        // The container is bound to the controller and the view before the cache lookup.
        this.devContainer = container;

        if (splashView != null) {
            splashView.setDevContainer(container);
        }

        // A miss goes straight to the show listener, because no dispatcher has been built yet.
        CampaignEx result = d.a(splashView, placementId, unitId, adToken, allowSkip, maxCount, true, false);
        if (result == null) {
            if (showListener != null) {
                showListener.onShowFailed(ids, StringDecoder.decode(77688));
            }

            return;
        }

        // Order of lookup: the setting kept from the last load, then the stored unit config, then
        // the default.
        if (setting == null) {
            setting = SettingManager.getInstance().getUnitConfig(SdkController.getInstance().getAppId(), unitId);
        }
        if (setting == null) {
            // No stored unit setting: the default config, as BannerManager falls back to SettingConfig3.getDefaultConfig(unitId).
            setting = l.k(unitId);
        }

        // Every later failure passes through this dispatcher, which also clears showing.
        eventDispatcher = new SplashEventDispatcher(this, showListener, result);

        // Size and count are checked again at show time, so values changed after the load are
        // caught here.
        if (screenWidth == 0 || screenHeight == 0) {
            eventDispatcher.notifyShowFailed(ids, StringDecoder.decode(15369));

            return;
        }

        if (maxCount < 2 || maxCount > 10) {
            eventDispatcher.notifyShowFailed(ids, StringDecoder.decode(101434) + maxCount);

            return;
        }

        // setting.E() becomes the retry count; loadDirect false keeps the dispatcher just built.
        showAd(result, setting.E(), false);
    }

    /**
     * Set whether the splash can be skipped by the user.
     */
    public void setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void displayAdInActivity(String adToken, Activity activity) {
        ViewGroup view = findContentView(activity);
        if (view == null) {
            if (showListener != null) {
                showListener.onShowFailed(ids, StringDecoder.decode(101433));
            }

            return;
        }

        displayAdInContainer(adToken, view);
    }

    public void displayAdInContainer(String adToken, ViewGroup container) {
        // A null or empty token fails before any container is bound.
        if (TextUtils.isEmpty(adToken)) {
            if (showListener != null) {
                showListener.onShowFailed(ids, StringDecoder.decode(101435));
            }

            return;
        }

        showAdInContainer(adToken, container);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public long getTimeout() {
        return loadTimeout;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
        if (showManager != null) {
            showManager.f();
        }

        // The pop countdown is paused only after startCountDown and before finishZoomOut.
        if (popView != null && countDownStarted) {
            popView.pauseCountDown();
        }
    }

    public void resume() {
        if (showManager != null) {
            showManager.g();
        }

        if (popView != null && countDownStarted) {
            popView.reStartCountDown();
        }
    }

    public void startCountDown() {
        // The flag is set even without a pop view, so pause and resume act once one exists.
        countDownStarted = true;
        if (popView != null) {
            popView.startCountDown();
        }

    }

    public void finishZoomOut() {
        // Clearing the flag first stops pause and resume from touching the released pop view.
        countDownStarted = false;
        if (showListener != null) {
            showListener.onZoomOutPlayFinish(new MBridgeIds(this.placementId, this.unitId));
        }

        if (popView != null) {
            popView.release();
        }

    }
}
