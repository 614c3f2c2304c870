/*
 * Applies attributes from a parsed layout AttributeSet to a View that has already been created.
 * applyAttributes maps each attribute name to an AttributeType through the map held by
 * DyResourceManager. It handles the attributes common to all views itself: id, visibility,
 * background, content description and padding. It then passes the same attribute to one
 * type-specific handler, chosen by the view's class. DyResourceManager turns values into colours,
 * dimensions, strings, resource ids and ints, and StringDecoder supplies the prefixes, separators
 * and keywords they are compared against. Handlers catch and log their own exceptions through
 * LogUtil2, so a bad value inside a handler does not stop later attributes.
 */
package com.mbridge.msdk.dycreator.utils;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.StringDecoder;
import com.mbridge.msdk.dycreator.engine.AttributeType;
import com.mbridge.msdk.dycreator.engine.DyResourceManager;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.playercommon.PlayerView;

import java.util.HashMap;

/**
 * 布局文件的属性值设置，首先取得属性值的真实类型，然后让对应的view去设置这个属性
 *
 */
public class ViewAttributeApplier {
    /**
     * Target of the EditText branch in applyAttributes, so an EditText gets only the common
     * attributes and none of the TextView handling.
     */
    private static void noop() {
        // no-op
    }

    /**
     * Walks the attributes in declaration order and skips names missing from the attribute map.
     * Each recognized attribute goes first through the common switch. Then, whatever its type, it
     * goes to the handler for the view's class, which ignores types it does not know. Returns at
     * once on a null view, null attributes, or a null or empty map.
     */
    public static void applyAttributes(View view, AttributeSet attrs) {
        if (view == null || attrs == null) {
            return;
        }
        try {
            HashMap<String, AttributeType> viewAttrMap = DyResourceManager.getInstance().getViewAttrMap();
            if (viewAttrMap == null || viewAttrMap.isEmpty()) {
                return;
            }
            int count = attrs.getAttributeCount();
            // Per-side paddings seen so far, kept so each side attribute can resend all four
            // sides; a side not yet seen stays 0.
            int pl = 0;
            int pt = 0;
            int pr = 0;
            int pb = 0;
            for (int ix = 0; ix < count; ix++) {
                String name = attrs.getAttributeName(ix);
                AttributeType attrType = viewAttrMap.get(name);
                if (attrType == null) {
                    continue;
                }
                String value;
                switch (attrType) {
                    case ID:
                        value = attrs.getAttributeValue(ix);
                        applyId(view, value);
                        break;
                    case VISIBILITY:
                        value = attrs.getAttributeValue(ix);
                        applyVisibility(view, value);
                        break;
                    case BACKGROUND:
                        value = attrs.getAttributeValue(ix);
                        applyBackground(view, value);
                        break;
                    case CONTENT_DESCRIPTION:
                        value = attrs.getAttributeValue(ix);
                        applyContentDescription(view, value);
                        break;
                    case PADDING:
                        value = attrs.getAttributeValue(ix);
                        int p = DyResourceManager.getInstance().parseDimension(value);
                        // Sets all four sides at once but does not update pl, pt, pr or pb. Any
                        // later side attribute in the same set resends the other sides from those
                        // locals, which stay 0 unless a side attribute set them.
                        view.setPadding(p, p, p, p);
                        break;
                    case PADDING_TOP:
                        value = attrs.getAttributeValue(ix);
                        pt = DyResourceManager.getInstance().parseDimension(value);
                        // Resends the remembered sides so that earlier ones survive. With
                        // paddingLeft parsed to 4 and then paddingTop parsed to 8, the calls are
                        // setPadding(4, 0, 0, 0) and then setPadding(4, 8, 0, 0).
                        view.setPadding(pl, pt, pr, pb);
                        break;
                    case PADDING_BOTTOM:
                        value = attrs.getAttributeValue(ix);
                        pb = DyResourceManager.getInstance().parseDimension(value);
                        view.setPadding(pl, pt, pr, pb);
                        break;
                    case PADDING_LEFT:
                        value = attrs.getAttributeValue(ix);
                        pl = DyResourceManager.getInstance().parseDimension(value);
                        view.setPadding(pl, pt, pr, pb);
                        break;
                    case PADDING_RIGHT:
                        value = attrs.getAttributeValue(ix);
                        pr = DyResourceManager.getInstance().parseDimension(value);
                        view.setPadding(pl, pt, pr, pb);
                        break;
                    case PADDING_START:
                        value = attrs.getAttributeValue(ix);
                        // Start padding is used as the left side for this call only and is not
                        // stored in pl, so a later side attribute resends left as pl.
                        view.setPadding(DyResourceManager.getInstance().parseDimension(value), pt, pr, pb);
                        break;
                    case PADDING_END:
                        value = attrs.getAttributeValue(ix);
                        // End padding likewise goes to the right side for this one call and is not
                        // kept in pr.
                        view.setPadding(pl, pt, DyResourceManager.getInstance().parseDimension(value), pb);
                        break;
                    default:
                        break;
                }
                // 根据View所属的View类实施不同的操作
                if (view instanceof EditText) {
                    // EditText and Button both extend TextView, so they are tested before the
                    // TextView branch. ScrollView extends FrameLayout and is tested before it.
                    // Only the first matching branch runs.
                    noop();
                } else if (view instanceof Button) {
                    applyButtonAttribute((Button) view, attrType, attrs, ix);
                } else if (view instanceof TextView) {
                    applyTextViewAttribute((TextView) view, attrType, attrs, ix);
                } else if (view instanceof ImageView) {
                    applyImageViewAttribute((ImageView) view, attrType, attrs, ix);
                } else if (view instanceof ListView) {
                    applyListViewAttribute((ListView) view, attrType, attrs, ix);
                } else if (view instanceof GridView) {
                    applyGridViewAttribute((GridView) view, attrType, attrs, ix);
                } else if (view instanceof ScrollView) {
                    applyScrollViewAttribute((ScrollView) view, attrType, attrs, ix);
                } else if (view instanceof PlayerView) {
                    applyPlayerViewAttribute((PlayerView) view, attrType, attrs, ix);
                } else if (view instanceof com.mbridge.msdk.dycreator.baseview.MBHorizontalScrollView) {
                    applyHorizontalScrollViewAttribute((com.mbridge.msdk.dycreator.baseview.MBHorizontalScrollView) view, attrType, attrs, ix);
                } else if (view instanceof LinearLayout) {
                    applyLinearLayoutAttribute((LinearLayout) view, attrType, attrs, ix);
                } else if (view instanceof RelativeLayout) {
                    applyRelativeLayoutAttribute((RelativeLayout) view, attrType, attrs, ix);
                } else if (view instanceof FrameLayout) {
                    applyFrameLayoutAttribute((FrameLayout) view, attrType, attrs, ix);
                }
            }

        } catch (Exception e) {
            // An exception from the common switch, such as a failing parse, ends the whole loop,
            // so the attributes after it are not applied; exceptions inside handlers are caught
            // there.
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    /**
     * 设置contentDescription
     */
    private static void applyContentDescription(View view, String attrValue) {
        try {
            if (!TextUtils.isEmpty(attrValue)) {
                // Drops the first 8 characters and uses the rest as a key into
                // AttrValueMapper.map. A value shorter than 8 characters throws and is logged, and
                // a missing or empty mapped value leaves the description unchanged.
                attrValue = attrValue.substring(8);
                String value = AttrValueMapper.map.get(attrValue);
                if (!TextUtils.isEmpty(value)) {
                    view.setContentDescription(value);
                }
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    /**
     * Button counterpart of the TextView handler, with these differences: ELLIPSIZE is read as a
     * boolean, TEXT always goes through resolveStringRef, and GRAVITY ignores the attribute value.
     * Button is tested first, so only one of the two handlers runs for a view.
     */
    private static void applyButtonAttribute(Button view, AttributeType type, AttributeSet attrs,
                                                         int ix) {
        // Decoded prefix put in front of style names in TEXT_APPEARANCE before the resource-id
        // lookup.
        String str_String = StringDecoder.decode(15482);
        try {
            switch (type) {
                case TEXT:
                    String value = attrs.getAttributeValue(ix);
                    view.setText(DyResourceManager.getInstance().resolveStringRef(value));
                    break;
                case ELLIPSIZE:
                    // A true value turns on a single-line marquee. The view is made focusable and
                    // asked for focus because a TextView marquee scrolls only while it is focused
                    // or selected. A false or missing value changes nothing.
                    boolean b = attrs.getAttributeBooleanValue(ix, false);
                    if (b) {
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        view.setSingleLine(true);
                        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // The marquee stops after 1000 repeats.
                        view.setMarqueeRepeatLimit(1000);
                        view.setSingleLine();
                        view.setHorizontallyScrolling(true);
                        view.requestFocus();
                    }
                    break;

                case FADING_EDGE:
                    b = attrs.getAttributeBooleanValue(ix, false);
                    view.setHorizontalFadingEdgeEnabled(b);
                    break;
                case SCROLL_HORIZONTALLY:
                    b = attrs.getAttributeBooleanValue(ix, false);
                    view.setHorizontallyScrolling(b);
                    break;
                case TEXT_COLOR:
                    value = attrs.getAttributeValue(ix);
                    int color = DyResourceManager.getInstance().parseColor(value);
                    view.setTextColor(color);
                    break;
                case TEXT_SIZE:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // parseDimension returns an int, and TextView.setTextSize(float) reads it
                        // as scaled pixels (sp).
                        float fontSize = DyResourceManager.getInstance().parseDimension(value);
                        view.setTextSize(fontSize);
                    }
                    break;
                case TEXT_STYLE:
                    value = attrs.getAttributeValue(ix);
                    // Only the one decoded keyword, compared ignoring case, makes the text bold;
                    // other values leave the typeface as it was.
                    if (StringDecoder.decode(12296).equalsIgnoreCase(value)) {
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    break;
                case TEXT_APPEARANCE:
                    value = attrs.getAttributeValue(ix);
                    // Keeps the text after the first separator. When the separator is absent,
                    // indexOf gives -1 and substring(0) keeps the whole value; a null value throws
                    // and is logged.
                    int index = value.indexOf(StringDecoder.decode(1152));
                    value = value.substring(index + 1);
                    value = str_String + value;
                    int styleId = DyResourceManager.getInstance().getResourceId(value);
                    // Uses the context held by SdkController, not the view's own context, to
                    // resolve the style.
                    view.setTextAppearance(SdkController.getInstance().getContext(), styleId);
                    break;
                case GRAVITY:
                    // The attribute value is not read; any gravity attribute centres a Button
                    // horizontally.
                    view.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case TAG:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // Same 8-character strip and AttrValueMapper lookup as
                        // applyContentDescription; an unmapped key leaves the tag unset.
                        value = value.substring(8);
                        String tag = AttrValueMapper.map.get(value);
                        if (!TextUtils.isEmpty(tag)) {
                            view.setTag(tag);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyFrameLayoutAttribute(FrameLayout view, AttributeType type, AttributeSet attrs,
                                                              int ix) {
    }

    /**
     * Handles GridView attributes, plus ID, which the common switch has already applied through
     * applyId. For the first id prefix both paths strip 5 characters and set the same hashCode, so
     * the id ends up the same.
     */
    private static void applyGridViewAttribute(GridView view, AttributeType type, AttributeSet attrs,
                                                           int ix) {
        try {
            String value;
            switch (type) {
                case ID:
                    value = attrs.getAttributeValue(ix);
                    if (value.startsWith(StringDecoder.decode(15483))) {
                        value = value.substring(5);
                        view.setId(value.hashCode());
                    }
                    break;
                case SPLIT_MOTION_EVENTS:
                    // Splitting stays on unless the value equals one decoded keyword; a null value
                    // throws and is logged.
                    view.setMotionEventSplittingEnabled(!attrs.getAttributeValue(ix).equals(StringDecoder.decode(1180)));
                    break;
                case CACHE_COLOR_HINT:
                    int cacheColorHint = DyResourceManager.getInstance().parseColor(attrs.getAttributeValue(ix));
                    view.setCacheColorHint(cacheColorHint);
                    break;
                case VERTICAL_SPACING:
                    int verticalSpacing = DyResourceManager.getInstance().parseDimension(attrs.getAttributeValue(ix));
                    // The parsed dimension is converted with DisplayUtils.pxToDp before it is set;
                    // horizontal spacing below does the same.
                    verticalSpacing = DisplayUtils.pxToDp(SdkController.getInstance().getContext(), verticalSpacing);
                    view.setVerticalSpacing(verticalSpacing);
                    break;
                case HORIZONTAL_SPACING:
                    int horizontalSpacing = DyResourceManager.getInstance().parseDimension(attrs.getAttributeValue(ix));
                    horizontalSpacing = DisplayUtils.pxToDp(SdkController.getInstance().getContext(), horizontalSpacing);
                    view.setHorizontalSpacing(horizontalSpacing);
                    break;
                case NUM_COLUMNS:
                    // 2 is the fallback passed to getAttributeIntValue when the attribute gives no
                    // integer.
                    int colums = attrs.getAttributeIntValue(ix, 2);
                    view.setNumColumns(colums);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyImageViewAttribute(ImageView view, AttributeType type, AttributeSet attrs,
                                                            int ix) {
        try {
            switch (type) {
                case SRC:
                    String value = attrs.getAttributeValue(ix);
                    // setImageByName resolves the value and sets the image on this view itself.
                    DyResourceManager.getInstance().setImageByName(value, view);
                    break;
                case SCALE_TYPE:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // Four decoded keywords map to FIT_XY, CENTER_INSIDE, CENTER_CROP and
                        // FIT_START; any other value keeps the current scale type.
                        if (value.equals(StringDecoder.decode(555))) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else if (value.equals(StringDecoder.decode(559))) {
                            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else if (value.equals(StringDecoder.decode(553))) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else if (value.equals(StringDecoder.decode(560))) {
                            view.setScaleType(ImageView.ScaleType.FIT_START);
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyLinearLayoutAttribute(LinearLayout view, AttributeType type,
                                                               AttributeSet attrs, int ix) {
        try {
            switch (type) {
                case ORIENTATION:
                    String value = attrs.getAttributeValue(ix);
                    // equalsIgnoreCase with a null argument returns false, so a missing value and
                    // any other keyword both give VERTICAL.
                    if (StringDecoder.decode(8786).equalsIgnoreCase(value)) {
                        view.setOrientation(LinearLayout.HORIZONTAL);
                    } else {
                        view.setOrientation(LinearLayout.VERTICAL);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyListViewAttribute(ListView view, AttributeType type, AttributeSet attrs,
                                                           int ix) {
        try {
            int color;
            String value;
            switch (type) {
                case SPLIT_MOTION_EVENTS:
                    view.setMotionEventSplittingEnabled(!attrs.getAttributeValue(ix).equals(StringDecoder.decode(1180)));
                    break;
                case CACHE_COLOR_HINT:
                    int cacheColorHint = DyResourceManager.getInstance().parseColor(attrs.getAttributeValue(ix));
                    view.setCacheColorHint(cacheColorHint);
                    break;
                case DIVIDER:
                    value = attrs.getAttributeValue(ix);
                    // A value starting with the decoded prefix removes the divider; any other
                    // value leaves the existing divider in place.
                    if (!TextUtils.isEmpty(value) && value.startsWith(StringDecoder.decode(15484))) {
                        view.setDivider(null);
                    }
                    break;
                case SCROLLBARS:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // The two checks are independent: one keyword hides the vertical
                        // scrollbar, another stops scrollbars from fading out, and other values
                        // change nothing.
                        if (value.equals(StringDecoder.decode(9146))) {
                            view.setVerticalScrollBarEnabled(false);
                        }
                        if (value.equals(StringDecoder.decode(1180))) {
                            view.setScrollbarFadingEnabled(false);
                        }
                    }
                    break;
                case LIST_SELECTOR:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        color = DyResourceManager.getInstance().parseColor(value);
                        view.setSelector(color);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyRelativeLayoutAttribute(RelativeLayout view, AttributeType type,
                                                                 AttributeSet attrs, int ix) {
        try {
            switch (type) {
                case GRAVITY:
                    String value = attrs.getAttributeValue(ix);
                    // resolveStaticInt turns the attribute text into the int passed to setGravity,
                    // the same lookup the TextView GRAVITY case uses.
                    int gravityV = DyResourceManager.getInstance().resolveStaticInt(value);
                    view.setGravity(gravityV);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyScrollViewAttribute(ScrollView view, AttributeType type,
                                                             AttributeSet attrs, int ix) {
    }

    /**
     * Handles text-related attributes for any TextView that is not an EditText or a Button.
     */
    private static void applyTextViewAttribute(TextView view, AttributeType type, AttributeSet attrs,
                                                           int ix) {
        String str_String = StringDecoder.decode(15482);
        try {
            switch (type) {
                case TEXT:
                    String value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // Only values with the decoded reference prefix go through
                        // resolveStringRef; any other value is shown as literal text, and an empty
                        // value leaves the text unchanged.
                        if (value.startsWith(StringDecoder.decode(15488))) {
                            view.setText(DyResourceManager.getInstance().resolveStringRef(attrs.getAttributeValue(ix)));
                        } else {
                            view.setText(value);
                        }
                    }
                    break;
                case ELLIPSIZE:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        // Each matched keyword selects one TruncateAt mode; an unknown value
                        // leaves the ellipsize setting as it was.
                        if (value.equals(StringDecoder.decode(9745))) {
                            view.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        if (value.equals(StringDecoder.decode(5486))) {
                            view.setEllipsize(TextUtils.TruncateAt.START);
                        }
                        if (value.equals(StringDecoder.decode(15486))) {
                            view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        }
                        if (value.equals(StringDecoder.decode(15487))) {
                            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                    }

                    break;
                case LINES:
                    // Falls back to 1 line when getAttributeIntValue gets no integer.
                    int maxLine = attrs.getAttributeIntValue(ix, 1);
                    view.setLines(maxLine);
                    break;
                case SINGLE_LINE:
                    boolean b = attrs.getAttributeBooleanValue(ix, false);
                    view.setSingleLine(b);
                    break;
                case FADING_EDGE:
                    b = attrs.getAttributeBooleanValue(ix, false);
                    view.setHorizontalFadingEdgeEnabled(b);
                    break;
                case SCROLL_HORIZONTALLY:
                    b = attrs.getAttributeBooleanValue(ix, false);
                    view.setHorizontallyScrolling(b);
                    break;
                case TEXT_COLOR:
                    value = attrs.getAttributeValue(ix);
                    int color = DyResourceManager.getInstance().parseColor(value);
                    view.setTextColor(color);
                    break;
                case TEXT_SIZE:
                    value = attrs.getAttributeValue(ix);
                    if (!TextUtils.isEmpty(value)) {
                        float fontSize = DyResourceManager.getInstance().parseDimension(value);
                        view.setTextSize(fontSize);
                    }
                    break;
                case TEXT_STYLE:
                    value = attrs.getAttributeValue(ix);
                    if (StringDecoder.decode(12296).equalsIgnoreCase(value)) {
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    break;
                case TEXT_APPEARANCE:
                    value = attrs.getAttributeValue(ix);
                    int index = value.indexOf(StringDecoder.decode(1152));
                    value = value.substring(index + 1);
                    value = str_String + value;
                    int styleId = DyResourceManager.getInstance().getResourceId(value);
                    view.setTextAppearance(SdkController.getInstance().getContext(), styleId);
                    break;
                case GRAVITY:
                    value = attrs.getAttributeValue(ix);
                    int gravityV = DyResourceManager.getInstance().resolveStaticInt(value);
                    view.setGravity(gravityV);
                    break;
                case TAG:
                    value = attrs.getAttributeValue(ix);
                    if (TextUtils.isEmpty(value)) {
                        // Returning here has the same effect as break, because nothing follows the
                        // switch. An empty or unmapped value leaves the tag unset, and a value
                        // shorter than 8 characters throws and is logged.
                        return;
                    }
                    value = value.substring(8);
                    String txtTag = AttrValueMapper.map.get(value);
                    if (TextUtils.isEmpty(txtTag)) {
                        return;
                    }
                    view.setTag(txtTag);
                    break;
                case DRAWABLE_LEFT:
                    value = attrs.getAttributeValue(ix);
                    String prefix = "";
                    // Strips 10 characters after the decoded drawable prefix and resolves the
                    // remaining name with ResourceUtils.getResId; values without that prefix set
                    // nothing. Only the left drawable is passed, so top, right and bottom are
                    // cleared.
                    if (value.startsWith(StringDecoder.decode(15485))) {
                        prefix = value.substring(10);
                    }
                    if (!TextUtils.isEmpty(prefix)) {
                        int id = ResourceUtils.getResId(SdkController.getInstance().getContext(), prefix, StringDecoder.decode(2964));
                        view.setCompoundDrawablesWithIntrinsicBounds(view.getResources().getDrawable(id), null, null, null);
                    }
                    break;
                case DRAWABLE_PADDING:
                    // The parsed dimension goes to setCompoundDrawablePadding as it is, in pixels.
                    int padd = DyResourceManager.getInstance().parseDimension(attrs.getAttributeValue(ix));
                    view.setCompoundDrawablePadding(padd);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyHorizontalScrollViewAttribute(com.mbridge.msdk.dycreator.baseview.MBHorizontalScrollView view,
                                                                       AttributeType type, AttributeSet attrs,
                                                                       int ix) {
    }

    /**
     * PlayerView orientation, using the same keyword test as the LinearLayout handler; other
     * attribute types are ignored.
     */
    private static void applyPlayerViewAttribute(PlayerView view, AttributeType type,
                                                             AttributeSet attrs, int ix) {
        try {
            switch (type) {
                case ORIENTATION:
                    String value = attrs.getAttributeValue(ix);
                    if (StringDecoder.decode(8786).equalsIgnoreCase(value)) {
                        view.setOrientation(LinearLayout.HORIZONTAL);
                    } else {
                        view.setOrientation(LinearLayout.VERTICAL);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    /**
     * Turns an id reference into a numeric id. After one of two decoded prefixes, 5 or 4
     * characters are dropped and the rest's String.hashCode becomes the view id. A remainder
     * "title" gives "title".hashCode(), so code that looks up views must hash the same name. Names
     * with equal hash codes get the same id. Values with neither prefix leave the id unset, and a
     * null value throws and is logged.
     */
    private static void applyId(View view, String attrValue) {
        try {
            String id = "";
            if (attrValue.startsWith(StringDecoder.decode(15483))) {
                id = attrValue.substring(5);
            } else if (attrValue.startsWith(StringDecoder.decode(15489))) {
                id = attrValue.substring(4);
            }
            if (!TextUtils.isEmpty(id)) {
                view.setId(id.hashCode());
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    /**
     * Picks one of three forms by prefix: a colour string split by a separator, another colour
     * form, or a drawable name. A null value throws and is logged.
     */
    private static void applyBackground(View view, String attrValue) {

        try {
            if (attrValue.startsWith(StringDecoder.decode(892))) {
                String[] values = null;
                try {
                    // split takes a regular expression; the inner try lets a failed split leave
                    // values null, which matches neither branch below and sets nothing.
                    values = attrValue.split(StringDecoder.decode(1185));
                } catch (Exception e) {
                    // no-op
                }
                // Two or fewer parts are parsed as one colour from the whole, unsplit value; more
                // than three parts match neither branch and leave the background unchanged.
                if (values != null && values.length <= 2) { // 单一颜色
                    view.setBackgroundColor(DyResourceManager.getInstance().parseColor(attrValue));
                } else if (values != null && values.length == 3) {
                    // 三段时按渐变色渲染，构建失败则使用单一颜色
                    GradientDrawable grDrawable = DyResourceManager.getInstance().buildGradient(values);
                    if (grDrawable != null) {
                        view.setBackground(grDrawable);
                    } else {
                        view.setBackgroundColor(DyResourceManager.getInstance().parseColor(attrValue));
                    }
                }
            } else if (attrValue.startsWith(StringDecoder.decode(15490))) {

                view.setBackgroundColor(DyResourceManager.getInstance().parseColor(attrValue));

            } else if (attrValue.startsWith(StringDecoder.decode(15485))) {

                // Drops 10 characters and looks up the rest with getIdentifier in the app's own
                // package. An unknown name yields 0, and setBackgroundResource(0) removes the
                // background.
                String drawableAttrValue = attrValue.substring(10);
                view.setBackgroundResource(SdkController.getInstance().getContext().getResources().getIdentifier(drawableAttrValue,
                        StringDecoder.decode(2964), SdkController.getInstance().getContext().getPackageName()));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }

    private static void applyVisibility(View view, String attrVal) {
        try {
            if (!TextUtils.isEmpty(attrVal)) {
                // One keyword, matched exactly, hides the view but keeps its space; another,
                // matched ignoring case, removes it from layout. Other values never set VISIBLE,
                // so the current visibility stays.
                if (attrVal.equals(StringDecoder.decode(15491))) {
                    view.setVisibility(View.INVISIBLE);
                } else if (attrVal.equalsIgnoreCase(StringDecoder.decode(15492))) {
                    view.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            LogUtil2.error(StringDecoder.decode(15481), msg);
        }
    }
}
