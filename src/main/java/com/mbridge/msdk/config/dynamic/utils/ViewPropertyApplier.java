/*
 * Applies the attributes of one parsed XML element to an already created Android View, then
 * attaches the view to its parent. applyAttributes walks the AttributeSet once. Names with a bind
 * prefix go to BindDataHelper. Every other attribute is resolved to a typed value by
 * DynamicViewUtils and offered both to applyProperty, which sets view properties, and to
 * LayoutParamsHelper, which fills LayoutParams created up front to suit the parent's type.
 * applyProperty maps the attribute name to a DynamicConstant through DynamicResourceManager's
 * shared constants table, handles generic View properties itself, and otherwise dispatches on the
 * view's class to a per-widget handler that uses the string-to-constant converters at the end.
 * Errors while setting a view property are caught and logged inside applyProperty or its handlers,
 * so one bad value does not stop the loop.
 */
package com.mbridge.msdk.config.dynamic.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.SigL360;
import com.mbridge.msdk.config.dynamic.DynamicResourceManager;
import com.mbridge.msdk.config.dynamic.binddata.BindDataHelper;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.HashMap;

import evbelor.vfito.ErrorLogger;
import runtime.support.StringConcat;

/**
 * 通用属性应用工具类
 * 支持 View 基础属性、TextView、ImageView、ListView 等各种 View 的扩展属性
 */
public class ViewPropertyApplier {

    /**
     * 应用XML属性
     * @param view 应用的View
     * @param attrs XML属性集合
     * @param parentView 父容器
     * @param dataBinding 数据绑定对象
     */
    public static void applyAttributes(View view, AttributeSet attrs, ViewGroup parentView, BindDataWrapper dataBinding) {
        // Both view and attrs are required; with either one null nothing is applied and the view
        // is not added to parentView.
        if (view == null || attrs == null) {
            return;
        }

        // 申明布局参数
        ViewGroup.LayoutParams layoutParams = createLayoutParams(parentView);

        // Attributes are applied in their XML order. That order matters wherever a handler reads
        // the view's current state, as the per-side padding setters and the progress setters do.
        int attributeCount = attrs.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);

            // Attributes whose name starts with the prefix from SigL360.d(50349) are data
            // bindings. They are handed to BindDataHelper with the raw value and skip both
            // view-property and layout handling.
            if (attrName.startsWith(SigL360.d(50349))) {
                BindDataHelper.bind(attrValue, view, dataBinding);
            } else {
                // 解析属性值
                Object value = DynamicViewUtils.resolveBindValue(attrName, attrValue, view, dataBinding);

                // A null result from resolveBindValue drops the attribute entirely. Otherwise the
                // same resolved value is offered to both applyProperty and LayoutParamsHelper, and
                // each decides for itself whether the attribute is one it handles; applyProperty
                // also gets the raw string for handlers that inspect its prefix.
                if (value != null) {
                    // 应用View的属性, 比如：background、textColor
                    applyProperty(view, attrName, attrs.getAttributeValue(i), value);

                    // 应用LayoutParams相关属性
                    LayoutParamsHelper.applyProperty(attrName, value, layoutParams);
                }
            }
        }

        // With no parent, the view is left detached and the LayoutParams built above are
        // discarded, so the caller must place the view itself. With a parent, the view is added
        // only after every attribute has been written into the params.
        if (parentView != null) {
            parentView.addView(view, layoutParams);
        }
    }

    /**
     * 创建合适的 LayoutParams
     */
    private static ViewGroup.LayoutParams createLayoutParams(ViewGroup parentView) {
        // The parent's concrete class picks the LayoutParams subclass. A ScrollView parent matches
        // the FrameLayout branch because it extends FrameLayout. The LinearLayout, RelativeLayout,
        // FrameLayout and fallback cases start at MATCH_PARENT in both directions, so width and
        // height stay that way unless attributes change them.
        if (parentView instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        } else if (parentView instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        } else if (parentView instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        } else if (parentView instanceof GridLayout) {
            // A GridLayout parent gets params from the no-argument constructor, with its defaults
            // instead of MATCH_PARENT.
            return new GridLayout.LayoutParams();
        } else {
            // A null parent also lands here, because instanceof is false for null; the params are
            // built but never attached by applyAttributes.
            return new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    /**
     * 应用单个属性
     * @param view 目标 View
     * @param attr 属性名
     * @param attrValue 原始属性值
     * @param value 解析后的属性值
     */
    public static void applyProperty(View view, String attr, String attrValue, Object value) {
        HashMap<String, DynamicConstant> constantsMap = DynamicResourceManager.getInstance().getConstants();
        // Without the shared constants table nothing can be recognized, so a missing or empty
        // table turns every attribute into a no-op here.
        if(constantsMap == null || constantsMap.isEmpty()) {
            return;
        }

        // The lookup uses the exact attribute name, and names absent from the table are skipped
        // before any handler runs.
        DynamicConstant constantId = constantsMap.get(attr);
        if(constantId == null) {
            return;
        }

        // Generic View attributes return as soon as they are handled, so a widget-specific handler
        // never sees them. Every other constant breaks out of the switch and goes on to the type
        // dispatch below.
        try {
            // 优先处理通用 View 属性
            switch (constantId) {
                case id:
                    applyId(view, value);
                    return;
                case background:
                    // applyBackground needs the raw attribute text as well as the resolved value,
                    // because the text's prefix decides how the Integer is used.
                    applyBackground(view, value, attrValue);
                    return;
                case visibility:
                    applyVisibility(view, value);
                    return;
                case contentDescription:
                    applyContentDescription(view, value);
                    return;
                case padding:
                    applyPadding(view, value);
                    return;
                case paddingTop:
                    applyPaddingTop(view, value);
                    return;
                case paddingBottom:
                    applyPaddingBottom(view, value);
                    return;
                case paddingLeft:
                    applyPaddingLeft(view, value);
                    return;
                case paddingRight:
                    applyPaddingRight(view, value);
                    return;
                case paddingStart:
                    applyPaddingStart(view, value);
                    return;
                case paddingEnd:
                    applyPaddingEnd(view, value);
                    return;
                case alpha:
                    applyAlpha(view, value);
                    return;
                case rotation:
                    applyRotation(view, value);
                    return;
                case scaleX:
                    applyScaleX(view, value);
                    return;
                case scaleY:
                    applyScaleY(view, value);
                    return;
                case translationX:
                    applyTranslationX(view, value);
                    return;
                case translationY:
                    applyTranslationY(view, value);
                    return;
                case tag:
                    applyTag(view, value);
                    return;
                // A constant that no handler below lists is silently ignored once it gets past
                // this switch.
                default:
                    break;
            }

            // 处理特定类型 View 的扩展属性
            if (view instanceof EditText) {
                // EditText and Button extend TextView, and ScrollView extends FrameLayout, so each
                // subclass is tested before its parent. Only the first match runs, except that an
                // EditText also goes through applyTextViewProperty first. A ScrollView never
                // reaches the FrameLayout handler.
                applyTextViewProperty((EditText) view, constantId, value);
                applyEditTextProperty((EditText) view,constantId, value);
            } else if (view instanceof Button) {
                applyButtonProperty((Button) view, constantId, value);
            } else if (view instanceof TextView) {
                applyTextViewProperty((TextView) view, constantId, value);
            } else if (view instanceof ImageView) {
                // Any ImageView subclass not matched by an earlier branch is handled here.
                applyImageViewProperty((ImageView) view, constantId, value);
            } else if (view instanceof ListView) {
                applyListViewProperty((ListView) view, constantId, value, attrValue);
            } else if (view instanceof GridView) {
                applyGridViewProperty((GridView) view, constantId, value);
            } else if (view instanceof ScrollView) {
                applyScrollViewProperty((ScrollView) view, constantId, value);
            } else if (view instanceof LinearLayout) {
                applyLinearLayoutProperty((LinearLayout) view, constantId, value);
            } else if (view instanceof RelativeLayout) {
                applyRelativeLayoutProperty((RelativeLayout) view, constantId, value);
            } else if (view instanceof FrameLayout) {
                applyFrameLayoutProperty((FrameLayout) view, constantId, value);
            } else if (view instanceof ProgressBar) {
                applyProgressBarProperty((ProgressBar) view, constantId, value);
            }
        } catch (Exception e) {
            // Exceptions thrown by the generic setters that have no try of their own, such as
            // applyId, applyBackground and applyTag, end up here. They are reported through
            // ErrorLogger, with the attribute name placed between two fixed strings.
            ErrorLogger.log(e,
                    StringConcat.concat(SigL360.d(92044),
                            attr,
                            SigL360.d(461)),
                    SigL360.d(15481)
            );
        }
    }

    // ==================== 通用 View 属性应用方法 ====================

    private static void applyId(View view, Object value) {
        // Only Integer ids are applied; any other resolved type leaves the view's id unchanged.
        if (value instanceof Integer) {
            view.setId((Integer) value);
        }
    }

    private static void applyBackground(View view, Object value, String attrValue) {
        // The resolved Integer means different things depending on the raw text. The prefix from
        // SigL360.d(892) makes it a color value, and the prefix from SigL360.d(15485) makes it a
        // resource id. With neither prefix, or with a non-Integer value, the background stays as
        // it was. A null attrValue throws here, and applyProperty catches it.
        if (value instanceof Integer) {
            if(attrValue.startsWith(SigL360.d(892))) {
                view.setBackgroundColor((Integer) value);
            } else if(attrValue.startsWith(SigL360.d(15485))) {
                view.setBackgroundResource((Integer) value);
            }
        }
    }

    private static void applyVisibility(View view, Object value) {
        try {
            // The comparison ignores case. Any string that matches neither constant, including an
            // empty one, makes the view VISIBLE. A non-String value changes nothing.
            if (value instanceof String) {
                if (SigL360.d(15492).equalsIgnoreCase((String) value)) {
                    view.setVisibility(View.GONE);
                } else if (SigL360.d(15491).equalsIgnoreCase((String) value)) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyContentDescription(View view, Object value) {
        if (value instanceof String) {
            view.setContentDescription((String) value);
        }
    }

    private static void applyPadding(View view, Object value) {
        try {
            // One Integer sets all four sides to the same value, replacing any side set earlier;
            // for example, 12 gives (12, 12, 12, 12). A non-Integer value is only logged.
            if (value instanceof Integer) {
                view.setPadding(
                        (Integer) value,
                        (Integer) value,
                        (Integer) value,
                        (Integer) value
                );
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92061));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingTop(View view, Object value) {
        try {
            // Unlike applyPadding, this setter does not ignore a non-Integer value: it logs it and
            // still writes 0 as the top padding. The other three sides are read back from the
            // view, so order decides the outcome. padding=8 then paddingTop=4 gives left 8, top 4,
            // right 8, bottom 8, while the reverse order ends with 8 on every side.
            int paddingTop = 0;
            if (value instanceof Integer) {
                paddingTop = (Integer) value;
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92068));
            }
            view.setPadding(
                    view.getPaddingLeft(),
                    paddingTop,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingBottom(View view, Object value) {
        try {
            // This follows the same pattern as the top setter: a non-Integer value is logged and
            // the bottom becomes 0. The other sides keep the view's current padding.
            int paddingBottom = 0;
            if (value instanceof Integer) {
                paddingBottom = (Integer) value;
            }  else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92063));
            }
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    paddingBottom
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingLeft(View view, Object value) {
        try {
            // Left padding is written through the absolute setter and keeps the current top, right
            // and bottom values; a non-Integer value writes 0.
            int paddingLeft = 0;
            if (value instanceof Integer) {
                paddingLeft = (Integer) value;
            }  else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92065));
            }
            view.setPadding(
                    paddingLeft,
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingRight(View view, Object value) {
        try {
            // Right padding keeps the other three current sides; a non-Integer value is logged and
            // written as 0.
            int paddingRight = 0;
            if (value instanceof Integer) {
                paddingRight = (Integer) value;
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92066));
            }
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    paddingRight,
                    view.getPaddingBottom()
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingStart(View view, Object value) {
        try {
            // The start and end setters go through setPaddingRelative, which the framework
            // resolves against layout direction, so in a right-to-left layout start lands on the
            // right side. This setter keeps the current end, top and bottom values.
            int paddingStart = 0;
            if (value instanceof Integer) {
                paddingStart = (Integer) value;
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92067));
            }
            view.setPaddingRelative(
                    paddingStart,
                    view.getPaddingTop(),
                    view.getPaddingEnd(),
                    view.getPaddingBottom()
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyPaddingEnd(View view, Object value) {
        try {
            // This setter keeps the current start, top and bottom values. A non-Integer value is
            // logged, and 0 is written as the end padding.
            int paddingEnd = 0;
            if (value instanceof Integer) {
                paddingEnd = (Integer) value;
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92064));
            }
            view.setPaddingRelative(
                    view.getPaddingStart(),
                    view.getPaddingTop(),
                    paddingEnd,
                    view.getPaddingBottom()
            );
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyAlpha(View view, Object value) {
        try {
            // Alpha accepts a numeric String, a Float or a Double, but not an Integer. Only values
            // in the closed range 0 to 1 are applied: "0.5" sets half opacity, while "1.5" or -0.1
            // are dropped without a log. A String that does not parse throws
            // NumberFormatException, which is caught below.
            if (value instanceof String) {
                float alpha = Float.parseFloat((String) value);
                if (alpha >= 0 && alpha <= 1) {
                    view.setAlpha(alpha);
                }
            } else if (value instanceof Float) {
                float alpha = (Float) value;
                if (alpha >= 0 && alpha <= 1) {
                    view.setAlpha(alpha);
                }
            } else if (value instanceof Double) {
                float alpha = ((Double) value).floatValue();
                if (alpha >= 0 && alpha <= 1) {
                    view.setAlpha(alpha);
                }
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92043));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyRotation(View view, Object value) {
        // Rotation, scale and translation share one shape. A String is parsed as a float; Float,
        // Double and Integer are converted; any other type is only logged. No range check is made,
        // so a rotation of 450 or a negative scale is passed to the view as is.
        try {
            if (value instanceof String) {
                view.setRotation(Float.parseFloat((String) value));
            } else if (value instanceof Float) {
                view.setRotation((Float) value);
            } else if (value instanceof Double) {
                view.setRotation(((Double) value).floatValue());
            } else if (value instanceof Integer) {
                view.setRotation(((Integer) value).floatValue());
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92069));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyScaleX(View view, Object value) {
        // A scale of 1 is the view's natural size on that axis. Integer input such as 2 becomes
        // 2.0f before it is set.
        try {
            if (value instanceof String) {
                view.setScaleX(Float.parseFloat((String) value));
            } else if (value instanceof Float) {
                view.setScaleX((Float) value);
            } else if (value instanceof Double) {
                view.setScaleX(((Double) value).floatValue());
            } else if (value instanceof Integer) {
                view.setScaleX(((Integer) value).floatValue());
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92070));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyScaleY(View view, Object value) {
        try {
            if (value instanceof String) {
                view.setScaleY(Float.parseFloat((String) value));
            } else if (value instanceof Float) {
                view.setScaleY((Float) value);
            } else if (value instanceof Double) {
                view.setScaleY(((Double) value).floatValue());
            } else if (value instanceof Integer) {
                view.setScaleY(((Integer) value).floatValue());
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92071));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyTranslationX(View view, Object value) {
        // Translation is added to the laid-out position when the view is drawn, so it moves the
        // view without changing the space its parent reserved for it.
        try {
            if (value instanceof String) {
                view.setTranslationX(Float.parseFloat((String) value));
            } else if (value instanceof Float) {
                view.setTranslationX((Float) value);
            } else if (value instanceof Double) {
                view.setTranslationX(((Double) value).floatValue());
            } else if (value instanceof Integer) {
                view.setTranslationX(((Integer) value).floatValue());
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92072));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyTranslationY(View view, Object value) {
        try {
            if (value instanceof String) {
                view.setTranslationY(Float.parseFloat((String) value));
            } else if (value instanceof Float) {
                view.setTranslationY((Float) value);
            } else if (value instanceof Double) {
                view.setTranslationY(((Double) value).floatValue());
            } else if (value instanceof Integer) {
                view.setTranslationY(((Integer) value).floatValue());
            } else {
                LogUtil2.log(SigL360.d(15481), SigL360.d(92073));
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    private static void applyTag(View view, Object value) {
        // Only non-empty strings become the tag, so an empty value leaves any earlier tag in
        // place.
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            view.setTag(value);
        }
    }

    // ==================== TextView 扩展属性应用 ====================

    private static void applyTextViewProperty(TextView textView,DynamicConstant attr, Object value) {
        // This handler runs for plain TextViews and, first, for EditTexts. Constants without a
        // case here fall through without effect.
        try {
            switch (attr) {
                case text:
                    // Only a String sets the text; a value of any other resolved type is ignored.
                    if (value instanceof String) {
                        textView.setText(value.toString());
                    }
                    break;
                case textColor:
                    if (value instanceof Integer) {
                        textView.setTextColor((Integer) value);
                    }
                    break;
                case textSize:
                    try {
                        if (value instanceof Integer) {
                          // The Integer is taken as raw pixels through COMPLEX_UNIT_PX, so 24
                          // means 24 px on every screen density; any density scaling must already
                          // be in the resolved value. The inner try only adds a size-specific
                          // prefix to the log.
                          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Integer) value);
                        }
                    } catch (Exception e) {
                        LogUtil2.log(SigL360.d(15481), SigL360.d(92049) + e.getMessage());
                    }
                    break;
                case textStyle:
                    // Only the style string matching SigL360.d(12296), compared without regard to
                    // case, has any effect: it switches to the default bold typeface. Any other
                    // value leaves the current typeface, so this case never resets bold back to
                    // normal.
                    if (value instanceof String && SigL360.d(12296).equalsIgnoreCase(value.toString())) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    break;
                case maxLines:
                    if(value instanceof String) {
                        // The line-count cases need a String holding a decimal integer. "3" works,
                        // "3.0" throws into the outer catch, and an Integer object is skipped.
                        textView.setMaxLines(Integer.parseInt(value.toString()));
                    }
                    break;
                case minLines:
                    if(value instanceof String) {
                        textView.setMinLines(Integer.parseInt(value.toString()));
                    }
                    break;
                case lines:
                    if(value instanceof String) {
                        textView.setLines(Integer.parseInt(value.toString()));
                    }
                    break;
                case ellipsize:
                    if(value instanceof String) {
                        // Four case-insensitive strings select END, START, MIDDLE or MARQUEE;
                        // anything else keeps the current ellipsize setting.
                        if (SigL360.d(9745).equalsIgnoreCase(value.toString())) {
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                        } else if (SigL360.d(5486).equalsIgnoreCase(value.toString())) {
                            textView.setEllipsize(TextUtils.TruncateAt.START);
                        } else if (SigL360.d(15486).equalsIgnoreCase(value.toString())) {
                            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        } else if (SigL360.d(15487).equalsIgnoreCase(value.toString())) {
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                    }
                    break;
                case gravity:
                    if(value instanceof String) {
                        // Gravity text is converted by DynamicResourceManager.parseGravity, the
                        // same parser the LinearLayout, RelativeLayout and FrameLayout handlers
                        // use.
                        textView.setGravity(DynamicResourceManager.getInstance().parseGravity(value.toString()));
                    }
                    break;
                case drawablePadding:
                    if (value instanceof Integer) {
                        textView.setCompoundDrawablePadding((Integer) value);
                    }
                    break;
                case singleLine:
                    if(value instanceof String) {
                        // Boolean.parseBoolean returns true only for "true" in any case, so a
                        // value such as "yes" turns single-line mode off instead of failing.
                        textView.setSingleLine(Boolean.parseBoolean(value.toString()));
                    }
                    break;
                case marqueeRepeatLimit:
                    if(value instanceof String) {
                        textView.setMarqueeRepeatLimit(Integer.parseInt(value.toString()));
                    }
                    break;
                case includeFontPadding:
                    if(value instanceof String) {
                        textView.setIncludeFontPadding(Boolean.parseBoolean(value.toString()));
                    }
                    break;
                case lineSpacingExtra:
                    if(value instanceof String) {
                        // setLineSpacing writes the extra and the multiplier at once, so these two
                        // cases overwrite each other. lineSpacingExtra resets the multiplier to
                        // 1.0, lineSpacingMultiplier resets the extra to 0, and whichever comes
                        // later in the XML wins. The extra is parsed with Integer.parseInt, so a
                        // value like "2.5" throws.
                        textView.setLineSpacing(Integer.parseInt(value.toString()), 1.0f);
                    }
                    break;
                case lineSpacingMultiplier:
                    if(value instanceof String) {
                        textView.setLineSpacing(0f, Float.parseFloat(value.toString()));
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    // ==================== EditText 扩展属性应用 ====================

    private static void applyEditTextProperty(EditText editText, DynamicConstant attr, Object value) {
        try {
            // Every EditText attribute must resolve to a String. Because applyTextViewProperty has
            // already run, an Integer such as a text color was applied there and is then only
            // logged here before returning.
            if(!(value instanceof String)) {
                LogUtil2.log(SigL360.d(15481), attr + SigL360.d(92045));
                return;
            }

            String strValue = value.toString();
            switch (attr) {
                case hint:
                    editText.setHint(value.toString());
                    break;
                case inputType:
                    // toInputType maps the input type string, and an unknown name yields plain
                    // text input.
                    int inputType = toInputType(strValue);
                    editText.setInputType(inputType);
                    break;
                case maxLines:
                    // maxLines, minLines and lines were already set by applyTextViewProperty with
                    // the same parsed number, so these calls set the same value again.
                    editText.setMaxLines(Integer.parseInt(strValue));
                    break;
                case minLines:
                    editText.setMinLines(Integer.parseInt(strValue));
                    break;
                case lines:
                    editText.setLines(Integer.parseInt(strValue));
                    break;
                case textIsSelectable:
                    // Selectable text and cursor visibility use Boolean.parseBoolean, so any value
                    // other than "true", in any case, turns them off.
                    editText.setTextIsSelectable(Boolean.parseBoolean(strValue));
                    break;
                case cursorVisible:
                    editText.setCursorVisible(Boolean.parseBoolean(strValue));
                    break;
            }
        } catch (Exception e) {
            LogUtil2.log(SigL360.d(15481), e.getMessage());
        }
    }

    // ==================== Button 扩展属性应用 ====================

    private static void applyButtonProperty(Button button, DynamicConstant attr, Object value) {
        try {
            // A Button gets only the cases listed here. Attributes such as maxLines, gravity or
            // ellipsize, which applyTextViewProperty handles, are not applied to a Button, because
            // this branch never calls that method.
            switch (attr) {
                case text:
                    if (value instanceof String) {
                        button.setText(value.toString());
                    }
                    break;
                case textColor:
                    if (value instanceof Integer) {
                        button.setTextColor((Integer) value);
                    }
                    break;
                case textSize:
                    if (value instanceof Integer) {
                        // The integer is taken as raw pixels, the same as in the TextView branch.
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Integer) value);
                    }
                    break;
                case textStyle:
                    // The bold rule is the same as for TextView: only the SigL360.d(12296) string
                    // has an effect, and it cannot clear bold.
                    if (value instanceof String && SigL360.d(12296).equalsIgnoreCase(value.toString())) {
                        button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    break;
                case allCaps:
                    if (value instanceof String) {
                        // allCaps uses Boolean.parseBoolean, so only "true", in any case, enables
                        // it.
                        button.setAllCaps(Boolean.parseBoolean(value.toString()));
                    }
                    break;
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== ImageView 扩展属性应用 ====================

    private static void applyImageViewProperty(ImageView imageView, DynamicConstant attr, Object value) {
        try {
            switch (attr) {
                case src:
                    if (value instanceof Integer) {
                        // src must be an Integer resource id; other values leave the image
                        // unchanged.
                        imageView.setImageResource((Integer) value);
                    }
                    break;
                case scaleType:
                    if (value instanceof String) {
                        // toScaleType maps scaleType names and falls back to FIT_CENTER for
                        // anything it does not recognise.
                        imageView.setScaleType(toScaleType(value.toString()));
                    }
                    break;
                case adjustViewBounds:
                    if (value instanceof String) {
                        // adjustViewBounds follows Boolean.parseBoolean, so any value other than
                        // "true" turns it off.
                        imageView.setAdjustViewBounds(Boolean.parseBoolean(value.toString()));
                    }
                    break;
                case maxWidth:
                    if (value instanceof Integer) {
                        imageView.setMaxWidth((Integer) value);
                    }
                    break;
                case maxHeight:
                    if (value instanceof Integer) {
                        imageView.setMaxHeight((Integer) value);
                    }
                    break;
                case tint:
                    if (value instanceof Integer) {
                        // tint is applied with setColorFilter(int), which blends the color with
                        // SRC_ATOP mode.
                        imageView.setColorFilter((Integer) value);
                    }
                    break;
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== ListView 扩展属性应用 ====================

    private static void applyListViewProperty(ListView listView, DynamicConstant attr, Object value, String attrValue) {
        try {
            switch (attr) {
                case divider:
                    // The divider is read from the raw attribute text, not the resolved value.
                    // Only the prefix from SigL360.d(15484) has an effect, and it removes the
                    // divider. No other divider value is ever applied.
                    if (!TextUtils.isEmpty(attrValue)) {
                        if(attrValue.startsWith(SigL360.d(15484))) {
                            listView.setDivider(null);
                        }
                    }
                    break;
                case dividerHeight:
                    if (value instanceof Integer) {
                        listView.setDividerHeight((Integer) value);
                    }
                    break;
                case scrollbars:
                    if (value instanceof String) {
                        // The two checks are separate ifs on the same string, so at most one of
                        // them can match. One constant hides the vertical scrollbar, the other
                        // stops scrollbars from fading, and any other value changes nothing.
                        if(SigL360.d(9146).equalsIgnoreCase(value.toString())) {
                            listView.setVerticalScrollBarEnabled(false);
                        }
                        if(SigL360.d(1180).equalsIgnoreCase(value.toString())) {
                            listView.setScrollbarFadingEnabled(false);
                        }
                    }
                    break;
                case listSelector:
                    if (value instanceof Integer) {
                        // listSelector takes a drawable resource id through setSelector(int).
                        listView.setSelector((Integer) value);
                    }
                    break;
                case stackFromBottom:
                    if (value instanceof String) {
                        listView.setStackFromBottom(Boolean.parseBoolean(value.toString()));
                    }
                    break;
                case transcriptMode:
                    if (!TextUtils.isEmpty(attrValue)) {
                        // Like divider, transcriptMode uses the raw text. The emptiness check
                        // matters because toTranscriptMode lowercases its input without testing
                        // for null.
                        listView.setTranscriptMode(toTranscriptMode(attrValue));
                    }
                    break;
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== GridView 扩展属性应用 ====================

    private static void applyGridViewProperty(GridView gridView, DynamicConstant attr, Object value) {
        try {
            // Every GridView attribute is expected as a String; any other resolved type, such as
            // an Integer, returns without a log.
            if (!(value instanceof String)) {
                return;
            }
            String strValue = (String) value;
            switch (attr) {
                case numColumns:
                    // numColumns must be a decimal integer string; a non-numeric value throws into
                    // the catch below.
                    gridView.setNumColumns(Integer.parseInt(strValue));
                    break;
                case verticalSpacing:
                    // The spacings and the column width are converted from their string form by
                    // DynamicResourceManager.parseSize.
                    gridView.setVerticalSpacing(DynamicResourceManager.getInstance().parseSize(strValue));
                    break;
                case horizontalSpacing:
                    gridView.setHorizontalSpacing(DynamicResourceManager.getInstance().parseSize(strValue));
                    break;
                case stretchMode:
                    if (!TextUtils.isEmpty(strValue)) {
                        // toStretchMode maps unknown stretch names to NO_STRETCH.
                        gridView.setStretchMode(toStretchMode(strValue));
                    }
                    break;
                case columnWidth:
                    gridView.setColumnWidth(DynamicResourceManager.getInstance().parseSize(strValue));
                    break;
            }
        } catch (Exception e) {
           String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== ScrollView 扩展属性应用 ====================

    private static void applyScrollViewProperty(ScrollView scrollView, DynamicConstant attr, Object value) {
        try {
            // As with GridView, this handler accepts only Strings; any other type returns without
            // a log.
            if (!(value instanceof String)) {
                return;
            }
            String strValue = (String) value;
            switch (attr) {
                case fillViewport:
                    scrollView.setFillViewport(Boolean.parseBoolean(strValue));
                    break;
                case scrollBarStyle:
                    if (!TextUtils.isEmpty(strValue)) {
                        // toScrollBarStyle maps the style name and falls back to INSIDE_OVERLAY.
                        scrollView.setScrollBarStyle(toScrollBarStyle(strValue));
                    }
                    break;
                case scrollbars:
                    if (!TextUtils.isEmpty(strValue)) {
                        // These are the same two independent scrollbar checks as in the ListView
                        // handler, applied to the ScrollView.
                        if(SigL360.d(9146).equalsIgnoreCase(strValue)) {
                            scrollView.setVerticalScrollBarEnabled(false);
                        }
                        if(SigL360.d(1180).equalsIgnoreCase(strValue)) {
                            scrollView.setScrollbarFadingEnabled(false);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
           String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== LinearLayout 扩展属性应用 ====================

    private static void applyLinearLayoutProperty(LinearLayout linearLayout, DynamicConstant attr, Object value) {
        try {
            // LinearLayout attributes must be Strings; any other resolved type returns silently.
            if (!(value instanceof String)) {
                return;
            }
            String strValue = (String) value;
            switch (attr) {
                case orientation:
                    // Only the string from SigL360.d(8786), compared without regard to case, gives
                    // HORIZONTAL. Every other value, including an empty string, makes the layout
                    // VERTICAL.
                    if(SigL360.d(8786).equalsIgnoreCase(strValue)) {
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    } else {
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                    }
                    break;
                case gravity:
                    linearLayout.setGravity(DynamicResourceManager.getInstance().parseGravity(strValue));
                    break;
                case weightSum:
                    // weightSum is parsed as a float, so "1" and "1.0" both give 1.0; a
                    // non-numeric string throws and is logged.
                    linearLayout.setWeightSum(Float.parseFloat(strValue));
                    break;
                case baselineAligned:
                    linearLayout.setBaselineAligned(Boolean.parseBoolean(strValue));
                    break;
            }
        } catch (Exception e) {
           String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== RelativeLayout 扩展属性应用 ====================

    private static void applyRelativeLayoutProperty(RelativeLayout relativeLayout, DynamicConstant attr, Object value) {
        try {
            if (!(value instanceof String)) {
                return;
            }
            String strValue = (String) value;
            switch (attr) {
                case gravity:
                    relativeLayout.setGravity(DynamicResourceManager.getInstance().parseGravity(strValue));
                    break;
                case ignoreGravity:
                    // ignoreGravity is given as a name, which
                    // DynamicResourceManager.getStaticIntField turns into an int before it is
                    // passed to the layout.
                    relativeLayout.setIgnoreGravity(DynamicResourceManager.getInstance().getStaticIntField(strValue));
                    break;
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== FrameLayout 扩展属性应用 ====================

    private static void applyFrameLayoutProperty(FrameLayout frameLayout, DynamicConstant attr, Object value) {
        try {
            if (!(value instanceof String)) {
                return;
            }
            String strValue = (String) value;
            switch (attr) {
                case foregroundGravity:
                    // Foreground gravity is parsed with the same parseGravity helper as the other
                    // layout handlers.
                    frameLayout.setForegroundGravity(DynamicResourceManager.getInstance().parseGravity(strValue));
                    break;
                case measureAllChildren:
                    // When measureAllChildren is true, FrameLayout also measures children that are
                    // GONE; the value follows Boolean.parseBoolean.
                    frameLayout.setMeasureAllChildren(Boolean.parseBoolean(strValue));
                    break;
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== ProgressBar 扩展属性应用 ====================

    private static void applyProgressBarProperty(ProgressBar progressBar, DynamicConstant attr, Object value) {
        try {
            // The outer catch takes Throwable, wider than the Exception the other handlers catch,
            // while each case has its own try so its log gets a case-specific prefix.
            switch (attr) {
                case progress:
                    try {
                        if(value instanceof String) {
                            // progress and max accept either a numeric String or an Integer. Order
                            // matters because ProgressBar clamps progress to the current max.
                            // progress=150 before max=200 ends at the old max, 100 by default,
                            // while setting max first keeps 150.
                            progressBar.setProgress(Integer.parseInt(value.toString()));
                        } else if (value instanceof Integer) {
                            progressBar.setProgress((Integer) value);
                        }
                    } catch (Exception e) {
                        LogUtil2.log(SigL360.d(15481), SigL360.d(92046) + e.getMessage());
                    }
                    break;
                case max:
                    try {
                        if(value instanceof String) {
                            progressBar.setMax(Integer.parseInt(value.toString()));
                        } else if (value instanceof Integer) {
                            progressBar.setMax((Integer) value);
                        }
                    } catch (Exception e) {
                        LogUtil2.log(SigL360.d(15481), SigL360.d(92047) + e.getMessage());
                    }
                    break;
                case progressDrawable:
                    try {
                        // progressDrawable must be an Integer resource id. It is loaded through
                        // the SDK context's Resources with that context's theme, and nothing is
                        // set when no drawable results.
                        Resources mResources = SdkController.getInstance().getContext().getResources();
                        Drawable progressDrawable = null;
                        if (value instanceof Integer) {
                            progressDrawable = mResources.getDrawable((Integer) value, SdkController.getInstance().getContext().getTheme());
                        }

                        if (progressDrawable != null) {
                            progressBar.setProgressDrawable(progressDrawable);
                        }
                    } catch (Exception e) {
                        LogUtil2.log(SigL360.d(15481), SigL360.d(92048) + e.getMessage());
                    }
                    break;
            }
        } catch (Throwable e) {
           String exceptionMessage = e.getMessage();
            LogUtil2.log(SigL360.d(15481), exceptionMessage);
        }
    }

    // ==================== 辅助转换方法 ====================

    /**
     * 将字符串转换为输入类型
     */
    private static int toInputType(String value) {
        // Text input is both the default and the fallback: an empty value, or a name that matches
        // none of the constants, returns TYPE_CLASS_TEXT.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (TextUtils.isEmpty(value)) {
            return inputType;
        }

        // Matching uses exact equals on the lowercased value, so case does not matter but
        // surrounding spaces prevent a match.
        String lowerValue = value.toLowerCase();
        if (lowerValue.equals(SigL360.d(17472))) {
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (lowerValue.equals(SigL360.d(16641))) {
            // The date and time entries combine the DATETIME class with a variation flag using
            // bitwise OR. The last entry sets the class alone, without a variation.
            inputType = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
        } else if (lowerValue.equals(SigL360.d(54))) {
            inputType = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME;
        } else if (lowerValue.equals(SigL360.d(495))) {
            inputType = InputType.TYPE_CLASS_PHONE;
        } else if (lowerValue.equals(SigL360.d(92042))) {
            // The password entry keeps the text class and adds the password variation, so the
            // input is masked but still text.
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (lowerValue.equals(SigL360.d(59866))) {
            inputType = InputType.TYPE_CLASS_DATETIME;
        }
        return inputType;
    }

    /**
     * 将字符串转换为 ScaleType
     */
    private static ImageView.ScaleType toScaleType(String value) {
        // An empty input, the explicit FIT_CENTER name and any unknown name all return FIT_CENTER.
        if (TextUtils.isEmpty(value)) {
            return ImageView.ScaleType.FIT_CENTER;
        }

        String lowerValue = value.toLowerCase();
        if (lowerValue.equals(SigL360.d(562))) {
            return ImageView.ScaleType.CENTER;
        } else if (lowerValue.equals(SigL360.d(92054))) {
            return ImageView.ScaleType.FIT_END;
        } else if (lowerValue.equals(SigL360.d(68134))) {
            return ImageView.ScaleType.MATRIX;
        } else if (lowerValue.equals(SigL360.d(92053))) {
            return ImageView.ScaleType.FIT_START;
        } else if (lowerValue.equals(SigL360.d(23457))) {
            return ImageView.ScaleType.FIT_XY;
        } else if (lowerValue.equals(SigL360.d(92052))) {
            return ImageView.ScaleType.CENTER_INSIDE;
        } else if (lowerValue.equals(SigL360.d(92051))) {
            return ImageView.ScaleType.CENTER_CROP;
        } else if (lowerValue.equals(SigL360.d(92050))) {
            return ImageView.ScaleType.FIT_CENTER;
        } else {
            return ImageView.ScaleType.FIT_CENTER;
        }
    }

    /**
     * 将字符串转换为 transcriptMode
     */
    private static int toTranscriptMode(String value) {
        // Callers check for emptiness first, because a null here would throw on toLowerCase.
        // Unknown names disable transcript scrolling.
        String lowerValue = value.toLowerCase();
        if (lowerValue.equals(SigL360.d(3787))) {
            return AbsListView.TRANSCRIPT_MODE_NORMAL;
        } else if (lowerValue.equals(SigL360.d(92062))) {
            return AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL;
        } else {
            return AbsListView.TRANSCRIPT_MODE_DISABLED;
        }
    }

    /**
     * 将字符串转换为 stretchMode
     */
    private static int toStretchMode(String value) {
        // Names are compared in lower case, and anything unmatched returns NO_STRETCH.
        String lowerValue = value.toLowerCase();
        if (lowerValue.equals(SigL360.d(92060))) {
            return GridView.STRETCH_SPACING;
        } else if (lowerValue.equals(SigL360.d(92059))) {
            return GridView.STRETCH_COLUMN_WIDTH;
        } else if (lowerValue.equals(SigL360.d(92058))) {
            return GridView.STRETCH_SPACING_UNIFORM;
        } else {
            return GridView.NO_STRETCH;
        }
    }

    /**
     * 将字符串转换为 scrollBarStyle
     */
    private static int toScrollBarStyle(String value) {
        // Anything that matches none of the three names returns INSIDE_OVERLAY.
        String lowerValue = value.toLowerCase();
        if (lowerValue.equals(SigL360.d(92057))) {
            return View.SCROLLBARS_INSIDE_INSET;
        } else if (lowerValue.equals(SigL360.d(92056))) {
            return View.SCROLLBARS_OUTSIDE_INSET;
        } else if (lowerValue.equals(SigL360.d(92055))) {
            return View.SCROLLBARS_OUTSIDE_OVERLAY;
        } else {
            return View.SCROLLBARS_INSIDE_OVERLAY;
        }
    }
}
