/*
 * Finds the splash ad's views in an inflated layout by resource name, then sets their padding,
 * margins, size and background for each layout variant and screen orientation. It then shows the
 * button container and attaches a click listener. A caller builds the object with ad data and
 * settings, may set layoutMode, and then calls bindViews with the root view. bindViews fills the
 * view fields, and later steps in the same call read them. When the ad type in the settings
 * matches a fixed value, one branch tunes the layout and returns early; every other ad type goes
 * through a switch on layoutMode. setBottomMargin is the shared helper for margin changes given in
 * dp.
 */
package com.belrenor.splash3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.SigL360;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adstyle.AdStyle;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.sdk.basead.ui.BaseSdkSplashATView;

public final class SplashButtonLayout {
    public AdStyle adStyle;
    public final BaseAdData adContent;
    public final AdSettings2 adConfig;
    /**
     * Selects the case in the bindViews switch and is read only when the ad type does not match
     * the early-return branch. It stays 0 unless set before the call, and 0 falls to the default
     * case, as do -100 and any value not listed.
     */
    public int layoutMode;
    /**
     * bindViews sets this to the view it was given, even when that view is null; the other view
     * fields are then left as they were.
     */
    public View rootView;
    /**
     * Each of these is null when its resource name is not found under rootView. Every use below
     * checks for null, except containerView after its own early return.
     */
    public View titleView;
    public View subView;
    public View skipView;
    public View containerView;
    /**
     * Searched inside containerView rather than rootView, so it stays null whenever no container
     * was found.
     */
    public View actionView;
    public View logoView;
    public View bodyView;

    /**
     * Stores the ad data and settings as given. With null ad data, bindViews does nothing beyond
     * storing the root view.
     */
    public SplashButtonLayout(BaseAdData adData, AdSettings2 splashSettings) {
        this.adContent = adData;
        this.adConfig = splashSettings;
    }

    /**
     * Converts dpValue to pixels with ResourceUtils.dip2px and writes it as the bottom margin,
     * only for RelativeLayout or LinearLayout params. A null view or any other params type is left
     * untouched. The params object is changed in place and setLayoutParams is not called.
     */
    public static void setBottomMargin(Context context, View view, float dpValue) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).bottomMargin = ResourceUtils.dip2px(context, dpValue);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).bottomMargin = ResourceUtils.dip2px(context, dpValue);
        }
    }

    /**
     * Looks up the views, then applies one set of size and spacing values chosen by ad type,
     * layoutMode and orientation, and wires the click. Nothing past rootView changes if the view
     * or ad content is null or ActionHelper.shouldShow rejects the settings. Only the lookups are
     * done if no container is found.
     */
    public final void bindViews(Context context, View view) {
        this.rootView = view;
        if (view == null) {
            return;
        }
        if (this.adContent == null) {
            return;
        }
        if (!ActionHelper.shouldShow(this.adConfig)) {
            return;
        }
        // Resource ids are resolved at runtime from a name and a type string through
        // ResourceUtils.getResId, so the layout only needs views with those names. viewResType is
        // reused for every view lookup.
        String containerResName = SigL360.d(44460);
        String viewResType = SigL360.d(745);
        this.containerView = this.rootView.findViewById(ResourceUtils.getResId(context, containerResName, viewResType));
        // A second container name is tried when the first is absent. The same name is later used
        // as the anchor that the skip view is placed to the left of.
        String altContainerResName = SigL360.d(32590);
        if (this.containerView == null) {
            this.containerView = this.rootView.findViewById(ResourceUtils.getResId(context, altContainerResName, viewResType));
        }
        String bodyResName = SigL360.d(44461);
        this.bodyView = this.rootView.findViewById(ResourceUtils.getResId(context, bodyResName, viewResType));
        String logoResName = SigL360.d(44462);
        this.logoView = this.rootView.findViewById(ResourceUtils.getResId(context, logoResName, viewResType));
        String titleResName = SigL360.d(24414);
        this.titleView = this.rootView.findViewById(ResourceUtils.getResId(context, titleResName, viewResType));
        String subResName = SigL360.d(24415);
        this.subView = this.rootView.findViewById(ResourceUtils.getResId(context, subResName, viewResType));
        String skipResName = SigL360.d(44463);
        this.skipView = this.rootView.findViewById(ResourceUtils.getResId(context, skipResName, viewResType));
        if (this.containerView != null) {
            String actionResName = SigL360.d(44464);
            this.actionView = this.containerView.findViewById(ResourceUtils.getResId(context, actionResName, viewResType));
        }
        // Everything after this point writes to containerView, so without a container the method
        // stops with the fields found so far.
        if (this.containerView == null) {
            return;
        }
        // The ad type from the settings is compared as a string. A match takes the branch below,
        // which ends with its own return and never reaches the layoutMode switch.
        boolean isMatched = TextUtils.equals(String.valueOf(this.adConfig.adType), SigL360.d(704));
        // Background drawable for the action button in the orientation-2 cases, looked up by name
        // with its own resource type.
        String backgroundResName = SigL360.d(44465);
        String backgroundResType = SigL360.d(2964);
        if (isMatched) {
            // In this branch, title and subtitle each get a second name to try when the first
            // lookup found nothing.
            if (this.titleView == null) {
                String altTitleResName = SigL360.d(44466);
                this.titleView = this.rootView.findViewById(ResourceUtils.getResId(context, altTitleResName, viewResType));
            }
            if (this.subView == null) {
                String altSubResName = SigL360.d(44467);
                this.subView = this.rootView.findViewById(ResourceUtils.getResId(context, altSubResName, viewResType));
            }
            // Single-picture ads keep a 26dp top padding on the container and lift title and
            // subtitle with a 100dp bottom margin, whatever the orientation value.
            if (BaseSdkSplashATView.isSinglePicture(this.adContent, this.adConfig)) {
                this.containerView.setPadding(0, ResourceUtils.dip2px(context, 26.0f), 0, 0);
                setBottomMargin(context, this.titleView, 100.0f);
                setBottomMargin(context, this.subView, 100.0f);
            } else {
                // The orientation here comes from the settings, not from the device as in the
                // switch below.
                if (this.adConfig.orientation == 2) {
                    this.containerView.setPadding(0, 0, 0, 0);
                    if (this.actionView != null && this.actionView.getLayoutParams() != null) {
                        ViewGroup.LayoutParams actionParams = this.actionView.getLayoutParams();
                        // Height is 46dp here versus 48dp in the switch cases. Padding is
                        // converted by hand as dp times density plus 0.5, then truncated, which
                        // rounds to the nearest pixel. At density 2.75, 31dp gives 85.25 + 0.5 =
                        // 85.75, so 85 pixels, and 13dp gives 35.75 + 0.5 = 36.25, so 36.
                        actionParams.height = ResourceUtils.dip2px(context, 46.0f);
                        this.actionView.setLayoutParams(actionParams);
                        View actionButton = this.actionView;
                        int left = (int) ((31.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int top = (int) ((13.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int right = (int) ((33.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int bottom = (int) ((13.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        actionButton.setPadding(left, top, right, bottom);
                        this.actionView.setBackgroundResource(ResourceUtils.getResId(context, backgroundResName, backgroundResType));
                    }
                    if (this.skipView != null && this.skipView.getLayoutParams() != null) {
                        ViewGroup.LayoutParams skipParams = this.skipView.getLayoutParams();
                        if (skipParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) skipParams;
                            String anchorResName = SigL360.d(32590);
                            // Rule 0 is RelativeLayout.LEFT_OF, so the skip view sits left of the
                            // view with the second container name, with a 10dp right margin.
                            relativeParams.addRule(0, ResourceUtils.getResId(context, anchorResName, viewResType));
                            relativeParams.rightMargin = ResourceUtils.dip2px(context, 10.0f);
                            this.skipView.setLayoutParams(relativeParams);
                        }
                        this.skipView.setPadding(0, 0, 0, 0);
                    }
                } else {
                    // Other orientation values get the 26dp container top padding plus a 25dp top
                    // padding on the body view.
                    this.containerView.setPadding(0, ResourceUtils.dip2px(context, 26.0f), 0, 0);
                    if (this.bodyView != null) {
                        View body = this.bodyView;
                        int topPadding = (int) ((25.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        body.setPadding(0, topPadding, 0, 0);
                    }
                }
            }
            // This branch always attaches the click to the whole container, never to the action
            // view alone.
            this.containerView.setVisibility(View.VISIBLE);
            if (this.containerView != null) {
                this.containerView.setOnClickListener(new IlrdSignalProvider(this));
                return;
            }
            return;
        }
        // Set only where the action button alone takes the click instead of the container
        boolean actionClick = false;
        // Paired case labels share their values. Each case sets container padding and may move
        // views, and only 103, 104 and 107 in orientation 2 route the click to the action view.
        switch (this.layoutMode) {
            // -101 shares the layout of 108
            case -101:
            case 108:
                // When DeviceUtils2.getScreenOrientation returns 2, the container loses its
                // padding. The action button is then resized to 48dp high with 34dp by 14dp
                // padding and given the background drawable.
                if (DeviceUtils2.getScreenOrientation(context) == 2) {
                    this.containerView.setPadding(0, 0, 0, 0);
                    if (this.actionView != null) {
                        ViewGroup.LayoutParams actionParams = this.actionView.getLayoutParams();
                        actionParams.height = ResourceUtils.dip2px(context, 48.0f);
                        this.actionView.setLayoutParams(actionParams);
                        View actionButton = this.actionView;
                        int left = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int top = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int right = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int bottom = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        actionButton.setPadding(left, top, right, bottom);
                        this.actionView.setBackgroundResource(ResourceUtils.getResId(context, backgroundResName, backgroundResType));
                    }
                    // Only -101 also narrows the container to wrap its content. In a
                    // RelativeLayout it is also pinned to the parent's right edge (rule 11 is
                    // ALIGN_PARENT_RIGHT), 20dp in and 30dp up.
                    if (this.layoutMode == -101) {
                        ViewGroup.LayoutParams containerParams = this.containerView.getLayoutParams();
                        containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (containerParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) containerParams;
                            relativeParams.addRule(11);
                            relativeParams.rightMargin = ResourceUtils.dip2px(context, 20.0f);
                            relativeParams.bottomMargin = (int) ((30.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        }
                        this.containerView.setLayoutParams(containerParams);
                    }
                } else {
                    // Other orientations give title and subtitle 100dp and 152dp bottom margins,
                    // and -101 also puts a 35dp bottom margin on the container.
                    this.containerView.setPadding(0, ResourceUtils.dip2px(context, 26.0f), 0, 0);
                    setBottomMargin(context, this.titleView, 100.0f);
                    setBottomMargin(context, this.subView, 152.0f);
                    if (this.layoutMode == -101) {
                        setBottomMargin(context, this.containerView, 35.0f);
                    }
                }
                break;
            case 101:
            case 105:
                this.containerView.setPadding(0, ResourceUtils.dip2px(context, 26.0f), 0, 0);
                // Margins move only when the ad has a main URL. With an empty or null one, only
                // the container padding changes.
                if (!TextUtils.isEmpty(this.adContent.mainUrl)) {
                    setBottomMargin(context, this.titleView, 84.0f);
                    setBottomMargin(context, this.subView, 138.0f);
                }
                break;
            case 102:
            case 106:
                // 10dp top padding. With a main URL, logo, title and subtitle are stacked with
                // 144dp, 54dp and 108dp bottom margins.
                this.containerView.setPadding(0, ResourceUtils.dip2px(context, 10.0f), 0, 0);
                if (!TextUtils.isEmpty(this.adContent.mainUrl)) {
                    setBottomMargin(context, this.logoView, 144.0f);
                    setBottomMargin(context, this.titleView, 54.0f);
                    setBottomMargin(context, this.subView, 108.0f);
                }
                break;
            case 103:
            case 104:
            case 107:
                if (DeviceUtils2.getScreenOrientation(context) == 2) {
                    // These modes also fix the action button width at 80dp. Unlike the -101/108
                    // case, the container padding is left as it is.
                    if (this.actionView != null && this.actionView.getLayoutParams() != null) {
                        ViewGroup.LayoutParams actionParams = this.actionView.getLayoutParams();
                        actionParams.width = ResourceUtils.dip2px(context, 80.0f);
                        actionParams.height = (int) ((48.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        this.actionView.setLayoutParams(actionParams);
                        View actionButton = this.actionView;
                        int left = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int top = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int right = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int bottom = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        actionButton.setPadding(left, top, right, bottom);
                        this.actionView.setBackgroundResource(ResourceUtils.getResId(context, backgroundResName, backgroundResType));
                    }
                    // Set even when the action view is null; the listener code at the end then
                    // falls back to the container.
                    actionClick = true;
                } else {
                    this.containerView.setPadding(0, ResourceUtils.dip2px(context, 10.0f), 0, 0);
                }
                break;
            // Reached by layoutMode 0 (the field's default), -100 and any other value not listed
            // above.
            default:
                if (DeviceUtils2.getScreenOrientation(context) == 2) {
                    this.containerView.setPadding(0, 0, 0, 0);
                    if (this.actionView != null) {
                        ViewGroup.LayoutParams actionParams = this.actionView.getLayoutParams();
                        actionParams.height = ResourceUtils.dip2px(context, 48.0f);
                        this.actionView.setLayoutParams(actionParams);
                        View actionButton = this.actionView;
                        int left = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int top = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int right = (int) ((34.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        int bottom = (int) ((14.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        actionButton.setPadding(left, top, right, bottom);
                        this.actionView.setBackgroundResource(ResourceUtils.getResId(context, backgroundResName, backgroundResType));
                    }
                    // As in the matched branch, the skip view is anchored left of the second
                    // container name, but here without the 10dp margin or the padding reset.
                    if (this.skipView != null && this.skipView.getLayoutParams() != null) {
                        ViewGroup.LayoutParams skipParams = this.skipView.getLayoutParams();
                        if (skipParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) skipParams;
                            String anchorResName = SigL360.d(32590);
                            relativeParams.addRule(0, ResourceUtils.getResId(context, anchorResName, viewResType));
                            this.skipView.setLayoutParams(relativeParams);
                        }
                    }
                    // -100 gets what -101 gets in the case above: wrap-content width, right
                    // alignment, and 20dp right and 30dp bottom margins.
                    if (this.layoutMode == -100) {
                        ViewGroup.LayoutParams containerParams = this.containerView.getLayoutParams();
                        containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        if (containerParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) containerParams;
                            relativeParams.addRule(11);
                            relativeParams.rightMargin = ResourceUtils.dip2px(context, 20.0f);
                            relativeParams.bottomMargin = (int) ((30.0f * context.getResources().getDisplayMetrics().density) + 0.5f);
                        }
                        this.containerView.setLayoutParams(containerParams);
                    }
                } else {
                    // Other orientations clear the body padding and set top margins of 14dp on the
                    // logo and 92dp on the title. The params are changed in place, as
                    // setBottomMargin does.
                    this.containerView.setPadding(0, ResourceUtils.dip2px(context, 26.0f), 0, 0);
                    if (this.bodyView != null) {
                        this.bodyView.setPadding(0, 0, 0, 0);
                    }
                    if (this.logoView != null) {
                        ViewGroup.LayoutParams logoParams = this.logoView.getLayoutParams();
                        if (logoParams instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) logoParams).topMargin = ResourceUtils.dip2px(context, 14.0f);
                        } else if (logoParams instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) logoParams).topMargin = ResourceUtils.dip2px(context, 14.0f);
                        }
                    }
                    if (this.titleView != null) {
                        ViewGroup.LayoutParams titleParams = this.titleView.getLayoutParams();
                        if (titleParams instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) titleParams).topMargin = ResourceUtils.dip2px(context, 92.0f);
                        } else if (titleParams instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) titleParams).topMargin = ResourceUtils.dip2px(context, 92.0f);
                        }
                    }
                    // -100 also gets a 44dp bottom margin on the container.
                    if (this.layoutMode == -100) {
                        setBottomMargin(context, this.containerView, 44.0f);
                    }
                }
                break;
        }
        // Shown only after the layout values are set. The click goes to the action view alone when
        // actionClick is set and that view exists; otherwise it goes to the whole container.
        this.containerView.setVisibility(View.VISIBLE);
        if (actionClick && this.actionView != null) {
            this.actionView.setOnClickListener(new SignalData(this));
        } else if (this.containerView != null) {
            this.containerView.setOnClickListener(new IlrdSignalProvider(this));
        }
    }
}
