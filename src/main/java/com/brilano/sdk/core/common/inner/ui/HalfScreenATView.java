/*
 * Sizes and lays out a half-screen ad view by choosing one of three layout modes, inflating a
 * matching layout resource and setting the dimensions of the container, anchor and ad views.
 * updateScreenSize can replace the item's width and height with its score and level, and
 * isPortrait compares those values. updateLayoutMode uses that result and AdChecker to set
 * layoutMode. applyLayoutType, inflateContentView and applyLayout all branch on layoutMode, so it
 * must be set before they run; until then it is 0, which takes the same branches as mode 3.
 * applyLayout then writes anchorWidth and anchorHeight, which the base class shares.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.check.AdChecker;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * The mode constants 1, 2 and 3 match the values that updateLayoutMode assigns to layoutMode.
 */
public class HalfScreenATView extends BaseScreenATView {
    public static final String TAG = "HalfScreenATView";
    /**
     * With isAttachRoot returning true, LayoutInflater.inflate returns the root passed to it, so
     * this field ends up holding this view rather than the inflated child.
     */
    protected View contentView;
    /**
     * Holds 1, 2 or 3 once updateLayoutMode has run, and the default 0 before that.
     */
    protected int layoutMode;
    protected final int layoutModeBasic;
    protected final int layoutModePortrait;
    protected final int layoutModeLandscape;

    /**
     * Unlike the full constructor, this one sets no view id, so lookups that rely on that id do
     * not find this view.
     */
    public HalfScreenATView(Context context) {
        super(context);
        this.layoutModeBasic = 1;
        this.layoutModePortrait = 2;
        this.layoutModeLandscape = 3;
    }

    public HalfScreenATView(Context context, AdConfig3 adConfig, BaseItem baseItem, String adUnitId, int adType, int position) {
        super(context, adConfig, baseItem, adUnitId, adType, position);
        this.layoutModeBasic = 1;
        this.layoutModePortrait = 2;
        this.layoutModeLandscape = 3;
        // Assigns a view id looked up by resource name at runtime, so other views can find this
        // one through findViewById.
        this.setId(ResourceUtils.getResourceId(this.getContext(), StringDecoder.decode(58474), StringDecoder.decode(745)));
    }

    private int computeLayoutType() {
        int mode = this.layoutMode;
        int type;
        if (mode != 1) {
            if (mode != 2) {
                type = 4;
            } else {
                type = 3;
            }
        } else {
            type = 7;
        }

        return type;
    }

    /**
     * A square item counts as portrait. After updateScreenSize, these values can come from the
     * item's score and level.
     */
    private boolean isPortrait() {
        return this.itemWidth <= this.itemHeight;
    }

    private boolean isNotReady() {
        return !AdChecker.isSupported(this.item);
    }

    private void updateLayoutParams() {
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) this.adView.getLayoutParams();
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.containerView.getLayoutParams();
        int leftMargin = containerParams.leftMargin;
        int rightMargin = containerParams.rightMargin;
        int topMargin = containerParams.topMargin;
        int bottomMargin = containerParams.bottomMargin;
        String anchorName = StringDecoder.decode(24095);
        String idType = StringDecoder.decode(745);
        View anchorView = this.findViewById(ResourceUtils.getResourceId(this.getContext(), anchorName, idType));
        RelativeLayout.LayoutParams anchorParams = null;
        if (anchorView != null) {
            anchorParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
        }

        int statusBarHeight = ResourceUtils.getStatusBarHeight(this.getContext());
        if (statusBarHeight <= 0) {
            statusBarHeight = ResourceUtils.dp2px(this.getContext(), 32.0F);
        }

        int mode = this.layoutMode;
        int containerHeight;
        int containerWidth;
        int adHeight;
        int adWidth;
        if (mode == 1) {
            if (this.templateType == 2) {
                containerHeight = this.screenHeight - topMargin - bottomMargin;
                containerWidth = (int) ((float) containerHeight * 1.75F);
                adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                if (topMargin < statusBarHeight) {
                    containerParams.topMargin = (int) ((float) statusBarHeight * 1.1F);
                }

                containerParams.width = containerWidth;
                this.containerView.setLayoutParams(containerParams);
            } else {
                if (this.isPortrait()) {
                    containerWidth = this.screenWidth - leftMargin - rightMargin;
                    containerHeight = (int) ((float) containerWidth / 0.5714286F);
                    int screenHeight = this.screenHeight;
                    int minSpace = statusBarHeight * 4;
                    if (screenHeight - containerHeight < minSpace) {
                        containerHeight = screenHeight - minSpace;
                    }

                    adHeight = ResourceUtils.dp2px(this.getContext(), 240.0F);
                } else {
                    containerWidth = this.screenWidth - leftMargin - rightMargin;
                    containerHeight = (int) ((float) containerWidth / 1.032258F);
                    adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                }

                if (this.nativeTemplateRatio == 2) {
                    containerHeight = this.screenWidth - leftMargin - rightMargin;
                    adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                    containerWidth = containerHeight;
                }
            }

            this.anchorWidth = containerWidth;
            this.anchorHeight = containerHeight;
            adWidth = containerWidth;
        } else {
            int offsetTop = 0;
            String offsetName = StringDecoder.decode(24416);
            if (mode == 2) {
                if (this.templateType != 1) {
                    if (topMargin < statusBarHeight) {
                        topMargin = (int) ((float) statusBarHeight * 1.1F);
                        containerParams.topMargin = topMargin;
                    }

                    containerHeight = this.screenHeight - topMargin - bottomMargin;
                    containerWidth = (int) ((float) containerHeight * 1.6F);
                    this.anchorHeight = containerHeight;
                    this.anchorWidth = (int) ((float) containerHeight * 0.56F);
                    adWidth = containerWidth - this.anchorWidth;
                    containerParams.width = containerWidth;
                    this.containerView.setLayoutParams(containerParams);
                    adHeight = containerHeight;
                } else {
                    View offsetView = this.adView.findViewById(ResourceUtils.getResourceId(this.getContext(), offsetName, idType));
                    if (offsetView != null) {
                        offsetTop = ((RelativeLayout.LayoutParams) offsetView.getLayoutParams()).topMargin;
                    }

                    containerWidth = this.screenWidth - leftMargin - rightMargin;
                    float width = (float) containerWidth;
                    containerHeight = (int) (width / 0.5714286F);
                    if (this.nativeTemplateRatio == 2) {
                        containerHeight = (int) (width / 0.6451613F) - offsetTop;
                    }

                    int screenHeight = this.screenHeight;
                    int minSpace = statusBarHeight * 4;
                    if (screenHeight - containerHeight < minSpace) {
                        containerHeight = screenHeight - minSpace;
                    }

                    adHeight = (int) (width / 1.8181819F);
                    this.anchorWidth = containerWidth;
                    this.anchorHeight = containerHeight - adHeight + offsetTop;
                    adWidth = containerWidth;
                }
            } else {
                View offsetView = this.adView.findViewById(ResourceUtils.getResourceId(this.getContext(), offsetName, idType));
                if (offsetView != null) {
                    offsetTop = ((RelativeLayout.LayoutParams) offsetView.getLayoutParams()).topMargin;
                }

                if (this.templateType == 1) {
                    int screenWidth = this.screenWidth;
                    containerWidth = screenWidth - leftMargin - rightMargin;
                    containerHeight = (int) ((float) containerWidth / 1.032258F);
                    this.anchorWidth = containerWidth;
                    this.anchorHeight = (int) ((float) containerWidth / 2.0F);
                    adHeight = containerHeight - this.anchorHeight + offsetTop;
                    if (this.nativeTemplateRatio == 2) {
                        containerWidth = screenWidth - leftMargin - rightMargin;
                        containerHeight = (int) ((float) containerWidth / 0.6666667F) - offsetTop;
                        this.anchorWidth = containerWidth;
                        this.anchorHeight = containerWidth;
                        adHeight = containerHeight - containerWidth + offsetTop;
                    }

                    adWidth = containerWidth;
                } else {
                    if (topMargin < statusBarHeight) {
                        topMargin = (int) ((float) statusBarHeight * 1.1F);
                        containerParams.topMargin = topMargin;
                    }

                    containerHeight = this.screenHeight - topMargin - bottomMargin;
                    containerWidth = (int) ((float) containerHeight * 1.032258F);
                    this.anchorWidth = containerWidth;
                    this.anchorHeight = (int) ((float) containerWidth / 2.0F);
                    adHeight = containerHeight - this.anchorHeight + offsetTop;
                    containerParams.width = containerWidth;
                    this.containerView.setLayoutParams(containerParams);
                    adWidth = containerWidth;
                }
            }
        }

        containerParams.width = containerWidth;
        containerParams.height = containerHeight;
        this.containerView.setLayoutParams(containerParams);
        if (anchorParams != null && anchorView != null) {
            anchorParams.width = this.anchorWidth;
            anchorParams.height = this.anchorHeight;
            anchorView.setLayoutParams(anchorParams);
        }

        adParams.width = adWidth;
        adParams.height = adHeight;
        this.adView.setLayoutParams(adParams);
    }

    /**
     * Returning true makes inflateContentView add the inflated layout directly as children of this
     * view.
     */
    public boolean isAttachRoot() {
        return true;
    }

    @Override
    public void inflateContentView() {
        // Each layoutMode value selects its own layout resource. Any value other than 1 or 2,
        // including the unset 0, uses the first resource.
        int mode = this.layoutMode;
        int layoutId;
        String layoutName;
        if (mode != 1) {
            if (mode != 2) {
                layoutName = StringDecoder.decode(58475);
                layoutId = ResourceUtils.getResourceId(this.getContext(), layoutName, StringDecoder.decode(1345));
                this.contentView = LayoutInflater.from(this.getContext()).inflate(layoutId, this, this.isAttachRoot());
            } else {
                layoutName = StringDecoder.decode(58476);
                layoutId = ResourceUtils.getResourceId(this.getContext(), layoutName, StringDecoder.decode(1345));
                this.contentView = LayoutInflater.from(this.getContext()).inflate(layoutId, this, this.isAttachRoot());
            }
        } else {
            layoutName = StringDecoder.decode(58477);
            layoutId = ResourceUtils.getResourceId(this.getContext(), layoutName, StringDecoder.decode(1345));
            this.contentView = LayoutInflater.from(this.getContext()).inflate(layoutId, this, this.isAttachRoot());
        }
    }

    @Override
    public boolean isTypeAllowed(int type) {
        // A displayable item blocks every type. Otherwise only type 7 is checked further.
        if (this.item.isDisplayable()) {
            return false;
        }

        // Type 7, which applyLayoutType produces for mode 1, is allowed only when the config flags
        // are non-zero. Every other type passes.
        return type != 7 || this.settings.config.getFlags() != 0;
    }

    @Override
    public void applyLayout() {
        String idType = StringDecoder.decode(745);
        // The base layout runs first, and this method then overwrites the container, anchor and ad
        // sizes it may have set.
        super.applyLayout();

        // Any failure is printed and swallowed, for example a cast error if a view's params are
        // not RelativeLayout params. Params already applied stay, so the layout can be left half
        // updated.
        try {
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) this.adView.getLayoutParams();
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) this.containerView.getLayoutParams();
            int leftMargin = containerParams.leftMargin;
            int rightMargin = containerParams.rightMargin;
            int topMargin = containerParams.topMargin;
            int bottomMargin = containerParams.bottomMargin;
            View anchorView = this.findViewById(ResourceUtils.getResourceId(this.getContext(), StringDecoder.decode(24095), idType));
            RelativeLayout.LayoutParams anchorParams = null;
            if (anchorView != null) {
                anchorParams = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            }

            // If no status bar height can be read (0 or less), 32dp is used so the top-margin and
            // minimum-space rules still have a positive base.
            int statusBarHeight = ResourceUtils.getStatusBarHeight(this.getContext());
            if (statusBarHeight <= 0) {
                statusBarHeight = ResourceUtils.dp2px(this.getContext(), 32.0F);
            }

            int mode = this.layoutMode;
            int containerHeight;
            int containerWidth;
            int adHeight;
            int adWidth;
            if (mode == 1) {
                // With a type-2 template, height fills the screen minus the margins and width is
                // 1.75 times that height. The ad gets a fixed 120dp height.
                if (this.templateType == 2) {
                    containerHeight = this.screenHeight - topMargin - bottomMargin;
                    containerWidth = (int) ((float) containerHeight * 1.75F);
                    adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                    // The height was already computed from the original top margin, so raising the
                    // margin to 1.1 times the status bar height moves the container down without
                    // changing its height. For example, a 100px status bar gives a 110px margin.
                    if (topMargin < statusBarHeight) {
                        containerParams.topMargin = (int) ((float) statusBarHeight * 1.1F);
                    }

                    containerParams.width = containerWidth;
                    this.containerView.setLayoutParams(containerParams);
                } else {
                    // Portrait uses a height of about 1.75 times the width (width / 0.5714286) and
                    // a 240dp ad. Landscape uses a height of about 0.97 times the width and a
                    // 120dp ad.
                    if (this.isPortrait()) {
                        containerWidth = this.screenWidth - leftMargin - rightMargin;
                        containerHeight = (int) ((float) containerWidth / 0.5714286F);
                        int screenHeight = this.screenHeight;
                        // Clamps the container so at least four status-bar heights stay free. For
                        // example, with screen 2000, status bar 60 and computed height 1890, the
                        // free space of 110 is below 240, so the height becomes 1760.
                        int minSpace = statusBarHeight * 4;
                        if (screenHeight - containerHeight < minSpace) {
                            containerHeight = screenHeight - minSpace;
                        }

                        adHeight = ResourceUtils.dp2px(this.getContext(), 240.0F);
                    } else {
                        containerWidth = this.screenWidth - leftMargin - rightMargin;
                        containerHeight = (int) ((float) containerWidth / 1.032258F);
                        adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                    }

                    // Ratio 2 overrides both results above with a square whose side is the screen
                    // width minus the margins (1080 - 40 - 40 gives 1000x1000), and the ad height
                    // is 120dp.
                    if (this.nativeTemplateRatio == 2) {
                        containerHeight = this.screenWidth - leftMargin - rightMargin;
                        adHeight = ResourceUtils.dp2px(this.getContext(), 120.0F);
                        containerWidth = containerHeight;
                    }
                }

                // In mode 1 the anchor covers the whole container and the ad spans its full width.
                this.anchorWidth = containerWidth;
                this.anchorHeight = containerHeight;
                adWidth = containerWidth;
            } else {
                // offsetTop is the top margin of a named child inside the ad view, or 0 if that
                // child is missing. It is added back to the heights below so that margin is not
                // lost.
                int offsetTop = 0;
                String offsetName = StringDecoder.decode(24416);
                if (mode == 2) {
                    // Mode 2 with template 1 stacks the parts vertically. Width fills the screen
                    // minus the margins, and the ad height is width / 1.8181819, about 550 for a
                    // width of 1000.
                    if (this.templateType == 1) {
                        View offsetView = this.adView.findViewById(ResourceUtils.getResourceId(this.getContext(), offsetName, idType));
                        if (offsetView != null) {
                            offsetTop = ((RelativeLayout.LayoutParams) offsetView.getLayoutParams()).topMargin;
                        }

                        containerWidth = this.screenWidth - leftMargin - rightMargin;
                        float width = (float) containerWidth;
                        containerHeight = (int) (width / 0.5714286F);
                        // Ratio 2 uses a shorter container, width / 0.6451613 (about 1.55 times
                        // the width), minus the offset.
                        if (this.nativeTemplateRatio == 2) {
                            containerHeight = (int) (width / 0.6451613F) - offsetTop;
                        }

                        int screenHeight = this.screenHeight;
                        int minSpace = statusBarHeight * 4;
                        if (screenHeight - containerHeight < minSpace) {
                            containerHeight = screenHeight - minSpace;
                        }

                        adHeight = (int) (width / 1.8181819F);
                        this.anchorWidth = containerWidth;
                        // The anchor gets whatever container height is left above the ad, plus the
                        // offset. This value shrinks when the clamp above has lowered the
                        // container height.
                        this.anchorHeight = containerHeight - adHeight + offsetTop;
                        adWidth = containerWidth;
                    } else {
                        // In the side-by-side case the top margin is raised before the height is
                        // computed, so the raised margin also reduces the height.
                        if (topMargin < statusBarHeight) {
                            topMargin = (int) ((float) statusBarHeight * 1.1F);
                            containerParams.topMargin = topMargin;
                        }

                        // The ad and anchor share one row. For example, a height of 1000 gives a
                        // container 1600 wide, an anchor 560 wide (0.56 of the height) and an ad
                        // 1040 wide, all 1000 tall.
                        containerHeight = this.screenHeight - topMargin - bottomMargin;
                        containerWidth = (int) ((float) containerHeight * 1.6F);
                        this.anchorHeight = containerHeight;
                        this.anchorWidth = (int) ((float) containerHeight * 0.56F);
                        adWidth = containerWidth - this.anchorWidth;
                        containerParams.width = containerWidth;
                        this.containerView.setLayoutParams(containerParams);
                        adHeight = containerHeight;
                    }
                } else {
                    // Mode 3, and any unset mode, reads the same offset child as mode 2 before
                    // branching on the template.
                    View offsetView = this.adView.findViewById(ResourceUtils.getResourceId(this.getContext(), offsetName, idType));
                    if (offsetView != null) {
                        offsetTop = ((RelativeLayout.LayoutParams) offsetView.getLayoutParams()).topMargin;
                    }

                    // Template 1 makes the container about 0.97 times as tall as it is wide, with
                    // the anchor half the width tall. For a width of 1000 that gives about 968
                    // tall with a 500 anchor, so the ad height is about 468 plus offsetTop.
                    if (this.templateType == 1) {
                        int screenWidth = this.screenWidth;
                        containerWidth = screenWidth - leftMargin - rightMargin;
                        containerHeight = (int) ((float) containerWidth / 1.032258F);
                        this.anchorWidth = containerWidth;
                        this.anchorHeight = (int) ((float) containerWidth / 2.0F);
                        adHeight = containerHeight - this.anchorHeight + offsetTop;
                        // Ratio 2 replaces those values with a square anchor of side equal to the
                        // width, in a container about 1.5 times the width minus the offset. The ad
                        // takes the remainder plus the offset.
                        if (this.nativeTemplateRatio == 2) {
                            containerWidth = screenWidth - leftMargin - rightMargin;
                            containerHeight = (int) ((float) containerWidth / 0.6666667F) - offsetTop;
                            this.anchorWidth = containerWidth;
                            this.anchorHeight = containerWidth;
                            adHeight = containerHeight - containerWidth + offsetTop;
                        }

                        adWidth = containerWidth;
                    } else {
                        // Other templates size from the screen height after the top-margin
                        // adjustment, and the width follows at 1.032258 times that height.
                        if (topMargin < statusBarHeight) {
                            topMargin = (int) ((float) statusBarHeight * 1.1F);
                            containerParams.topMargin = topMargin;
                        }

                        containerHeight = this.screenHeight - topMargin - bottomMargin;
                        containerWidth = (int) ((float) containerHeight * 1.032258F);
                        this.anchorWidth = containerWidth;
                        this.anchorHeight = (int) ((float) containerWidth / 2.0F);
                        adHeight = containerHeight - this.anchorHeight + offsetTop;
                        containerParams.width = containerWidth;
                        this.containerView.setLayoutParams(containerParams);
                        adWidth = containerWidth;
                    }
                }
            }

            // These final writes set both dimensions for every branch, including branches that
            // already pushed only a width.
            containerParams.width = containerWidth;
            containerParams.height = containerHeight;
            this.containerView.setLayoutParams(containerParams);
            // The anchor is optional. If no view with that resource name exists, only the
            // container and ad are resized, while the computed anchor fields are still stored.
            if (anchorParams != null && anchorView != null) {
                anchorParams.width = this.anchorWidth;
                anchorParams.height = this.anchorHeight;
                anchorView.setLayoutParams(anchorParams);
            }

            // The ad view gets the width and height picked by the branch above.
            adParams.width = adWidth;
            adParams.height = adHeight;
            this.adView.setLayoutParams(adParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the base update first and then overrides the mode. An item that AdChecker rejects
     * always gets mode 1 whatever its shape, and otherwise isPortrait chooses 2 or 3.
     */
    @Override
    public final void updateLayoutMode() {
        super.updateLayoutMode();
        if (!AdChecker.isSupported(this.item)) {
            this.layoutMode = 1;
        } else if (this.isPortrait()) {
            this.layoutMode = 2;
        } else {
            this.layoutMode = 3;
        }
    }

    @Override
    public final int getLayoutType() {
        return this.layoutType;
    }

    /**
     * When the item's index is 1 and both score and level are positive, they replace itemWidth and
     * itemHeight. isPortrait reads those fields, so updateLayoutMode sees the change only if it
     * runs after this method.
     */
    @Override
    public void updateScreenSize() {
        super.updateScreenSize();

        if (this.item.getIndex() == 1 && this.item.getScore() > 0 && this.item.getLevel() > 0) {
            this.itemWidth = this.item.getScore();
            this.itemHeight = this.item.getLevel();
        }
    }

    /**
     * Maps the mode to a type: 1 gives 7, 2 gives 3, and anything else, including the unset 0,
     * gives 4. The result is stored in layoutType, which getLayoutType returns.
     */
    @Override
    public void applyLayoutType() {
        super.applyLayoutType();
        int mode = this.layoutMode;
        int type;
        if (mode != 1) {
            if (mode != 2) {
                type = 4;
            } else {
                type = 3;
            }
        } else {
            type = 7;
        }

        this.layoutType = type;
        // Without a layout view the type is only stored. With one, the view receives the type and
        // then either loads content or is set to GONE, depending on isTypeAllowed.
        if (this.getLayoutView() != null) {
            this.getLayoutView().setLayoutType(this.layoutType);
            if (this.isTypeAllowed(this.layoutType)) {
                this.loadContent();
            } else {
                this.getLayoutView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to updateView without recomputing the mode or the sizes first.
     */
    @Override
    public final void refreshLayout() {
        this.updateView();
    }

    /**
     * Inserts the overlay into the container at child index 1, reusing the anchor's LayoutParams
     * object, so the overlay takes the sizes applyLayout gave the anchor.
     */
    @Override
    public void attachExtraView() {
        String anchorName = StringDecoder.decode(24095);
        String idType = StringDecoder.decode(745);
        View anchorView = this.findViewById(ResourceUtils.getResourceId(this.getContext(), anchorName, idType));
        // The parent check keeps repeated calls from adding the overlay twice, since
        // ViewGroup.addView throws for a child that already has a parent. Nothing happens if the
        // container, overlay or anchor is missing.
        if (this.containerView != null && this.overlayView != null && this.overlayView.getParent() == null && anchorView != null) {
            ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
            this.containerView.addView(this.overlayView, 1, layoutParams);
        }
    }
}
