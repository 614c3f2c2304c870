/*
 * Builds and fills an ad view from a list of campaign objects. The constructor reads the
 * orientation and template id from the first campaign, picks one of two layout names by
 * orientation, packs these into AdParams2 with render type 1, and passes them straight to render.
 * render checks the parameters and inflates the named layout. It then runs a styling pass and a
 * binding pass, both chosen by renderType. The binding pass fills views from the campaigns, wires
 * click listeners and an optional countdown, and ends by starting the view animation through
 * ViewAnimationRunner. Failed checks go to the callback's onError as small integer codes, not as
 * exceptions.
 */
package com.belrenor.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SigL360;
import com.belrenor.adview.AdViewManager;
import com.belrenor.adview.AdViewProvider;
import com.belrenor.callback.AdResultCallback;
import com.belrenor.core.SdkCore;
import com.belrenor.countdown.CountdownHolder;
import com.belrenor.countdown.CountdownTextTimer;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.deviceinfo2.UrlUtils;
import com.belrenor.expressad.video.dynview.widget.ATRotationView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkImageView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkTextView;
import com.belrenor.expressad.video.module.AnythinkClickCTAView;
import com.belrenor.expressad.videocommon.view.RoundImageView;
import com.belrenor.image2.ImageCache;
import com.belrenor.layout.CloseClickListener;
import com.belrenor.layout.CountdownClickListener;
import com.belrenor.layout.CountdownTickListener;
import com.belrenor.layout.FirstItemClickListener;
import com.belrenor.layout.GridItemClickListener;
import com.belrenor.layout.ImageLoadCallback;
import com.belrenor.layout.LayoutUtils;
import com.belrenor.layout.ListItemClickListener;
import com.belrenor.layout.RewardViewController;
import com.belrenor.layout.SecondItemClickListener;
import com.belrenor.model2.Campaign2;
import com.belrenor.model2.Campaign3;
import com.belrenor.model2.VersionInfo2;
import com.belrenor.offer.OfferListAdapter;
import com.belrenor.params.AdParams2;
import com.belrenor.params.AdParamsBuilder;
import com.belrenor.render.RenderFlags;
import com.belrenor.style.TextStyleUtil;
import com.belrenor.webbridge2.AdLoadListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Inflates the ad template layout for the given campaigns and binds the campaign data to it
 * according to the render type.
 **/
public final class NativeAdRenderer {
    /**
     * Builds the render parameters and renders at once, so a caller gets its outcome only through
     * adloadListener, which is passed to render as its result callback. A null list or any
     * exception while building leaves adparams2 null, and render then reports error 1. The hashmap
     * is not read here; render passes it on to the click and countdown listeners it creates.
     */
    public NativeAdRenderer(Context context, List list, AdLoadListener2 adloadListener, HashMap hashmap)
    {
        AdParams2 adparams2 = null;
        if(list != null)
        {
            try
            {
                // Portrait is the default when the list is empty, its first entry is null or the
                // first campaign has no display settings.
                int orientation = 1;
                float screenWidth = CommonUtils.getScreenWidth(SdkCore.getInstance().appContext);
                float screenHeight = CommonUtils.getScreenHeight(SdkCore.getInstance().appContext);
                new ArrayList();
                int campaignCount = list.size();
                int templateId = 0;
                // Only the first campaign decides orientation and template id for the whole list.
                // Later entries are read only by render.
                if(campaignCount > 0 && list.get(0) != null)
                {
                    Campaign3 firstCampaign = (Campaign3)list.get(0);
                    Campaign2 campaign2;
                    if(firstCampaign != null && (campaign2 = firstCampaign.displaySettings) != null)
                        orientation = campaign2.orientation;
                    templateId = ((Campaign3)list.get(0)).templateId;
                    int styleId = ((Campaign3)list.get(0)).styleId;
                }
                // Starts from the portrait layout name. The branch below swaps in the landscape
                // name when the resolved orientation is 2.
                String layoutName = SigL360.decode(17012);
                // Orientation 1 keeps the first layout name and 2 selects the second. Any other
                // value follows the device configuration, where 2 is landscape. orientation always
                // ends as 1 or 2, so later code only sees those two values.
                if(orientation != 1) {
                    String landscapeLayoutName = SigL360.decode(17013);
                    if(orientation != 2)
                    {
                        // For example, an orientation of 0 on a device held sideways takes the
                        // landscape name and stores 2. The same value on an upright device keeps
                        // the portrait name and stores 1.
                        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        {
                            layoutName = landscapeLayoutName;
                            orientation = 2;
                        } else
                        {
                            orientation = 1;
                        }
                    }
                    else
                        layoutName = landscapeLayoutName;
                }
                // The render type is fixed at 1, so this constructor always takes the two-campaign
                // binding path in render. Screen sizes come from the application context held by
                // SdkCore, not from the context passed in.
                AdParamsBuilder adparamsbuilder = new AdParamsBuilder();
                adparamsbuilder.context = context.getApplicationContext();
                adparamsbuilder.layoutName = layoutName;
                adparamsbuilder.renderType = 1;
                adparamsbuilder.screenHeight = screenHeight;
                adparamsbuilder.screenWidth = screenWidth;
                adparamsbuilder.campaigns = list;
                adparamsbuilder.orientation = orientation;
                adparamsbuilder.templateId = templateId;
                adparams2 = new AdParams2(adparamsbuilder);
            }
            catch(Exception exception1) {
                // The message is read and dropped, so a failure here shows up only as error 1 from
                // render.
                exception1.getMessage();
            }
        }
        // render is called even when building failed, because the null-parameter check there is
        // what reports the error.
        render(adparams2, adloadListener, hashmap);
    }

    /**
     * Validates, inflates, styles and binds one ad view. The error codes used are 1 for null
     * parameters, 2 for a missing context, 3 for an empty layout name, 4 for too few or null
     * campaigns and 6 for a null inflated view. adrescallback must be non-null, because every path
     * calls it. hashmap must be non-null whenever the chosen path builds listeners or looks up a
     * key in it. Render types 1 to 5 each get their own binding, and any other value only starts
     * the animation.
     */
    public static void render(AdParams2 adparams2, AdResultCallback adrescallback, HashMap hashmap)
    {
        if(adparams2 == null) {
            adrescallback.onError(1);
            return;
        } else if(adparams2.context == null) {
            adrescallback.onError(2);
            return;
        } else if(TextUtils.isEmpty(adparams2.layoutName)) {
            adrescallback.onError(3);
            return;
        }

        // The third argument is the resource type passed to the lookup. The layout is inflated
        // with no parent, so Android drops the root's XML layout params and the view normally
        // starts with none. The type-3 branch relies on this.
        int layoutId = ResourceLookup.getResourceId(adparams2.context, adparams2.layoutName, SigL360.decode(1345));
        View view = LayoutInflater.from(adparams2.context).inflate(layoutId, null);
        AdViewProvider adViewProvider;
        // Double-checked creation of the shared provider. The second null check inside the lock
        // stops two racing threads from each creating an instance.
        if(AdViewProvider.instance == null)
        {
            synchronized(AdViewProvider.class)
            {
                if(AdViewProvider.instance == null)
                {
                    AdViewProvider.instance = new AdViewProvider();
                }
                adViewProvider = AdViewProvider.instance;
            }
        } else
        {
            adViewProvider = AdViewProvider.instance;
        }
        // Styling pass. Types 4, 3, 2 and 1 each adjust the inflated view, and any other render
        // type skips styling.
        int j = adparams2.renderType;
        if(j == 4)
        {
            // Type 4 styling is done entirely by LayoutUtils from the parameters.
            LayoutUtils.applyViewStyle(view, adparams2);
        } else
        {
            if(j == 3)
            {
                // Type 3 styles a compact strip. Portrait sets a drawable background, recolours
                // two text views and uses a 2dp margin. Landscape uses a 10dp margin and sets the
                // background's alpha to 100 of 255, so the layout must already have a background.
                if(view != null)
                {
                    Context context = view.getContext();
                    if(context != null)
                    {
                        int margin;
                        if(adparams2.orientation == 1)
                        {
                            view.setBackgroundDrawable(context.getResources().getDrawable(ResourceLookup.getResourceId(context, SigL360.decode(17014), SigL360.decode(2964))));
                            TextView labelTextView = (TextView)view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(16880), SigL360.decode(745)));
                            if(labelTextView != null)
                                labelTextView.setTextColor(Color.parseColor(SigL360.decode(15804)));
                            TextView descTextView = (TextView)view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(17015), SigL360.decode(745)));
                            if(descTextView != null)
                                descTextView.setTextColor(Color.parseColor(SigL360.decode(15804)));
                            margin = CommonUtils.dpToPx(context, 2.0F);

                        } else
                        {
                            margin = CommonUtils.dpToPx(context, 10F);
                            view.getBackground().setAlpha(100);
                        }
                        // The bottom margin is 8dp in both orientations, while the other three
                        // sides use the margin chosen above.
                        int bottomMargin = CommonUtils.dpToPx(context, 8F);
                        View view11 = view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(16881), SigL360.decode(745)));
                        if(view11 != null)
                        {
                            View ctaView = adparams2.ctaView;
                            // The rotate animator targets view11 but is stored on the CTA view,
                            // and only when that view is the animatable CTA subclass.
                            if(ctaView != null && (ctaView instanceof AnythinkClickCTAView))
                            {
                                ObjectAnimator objectanimator = AnimatorFactory.createRotateAnimator(view11);
                                ((AnythinkClickCTAView)adparams2.ctaView).setObjectAnimator(objectanimator);
                            }
                            if(view11 instanceof TextView)
                            {
                                TextView textview = (TextView)view11;
                                textview.setTextColor(Color.parseColor(SigL360.decode(15803)));
                                // The two gradient colours are applied with a 1.0 stroke width and
                                // a 5 corner radius, the same values the type-2 default template
                                // uses.
                                String as[] = {
                                    SigL360.decode(15809), SigL360.decode(15806)
                                };
                                textview.setTextSize(15F);
                                TextStyleUtil.applyGradient(textview, 1.0F, 5F,  SigL360.decode(15806), as, android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
                            }
                        }
                        // New params are built only when none are set, which is the usual case
                        // after inflating with no parent. The 60dp height replaces the
                        // WRAP_CONTENT height passed to the constructor, so the strip has a fixed
                        // height and a content-based width.
                        if(view.getLayoutParams() == null)
                        {
                            RelativeLayout.LayoutParams relativelayout$layoutparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            relativelayout$layoutparams1.setMargins(margin, margin, margin, bottomMargin);
                            relativelayout$layoutparams1.height = CommonUtils.dpToPx(context, 60F);
                            view.setLayoutParams(relativelayout$layoutparams1);
                        }
                    }
                }
            } else
            {
                // Type 2 styles a label and a CTA text view, then picks gradient colours and shape
                // by template id.
                if(j == 2)
                {
                    Context viewContext;
                    if(view != null)
                        viewContext = view.getContext();
                    else
                        viewContext = null;
                    if(viewContext != null)
                    {

                        TextView textview1 = (TextView)view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(17016), SigL360.decode(745)));
                        TextView textview2 = (TextView)view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(17017), SigL360.decode(745)));

                        if(textview1 != null)
                        {
                            textview1.setBackgroundResource(ResourceLookup.getResourceId(viewContext, SigL360.decode(17018), SigL360.decode(2964)));
                            textview1.setTextColor(Color.parseColor(SigL360.decode(15803)));
                            textview1.setTextSize(11F);
                        }
                        if(textview2 != null)
                        {
                            textview2.setTextSize(20F);
                            // The CTA gets a rotate animator only when it is the animatable text
                            // view subclass, and a plain TextView keeps only its size change.
                            if(textview2 instanceof AnyThinkTextView)
                            {
                                ObjectAnimator objectanimator1 = AnimatorFactory.createRotateAnimator(textview2);
                                ((AnyThinkTextView)textview2).setObjectAnimator(objectanimator1);
                            }
                        }
                        // These two colours are the defaults. Templates 302, 802 and 5002010
                        // overwrite them, and the final else branch keeps them.
                        String textColor = SigL360.decode(15804);
                        String strokeColor = SigL360.decode(15806);
                        int templateId = adparams2.templateId;
                        String gradientStartColor;
                        String gradientEndColor;
                        float strokeWidth;
                        float cornerRadius;
                        // The template table works like this. Template 302 uses corner radius 10
                        // with its own four colours. Template 802 uses a 0.5 stroke and corner
                        // radius 25. Template 5002010 uses corner radius 10 with a single gradient
                        // colour at both ends. Any other id keeps the default colours with stroke
                        // 1 and corner radius 5.
                        if(templateId != 302)
                        {
                            if(templateId != 802)
                            {
                                if(templateId != 5002010)
                                {
                                    gradientStartColor = SigL360.decode(15809);
                                    gradientEndColor = SigL360.decode(15806);
                                    strokeWidth = 1.0F;
                                    cornerRadius = 5F;
                                } else
                                {
                                    String s12 = SigL360.decode(15809);
                                    String s13 = SigL360.decode(15809);
                                    strokeWidth = 1.0F;
                                    cornerRadius = 10F;
                                    String s9 = SigL360.decode(15803);
                                    String s11 = SigL360.decode(15809);
                                    textColor = s9;
                                    strokeColor = s11;
                                    gradientEndColor = s13;
                                    gradientStartColor = s12;
                                }
                            } else
                            {
                                String s10 = SigL360.decode(15803);
                                String s2 = SigL360.decode(15803);
                                float narrowStrokeWidth = 0.5F;
                                cornerRadius = 25F;
                                String s6 = SigL360.decode(15804);
                                String s1 = SigL360.decode(15805);
                                strokeColor = s1;
                                gradientEndColor = s2;
                                strokeWidth = narrowStrokeWidth;
                                textColor = s6;
                                gradientStartColor = s10;
                            }
                        } else
                        {
                            String s4 = SigL360.decode(15807);
                            String s5 = SigL360.decode(15810);
                            cornerRadius = 10F;
                            strokeWidth = 1.0F;
                            String s14 = SigL360.decode(15803);
                            String s15 = SigL360.decode(15808);
                            textColor = s14;
                            strokeColor = s15;
                            gradientEndColor = s5;
                            gradientStartColor = s4;
                        }
                        if(textview2 != null)
                        {
                            textview2.setTextColor(Color.parseColor(textColor));
                            TextStyleUtil.applyGradient(textview2, strokeWidth, cornerRadius, strokeColor, new String[] {
                                gradientStartColor, gradientEndColor
                            }, android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT);
                        }
                        // The cast expects the CTA view to sit in a RelativeLayout and already
                        // have layout params. Its margins are reset to zero so it lines up with
                        // the template's own spacing.
                        if(adparams2.ctaView != null)
                        {
                            ViewGroup.MarginLayoutParams marginlayoutparams = (RelativeLayout.LayoutParams)adparams2.ctaView.getLayoutParams();
                            marginlayoutparams.setMargins(0, 0, 0, 0);
                            adparams2.ctaView.setLayoutParams(marginlayoutparams);
                        }
                        RelativeLayout relativelayout = (RelativeLayout)view.findViewById(ResourceLookup.getResourceId(SdkCore.getInstance().appContext, SigL360.decode(17019), SigL360.decode(745)));
                        // The fade-in runs only when at least one of the four RenderFlags notch
                        // insets is non-zero. The view is set invisible and then visible in the
                        // same pass, and the 200ms alpha animation from 0 to 1 does the visible
                        // fade.
                        if(relativelayout != null && (RenderFlags.notchLeft != 0 || RenderFlags.notchTop != 0 || RenderFlags.notchRight != 0 || RenderFlags.notchBottom != 0))
                        {
                            relativelayout.setVisibility(View.INVISIBLE);
                            Animation animation = new AlphaAnimation(0.0F, 1.0F);
                            animation.setDuration(200L);
                            relativelayout.startAnimation(animation);
                            relativelayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else{
                    // Type 1 styling only sets up the view's animator set through LayoutUtils.
                    if(j == 1)
                        LayoutUtils.setupAnimatorSet(view);
                }
            }
        }
        AdViewManager adviewmanager = AdViewManager.getInstance();
        // The runner wraps the callback. Calling its startAnimation is how each successful binding
        // path signals completion, with the list argument giving the views to treat as clickable.
        ViewAnimationRunner viewanimationrunner = new ViewAnimationRunner(adrescallback);
        // Binding pass. Type 2 binds one campaign, type 1 binds two, type 4 recolours two images,
        // type 5 fills a list or grid, and any other type only starts the animation.
        int k = adparams2.renderType;
        if(k != 2)
        {
            if(k == 1)
            {
                // Each render creates its own controller. The bitmap cache is created if absent
                // before any image load uses it.
                RewardViewController rewardviewcontroller2 = new RewardViewController();
                if(rewardviewcontroller2.bitmapCache == null)
                    rewardviewcontroller2.bitmapCache = new HashMap();
                final List campaign = adparams2.campaigns;
                if(view == null)
                    adrescallback.onError(6);
                else
                {
                    Context viewContext = view.getContext();
                    if(viewContext == null)
                    {
                        adrescallback.onError(2);
                    } else
                    {
                        Campaign3 campaign3 = null;
                        Campaign3 campaign4 = null;
                        // Type 1 needs at least two campaigns and reads only the first two. For
                        // example, a one-element list leaves campaign3 null and reports error 4,
                        // and a two-element list whose second entry is null also reports error 4.
                        if(campaign != null && campaign.size() > 1)
                        {
                            campaign3 = (Campaign3)campaign.get(0);
                            campaign4 = (Campaign3)campaign.get(1);
                        }
                        if(campaign3 == null)
                            adrescallback.onError(4);
                        else
                        if(campaign4 == null)
                        {
                            adrescallback.onError(4);
                        } else
                        {
                            // Each view is looked up by name through the controller. Any of them
                            // may be absent from the layout, and each is skipped on its own when
                            // null.
                            View firstRelativeLayout = (RelativeLayout)view.findViewById(RewardViewController.getViewId(SigL360.decode(17031)));
                            AnyThinkImageView anythinkimageview = (AnyThinkImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17032)));
                            final ATRotationView firstMainImageView = (ATRotationView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17033)));
                            RoundImageView firstRoundImageView = (RoundImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17034)));
                            TextView firstTextView = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17035)));
                            View secondRelativeLayout = (RelativeLayout)view.findViewById(RewardViewController.getViewId(SigL360.decode(17036)));
                            final ATRotationView secondMainImageView = (ATRotationView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17037)));
                            AnyThinkImageView secondImageView = (AnyThinkImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17038)));
                            RoundImageView secondRoundImageView = (RoundImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17039)));
                            TextView secondTextView = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17040)));
                            ImageView extraImageView = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17041)));
                            // The first item's click listener receives the shared hashmap and the
                            // whole campaign list, not just the first campaign.
                            if(firstRelativeLayout != null)
                                firstRelativeLayout.setOnClickListener(new FirstItemClickListener(rewardviewcontroller2, hashmap, campaign));
                            int orientation;
                            if(anythinkimageview != null)
                            {
                                anythinkimageview.setCustomBorder(20, 20, 0, 0, 10, 0xff000000);
                                // The controller loads the main image and is given the parameters
                                // and the root view as well as the target image view.
                                rewardviewcontroller2.loadImage(campaign3.imageUrl, anythinkimageview, adparams2, view);
                                if(firstMainImageView != null)
                                {
                                    // With rotation on and an icon present, a 200dp-tall,
                                    // centre-cropped image is added to the rotation view and
                                    // loaded from the icon URL. The view then shows at 0.45 width
                                    // and 0.9 height ratios and scrolls on its own. With rotation
                                    // off or no icon it fills its full area without scrolling.
                                    if(campaign3.rotationEnabled)
                                    {
                                        if(TextUtils.isEmpty(campaign3.iconUrl))
                                        {
                                            firstMainImageView.setWidthRatio(1.0F);
                                            firstMainImageView.setHeightRatio(1.0F);
                                            firstMainImageView.setAutoscroll(false);
                                        } else
                                        {
                                            ImageView imageview2 = new ImageView(adparams2.context);
                                            imageview2.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(adparams2.context, 200F)));
                                            imageview2.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                                            firstMainImageView.addView(imageview2);
                                            String iconUrl = campaign3.iconUrl;
                                            if(!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconUrl))
                                                ImageCache.getInstance(imageview2.getContext()).loadImage(iconUrl, new ImageLoadCallback(rewardviewcontroller2, -1, imageview2));
                                            firstMainImageView.setWidthRatio(0.45F);
                                            firstMainImageView.setHeightRatio(0.9F);
                                            firstMainImageView.setAutoscroll(true);
                                        }
                                    } else
                                    {
                                        firstMainImageView.setWidthRatio(1.0F);
                                        firstMainImageView.setHeightRatio(1.0F);
                                        firstMainImageView.setAutoscroll(false);
                                    }
                                }
                            }
                            RoundImageView roundimageview1;
                            // This looks up the same view id as firstRoundImageView and sets it to
                            // type 0 before loading the first campaign's icon into it.
                            if((roundimageview1 = (RoundImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17034)))) != null)
                            {
                                roundimageview1.setType(0);
                                String iconUrl = campaign3.iconUrl;
                                if(!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconUrl))
                                    ImageCache.getInstance(roundimageview1.getContext()).loadImage(iconUrl, new ImageLoadCallback(rewardviewcontroller2, -1, roundimageview1));
                            }
                            if(firstTextView != null)
                            {
                                // An empty first app name hides its label. The second label below
                                // is set without this check.
                                if(!TextUtils.isEmpty(campaign3.appName))
                                    firstTextView.setText(campaign3.appName);
                                else
                                    firstTextView.setVisibility(View.GONE);
                            }
                            if(secondRelativeLayout != null)
                                secondRelativeLayout.setOnClickListener(new SecondItemClickListener(rewardviewcontroller2, hashmap, campaign));
                            if(secondImageView != null)
                            {
                                secondImageView.setCustomBorder(20, 20, 0, 0, 10, 0xff000000);
                                rewardviewcontroller2.loadImage(campaign4.imageUrl, secondImageView, adparams2, view);
                                // The second item repeats the first item's rotation rules, using
                                // the second campaign's rotation flag and icon.
                                if(secondMainImageView != null)
                                    if(campaign4.rotationEnabled)
                                    {
                                        if(TextUtils.isEmpty(campaign4.iconUrl))
                                        {
                                            secondMainImageView.setWidthRatio(1.0F);
                                            secondMainImageView.setHeightRatio(1.0F);
                                            secondMainImageView.setAutoscroll(false);
                                        } else
                                        {
                                            ImageView imageview3 = new ImageView(adparams2.context);
                                            imageview3.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(adparams2.context, 200F)));
                                            imageview3.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                                            secondMainImageView.addView(imageview3);
                                            String iconUrl = campaign4.iconUrl;
                                            if(!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconUrl))
                                                ImageCache.getInstance(imageview3.getContext()).loadImage(iconUrl, new ImageLoadCallback(rewardviewcontroller2, -1, imageview3));

                                            secondMainImageView.setWidthRatio(0.45F);
                                            secondMainImageView.setHeightRatio(0.9F);
                                            secondMainImageView.setAutoscroll(true);
                                        }
                                    } else
                                    {
                                        secondMainImageView.setWidthRatio(1.0F);
                                        secondMainImageView.setHeightRatio(1.0F);
                                        secondMainImageView.setAutoscroll(false);
                                    }
                            }
                            if(secondRoundImageView != null)
                            {
                                secondRoundImageView.setType(0);
                                String iconUrl = campaign4.iconUrl;
                                if(!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconUrl))
                                    ImageCache.getInstance(secondRoundImageView.getContext()).loadImage(iconUrl, new ImageLoadCallback(rewardviewcontroller2, -1, secondRoundImageView));
                            }
                            if(secondTextView != null)
                                secondTextView.setText(campaign4.appName);
                            // The countdown length in seconds is a query parameter of the first
                            // campaign's URL. A missing or empty value gives 0, and with 0 no
                            // countdown view, timer or close image click is set up. A non-numeric
                            // value makes Long.parseLong throw, and nothing on this path catches
                            // it.
                            String campaignUrl = campaign3.campaignUrl;
                            orientation = adparams2.orientation;
                            String countdownValue = UrlUtils.getQueryParam(campaignUrl, SigL360.decode(15754));
                            UrlUtils.getQueryParam(campaignUrl, SigL360.decode(15755));
                            long countdownSeconds;
                            if(!TextUtils.isEmpty(countdownValue))  countdownSeconds = Long.parseLong(countdownValue);
                            else
                                countdownSeconds = 0L;
                            if(countdownSeconds != 0L)
                            {
                                if(hashmap.containsKey(SigL360.decode(15756)))
                                    ((Boolean)hashmap.get(SigL360.decode(15756))).booleanValue();
                                TextView textview3;
                                // The countdown label gets 11sp text and a rounded background with
                                // a 12dp corner radius and a 1dp stroke, using the same colour for
                                // fill and stroke.
                                if((textview3 = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(6423)))) != null)
                                {
                                    textview3.setTextSize(11F);
                                    textview3.setTextColor(Color.parseColor(SigL360.decode(15750)));
                                    String s11 = SigL360.decode(15751);
                                    String s7 = SigL360.decode(15751);
                                    GradientDrawable gradientdrawable = new GradientDrawable();
                                    gradientdrawable.setColor(Color.parseColor(s7));
                                    gradientdrawable.setCornerRadius(CommonUtils.dpToPx(textview3.getContext(), 12));
                                    gradientdrawable.setStroke(CommonUtils.dpToPx(textview3.getContext(), 1), Color.parseColor(s11));
                                    textview3.setBackgroundDrawable(gradientdrawable);
                                    // In landscape the label's params are cast to FrameLayout
                                    // params, so its parent must be a FrameLayout. It gets a 10dp
                                    // margin on three sides and a right margin taken from a
                                    // dimension resource.
                                    if(orientation == 2)
                                    {
                                        ViewGroup.MarginLayoutParams marginlayoutparams = (android.widget.FrameLayout.LayoutParams)textview3.getLayoutParams();
                                        if(marginlayoutparams != null)
                                        {
                                            int rightMargin;
                                            // Right margin is a dimension whose resource id is read by reflection
                                            try
                                            {
                                                Class class1 = Class.forName(SigL360.decode(17042));
                                                Object obj = class1.newInstance();
                                                // The dimension id is read from a static-style field
                                                // of a class loaded by name, and an instance is
                                                // created first because the field is read through
                                                // that instance. Any failure in this chain sets the
                                                // right margin to 0 instead of failing the render.
                                                int dimenId = Integer.parseInt(class1.getField(SigL360.decode(14291)).get(obj).toString());
                                                Resources resources2 = viewContext.getResources();
                                                rightMargin = resources2.getDimensionPixelSize(dimenId);
                                            }
                                            catch(Exception exception2)
                                            {
                                                exception2.printStackTrace();
                                                rightMargin = 0;
                                            }
                                            int margin = CommonUtils.dpToPx(viewContext, 10F);
                                            marginlayoutparams.setMargins(margin, margin, rightMargin, margin);
                                        }
                                    }
                                    textview3.setVisibility(View.VISIBLE);
                                    // Clicking the countdown label and each tick both report
                                    // through listeners tied to this controller and the hashmap.
                                    // The tick listener is also stored on the controller as its
                                    // pending task.
                                    textview3.setOnClickListener(new CountdownClickListener(rewardviewcontroller2, hashmap));
                                    CountdownTickListener countdownticklistener = rewardviewcontroller2.pendingTask = new CountdownTickListener(rewardviewcontroller2, textview3, hashmap);
                                    CountdownHolder countdownholder = new CountdownHolder();
                                    // The total is the parsed seconds in milliseconds, ticking
                                    // once a second. For example, a value of 5 gives a 5000ms
                                    // timer with ticks about every 1000ms.
                                    countdownholder.totalMillis = countdownSeconds * 1000L;
                                    countdownholder.intervalMillis = 1000L;
                                    countdownholder.listener = countdownticklistener;
                                    rewardviewcontroller2.renderer = countdownholder;
                                    CountDownTimer countdowntimer = countdownholder.timer;
                                    if(countdowntimer == null)
                                    {
                                        if(countdowntimer != null)
                                        {
                                            countdowntimer.cancel();
                                            countdownholder.timer = null;
                                        }
                                        if(countdownholder.intervalMillis <= 0L)
                                            countdownholder.intervalMillis = countdownholder.totalMillis + 1000L;
                                        // The timer is created with the holder's total and
                                        // interval and delivers its ticks to the holder's
                                        // listener. It is stored on the holder, which is in turn
                                        // stored on the controller, so the controller can reach
                                        // the running timer.
                                        CountdownTextTimer countdowntexttimer = new CountdownTextTimer(countdownholder.totalMillis, countdownholder.intervalMillis);
                                        countdowntexttimer.target = countdownholder.listener;
                                        countdownholder.timer = countdowntexttimer;
                                    }
                                    // The timer starts only after the label is visible and its
                                    // listeners are attached.
                                    countdownholder.timer.start();
                                }
                                ImageView imageview4 = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(6424)));
                                VersionInfo2 versionInfo = campaign3.versionInfo;
                                if(versionInfo != null)
                                    versionInfo.value = "";
                                if(imageview4 != null)
                                    CommonUtils.setupImageClick(imageview4, campaign3, view.getContext(), true);
                            }
                            // Reached only when both campaigns are present. A null list here means
                            // no click-target views are passed on.
                            viewanimationrunner.startAnimation(view, null);
                        }
                    }
                }
                // The controller's handler is published to the shared manager even when this path
                // reported an error instead of binding.
                adviewmanager.handler = rewardviewcontroller2.handler;
            } else
            if(k == 4)
            {
                new RewardViewController();
                try
                {
                    ImageView imageview;
                    // Type 4 only gives two optional image views the same background colour. Any
                    // exception, including a null inflated view, reports error 1 through the
                    // runner's helper instead of propagating.
                    if((imageview = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17023)))) != null)
                        imageview.setBackgroundColor(Color.parseColor(SigL360.decode(15753)));
                    ImageView imageview5;
                    if((imageview5 = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17024)))) != null)
                        imageview5.setBackgroundColor(Color.parseColor(SigL360.decode(15753)));
                    viewanimationrunner.startAnimation(view, new ArrayList());
                }
                catch(Exception exception11)
                {
                    exception11.getMessage();
                    viewanimationrunner.animHelper.onError(1);
                }
            } else
            if(k == 5)
            {
                // Type 5 shows all campaigns through one adapter. Portrait uses the list view and
                // landscape uses the grid view. Any exception in this path reports error 1 through
                // the runner.
                RewardViewController rewardviewcontroller = new RewardViewController();
                try
                {
                    if(rewardviewcontroller.bitmapCache == null)
                        rewardviewcontroller.bitmapCache = new HashMap();
                    final List campaign2 = adparams2.campaigns;
                    if(view.getContext() == null)
                    {
                        adrescallback.onError(2);
                    } else
                    {
                        if(hashmap.containsKey(SigL360.decode(15756)))
                            ((Boolean)hashmap.get(SigL360.decode(15756))).booleanValue();

                        ListView listView = (ListView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17020)));
                        GridView gridView = (GridView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17021)));
                        final View closeImageView = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17022)));

                        OfferListAdapter adapter = new OfferListAdapter(campaign2);
                        // In portrait the list fills its parent's height, with equal top and
                        // bottom margins that centre a 720dp region within adparams2.height. For
                        // example, a height of 1920px with 720dp equal to 1440px gives margins of
                        // 240px. A smaller height gives negative margins.
                        if(adparams2.orientation == 1)
                        {
                            if(listView != null)
                            {
                                try
                                {
                                    android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)listView.getLayoutParams();
                                    if(layoutparams1 != null)
                                    {
                                        layoutparams1.height = -1;
                                        float verticalMarginFloat = (adparams2.height - CommonUtils.dpToPx(SdkCore.getInstance().appContext, 720F)) / 2.0F;
                                        int sideMargin = CommonUtils.dpToPx(SdkCore.getInstance().appContext, 10F);
                                        int verticalMargin = (int)verticalMarginFloat;
                                        layoutparams1.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
                                        listView.setLayoutParams(layoutparams1);
                                    }
                                }
                                catch(Exception exception13)
                                {
                                    // A layout-param failure is dropped so that the adapter and
                                    // item click listener are still attached below.
                                    exception13.getMessage();
                                }
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new ListItemClickListener(rewardviewcontroller, hashmap, campaign2));
                            }
                        } else
                        if(gridView != null)
                        {
                            // The grid has one column per campaign. For example, a width of 1080
                            // with 3 campaigns gives columnShare 360, sideInset 40, spacing 20, a
                            // grid width of 1000 and a column width of 360 - 40 - 10 = 310. An
                            // empty campaign list divides by zero, which the outer catch reports
                            // as error 1.
                            int totalWidth = (int)adparams2.width;
                            int columnShare = totalWidth / campaign2.size();
                            int sideInset = columnShare / 9;
                            int columnSpacing = sideInset / 2;
                            // The grid's params are cast to LinearLayout params, so its parent
                            // must be a LinearLayout. No-stretch mode keeps the computed column
                            // width unchanged.
                            android.widget.LinearLayout.LayoutParams layoutparams3 = (android.widget.LinearLayout.LayoutParams)gridView.getLayoutParams();
                            layoutparams3.width = totalWidth - sideInset * 2;
                            gridView.setLayoutParams(layoutparams3);
                            gridView.setColumnWidth(columnShare - sideInset - columnSpacing / 2);
                            gridView.setHorizontalSpacing(columnSpacing);
                            gridView.setStretchMode(0);
                            gridView.setNumColumns(campaign2.size());
                            gridView.setAdapter(adapter);
                            gridView.setOnItemClickListener(new GridItemClickListener(rewardviewcontroller, hashmap, campaign2));
                        }
                        // The close button shares this path's controller and hashmap with the list
                        // and grid item listeners.
                        if(closeImageView != null)
                            closeImageView.setOnClickListener(new CloseClickListener(rewardviewcontroller, hashmap));
                        viewanimationrunner.startAnimation(view, null);
                    }
                }
                catch(Exception exception12)
                {
                    viewanimationrunner.animHelper.onError(1);
                }
            } else
            {
                // Render types other than 1, 2, 4 and 5 bind nothing and report completion with no
                // clickable views.
                viewanimationrunner.startAnimation(view, new ArrayList());
            }
        }
        else
        {
            // Type 2 binds only the first campaign. An empty or null list, or a null first entry,
            // reports error 4 and starts no animation.
            RewardViewController rewardviewcontroller3 = new RewardViewController();
            if(hashmap.containsKey(SigL360.decode(15756)))
                ((Boolean)hashmap.get(SigL360.decode(15756))).booleanValue();
            ImageView iconImageView = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17025)));
            TextView titleTextView = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17026)));
            LinearLayout levelLayout = (LinearLayout)view.findViewById(RewardViewController.getViewId(SigL360.decode(17027)));
            TextView ctaTextView = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17017)));
            ImageView bigImageView = (ImageView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17028)));
            TextView descTextView = (TextView)view.findViewById(RewardViewController.getViewId(SigL360.decode(17029)));
            View clickLayout = (RelativeLayout)view.findViewById(RewardViewController.getViewId(SigL360.decode(17030)));
            // Collects the views that the runner will treat as clickable. Which views are added
            // depends on the template id below.
            final ArrayList arraylist = new ArrayList();
            List campaigns = adparams2.campaigns;
            if(campaigns != null && campaigns.size() > 0)
            {
                Campaign3 campaign5 = (Campaign3)campaigns.get(0);
                if(campaign5 != null)
                {
                    if(iconImageView != null)
                    {
                        ((RoundImageView)iconImageView).setBorderRadius(10);
                        String iconUrl = campaign5.iconUrl;
                        if(!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconUrl))
                            ImageCache.getInstance(iconImageView.getContext()).loadImage(iconUrl, new ImageLoadCallback(rewardviewcontroller3, -1, iconImageView));
                    }
                    if(titleTextView != null)
                        titleTextView.setText(campaign5.appName);
                    if(descTextView != null)
                        descTextView.setText(campaign5.appDesc);
                    if(levelLayout != null)
                    {
                        double rating = campaign5.rating;
                        // A rating of zero or below is shown as 5. For example, 0 shows 5 and 4.2
                        // shows 4.2.
                        double shownRating = rating <= 0.0D ? 5D : rating;
                        ((AnyThinkLevelLayoutView)levelLayout).setRatingAndUser(shownRating, campaign5.numberRating);
                    }
                    if(ctaTextView != null)
                        ctaTextView.setText(campaign5.ctaText);
                    // Templates 102, 202 and 302 make only the CTA clickable. Template 802 uses
                    // the icon and the CTA and also loads the large image. Template 902 makes the
                    // whole view clickable. Template 904 does the same only when fullClickable is
                    // set. Template 5002010 uses the click layout when fullClickable is set and
                    // that layout is visible, and otherwise the icon and the CTA. Any other id
                    // leaves the list empty.
                    int templateId = adparams2.templateId;
                    if(templateId != 102 && templateId != 202 && templateId != 302)
                    {
                        if(templateId != 802)
                        {
                            if(templateId != 902)
                            {
                                if(templateId != 904)
                                {
                                    if(templateId == 5002010)
                                    {
                                        if(adparams2.fullClickable && clickLayout != null && clickLayout.getVisibility() == View.VISIBLE)
                                        {
                                            arraylist.add(clickLayout);
                                        } else
                                        {
                                            if(iconImageView != null)
                                                arraylist.add(iconImageView);
                                            if(ctaTextView != null)
                                                arraylist.add(ctaTextView);
                                        }
                                    }
                                } else
                                if(adparams2.fullClickable)
                                {
                                    arraylist.add(view);
                                }
                            } else
                            {
                                if(!TextUtils.isEmpty(null))
                                    throw null;
                                arraylist.add(view);
                            }
                        } else
                        {
                            if(iconImageView != null)
                                arraylist.add(iconImageView);
                            if(ctaTextView != null)
                                arraylist.add(ctaTextView);
                            String imageUrl = campaign5.imageUrl;
                            // Only template 802 loads the campaign's large image, passing its
                            // template id to the load callback.
                            if(!TextUtils.isEmpty(imageUrl) && bigImageView != null)
                                ImageCache.getInstance(bigImageView.getContext()).loadImage(imageUrl, new ImageLoadCallback(rewardviewcontroller3, templateId, bigImageView));
                        }
                    } else
                    if(ctaTextView != null)
                    {
                        arraylist.add(ctaTextView);
                    }
                    // Completion is reported with the collected views. The list may be empty, for
                    // example for an unlisted template id or template 904 without fullClickable.
                    viewanimationrunner.startAnimation(view, arraylist);
                } else
                {
                    adrescallback.onError(4);
                }
            } else
            {
                adrescallback.onError(4);
            }
        }
    }
}
