/*
 * Tracks how a user interacts with an ad landing page in a WebView and reports it through
 * EventReporter. Navigation calls onUrlChanged, which sets currentUrl and historyIndex and stamps
 * load and visibility start times keyed by that index, while onScrollDepth and recordScrollDepth
 * keep a scroll fraction per index. handleTouch turns touches into reports: vertical swipes go out
 * as message 100 after 20 ms, taps and cancels as message 200 after 100 ms, and both are finished
 * in handleMessage on the HandlerHolder looper. A redirect seen before a queued tap is handled
 * marks that tap as a link click. Every report first passes isTrackable, which counts calls
 * against maxCalls and filters by pageType.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report2.ReportResult;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WebPageTracker implements CallbackHandler.MessageCallback {

    /**
     * Time of the last reported focus loss; later losses within 50 ms of it are not reported.
     */
    private long focusLostTime;
    private final boolean skipFirstHistory;
    private boolean hitTestEnabled;
    /**
     * Set by the callback so the next focus loss skips its type 3 report; the focus listener
     * clears it on that loss.
     */
    boolean ignoreFocus;
    String currentUrl;
    float upX;
    float upY;
    float downX;
    float downY;
    long touchDownTime;
    long touchDuration;
    /**
     * True from when a tap report is queued until handleMessage processes it; onRedirect only
     * marks clickedLink while this is set.
     */
    boolean reporting;
    float swipeDistance;
    boolean clickedLink;
    /**
     * Back-forward list position plus one (plus two when skipFirstHistory); the key for every
     * per-page map below.
     */
    int historyIndex;
    Map<Integer, Long> loadStartTimes;
    Map<Integer, Long> visibleStartTimes;
    Map<Integer, Float> scrollDepths;
    /**
     * Indexes whose visibility report has already been sent, so each page reports it at most once.
     */
    List<Integer> reportedIndexes;
    /**
     * Upper bound on isTrackable checks over this object's lifetime, read from settings.
     */
    int maxCalls;
    private final Handler handler;
    boolean flingDetected;
    Context context;
    String pageType;
    AdModel adModel;
    int callCount;
    GestureDetector gestureDetector;
    WebView webView;
    /**
     * Matched against currentUrl by matchesUrlPattern to decide whether taps collect hit-test
     * data.
     */
    private final String urlPatternA = StringDecoder.d(27695);
    private final String urlPatternB = StringDecoder.d(27696);
    WebPageTracker.Callback callback;

    public WebPageTracker(WebView webView, AdModel adModel, Context context, boolean skipFirstHistory) {
        // handleMessage runs through this handler on the shared HandlerHolder looper, so delayed
        // reports are finished on that looper's thread.
        this.handler = new CallbackHandler(HandlerHolder.getHandler().getLooper(), this);
        // The default pageType is the first of the five values isTrackable accepts, so tracking is
        // on until setPageType changes it.
        this.pageType = StringDecoder.d(629);
        this.callCount = 0;
        this.callback = new WebPageTracker.Callback() {
            public void onEvent() {
                // Suppresses the focus-loss report that would otherwise duplicate this type 2
                // report.
                WebPageTracker.this.ignoreFocus = true;
                WebPageTracker.updateScrollDepth(WebPageTracker.this);
                WebPageTracker.reportEvent(WebPageTracker.this, 2,
                        WebPageTracker.this.currentUrl, WebPageTracker.this.historyIndex);
            }
        };
        this.gestureDetector = new GestureDetector(AppContext.getInstance(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returns false so the fling is not consumed; the flag decides the touch type in
                // handleMessage and is cleared there.
                WebPageTracker.this.flingDetected = true;
                return false;
            }
        });
        this.adModel = adModel;
        this.webView = webView;
        this.context = context;
        this.maxCalls = AppContext.getSettings().getMaxCalls();
        this.loadStartTimes = new HashMap<>();
        this.scrollDepths = new HashMap<>();
        this.visibleStartTimes = new HashMap<>();
        this.reportedIndexes = new ArrayList<>();
        this.skipFirstHistory = skipFirstHistory;
    }

    /**
     * 发送 触屏点击/滑动 报告
     */
    private void sendTouchReport() {
        // isTrackable returns true when reporting must be skipped, and each call counts toward
        // maxCalls.
        if (isTrackable()) {
            return;
        }
        ReportResult result = new ReportResult.Builder()
                .setUrl(currentUrl)
                .setHistoryIndex(historyIndex)
                .setSwipeStartX(downX)
                .setSwipeStartY(downY)
                .setSwipeDistance(swipeDistance)
                .setSwipeDuration(touchDuration)
                .build();

        Message message = Message.obtain();
        message.what = 100;
        message.obj = result;
        // Finished in handleMessage under type 100, which adds the touch type before sending.
        handler.sendMessageDelayed(message, 20L);
    }

    /**
     * 发送 请求报告。
     */
    private void reportRedirect(String url) {
        if (isTrackable()) {
            return;
        }
        // The link is percent-decoded before it is reported as the clicked link.
        String decodedUrl = Uri.decode(url);
        ReportResult result = new ReportResult.Builder()
                .setUrl(currentUrl)
                .setClickedLink(decodedUrl)
                .build();

        EventReporter.reportClickInfo(adModel, result, pageType);
    }

    /**
     * 当前 url 是否匹配预设规则（仅 historyIndex 为 2 或 3 时检测）。
     *
     * @return 匹配时返回{@code true}
     */
    private boolean matchesUrlPattern() {
        try {
            // Only the second and third history pages are checked; with skipFirstHistory the first
            // loaded page already has index 2.
            if (historyIndex == 2 || historyIndex == 3) {
                if (Pattern.matches(urlPatternA, currentUrl) || Pattern.matches(urlPatternB, currentUrl)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils2.e(StringDecoder.d(27697), e.toString());
        }
        return false;
    }

    /**
     * 更新 historyIndex
     */
    private void updateHistoryIndex() {
        WebBackForwardList list = webView.copyBackForwardList();
        if (list != null) {
            // Example: current index 0 gives historyIndex 1, or 2 when skipFirstHistory is set; a
            // null list leaves the previous value.
            historyIndex = list.getCurrentIndex() + 1;
            if (skipFirstHistory) historyIndex++;
        }
    }

    /**
     * 注册 焦点监听器.
     * <p>
     * 失焦时： 1、更新 scrollDepth. 2、上报
     * 聚焦时： 更新 historyIndex 与 loadStartTimes
     */
    public void registerFocusListener() {
        ViewTreeObserver.OnWindowFocusChangeListener listener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            public void onWindowFocusChanged(boolean hasFocus) {
                // 失焦~
                if (!hasFocus && !ignoreFocus) {
                    // Example: losses at 1000 ms and 1030 ms report once, because 30 < 50 and
                    // focusLostTime moves only when a report is sent.
                    updateScrollDepth(WebPageTracker.this);
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - getFocusLostTime(WebPageTracker.this) >= 50) {
                        reportEvent(WebPageTracker.this, 3, currentUrl, historyIndex);
                        setFocusLostTime(WebPageTracker.this, currentTime);
                    }
                } else if (!hasFocus) {
                    // A focus loss while ignoreFocus is set is swallowed once and resets the flag.
                    ignoreFocus = false;
                }

                //聚焦更新
                if (hasFocus) {
                    updateHistoryIndex();
                    // Restarting the load timer on focus gain makes visibleDuration in later type
                    // 2 and 3 reports count only from the latest return to the page.
                    loadStartTimes.put(historyIndex, SystemClock.elapsedRealtime());
                }
            }
        };

        webView.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
    }

    /**
     * 更新 当前页面、 historyIndex 、HitTest 开关，以及相应时间记录。
     *
     * @param url 页面url
     */
    public void onUrlChanged(String url) {
        currentUrl = url;
        updateHistoryIndex();
        loadStartTimes.put(historyIndex, SystemClock.elapsedRealtime());
        // Both timers restart for the new index; a revisited index overwrites its old start times.
        visibleStartTimes.put(historyIndex, SystemClock.elapsedRealtime());

        // Decided once per URL change and read by reportTouch on every tap.
        hitTestEnabled = matchesUrlPattern();
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * 重定向情况，上报点击事件
     *
     * @param url 重定向的 url
     */
    public void onRedirect(String url) {
        // Runs during a queued tap report, so handleMessage counts that tap as a link click.
        if (reporting) clickedLink = true;
        // Extracts an embedded link only while on the first history page.
        if (historyIndex == 1 && !TextUtils.isEmpty(url)) {
            String marker = StringDecoder.d(27698);
            if (url.contains(marker)) {
                // start is six characters past where the marker begins, end is the next occurrence
                // of the second decoded string after start, and the text between them is reported.
                int start = url.indexOf(marker) + 6;
                int end = url.indexOf(StringDecoder.d(4383), start);
                if (start >= 0 && end < url.length() && end > start) {
                    String link = url.substring(start, end);
                    reportRedirect(link);
                }
            }
        }
    }

    /**
     * 上报，当前页
     */
    public void reportCurrentPage() {
        reportVisible(historyIndex);
    }

    /**
     * 更新页面滚动尺度
     */
    public void onScrollDepth(int dy) {
        // Fraction of content reached: (view height + dy) / scaled content height, e.g. 800 + 400
        // over 2400 gives 0.5.
        int totalHeightPx = DisplayUtils.getScaledHeight(context, webView.getContentHeight());
        float current = (float) (webView.getHeight() + dy) / totalHeightPx;
        Float old = scrollDepths.get(historyIndex);
        // Only a deeper value replaces the stored one, so the map keeps the maximum per page.
        if (current > (old == null ? 0f : old)) {
            scrollDepths.put(historyIndex, current);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        int type = msg.what;
        ReportResult result = (ReportResult) msg.obj;

        if (type == 100) {
            // Touch type 2 means a fling was seen since the last swipe report, 1 otherwise.
            result.setTouchType(flingDetected ? 2 : 1);
            EventReporter.reportAdInfo(adModel, result, pageType);
            flingDetected = false;
        } else if (type == 200) {
            // clickedLink was set by onRedirect during the 100 ms delay, so a tap followed by
            // navigation sends an event of type 1 for the URL and index captured at tap time.
            if (clickedLink) reportEvent(1, result.getUrl(), result.getHistoryIndex());
            result.setClicked(clickedLink ? 1 : 0);
            EventReporter.reportVideoInfo(adModel, result, pageType);
            // Clearing both flags readies the next tap; a redirect after this point no longer
            // counts as a click.
            reporting = false;
            clickedLink = false;
        }
    }

    /**
     * 处理 触屏事件
     */
    public void handleTouch(MotionEvent event) {
        // The detector runs first so a fling recognised on ACTION_UP already sets flingDetected
        // before the swipe report is queued.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchDownTime = SystemClock.elapsedRealtime();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is reported as action type 2, a plain tap as type 1.
                reportTouch(2);
                break;
            case MotionEvent.ACTION_UP:
                touchDuration = SystemClock.elapsedRealtime() - touchDownTime;
                // Any nonzero vertical difference counts as a swipe; a purely horizontal move is
                // reported as a tap.
                if (hasVerticalMove(event)) {
                    sendTouchReport();
                } else {
                    reportTouch(1);
                }
                break;
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public static void refreshHistoryIndex(WebPageTracker tracker) {
        tracker.updateHistoryIndex();
    }

    /**
     * 上报触屏事件
     */
    private void reportTouch(int type) {
        if (isTrackable()) {
            return;
        }

        // 记录当前页滚动深度
        recordScrollDepth();
        reporting = true;

        ReportResult result = new ReportResult.Builder()
                .setUrl(currentUrl)
                .setHistoryIndex(historyIndex)
                .setDownX(downX)
                .setDownY(downY)
                .setTouchDuration(touchDuration)
                .setActionType(type)
                .build();

        try {
            // Hit-test data is attached only for URLs that matched matchesUrlPattern.
            if (hitTestEnabled) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                result.setHitTestExtra(hitTestResult.getExtra());
                result.setHitTestType(hitTestResult.getType());
            }
        } catch (Throwable ignored) {
        }

        Message msg = Message.obtain();
        msg.what = 200;
        msg.obj = result;
        handler.sendMessageDelayed(msg, 100L);
    }

    public static void updateScrollDepth(WebPageTracker tracker) {
        tracker.recordScrollDepth();
    }

    private void recordScrollDepth() {
        // An existing entry, including a deeper one from onScrollDepth, is never overwritten here.
        if (scrollDepths.get(historyIndex) != null) {
            return;
        }

        int contentHeight = DisplayUtils.getScaledHeight(context,
                webView.getContentHeight());

        // Fraction visible on the first screen, e.g. height 800 over content 2000 gives 0.4; a
        // value above 1 (content shorter than the view) is stored as 0.
        float maxBottom = (float) webView.getHeight() / contentHeight;

        if (maxBottom < 0 || maxBottom > 1) {
            maxBottom = 0;
        }
        scrollDepths.put(historyIndex, maxBottom);
    }

    public static long getFocusLostTime(WebPageTracker tracker) {
        return tracker.focusLostTime;
    }

    /**
     * 判断是否可追踪。
     *
     * @return 如果不可追踪，返回true
     */
    private boolean isTrackable() {
        // Every check increments callCount even when reporting is then skipped; with maxCalls 5,
        // the sixth and later checks always return true.
        if (++callCount > maxCalls) {
            return true;
        }
        // Otherwise reporting is skipped unless pageType equals one of five decoded values.
        return !StringDecoder.d(629).equals(pageType) &&
                !StringDecoder.d(13785).equals(pageType) &&
                !StringDecoder.d(8804).equals(pageType) &&
                !StringDecoder.d(5995).equals(pageType) &&
                !StringDecoder.d(8806).equals(pageType);
    }

    private void reportVisible(int index) {
        if (isTrackable()) {
            return;
        }

        // Each index reports visibility at most once for the lifetime of this object.
        if (reportedIndexes.contains(index)) {
            return;
        }
        reportedIndexes.add(index);
        long currentTime = SystemClock.elapsedRealtime();
        Long visibleStartTime = visibleStartTimes.get(index);
        // delay is the time since visibleStartTimes was stamped for that index, or 0 when no start
        // time exists.
        long delay = currentTime - (visibleStartTime != null ? visibleStartTime : currentTime);

        // URL and index come from the current fields, while deduplication and the start time use
        // the index argument.
        ReportResult result = new ReportResult.Builder()
                .setUrl(currentUrl)
                .setHistoryIndex(historyIndex)
                .setDelay(delay)
                .build();

        EventReporter.reportAdStatus(adModel, result, pageType);
    }

    public static long setFocusLostTime(WebPageTracker tracker, long time) {
        return tracker.focusLostTime = time;
    }

    private void reportEvent(int type, String url, int historyIndex) {
        if (isTrackable()) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        Long loadStartTime = loadStartTimes.get(historyIndex);
        // Time since the page's load timer was last restarted by onUrlChanged or a focus gain, 0
        // if never stamped.
        long visibleDuration = currentTime - (loadStartTime != null ? loadStartTime : currentTime);

        Float depth = scrollDepths.get(historyIndex);

        ReportResult result = new ReportResult.Builder()
                .setUrl(url)
                .setHistoryIndex(historyIndex)
                .setVisibleDuration(visibleDuration)
                .setScrollDepth(depth != null ? depth : 0f)
                .setEventType(type)
                .build();

        EventReporter.reportMediaInfo(adModel, result, pageType);
    }

    private boolean hasVerticalMove(MotionEvent event) {
        upX = event.getX();
        upY = event.getY();
        // swipeDistance is signed: upY minus downY, positive when the finger moved down the
        // screen.
        if (upY - downY != 0) {
            swipeDistance = upY - downY;
            return true;
        }
        return false;
    }

    public static void reportEvent(WebPageTracker tracker, int type, String url, int historyIndex) {
        tracker.reportEvent(type, url, historyIndex);
    }

    public interface Callback {
        void onEvent();
    }
}
