/*
 * Shows an ad landing URL in a WebView under a toolbar with back, close and title, plus a progress
 * bar and a retry view shown when loading fails. launchWithUrl packs an AdInfo2 into intent
 * extras; onCreate reads them, picks the URL, may resolve it first, builds the layout and loads
 * the page. The listener callbacks below share currentUrl, pageState, urlHistory and pageTimes,
 * which hold start and end times for each URL. onUrlChanged must create a URL's pageTimes entry
 * before onLoadSuccess or onPageLoaded can stamp it. Downloads are blocked, handed to the click
 * handler, or confirmed in a dialog. onDestroy reports the whole session through AdReporter.
 */
package com.brilano.sdk.core.basead.ui.web;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SigL360;
import com.safedk.android.utils.Logger;
import com.brilano.sdk.core.api.IOfferClickHandler;
import com.brilano.sdk.core.basead.adxsupport.LandingUrlResolver;
import com.brilano.sdk.core.basead.model.AdInfo2;
import com.brilano.sdk.core.basead.ui.helper.WebViewHelper;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdStatus;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.ClickReporter;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.ViewUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 广告落地页/内置浏览器
 *
 */
public class WebLandPageActivity extends Activity implements WebLandPageListener {

    /**
     * Intent extra keys. launchWithParams writes them and readIntentExtras reads them: 1 offer, 2
     * campaign, 3 url, 4 sourceType, 5 interactive, 6 click handler.
     */
    final static String EXTRA_1 = SigL360.d(24070);
    final static String EXTRA_2 = SigL360.d(24071);
    final static String EXTRA_3 = SigL360.d(24072);
    final static String EXTRA_4 = SigL360.d(24073);
    final static String EXTRA_5 = SigL360.d(24074);
    final static String EXTRA_6 = SigL360.d(24075);

    /**
     * Action and category for the file-chooser intent built in onShowFileChooser.
     */
    final static String ANROID_ACTION = SigL360.d(24063);
    final static String ANROID_CATEGORY = SigL360.d(24067);

    /**
     * Driven first by progressAnimator over 0 to 70, then by WebView progress mapped into 70 to
     * 100.
     */
    private WebProgressBarView progressBar;
    private WebView webView;

    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Created on the first onLoadFailed and reused on later failures.
     */
    private WebLoadFailRefrshView errorView;
    private BaseItem offer;
    private AdConfig3 campaign;
    private IOfferClickHandler clickHandler;

    /**
     * Raw URL from the extra, reported as is in onDestroy even when onCreate fell back to
     * offer.getVersion().
     */
    private String landingUrl;
    /**
     * elapsedRealtime at creation; onDestroy subtracts it to get the session length in
     * milliseconds, unaffected by wall-clock changes.
     */
    private long startTime;
    /**
     * Stays -1 when the launching intent has no such extra.
     */
    private int sourceType;

    private Random random;
    /**
     * Modulus for progress-bar updates, always between 3 and 14, since nextInt(12) gives 0 to 11.
     */
    private int progressStep;
    private ValueAnimator progressAnimator;

    private RelativeLayout rootLayout;

    private WebLandPageTracker tracker;

    /**
     * Set from the extra (default true) and forced true by any touch-down; onCreate checks it to
     * decide whether to resolve the URL first.
     */
    private boolean interactive;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down stamps lastTouchTime, which isDelayPassed compares against, and marks
        // the session interactive.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
            interactive = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every URL passed to onUrlChanged, in order and with repeats; created lazily and sent with
     * the close-confirmation reports.
     */
    JSONArray urlHistory;
    /**
     * URL to a two-item JSONArray of [start millis, end millis or ""] as strings. LinkedHashMap
     * keeps first-visit order, and re-putting a key keeps its place.
     */
    private Map<String, JSONArray> pageTimes;

    /**
     * Starts as "" so the TextUtils.equals checks never compare against null before the first
     * onUrlChanged.
     */
    private String currentUrl = "";

    /**
     * Status codes shared by loadState, downloadState and pageState.
     */
    private final int STATUS_LOADING = 1;
    private final int STATUS_LOADED = 2;
    private final int STATUS_FAILED = 3;
    private final int STATUS_NONE = 0;

    /**
     * onLoadResult writes loadState as 1 or 2 and the download listener writes downloadState.
     * actionType starts at 8 and is overwritten by parse, onLoadResult and setActionType.
     */
    int loadState = STATUS_NONE;
    int downloadState = STATUS_NONE;
    int actionType = 8;
    /**
     * Status of the current page only; it is reset to STATUS_NONE on each URL change.
     */
    private int pageState = STATUS_NONE;

    /**
     * Set when the campaign's download mode forbids downloads or the user declines the confirm
     * dialog; sent in the session report.
     */
    private boolean downloadBlocked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startTime = SystemClock.elapsedRealtime();

        pageTimes = new LinkedHashMap<String, JSONArray>();

        // Set first so every close path, including the early ones below, returns RESULT_OK to a
        // caller that started this for a result.
        setResult(RESULT_OK);

        // Must run before the URL is chosen, because it fills landingUrl, offer, campaign and
        // interactive.
        readIntentExtras();

        // URL choice order: the url extra, then offer.getVersion(), then "".
        String url = landingUrl;
        if (TextUtils.isEmpty(url)) {
            if (offer != null) {
                url = offer.getVersion();
            } else {
                url = "";
            }
        }

        Context context = this.getApplicationContext();

        // Nothing to show: toast, mark the page failed and close. onDestroy still reports with
        // pageState 3 when offer and campaign exist.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context,
                    ResourceUtils.getResourceId(context, SigL360.d(24085), SigL360.d(6189)),
                    Toast.LENGTH_SHORT).show();
            pageState = STATUS_FAILED;
            closeSelf();
            return;
        }

        // Both branches hand the resolved status to onLoadResult. A visible status stops here
        // without building any UI; otherwise the page is still loaded below.
        if (interactive) {
            AdStatus status = LandingUrlResolver.resolve(context, url,
                    offer);
            if (status.visible) {
                onLoadResult(status);
                return;
            } else {
                onLoadResult(status);
            }
        }

        RelativeLayout rootLayout = buildLayout();
        this.rootLayout = rootLayout;

        // buildLayout returns null only when BaseWebView can't be constructed; the resolver is
        // told and the activity closes.
        if (rootLayout == null) {
            LandingUrlResolver.onWebViewUnavailable(url);
            closeSelf();
            return;
        }

        setContentView(rootLayout);

        // Back walks the WebView history first and closes only when no history is left, the same
        // rule onBackPressed uses.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onCloseRequested();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseRequested();
            }
        });

        // Cookie sync is started here and in onResume and stopped in onPause.
        CookieSyncManager.createInstance(WebLandPageActivity.this);
        CookieSyncManager.getInstance().startSync();

        // Needs webView, which buildLayout has just created.
        loadLandingPage(url);
    }

    private void loadLandingPage(String url) {
        // The activity is passed both as the context and as the WebLandPageListener whose
        // callbacks below keep the page state.
        WebViewHelper.setupWebView(webView, this, this);
        // Download decision: if the campaign's download mode is not 2, the download is blocked and
        // the page stays open. If the offer has a package name and the click handler accepts it,
        // actionType becomes 6. Otherwise a confirm dialog is shown when isDelayPassed, or the
        // click is recorded directly. Paths without a dialog mark the page loaded and close.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                SdkCore.getInstance();
                if (campaign != null && campaign.meta != null
                        && campaign.meta.getDownloadMode() != 2) {
                    downloadBlocked = true;
                    // Any failure showing the toast is swallowed so the download callback can't
                    // crash.
                    try {
                        Context context = getApplicationContext();
                        Toast.makeText(context,
                                ResourceUtils.getResourceId(
                                        context,
                                        SigL360.d(24062),
                                        SigL360.d(6189)),
                                Toast.LENGTH_SHORT)
                                .show();
                    } catch (Throwable ignored) {
                    }
                    return;
                }

                if (offer != null && campaign != null && !TextUtils.isEmpty(offer.getPackageName())) {
                    if (clickHandler != null && clickHandler instanceof IOfferClickHandler
                            && clickHandler.startDataFetchApp(
                            getApplicationContext(), offer, campaign, url)) {
                        actionType = 6;
                        downloadState = STATUS_LOADING;
                    } else {
                        // The dialog path returns early and leaves the page open until the user
                        // answers.
                        if (isDelayPassed()) {
                            showConfirmDialog(url, 7);
                            return;
                        } else {
                            downloadState = STATUS_LOADED;
                            setActionType(url, 7);
                        }
                    }
                } else {
                    if (isDelayPassed()) {
                        showConfirmDialog(url, 11);
                        return;
                    } else {
                        setActionType(url, 11);
                    }
                }

                // Reached only by the paths without a dialog: the handler accepted, or the click
                // was recorded directly.
                pageState = STATUS_LOADED;
                closeSelf();
            }
        });

        // parse splits the raw URL into a status: its code becomes the starting actionType and its
        // message is the URL actually loaded.
        AdStatus status = LandingUrlResolver.parse(url);
        actionType = status.code;
        webView.loadUrl(status.message);
        // Creates the first urlHistory and pageTimes entries so the load callbacks have an entry
        // to stamp.
        onUrlChanged(webView.getUrl());
    }

    private static void ignoreTick() {
    }

    /**
     * True when more than 2.5 s have passed since the last touch-down, or when there was none
     * (lastTouchTime 0). A touch at 10000 and a download at 11000 give 1000, which is not over
     * 2500, so no dialog.
     */
    private boolean isDelayPassed() {
        return System.currentTimeMillis() - lastTouchTime > MIN_STAY_MILLIS;
    }

    private static void ignoreEvent() {
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onCloseRequested();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseRequested();
            }
        });
    }

    /**
     * Calls super.finish() directly, bypassing the overridden finish() and its confirm dialog;
     * every internal close goes through here. Clearing the decor view first empties the screen,
     * and any error doing so is ignored.
     */
    private void closeSelf() {

        try {
            ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
        } catch (Throwable ignored) {
        }

        super.finish();
    }

    /**
     * The toolbar is pinned to the top and the WebView sits below it. The 1 dp divider and the 4
     * dp progress bar are also placed below the toolbar and are added after the WebView, so they
     * draw over its top edge.
     */
    private RelativeLayout buildLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

// top toolbar
        LinearLayout topToolbar = new LinearLayout(this);
        // Fixed id that the BELOW rules for the WebView, divider and progress bar point to.
        topToolbar.setId(TOOLBAR_ID);
        RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPx(this, 55));
        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topToolbar.setGravity(Gravity.CENTER_VERTICAL);
        topToolbar.setLayoutParams(toolbarParams);
        topToolbar.setBackgroundColor(Color.parseColor(SigL360.d(15803)));
        int paddingHorizontal = ResourceUtils.dpToPx(this, 16);
        topToolbar.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        relativeLayout.addView(topToolbar);

//nav button
        backButton = createToolbarButton(
                getResources().getDrawable(ResourceUtils.getResourceId(this, SigL360.d(24079), SigL360.d(2964))));
        closeButton = createToolbarButton(
                getResources().getDrawable(ResourceUtils.getResourceId(this, SigL360.d(24080), SigL360.d(2964))));

        topToolbar.addView(backButton);
        topToolbar.addView(closeButton);

//title
        titleView = createTitleView();
        topToolbar.addView(titleView);

        // If the WebView can't be created, null is returned before any WebView-dependent view is
        // added; the toolbar buttons already exist.
        try {
            webView = new BaseWebView(getApplicationContext());
        } catch (Throwable e) {
            return null;
        }

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webViewParams.addRule(RelativeLayout.BELOW, TOOLBAR_ID);
        webView.setLayoutParams(webViewParams);
        relativeLayout.addView(webView);

        View divider = new View(this);
        divider.setBackgroundColor(-2434342);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPx(this, 1));
        dividerParams.addRule(RelativeLayout.BELOW, TOOLBAR_ID);
        divider.setLayoutParams(dividerParams);
        relativeLayout.addView(divider);

//progress bar
        progressBar = new WebProgressBarView(this);
        progressBar.setProgress(0);
        RelativeLayout.LayoutParams progParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPx(this, 4));
        progParams.addRule(RelativeLayout.BELOW, TOOLBAR_ID);
        relativeLayout.addView(progressBar, progParams);

        // The animator runs from 0 to 70 over one second, but the bar moves only when the value is
        // divisible by the current step, which is then re-rolled. With step 5 and then 7, the bar
        // shows 0, then 7, and so on, giving uneven jumps.
        random = new Random();
        progressStep = random.nextInt(12) + 3;

        progressAnimator = ValueAnimator.ofInt(0, 70);
        progressAnimator.setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                if (progressBar != null) {
                    if (v % progressStep == 0) {
                        progressStep = random.nextInt(12) + 3;
                        progressBar.setProgress(v);
                    }
                }
            }
        });
        progressAnimator.start();

        return relativeLayout;
    }

    /**
     * Zero width with weight 1 lets the title take whatever toolbar space the two 48 dp buttons
     * leave; it stays on one line, ellipsized at the end.
     */
    private TextView createTitleView() {
        TextView textViewLocation = new TextView(this);
        LinearLayout.LayoutParams locParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        int centerLoc = ResourceUtils.dpToPx(this, 20);
        textViewLocation.setPadding(centerLoc, 0, 0, ResourceUtils.dpToPx(this, 2));
        textViewLocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textViewLocation.setTextColor(Color.parseColor(SigL360.d(24081)));
        textViewLocation.setMaxLines(1);
        textViewLocation.setEllipsize(TextUtils.TruncateAt.END);

        return textViewLocation;
    }

    /**
     * 48 dp square touch target with 16 dp padding on every side, which leaves 16 dp for the icon.
     */
    private ImageView createToolbarButton(Drawable drawable) {
        ImageView imageButton = new ImageView(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ResourceUtils.dpToPx(this, 48),
                ResourceUtils.dpToPx(this, 48));
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        buttonParams.rightMargin = ResourceUtils.dpToPx(this, 6);
        imageButton.setLayoutParams(buttonParams);
        int padding = ResourceUtils.dpToPx(this, 16);
        imageButton.setPadding(padding, padding, padding, padding);
        imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
        imageButton.setImageDrawable(drawable);
        return imageButton;
    }

    /**
     * The chrome client is dropped here and rebuilt in onResume, so progress, title and
     * file-chooser callbacks arrive only while in the foreground. When finishing, loading is also
     * stopped and the page replaced.
     */
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
        if (webView != null) {
            webView.setWebChromeClient(null);
            if (isFinishing()) {
                webView.stopLoading();
                webView.loadUrl("");
            }
            webView.onPause();
        }
    }

    /**
     * Cancels the animator so its listener stops touching the bar, and detaches the download
     * listener before destroying the WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (webView != null) {
            webView.setDownloadListener(null);
            webView.destroy();
        }
        webView = null;
        // Reports only when both offer and campaign arrived. A pageState still at STATUS_NONE is
        // sent as 1, and the duration comes from elapsedRealtime.
        if (offer != null && campaign != null) {
            AdReporter.reportLandingSession(campaign,
                    offer.getItemType(),
                    offer.getActionUrl(),
                    pageTimes,
                    loadState,
                    downloadState,
                    actionType,
                    landingUrl,
                    campaign.format,
                    sourceType,
                    SystemClock.elapsedRealtime() - startTime,
                    currentUrl,
                    pageState == STATUS_NONE ? 1 : pageState,
                    downloadBlocked);
        }
    }

    /**
     * Default back handling also ends up here. With close-confirm mode 1, a dialog asks first: the
     * positive button reports choice 0 and keeps the page, the negative reports 1 and closes. If
     * the dialog can't be shown, the activity just closes.
     */
    @Override
    public void finish() {
        if (campaign != null
                && campaign.meta != null
                && campaign.meta.getCloseConfirmMode() == 1) {
            try {
                Context context = this;
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        ResourceUtils.getResourceId(context, SigL360.d(16468), SigL360.d(12247)));
                builder.setMessage(getString(
                        ResourceUtils.getResourceId(context, SigL360.d(24082), SigL360.d(6189))))
                        .setCancelable(true)
                        .setPositiveButton(
                                getString(ResourceUtils.getResourceId(context, SigL360.d(24083), SigL360.d(6189))),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();

                                        AdReporter.reportLandingAction(campaign,
                                                offer.getItemType(),
                                                offer.getActionUrl(),
                                                urlHistory,
                                                currentUrl,
                                                0);
                                    }
                                }).setNegativeButton(
                        getString(ResourceUtils.getResourceId(context, SigL360.d(24084), SigL360.d(6189))),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();

                                AdReporter.reportLandingAction(campaign,
                                        offer.getItemType(),
                                        offer.getActionUrl(),
                                        urlHistory,
                                        currentUrl,
                                        1);

                                closeSelf();
                            }
                        });
                builder.create().show();
            } catch (Throwable ignored) {
                closeSelf();
            }

        } else {
            closeSelf();
        }
    }

    // web listener

    @Override
    public WebProgressBarView getProgressBar() {
        // Lets the WebView helper drive the same bar the animator uses.
        return progressBar;
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {

        // The WebView was hidden in onLoadFailed; show it again once the error view has been
        // detached.
        if (errorView != null) {
            if (errorView.getParent() == null && WebLandPageActivity.this.webView != null) {
                WebLandPageActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        webView.canGoBack();
        webView.canGoForward();

        // Stamps the end time only for the current URL, when its load hasn't failed and the
        // activity isn't finishing. Index 1 of [start, end] is overwritten.
        if ((!TextUtils.isEmpty(url) && (pageState != STATUS_FAILED))
                && android.text.TextUtils.equals(currentUrl, url) && !isFinishing()) {
            pageState = STATUS_LOADED;

            try {
                JSONArray array = pageTimes.get(url);
                if (array != null) {
                    array.put(1, "" + System.currentTimeMillis());
                    pageTimes.put(url, array);
                }
            } catch (JSONException e) {
            }
        }

        // tracker exists only when the offer extra was a BaseItem.
        if (tracker != null) {
            tracker.onPageLoaded(webView, url);
        }
    }

    @Override
    public void onLoadResult(AdStatus status) {
        actionType = status.code;
        if (status.loaded) {
            if (status.visible) {
                loadState = 1;
                pageState = STATUS_LOADED;
                closeSelf();
            } else {
                loadState = 2;
                if (status.failed) {
                    AdReporter.reportLandingFailure(
                            offer,
                            campaign,
                            2,
                            lastTouchTime > 0,
                            0,
                            status.message);
                }
            }
        }
    }

    @Override
    public void onUrlChanged(String url) {
        if (urlHistory == null) {
            urlHistory = new JSONArray();
        }
        urlHistory.put(url);

        // Closes out the previous page: if it never finished (NONE or LOADING) and has no end
        // time, its end is stamped now. Example: A opened at 1000 and left at 4000 before loading
        // gives A ["1000","4000"] and B ["4000",""]. The size check skips this on the first call.
        if (pageTimes.size() > 0) {
            JSONArray array = pageTimes.get(currentUrl);
            try {
                if ((pageState == STATUS_NONE || pageState == STATUS_LOADING) && array != null) {
                    if (TextUtils.isEmpty(array.getString(1))) {
                        array.put(1, "" + System.currentTimeMillis());
                    }
                    pageTimes.put(currentUrl, array);
                }
            } catch (Throwable e) {
            }

        }

        // Starts the new URL's entry as [now, ""]; a revisited URL replaces its old times.
        JSONArray times = new JSONArray();
        times.put("" + System.currentTimeMillis());
        times.put("");
        pageTimes.put(url, times);

        currentUrl = url;
        pageState = STATUS_NONE;
    }

    @Override
    public void onCloseRequested() {
        closeSelf();
    }

    @Override
    public void onLoadSuccess(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (android.text.TextUtils.equals(currentUrl, url)) {
                pageState = STATUS_LOADING;
            }
            JSONArray array = pageTimes.get(url);
            if (array != null) {
                try {
                    array.put(0, "" + System.currentTimeMillis());
                    array.put(1, "");
                    pageTimes.put(url, array);
                } catch (JSONException e) {
                }
            }
        }

        if (errorView != null) {
            ViewUtils.removeFromParent(errorView);
        }
    }

    @Override
    public void onLoadFailed(String url) {
        // Only a failure of the current URL changes pageState; failures of subresources or older
        // URLs don't.
        if (android.text.TextUtils.equals(currentUrl, url)) {
            pageState = STATUS_FAILED;
        }

        // Detached first because adding a view that already has a parent throws
        // IllegalStateException.
        if (errorView != null) {
            ViewUtils.removeFromParent(errorView);
        } else {
            errorView = new WebLoadFailRefrshView(this);
            if (webView != null) {
                // Reuses the WebView's layout params so the error view takes the same area below
                // the toolbar.
                errorView.setLayoutParams(webView.getLayoutParams());
            }
            // Refresh removes the error view and reloads; onPageLoaded then makes the WebView
            // visible again.
            errorView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.removeFromParent(errorView);
                    if (webView != null) {
                        webView.reload();
                    }
                }
            });
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        rootLayout.addView(this.errorView);
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public BaseItem getOffer() {
        return offer;
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    WebViewHelper.handleGeolocationPrompt(WebLandPageActivity.this, origin, callback);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // While the animator runs, page progress is ignored. After that it maps into
                    // 70 to 100 with integer math: 50 gives 70 + 1500/100 = 85. At 100 the
                    // animator is stopped, the bar is set to full and hidden 200 ms later.
                    if (progressBar != null) {
                        if (!progressAnimator.isRunning()) {
                            progressBar.setProgress(70 + 30 * newProgress / 100);
                        }
                        if (newProgress == 100) {
                            if (progressAnimator.isRunning()) {
                                progressAnimator.cancel();
                                progressBar.setProgress(100);
                            }
                            SdkCore.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }, 200L);
                        }
                    }

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        if (WebLandPageActivity.this.titleView != null) {
                            if (WebLandPageActivity.this.titleView.getText().toString().length() == 0) {
                                WebLandPageActivity.this.titleView.setText(title);
                            }
                        }
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 final ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    try {
                        WebLandPageActivity.this.filePathCallback = filePathCallback;
                        Intent intent = new Intent(ANROID_ACTION);
                        String[] types = {
                                SigL360.d(8223),
                                SigL360.d(24064),
                                SigL360.d(24065)
                        };
                        intent.putExtra(SigL360.d(24066), types);
                        intent.addCategory(ANROID_CATEGORY);
                        intent.setType(SigL360.d(24068));
                        Intent chooserIntent = Intent.createChooser(intent, SigL360.d(24069));

                        Logger.d(SigL360.d(1224));

                        if (chooserIntent != null) {
                            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST);
                        }
                        return true;
                    } catch (Throwable ignored) {
                    }
                    return false;
                }
            });
            webView.onResume();
        }

    }

    // static start

    public static void launchWithUrl(Context ctx, String url) {
        AdInfo2 info = new AdInfo2();
        info.url = url;
        launchWithParams(ctx, info);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. The handler
     * extra is added only when present.
     */
    private static void launchWithParams(
            Context ctx,
            AdInfo2 info) {
        Intent intent = new Intent();
        intent.setClass(ctx, WebLandPageActivity.class);
        intent.putExtra(EXTRA_1, info.offer);
        intent.putExtra(EXTRA_2, info.campaign);
        intent.putExtra(EXTRA_3, info.url);
        intent.putExtra(EXTRA_4, info.sourceType);
        intent.putExtra(EXTRA_5, info.interactive);
        if (info.clickHandler != null) {
            intent.putExtra(EXTRA_6, info.clickHandler);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Logger.d(SigL360.d(241));

        if (intent != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * Each extra is read in its own try, so one that fails to deserialize doesn't lose the others.
     * interactive defaults to true.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;
        try {
            Serializable item = intent.getSerializableExtra(EXTRA_1);
            if (item != null && item instanceof BaseItem) {
                this.offer = (BaseItem) item;
                tracker = new WebLandPageTracker(offer);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Serializable campaign = intent.getSerializableExtra(EXTRA_2);
            if (campaign != null && campaign instanceof AdConfig3) {
                this.campaign = (AdConfig3) campaign;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Serializable clickHandler = intent.getSerializableExtra(EXTRA_6);
            if (clickHandler != null && clickHandler instanceof IOfferClickHandler) {
                this.clickHandler = (IOfferClickHandler) clickHandler;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            this.landingUrl = intent.getStringExtra(EXTRA_3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            this.sourceType = intent.getIntExtra(EXTRA_4, -1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.interactive = true;
        try {
            this.interactive = intent.getBooleanExtra(EXTRA_5, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the chooser result.
     */
    private final int FILE_CHOOSER_REQUEST = 512;
    private static final int TOOLBAR_ID = 343452;

    /**
     * Pending WebView file callback; cleared once a result has been delivered.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        try {
            if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
                return;
            }

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                try {
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                } catch (Throwable ignored) {
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } catch (Throwable ignored) {
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * 0 until the first touch-down; read by isDelayPassed and the failure report.
     */
    long lastTouchTime;


    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Milliseconds since the last touch after which a download asks for confirmation.
     */
    final long MIN_STAY_MILLIS = 2500;

    /**
     * The positive button records the click for this action type and closes. The negative marks
     * the download blocked and keeps the page open. An empty URL shows nothing, and the page stays
     * open.
     */
    private void showConfirmDialog(String url, int actionType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context self = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(self,
                ResourceUtils.getResourceId(self, SigL360.d(16468), SigL360.d(12247)));
        builder.setMessage(getString(
                ResourceUtils.getResourceId(self, SigL360.d(24076), SigL360.d(6189))))
                .setCancelable(true)
                .setPositiveButton(
                        getString(ResourceUtils.getResourceId(self, SigL360.d(24077), SigL360.d(6189))),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                                setActionType(url, actionType);
                                closeSelf();
                            }
                        }).setNegativeButton(
                getString(ResourceUtils.getResourceId(self, SigL360.d(24078), SigL360.d(6189))),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        downloadBlocked = true;
                    }
                });
        builder.create().show();
    }

    /**
     * An empty URL changes nothing: no click report and actionType is kept.
     */
    private void setActionType(String url, int actionType) {
        if (!TextUtils.isEmpty(url)) {
            ClickReporter.report(getApplicationContext(), url);
            this.actionType = actionType;
        }
    }
}
