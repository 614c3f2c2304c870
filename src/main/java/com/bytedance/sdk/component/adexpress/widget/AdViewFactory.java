/*
 * Builds ad overlay view trees entirely in code; each static method takes a Context and returns a
 * newly created root View, and the class keeps no fields, so calls share no state. Each builder
 * creates its containers and sets layout params in dp through DisplayUtils.dpToPx. Drawables and
 * strings come from ResourceHelper, using keys returned by StringDecoder.decode. Key children get
 * fixed ids, so they can be looked up with findViewById once the tree is built. Several builders
 * reuse the same ids, and in the RelativeLayout trees sibling placement depends on those ids.
 * addView order sets drawing order.
 */
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.component.adexpress.animation.ShimmerView;
import com.bytedance.sdk.component.adexpress.util.GradientUtils;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import viewutil.params.LayoutParamsHelper;

/**
 * 广告视图工厂 - 以代码方式构建各类广告视图
 * 支持：滑动热区、手势、图标标题、角标等多种类型
 */
public class AdViewFactory {

    /**
     * 创建滑动提示横幅视图
     */
    public static View buildSlideHintBanner(Context context) {
        // The root wraps its content, so its size is the 247x56dp banner plus the caption stacked
        // under it.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
       
        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        // This id is the anchor for the caption's BELOW rule further down, so changing it means
        // changing that rule too.
        relativeLayout2.setId(2097610746);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 247.0f), DisplayUtils.dpToPx(context, 56.0f));
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout2.setLayoutParams(relativeLayoutParams);
        // No colour is set on the banner, so its whole look comes from this drawable, fetched with
        // a decoded key; buildIconTextButton uses the same key for its background.
        relativeLayout2.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8526)));

        ImageView imageView = new ImageView(context);
        imageView.setId(2097610745);
        // The 48dp square is centred vertically in the 56dp banner, which leaves 4dp above and
        // below, and it has a 4dp left margin, so it spans 4 to 52dp.
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48.0f), DisplayUtils.dpToPx(context, 48.0f));
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams6.setMargins(DisplayUtils.dpToPx(context, 4.0f), 0, 0, 0);
        imageView.setLayoutParams(layoutParams6);
        imageView.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8527)));

        View shimmerView = new ShimmerView(context);
        shimmerView.setId(2097610744);
        // MATCH_PARENT is bounded by the END_OF and START_OF rules, so the width is the gap
        // between the two icons less the 12dp margins. The right icon starts at 247-4-48=195dp,
        // giving 195-12-(52+12)=119dp, allowing for rounding in each dpToPx call. The 24dp height
        // centred in 56dp leaves 16dp above and below.
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 24.0f));
        layoutParams8.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams8.setMargins(DisplayUtils.dpToPx(context, 12.0f), 0, DisplayUtils.dpToPx(context, 12.0f), 0);
        // START_OF names the right icon's id before that icon is created; RelativeLayout resolves
        // rules at measure time, so addView order does not affect placement.
        layoutParams8.addRule(RelativeLayout.START_OF, 2097610743);
        layoutParams8.addRule(RelativeLayout.END_OF, 2097610745);
        shimmerView.setLayoutParams(layoutParams8);

        ImageView imageView2 = new ImageView(context);
        imageView2.setId(2097610743);

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48.0f), DisplayUtils.dpToPx(context, 48.0f));
        // With ALIGN_PARENT_END the position comes from the 4dp end margin, putting this icon at
        // 195 to 243dp; the 2dp start margin does not move it.
        layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams9.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams9.setMarginStart(DisplayUtils.dpToPx(context, 2.0f));
        layoutParams9.setMarginEnd(DisplayUtils.dpToPx(context, 4.0f));
        imageView2.setLayoutParams(layoutParams9);
        imageView2.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8528)));
        // Children join the inner container in left, middle, right order; where views overlap,
        // later ones draw on top.
        relativeLayout2.addView(imageView);
        relativeLayout2.addView(shimmerView);
        relativeLayout2.addView(imageView2);

        TextView textView = new TextView(context);
        textView.setId(2097610742);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // BELOW can only refer to a sibling, which is why the caption and the banner container are
        // both direct children of the outer root; the caption sits 12dp under the banner.
        layoutParams10.addRule(RelativeLayout.BELOW, 2097610746);
        layoutParams10.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams10.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        textView.setLayoutParams(layoutParams10);
        // No text is set here, so the caption shows nothing until text is assigned.
        textView.setTextColor(Color.WHITE);
        // The shadow radius and offsets go through dpToPx, unlike the raw-pixel shadows later in
        // this class. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse, which would abort the whole build. The same colour key is used for most shadows
        // here and for the badge fill.
        textView.setShadowLayer(DisplayUtils.dpToPx(context, 3.0f), DisplayUtils.dpToPx(context, 3.0f), DisplayUtils.dpToPx(context, 3.0f), Color.parseColor(StringDecoder.decode(8529)));

        relativeLayout.addView(relativeLayout2);
        relativeLayout.addView(textView);
        return relativeLayout;
    }
    /**
     * 创建手势动画视图
     */
    public static View buildHandGestureView(Context context) {
        // CENTER_VERTICAL gravity moves the laid-out children into the vertical middle of the
        // full-size root. Every other child is placed relative to the bar with id 2097610732,
        // which is added fourth.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 解决子元素超出父元素边界时的隐藏问题，这里例如：超出父容器底部
        relativeLayout.setClipChildren(false);

        ImageView imageView5 = new ImageView(context);
        imageView5.setId(2097610735);
        // ALIGN_BOTTOM with a -24dp bottom margin puts the bottom of this 36dp square 24dp below
        // the bar's bottom, so only its top 12dp overlaps the bar.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 36.0f), DisplayUtils.dpToPx(context, 36.0f));
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams5.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        layoutParams5.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, -24.0f));
        imageView5.setLayoutParams(layoutParams5);
        imageView5.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8530)));
        // Alpha 0 hides the view while it still takes its place in layout.
        imageView5.setAlpha(0f);

        ImageView imageView4 = new ImageView(context);
        imageView4.setId(2097610734);
        // RIGHT_OF the bar with a -7dp left margin makes this 67x51dp image start 7dp inside the
        // bar's right edge. Its bottom sits 20dp below the bar's bottom, so its top is 31dp above
        // it.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 67.0f), DisplayUtils.dpToPx(context, 51.0f));
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams4.addRule(RelativeLayout.RIGHT_OF, 2097610732);
        layoutParams4.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        layoutParams4.setMargins(DisplayUtils.dpToPx(context, -7.0f), 0, 0, DisplayUtils.dpToPx(context, -20.0f));
        imageView4.setLayoutParams(layoutParams4);
        imageView4.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8531)));
        // This image also starts fully transparent but is still laid out.
        imageView4.setAlpha(0f);

        ImageView imageView3 = new ImageView(context);
        imageView3.setId(2097610733);
        // Height 0 with ALIGN_BOTTOM makes this a zero-height strip on the bar's bottom edge;
        // nothing in this method gives it height.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 10.0f), 0);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.addRule(RelativeLayout.ALIGN_BOTTOM, 2097610732);
        imageView3.setLayoutParams(layoutParams3);
        imageView3.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8532)));

        ImageView imageView2 = new ImageView(context);
        imageView2.setId(2097610732);
        // The 14x100dp bar has no vertical rule, so its vertical position comes from the root's
        // gravity; the images above and the text below all key off it.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 14.0f), DisplayUtils.dpToPx(context, 100.0f));
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8533)));

        TextView textView2 = new TextView(context);
        textView2.setId(2097610731);
        // This text view is full width, below the bar, and centred horizontally. Its size is in
        // sp, so it follows the user's font scale, unlike the dip sizes in buildIconTitleView and
        // buildGestureGuideView.
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.addRule(RelativeLayout.BELOW, 2097610732);
        textView2.setLayoutParams(layoutParams7);
        textView2.setTextColor(Color.WHITE);
        textView2.setText(StringDecoder.decode(8534));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView2.setShadowLayer(DisplayUtils.dpToPx(context, 4.0f), DisplayUtils.dpToPx(context, 3.0f), DisplayUtils.dpToPx(context, 3.0f), Color.parseColor(StringDecoder.decode(8529)));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView3 = new TextView(context);
        textView3.setId(2097610730);
        // This second line sits under the first text view by id 2097610731 and gets no text here.
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams8.addRule(RelativeLayout.BELOW, 2097610731);
        textView3.setLayoutParams(layoutParams8);
        textView3.setTextColor(Color.WHITE);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView3.setShadowLayer(DisplayUtils.dpToPx(context, 4.0f), DisplayUtils.dpToPx(context, 3.0f), DisplayUtils.dpToPx(context, 3.0f), Color.parseColor(StringDecoder.decode(8529)));
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);

        // Because of drawing order, the three images added first draw beneath the bar, and the two
        // text views, added last, draw on top.
        relativeLayout.addView(imageView5);
        relativeLayout.addView(imageView4);
        relativeLayout.addView(imageView3);
        relativeLayout.addView(imageView2);
        relativeLayout.addView(textView2);
        relativeLayout.addView(textView3);
        return relativeLayout;
    }

    /**
     * 创建图标标题视图
     */
    public static View buildIconTitleView(Context context) {
        // Vertical column that wraps its content; children stack in addView order, and each one is
        // centred by its own gravity.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView2 = new TextView(context);
        textView2.setId(2097610726);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.gravity = Gravity.CENTER;
        layoutParams9.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        textView2.setLayoutParams(layoutParams9);
        // INVISIBLE rather than GONE, so the view still reserves its line height and 12dp top
        // margin, pushing everything below it down.
        textView2.setVisibility(View.INVISIBLE);
        // Dip text sizes ignore the user's font scale setting, unlike sp.
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        linearLayout.addView(textView2);

        TextView textView4 = new TextView(context);
        textView4.setId(2097610728);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams11.gravity = Gravity.CENTER;
        textView4.setLayoutParams(layoutParams11);
        // This text view is also INVISIBLE, so it reserves space too, and the visible content
        // starts below both.
        textView4.setVisibility(View.INVISIBLE);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        linearLayout.addView(textView4);

        // Centred container that holds only the 60dp image; it carries id 2097610727, the same id
        // buildCardTextView gives its 110dp box.
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setId(2097610727);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams12.gravity = Gravity.CENTER;
        linearLayout3.setLayoutParams(layoutParams12);
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout3);

        ImageView imageView2 = new ImageView(context);
        imageView2.setId(2097610725);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 60.0f), DisplayUtils.dpToPx(context, 60.0f));
        imageView2.setLayoutParams(layoutParams10);
        // Same drawable key as the 60dp image in buildCardTextView.
        imageView2.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8535)));
        linearLayout3.addView(imageView2);

        TextView textView = new TextView(context);
        textView.setId(2097610724);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams8.gravity = Gravity.CENTER;
        layoutParams8.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        textView.setLayoutParams(layoutParams8);
        // Single-line mode keeps the title on one row, so longer text is cut off rather than
        // wrapped.
        textView.setSingleLine(true);
        // The value from ResourceHelper.getStringId goes to getString, so it has to be a string resource id valid for
        // this context; otherwise getString throws.
        textView.setText(context.getString(ResourceHelper.getStringId(context, StringDecoder.decode(8536))));
        textView.setTextColor(Color.WHITE);
        // The shadow radius and offsets are raw pixel values, unlike the DisplayUtils.dpToPx values used for
        // shadows in buildSlideHintBanner.
        textView.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(8529)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        linearLayout.addView(textView);

        TextView textView3 = new TextView(context);
        // The subtitle keeps the same 12dp gap and uses the same string lookup as the title, at
        // 14dip.
        textView3.setId(2097610723);
        LinearLayout.LayoutParams layoutParams10s = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams10s.gravity = Gravity.CENTER;
        layoutParams10s.setMargins(0, DisplayUtils.dpToPx(context, 12.0f), 0, 0);
        textView3.setLayoutParams(layoutParams10s);
        textView3.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(8529)));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView3.setText(context.getString(ResourceHelper.getStringId(context, StringDecoder.decode(8537))));
        textView3.setTextColor(Color.WHITE);
        linearLayout.addView(textView3);
        return linearLayout;
    }

    /**
     * 创建指示图标与文字视图
     */
    public static View buildDotsIndicatorView(Context context) {

        // The outer row fills its parent, and its bottom gravity pins the 100dp column to the
        // bottom edge, centred horizontally.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        LinearLayout linearLayoutChild = new LinearLayout(context);
        // The fixed 100dp height is shared between the image stack, the weighted filler and the
        // message text.
        linearLayoutChild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 100.0f)));
        linearLayoutChild.setGravity(Gravity.CENTER);
        linearLayoutChild.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView imageView = new ImageView(context);
        imageView.setId(2097610751);
        // Three copies of the same 19x15dp drawable are stacked in the FrameLayout at top margins
        // of 0, 7 and 14dp. Each overlaps the next by 15-7=8dp, so the stack is 14+15=29dp tall.
        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 19.0f), DisplayUtils.dpToPx(context, 15.0f));
        layoutParams8.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams8);
        // FIT_XY stretches the drawable to exactly 19x15dp, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8538)));


        ImageView imageView2 = new ImageView(context);
        imageView2.setId(2097610750);
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 19.0f), DisplayUtils.dpToPx(context, 15.0f));
        layoutParams9.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams9.topMargin = DisplayUtils.dpToPx(context, 7.0f);
        imageView2.setLayoutParams(layoutParams9);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8538)));

        ImageView imageView3 = new ImageView(context);
        imageView3.setId(2097610749);
        FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 19.0f), DisplayUtils.dpToPx(context, 15.0f));
        layoutParams10.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams10.topMargin = DisplayUtils.dpToPx(context, 14.0f);
        imageView3.setLayoutParams(layoutParams10);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView3.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8538)));

        // Later children draw over earlier ones, so where the images overlap, the lowest one is
        // drawn on top.
        frameLayout.addView(imageView);
        frameLayout.addView(imageView2);
        frameLayout.addView(imageView3);
        linearLayoutChild.addView(frameLayout);

        View view = new View(context);
        // Zero height with weight 1 makes this view absorb the column's spare height, 100 minus 29
        // minus the text height minus 5dp. That keeps the message at the bottom of the column.
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        viewLayoutParams.weight = 1;
        view.setLayoutParams(viewLayoutParams);
        linearLayoutChild.addView(view);

        TextView textViewMsg = new TextView(context);
        textViewMsg.setId(2097610748);
        // Declared as MarginLayoutParams but built as LinearLayout.LayoutParams, so the parent
        // LinearLayout receives its own params type.
        LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 5dp gap between the message and the bottom edge of the column.
        marginLayoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 5.0f));
        textViewMsg.setLayoutParams(marginLayoutParams);
        textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewMsg.setTextColor(Color.WHITE);
        textViewMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        linearLayoutChild.addView(textViewMsg);

        linearLayout.addView(linearLayoutChild);
        return linearLayout;
    }

    /**
     * 创建icon加文字按钮
     */
    public static View buildIconTextButton(Context context) {
        // Horizontal row that wraps its content, with 38dp left/right and 20dp top/bottom padding
        // around the icon and label, all centred by gravity.
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout3.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8526)));
        linearLayout3.setPadding(DisplayUtils.dpToPx(context, 38.0f), DisplayUtils.dpToPx(context, 20.0f), DisplayUtils.dpToPx(context,38.0f), DisplayUtils.dpToPx(context, 20.0f));
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

        // The icon has no id and only a background; with WRAP_CONTENT and no image set, its size
        // comes from that background's minimum size.
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams2);
        imageView.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8539)));

        TextView textView = new TextView(context);
        // Only the label gets an id; it has no text here and uses 17sp with an 8dp gap after the
        // icon.
        textView.setId(2097610747);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 8.0f), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTextColor(Color.WHITE);
        linearLayout3.addView(imageView);
        linearLayout3.addView(textView);
        return linearLayout3;
    }

    /**
     * 创建大图形式的视图
     */
    public static View buildImageWithTitleView(Context context) {
        // Vertical column holding the animation box followed by two bold single-line texts, each
        // centred.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // The 110x110 box centres the 100x100 animation view, leaving 5 on each side.
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setId(2097610722);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 110.0F), DisplayUtils.dpToPx(context, 110.0F));
        layoutParams9.gravity = Gravity.CENTER;
        layoutParams9.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 4.0F));
        linearLayout2.setLayoutParams(layoutParams9);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout.addView(linearLayout2);

        // LottieAnimationView tagged with id 2097610706; no animation is set on it in this method.
        View view = new LottieAnimationView(context);
        view.setId(2097610706);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 100.0f), DisplayUtils.dpToPx(context, 100.0f)));
        linearLayout2.addView(view);

        TextView textView = new TextView(context);
        textView.setId(2097610719);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams8.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams8);
        textView.setSingleLine(true);
        // Uses the same getString lookup as the titles in buildIconTitleView.
        textView.setText(context.getString(ResourceHelper.getStringId(context, StringDecoder.decode(8540))));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        // A null family with Typeface.BOLD gives the default typeface in bold.
        textView.setTypeface(null, Typeface.BOLD);
        // The shadow values are raw pixels: a 2px radius shifted 0.5px down. It uses its own
        // colour key rather than the one most shadows here share.
        textView.setShadowLayer(2, 0, 0.5f, Color.parseColor(StringDecoder.decode(8541)));
        linearLayout.addView(textView);

        TextView textView2 = new TextView(context);
        textView2.setId(2097610718);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams10.gravity = Gravity.CENTER;
        textView2.setLayoutParams(layoutParams10);
        textView2.setSingleLine(true);
        textView2.setText(context.getString(ResourceHelper.getStringId(context, StringDecoder.decode(8542))));
        textView2.setTextColor(Color.WHITE);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        textView2.setTypeface(null, Typeface.BOLD);
        textView2.setShadowLayer(2, 0, 0.5f, Color.parseColor(StringDecoder.decode(8541)));
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * 创建小图标角标视图
     */
    public static View buildSmallIconBadge(Context context) {

        // Fills its parent, and bottom gravity pins the badge to the bottom centre.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        LinearLayout linearLayoutChild = new LinearLayout(context);
        // Fixed 46x32dp box. Its background comes from GradientUtils.createDrawable, built from
        // two parsed colours, an int array holding a 40dp value, and a 1dp value. If either
        // parseColor call fails, it throws before any view is returned.
        linearLayoutChild.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 46.0f), DisplayUtils.dpToPx(context, 32.0f)));
        linearLayoutChild.setBackground(GradientUtils.createDrawable(0, Color.parseColor(StringDecoder.decode(8529)),
                new int[]{DisplayUtils.dpToPx(context, 40.0f)}, null, DisplayUtils.dpToPx(context, 1.0f), Color.parseColor(StringDecoder.decode(8543))));
        linearLayoutChild.setGravity(Gravity.CENTER);
        linearLayoutChild.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(context);
        // The icon sizes itself to its background drawable and is centred in the 46x32dp box by
        // the box's gravity.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8544)));
        linearLayoutChild.addView(imageView);
        linearLayout.addView(linearLayoutChild);
        return linearLayout;
    }

    /**
     * 创建手势引导视图
     */
    public static View buildGestureGuideView(Context context) {
        // The root fills its parent and turns off both child and padding clipping, so the label
        // placed below its bottom edge can still draw.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

       
        relativeLayout.setClipChildren(false);
        relativeLayout.setClipToPadding(false);
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout hintContainer = new RelativeLayout(context);
        hintContainer.setId(2097610729);
        // 宽度自适应、高度铺满并居中于父布局
        ViewGroup.MarginLayoutParams layoutParamsHintContainer = LayoutParamsHelper.createRelativeParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.CENTER_IN_PARENT);
        layoutParamsHintContainer.setMargins(0, 0, 0, 0);
        hintContainer.setLayoutParams(layoutParamsHintContainer);
        // The container clips neither its children nor its padding, so children with negative
        // bottom margins draw past its bottom.
        hintContainer.setClipChildren(false);
        hintContainer.setClipToPadding(false);
        // The 60dp left padding moves every ALIGN_PARENT_LEFT child right by 60dp. With
        // WRAP_CONTENT, the width follows the furthest child edge: middleIcon reaches
        // 60+35+160=255dp, past handIcon at 60+80=140dp and barIcon at 60+36+16=112dp.
        hintContainer.setPadding(DisplayUtils.dpToPx(context, 60.0f), 0, 0, 0);
        relativeLayout.addView(hintContainer);

        ImageView handIcon = new ImageView(context);
        // The ids 2097610735, 2097610733, 2097610734 and 2097610730 in this tree are the same ones
        // buildHandGestureView uses for its image and text views.
        handIcon.setId(2097610735);
        // 80dp square at the bottom left. The -40dp bottom margin puts half of it below the
        // container's bottom, and alpha 0 keeps it hidden while still laid out.
        RelativeLayout.LayoutParams layoutParamsHandIcon = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 80.0f), DisplayUtils.dpToPx(context, 80.0f));
        layoutParamsHandIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsHandIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsHandIcon.setMargins(0, 0, 0, -DisplayUtils.dpToPx(context, 40.0f));
        handIcon.setLayoutParams(layoutParamsHandIcon);
        handIcon.setAlpha(0f);
        handIcon.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8530)));
        hintContainer.addView(handIcon);

        ImageView barIcon = new ImageView(context);
        barIcon.setId(2097610733);
        RelativeLayout.LayoutParams layoutParamsBarIcon = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 16.0f), 0);
        layoutParamsBarIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsBarIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsBarIcon.setMargins(DisplayUtils.dpToPx(context, 36.0f), 0, 0, 0);
        barIcon.setLayoutParams(layoutParamsBarIcon);
        barIcon.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8532)));
        hintContainer.addView(barIcon);

        ImageView middleIcon = new ImageView(context);
        middleIcon.setId(2097610734);
        // The 160x120dp image has no horizontal rule, so it starts at the padding edge plus its
        // 35dp margin. Its bottom also hangs 40dp below the container, and it starts transparent.
        RelativeLayout.LayoutParams layoutParamsMiddleIcon = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 160.0f), DisplayUtils.dpToPx(context, 120.0f));
        layoutParamsMiddleIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsMiddleIcon.setMargins(DisplayUtils.dpToPx(context, 35.0f), 0, 0, -DisplayUtils.dpToPx(context, 40.0f));
        middleIcon.setLayoutParams(layoutParamsMiddleIcon);
        middleIcon.setAlpha(0f);
        middleIcon.setBackground(ResourceHelper.getDrawable(context, StringDecoder.decode(8531)));
        hintContainer.addView(middleIcon);

        TextView labelHint = new TextView(context);
        labelHint.setId(2097610730);
        // Added to the root, not the container, and full width. ALIGN_PARENT_BOTTOM with a -95dp
        // bottom margin puts its bottom 95dp below the root's bottom edge. The 20dp-tall label
        // therefore spans 75 to 95dp below that edge, drawn because the root does not clip it.
        RelativeLayout.LayoutParams layoutParamsLabelHint = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 20.0f));
        layoutParamsLabelHint.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsLabelHint.setMargins(0, 0, 0, -DisplayUtils.dpToPx(context, 95.0f));
        labelHint.setLayoutParams(layoutParamsLabelHint);
        labelHint.setGravity(Gravity.CENTER_HORIZONTAL);
        labelHint.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(8529)));
        labelHint.setTextColor(Color.WHITE);
        labelHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        relativeLayout.addView(labelHint);

        return relativeLayout;
    }

    /**
     * 创建图标卡片与文字视图
     */
    public static View buildCardTextView(Context context) {
        // Uses the same ids as buildIconTitleView for its text and image views, but nests them
        // differently: here 2097610726 sits inside the 110dp box rather than in the outer column.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView3 = new TextView(context);
        textView3.setId(2097610728);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.gravity = Gravity.CENTER;
        layoutParams9.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        textView3.setLayoutParams(layoutParams9);
        // INVISIBLE, so its 12dp top margin and one line of default-size text still take space
        // above the box.
        textView3.setVisibility(View.INVISIBLE);
        linearLayout.addView(textView3);

        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setId(2097610727);
        // The 110dp square box stacks an invisible 14sp text view, the 60dp image and a 14sp
        // label, centred. Content taller than 110dp is clipped by the box.
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 110.0F), DisplayUtils.dpToPx(context, 110.0F));
        layoutParams10.gravity = Gravity.CENTER;
        linearLayout2.setLayoutParams(layoutParams10);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout2);

        TextView textView11 = new TextView(context);
        textView11.setId(2097610726);
        LinearLayout.LayoutParams layoutParams18 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView11.setLayoutParams(layoutParams18);
        textView11.setVisibility(View.INVISIBLE);
        textView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        linearLayout2.addView(textView11);

        ImageView imageView = new ImageView(context);
        imageView.setId(2097610725);
        LinearLayout.LayoutParams layoutParams9s = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 60.0f), DisplayUtils.dpToPx(context, 60.0f));
        imageView.setLayoutParams(layoutParams9s);
        imageView.setImageDrawable(ResourceHelper.getDrawable(context, StringDecoder.decode(8535)));
        linearLayout2.addView(imageView);

        TextView textView = new TextView(context);
        textView.setId(2097610724);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams8);
        textView.setSingleLine(true);
        // The text comes straight from StringDecoder rather than from a string resource, unlike
        // the label with this id in buildIconTitleView.
        textView.setText(StringDecoder.decode(8545));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        linearLayout2.addView(textView);

        TextView textView2 = new TextView(context);
        textView2.setId(2097610723);
        LinearLayout.LayoutParams layoutParams10s = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams10s.gravity = Gravity.CENTER;
        layoutParams10s.setMargins(0, DisplayUtils.dpToPx(context, 12.0F), 0, 0);
        textView2.setLayoutParams(layoutParams10s);
        // The shadow values are in raw pixels, and with no text size set, TextView's default size
        // applies.
        textView2.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(8529)));
        textView2.setText(StringDecoder.decode(8546));
        textView2.setTextColor(Color.WHITE);
        linearLayout.addView(textView2);
        return linearLayout;
    }
}
