/*
 * Finds the views of an inflated ad layout by resource name and fills them from one BaseItem and
 * its AdConfig3 slot. bindView must run first. It looks up the media container, the icon, the
 * close button and the info container with its text views, and keeps them in fields that
 * bindDomainInfo and IconTintRunnable read later. A custom view passed to setCustomView before
 * binding takes the media container's place. Otherwise the icon shows a default drawable, then an
 * image loaded from the ad's channel or the ad's own bitmap. A complete ad gets its info texts and
 * click reporting bound. For an incomplete ad those views are hidden.
 */
package com.brilano.sdk.core.common.inner.ui.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.SigL360;
import com.brilano.sdk.core.basead.listener.AdEventListener;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.model.AdInfo;
import com.brilano.sdk.core.common.res.ImageLoader2;
import com.brilano.sdk.core.common.res.ImageRequest;
import com.brilano.sdk.core.common.util.ClickReporter;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * 内置广告样式View初始化
 */
public final class AdViewBinder {
    /**
     * Taken from slot.meta in the constructor and left null when ad is null. bindView's
     * incomplete-ad branch reads its mode.
     */
    private AdInfo adInfo;
    private final BaseItem<?> ad;
    private final AdConfig3 slot;
    /**
     * Info container found by bindView. It stays null until then, or when the layout has none, and
     * while it is null bindDomainInfo returns early.
     */
    View container;
    TextView titleView;
    TextView buttonView;
    TextView domainView;
    TextView warningView;
    TextView ctaView;
    /**
     * Package-private so IconTintRunnable can set its background directly. It is looked up by one
     * resource name, then by a fallback name if the first is absent.
     */
    ImageView iconView;
    TextView sourceView;
    ImageView closeView;
    /**
     * Only shown if it is VISIBLE at the moment bindView or bindMediaView runs.
     */
    private View customView;
    private FrameLayout mediaContainer;
    /**
     * When ad is non-null, slot must be non-null too, because slot.meta is read here.
     */
    public AdViewBinder(final BaseItem<?> ad, final AdConfig3 slot) {
        this.ad = ad;
        this.slot = slot;
        if (ad != null) {
            this.adInfo = slot.meta;
        }
    }

    /**
     * Hides the icon and the info container. Either may still be null if bindView has not found
     * it, so each is checked.
     */
    private void hideIcons() {
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }

        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty value hides the view rather than leaving a blank line. A null view is
     * ignored.
     */
    private static void setTextOrHide(TextView textView, String value) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(value);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 单独绑定广告详情
     */
    private void bindAd(final BaseItem<?> ad,
                        final AdEventListener adEventListener) {
        // Passing false skips the source view, so only the domain and warning texts are bound.
        bindDomainInfo(ad,adEventListener,false);
    }

    /**
     * 绑定媒体视图或图标
     */
    private void bindMediaView(final View adView) {
        // Performs the same lookup as the first half of bindView but returns as soon as one
        // display path is chosen, so it never reaches the info container. The ad must be non-null
        // when the icon path is taken.
        final Context context = adView.getContext();
        // 搜索媒体容器
        mediaContainer = (FrameLayout) adView.findViewById(ResourceUtils.getIdentifier(context,SigL360.d(6170),SigL360.d(745)));
        // 搜索图标
        iconView = (ImageView) adView
                .findViewById(ResourceUtils.getIdentifier(context,SigL360.d(6171),SigL360.d(745)));
        // 搜索关闭按钮
        closeView = (ImageView) adView
                .findViewById(ResourceUtils.getIdentifier(context,SigL360.d(6172),SigL360.d(745)));
        if (iconView == null) {
            iconView = (ImageView) adView
                    .findViewById(ResourceUtils.getIdentifier(context,SigL360.d(6173),SigL360.d(745)));
        }
        // A custom view wins over the icon only when mediaContainer exists and the view is
        // VISIBLE. A GONE or INVISIBLE custom view falls back to the icon path.
        View contentView = customView;
        if (mediaContainer != null && contentView != null
                && contentView.getVisibility() == View.VISIBLE) {
            // A view can have only one parent, so it is detached from any earlier parent first.
            // Without this, addView throws IllegalStateException.
            if (contentView.getParent() != null
                    && contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // Clears earlier content so the container holds just this view.
            mediaContainer.removeAllViews();
            mediaContainer.addView(contentView);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new CustomViewLayoutListener(this, contentView));
            return;
        }
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconView.setOnClickListener(new IconClickListener(this));
            // The default drawable is set first. The channel image or the ad bitmap below replaces
            // it.
            iconView.setImageResource(ResourceUtils.getIdentifier(context,SigL360.d(6174),SigL360.d(2964)));
            // The channel string is the source of an image request sized to 100dp square,
            // converted to pixels by ResourceUtils.dip2px. The result goes to IconLoadCallback.
            if (!TextUtils.isEmpty(ad.getChannel())) {
                final int size = ResourceUtils.dip2px(context,100.0F);
                ImageLoader2.getInstance(context).load(
                        new ImageRequest(3, ad.getChannel()), size,
                        size, new IconLoadCallback(this));
                return;
            }
            if (ad.getImage() != null) {
                Bitmap bitmap = ad.getImage();
                // Width is scaled to keep the bitmap's aspect ratio at the existing layout height.
                // For example, a 400x200 bitmap with height 120 gives ratio 2.0 and width 240, so
                // FIT_XY does not distort it.
                float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                int height = params.height;
                params.width = (int) (height * ratio);
                params.height = height;
                iconView.setLayoutParams(params);
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconView.setImageBitmap(bitmap);
                iconView.setImageBitmap(ad.getImage());
                iconView.setVisibility(View.VISIBLE);
                return;
            }
            // With no image source, a skippable ad keeps the icon's space but hides it (INVISIBLE,
            // not GONE), so surrounding views do not shift.
            if (ad.canSkip()) {
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 绑定域名、警告及来源信息
     */
    public void bindDomainInfo(final BaseItem<?> ad, final AdEventListener adEventListener,boolean isDy) {
        // Relies on bindView having run, since container is only set there. Any null argument
        // skips binding without error.
        if (slot == null || ad == null || adEventListener == null || container == null) {
            return;
        }
        // Only slots of type 34 show this information. Every other type returns here.
        boolean isValid = slot.type == 34;
        if (!isValid) {
            return;
        }
        final String domain = ad.getDomain();
        final String warning = ad.getWarning();
        final String source = ad.getAdFrom();
        // When all three texts are empty, the container keeps whatever visibility it already had.
        if (TextUtils.isEmpty(domain) && TextUtils.isEmpty(warning)
                && TextUtils.isEmpty(source)) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The source text is bound only when isDy is true, and bindAd passes false.
        if (isDy && sourceView != null && !TextUtils.isEmpty(source)) {
            setTextOrHide(sourceView, source);
            // Each view that received text is registered with the listener. Views whose text is
            // empty are left untouched rather than hidden.
            adEventListener.registerSourceView(sourceView);
        }
        if (domainView != null && !TextUtils.isEmpty(domain)) {
            setTextOrHide(domainView, domain);
            adEventListener.registerDomainView(domainView);
        }
        if (warningView != null && !TextUtils.isEmpty(warning)) {
            setTextOrHide(warningView, warning);
            adEventListener.registerWarningView(warningView);
        }
    }

    /**
     * 绑定视图控件
     */
    public void bindView(final View adView) {
        // Call after inflating the layout, and after setCustomView if a custom view is wanted. The
        // ad must be non-null once the icon path or the info views are reached.
        final Context context = adView.getContext();
        // 搜索媒体容器
        mediaContainer = (FrameLayout) adView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6170),SigL360.d(745)));
        // 搜索图标
        iconView = (ImageView) adView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6171),SigL360.d(745)));
        // 搜索关闭按钮
        closeView = (ImageView) adView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6172),SigL360.d(745)));
        if (iconView == null) {
            iconView = (ImageView) adView
                    .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6173),SigL360.d(745)));
        }
        // This makes the same custom-view-or-icon choice as bindMediaView.
        View contentView = customView;
        if (mediaContainer != null && contentView != null
                && contentView.getVisibility() == View.VISIBLE) {
            if (contentView.getParent() != null
                    && contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            mediaContainer.removeAllViews();
            mediaContainer.addView(contentView);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new CustomViewLayoutListener(this, contentView));
        } else {
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iconView.setOnClickListener(new IconClickListener(this));
                iconView.setImageResource(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6174),SigL360.d(2964)));
                // Unlike bindMediaView, these branches are chained with else, so execution
                // continues to the info container lookup below.
                if (!TextUtils.isEmpty(ad.getChannel())) {
                    final int size = ResourceUtils.dip2px(adView.getContext(),100.0F);
                    ImageLoader2.getInstance(adView.getContext()).load(
                            new ImageRequest(3, ad.getChannel()), size,
                            size, new IconLoadCallback(this));
                } else if (ad.getImage() != null) {
                    Bitmap bitmap = ad.getImage();
                    float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    int height = params.height;
                    params.width = (int) (height * ratio);
                    params.height = height;
                    iconView.setLayoutParams(params);
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setImageBitmap(bitmap);
                    iconView.setImageBitmap(ad.getImage());
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    if (ad.canSkip()) {
                        iconView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // 广告信息容器
        ViewGroup infoView = (ViewGroup) adView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6175),SigL360.d(745)));
        // Assigned even when null, so a layout without an info container also leaves
        // bindDomainInfo inactive.
        container = infoView;
        if (infoView == null) {
            return;
        }
        // 广告标题
        titleView = (TextView) infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6176),SigL360.d(745)));
        // 按钮
        buttonView = (TextView) infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6177),SigL360.d(745)));
        // domain：域名
        domainView = (TextView) infoView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6178),SigL360.d(745)));
        // source：来源
        sourceView = (TextView) infoView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6179),SigL360.d(745)));
        // 广告警告文案
        warningView = (TextView) infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6180),SigL360.d(745)));
        // 底部行动按钮
        ctaView = (TextView) infoView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6181),SigL360.d(745)));

        // 广告信息容器背景
        View containerBg = adView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6182),SigL360.d(745)));

        // Divider beside the domain text, looked up by a primary name and then a fallback name.
        // The source divider below follows the same pattern.
        View domainLineView = infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6183),SigL360.d(745)));
        if (domainLineView == null) {
            domainLineView = infoView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6184),SigL360.d(745)));
        }
        View sourceLineView = infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6185),SigL360.d(745)));
        if (sourceLineView == null) {
            sourceLineView = infoView.findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6186),SigL360.d(745)));
        }

        // Divider above the CTA. It is shown later only for complete ads.
        View ctaDividerLineView = infoView
                .findViewById(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6187),SigL360.d(745)));

        // For a complete ad, the caption and a formatted source line are shown. The button, domain
        // and warning views each report their own string (title, subtitle, tag) on click and are
        // hidden when that string is empty.
        if (ad.isComplete()) {
            infoView.setVisibility(View.VISIBLE);
            if (containerBg != null) {
                containerBg.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(ad.getCaption());
                // An empty listener still makes the view clickable, so taps on it are consumed
                // here instead of reaching a parent.
                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (sourceView != null) {
                sourceView.setVisibility(View.VISIBLE);
                // The string resource is used as a format pattern, with the ad's detail as its
                // single argument.
                String resourceKey = context.getResources().getString(ResourceUtils.getIdentifier(adView.getContext(),SigL360.d(6188),SigL360.d(6189)), ad.getDetail());
                sourceView.setText(resourceKey);
                sourceView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            if (buttonView != null) {
                if (!TextUtils.isEmpty(ad.getTitle())) {
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Reads the title through the outer instance at click time and reports
                            // it with the SDK-wide context, not the view's own context.
                            ClickReporter.report(SdkCore.getInstance().getContext(), AdViewBinder.this.ad.getTitle());
                        }
                    });
                } else {
                    buttonView.setVisibility(View.GONE);
                }
            }
            if (domainView != null) {
                if (!TextUtils.isEmpty(ad.getSubtitle())) {
                    // The divider follows the domain view's visibility so no lone separator
                    // remains.
                    if(domainLineView!=null){
                        domainLineView.setVisibility(View.VISIBLE);
                    }
                    domainView.setVisibility(View.VISIBLE);
                    domainView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ClickReporter.report(SdkCore.getInstance().getContext(), AdViewBinder.this.ad.getSubtitle());
                        }
                    });
                } else {
                    if(domainLineView!=null){
                        domainLineView.setVisibility(View.GONE);
                    }
                    domainView.setVisibility(View.GONE);
                }
            }
            if (warningView != null) {
                if (!TextUtils.isEmpty(ad.getTag())) {
                    if(sourceLineView!=null){
                        sourceLineView.setVisibility(View.VISIBLE);
                    }
                    warningView.setVisibility(View.VISIBLE);
                    warningView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ClickReporter.report(SdkCore.getInstance().getContext(), AdViewBinder.this.ad.getTag());
                        }
                    });
                } else {
                    if(sourceLineView!=null){
                        sourceLineView.setVisibility(View.GONE);
                    }
                    warningView.setVisibility(View.GONE);
                }
            }
        } else {// 不显示
            if (infoView != null) {
                // For an incomplete ad, the container is hidden unless the meta's mode, turned
                // into text, equals one fixed value. adInfo must be non-null here.
                if (!TextUtils.equals(String.valueOf(adInfo.getMode()),SigL360.d(1843))) {
                    infoView.setVisibility(View.GONE);
                }
            }
            if (sourceView != null) {
                sourceView.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (buttonView != null) {
                buttonView.setVisibility(View.GONE);
            }
            if (domainView != null) {
                domainView.setVisibility(View.GONE);
            }
            if (warningView != null) {
                warningView.setVisibility(View.GONE);
            }
            if (domainLineView != null) {
                domainLineView.setVisibility(View.GONE);
            }
            if (sourceLineView != null) {
                sourceLineView.setVisibility(View.GONE);
            }
            if (containerBg != null) {
                // Any Throwable from clearing the background is ignored so that the CTA binding
                // below still runs.
                try {
                    containerBg.setBackground(null);
                } catch (Throwable e) {

                }
            }
        }
        // A CTA view forces the info container visible, even for an incomplete ad that hid it
        // above. Its click reporting is attached only when slot.meta has a non-empty link.
        if (ctaView != null) {
            if (infoView != null) {
                infoView.setVisibility(View.VISIBLE);
            }
            ctaView.setVisibility(View.VISIBLE);
            if (ctaDividerLineView != null && ad.isComplete()) {
                ctaDividerLineView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(slot.meta.getLink())) {
                ctaView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Reads the link again from slot.meta at click time instead of capturing
                        // it at bind time.
                        ClickReporter.report(SdkCore.getInstance().getContext(), slot.meta.getLink());
                    }
                });
            }
        }
    }

    /**
     * 附加装配控件
     */
    private boolean attachView(final View view) {
        // Places the view the same way bindView does. It returns true when the view went into
        // mediaContainer, and false when there is no container, the view is null, or the view is
        // not VISIBLE.
        if (mediaContainer != null && view != null
                && view.getVisibility() == View.VISIBLE) {
            if (view.getParent() != null
                    && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mediaContainer.removeAllViews();
            mediaContainer.addView(view);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new CustomViewLayoutListener(this, view));
            return true;
        }
        return false;
    }

    /**
     * 设置自定义视图
     */
    public  void setCustomView(final View customView) {
        // Only stores the view. It takes effect on the next bindView or bindMediaView call.
        this.customView = customView;
    }

    /**
     * These static accessors let package classes such as IconTintRunnable read the private ad and
     * slot.
     */
    public static BaseItem getAd(AdViewBinder adViewBinder) {
        return adViewBinder.ad;
    }
    public static AdConfig3 getSlot(AdViewBinder adViewBinder) {
        return adViewBinder.slot;
    }
}
