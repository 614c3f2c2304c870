package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.task.AdViewListener;
import com.brilano.sdk.core.common.inner.task.TaskRequest;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdView2;

/**
 * Base of the full-screen ad templates BaseATActivity hosts (written from HalfScreenATView's and
 * BaseATActivity's calls). init() builds the screen once the activity has handed its state: screen
 * and item sizes, the template's layout mode, its layout (a container whose first child is this
 * view's child), the ad's media view (MediaATView) in the container, the template's sizes, the
 * media view's layout type and content, and any extra view.
 */
public abstract class BaseScreenATView extends BaseATView implements NativeAdView2 {
    public static final String TAG = "BaseScreenATView";

    /** The ad's display settings as the templates read them: its slot's meta. */
    protected static final class Settings {
        public final AdMeta config;

        Settings(AdMeta config) {
            this.config = config;
        }
    }

    protected BaseItem item;
    protected Settings settings;
    protected String adUnitId;
    protected int adType;
    /** The screen's orientation as BaseATActivity gives it: 1 portrait, 2 landscape. */
    protected int templateType;
    /** The template's ratio mode (2 square); nothing in the tree sets one. */
    protected int nativeTemplateRatio;
    protected int screenWidth;
    protected int screenHeight;
    protected int itemWidth;
    protected int itemHeight;
    protected int anchorWidth;
    protected int anchorHeight;
    protected int layoutType;
    protected ViewGroup containerView;
    protected View adView;
    /** A view laid over the anchor; no template in the tree has one. */
    protected View overlayView;

    private BaseMediaATView layoutView;
    private AdViewListener listener;
    private boolean showEndCard;
    private boolean videoMute;
    private boolean hasReward;
    private long showBannerTime;
    private long hideBannerTime;

    public BaseScreenATView(Context context) {
        super(context);
    }

    public BaseScreenATView(Context context, AdConfig3 adConfig, BaseItem baseItem, String adUnitId, int adType, int orientation) {
        super(context, adConfig, baseItem, adUnitId);
        this.item = baseItem;
        this.settings = new Settings(adConfig.meta);
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.templateType = orientation;
    }

    /** The layout is built by init(), once the activity has handed its state. */
    @Override
    public void initLayout() {
    }

    @Override
    public void bindAd(TaskRequest task) {
    }

    @Override
    public void setMuted(boolean muted) {
        this.videoMute = muted;
    }

    @Override
    public void onStart() {
    }

    public void init() {
        updateScreenSize();
        updateLayoutMode();
        inflateContentView();
        View root = getChildCount() > 0 ? getChildAt(0) : null;
        containerView = root instanceof ViewGroup ? (ViewGroup) root : this;
        layoutView = new MediaATView(getContext(), item, adData, false, null);
        adView = layoutView;
        containerView.addView(adView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayout();
        applyLayoutType();
        attachExtraView();
    }

    public abstract void inflateContentView();

    /** The screen's size; an item takes the screen's shape unless a template reads its own size. */
    public void updateScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        itemWidth = screenWidth;
        itemHeight = screenHeight;
    }

    public void updateLayoutMode() {
    }

    public void applyLayout() {
    }

    public void applyLayoutType() {
    }

    public void attachExtraView() {
    }

    public boolean isTypeAllowed(int type) {
        return true;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /** The media view the template shows the ad in (null before init). */
    public BaseMediaATView getLayoutView() {
        return layoutView;
    }

    /** Fills the media view at the ad view's size in the current layout type. */
    public void loadContent() {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        layoutView.init(params.width, params.height, layoutType);
    }

    public void refreshLayout() {
        updateView();
    }

    /** Lays the template out again at the current sizes. */
    public void updateView() {
        applyLayout();
    }

    /** With a network's own container around it, a click anywhere in it counts as a click on the ad. */
    public void handleFullScreenClick(ViewGroup container) {
        if (clickViews != null) {
            clickViews.add(container);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public boolean isShowEndCard() {
        return showEndCard;
    }

    public void setIsShowEndCard(boolean showEndCard) {
        this.showEndCard = showEndCard;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public boolean hasReward() {
        return hasReward;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public long getShowBannerTime() {
        return showBannerTime;
    }

    public void setShowBannerTime(long showBannerTime) {
        this.showBannerTime = showBannerTime;
    }

    public long getHideBannerTime() {
        return hideBannerTime;
    }

    public void setHideBannerTime(long hideBannerTime) {
        this.hideBannerTime = hideBannerTime;
    }

    @Override
    public void destroy() {
        listener = null;
        if (layoutView != null) {
            layoutView.destroy();
        }
    }
}
