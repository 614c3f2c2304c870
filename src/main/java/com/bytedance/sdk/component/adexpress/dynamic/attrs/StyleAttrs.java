/*
 * Wraps one BrickModel and exposes its value and style settings to rendering code. The constructor
 * copies type, value, extra JSON and source from the model and picks which TemplateConfig the
 * getters read; switchProps can later swap that choice, and setScaleFactor writes back into it.
 * Most getters hand back a single field of that config, with colour strings passed through
 * parseColor. A few read the extra JSON, or return the raw value only for certain type codes.
 * getInteractionType turns the model's name, type, suffix and button text into an integer code by
 * a fixed order of checks, and ExpressConfig's version flag changes both name matching and the
 * codes it can return.
 */
package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.ExpressConfig;
import com.bytedance.sdk.component.adexpress.dynamic.json.TextMeasureUtils;
import com.bytedance.sdk.component.adexpress.util.LogUtil2;

import org.json.JSONObject;

/**
 * 组件的取值与样式属性访问
 */
public class StyleAttrs {

    private BrickModel model;
    private String source;
    /**
     * The config that every delegating getter reads. It is set in the constructor and again by
     * switchProps, which reports whether the model handed back a non-null one.
     */
    private TemplateConfig props;
    public JSONObject json;
    public int type;

    public StyleAttrs(BrickModel model) {
        this.model = model;
        this.type = model.getType();
         this.value = model.getValue();
        this.json = model.getProps().getExtraJson();
        source = model.getSource();
        // 根据配置选择属性来源，新版本固定使用默认属性
        if (ExpressConfig.getPropsMode() == 1) {
            props = model.getAlternateProps();
        } else {
            props = model.getProps();
        }
        // This runs after the mode check, so in the new version the mode setting is overridden and
        // the default props always win.
        if (ExpressConfig.isNewVersion()) {
            props = model.getProps();
        }
    }


    /**
     * Raw value string from the model, set in the constructor. The text getters and getNumberValue
     * return it only for their matching type codes.
     */
    public String value;


    /**
     * Returns an ARGB int. An empty or null string gives opaque black, and the string from
     * SigL360.d(9751) gives 0, which is fully transparent. Hex forms with seven or nine characters
     * go to Color.parseColor.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) return 0xFF000000;
        if (color.equals(SigL360.d(9751)))
            return 0x00000000;
        // 格式 #RRGGBB，其中RR是红色，GG是绿色，BB是蓝色（十六进制）
        if (color.charAt(0) == '#' && color.length() == 7)
            return Color.parseColor(color);
        if (color.charAt(0) == '#' && color.length() == 9)
            return Color.parseColor(color);
        // A string without the expected prefix, without the closing marker, or with a count of
        // components other than four falls back to opaque black. Only a component that is not a
        // number gives 0.
        if (!color.startsWith(SigL360.d(589))) return 0xFF000000;
        int start = color.indexOf(SigL360.d(585));
        int end = color.indexOf(SigL360.d(323));
        if (end < 0) return 0xFF000000;
        // If the opening marker is missing, indexOf returns -1 and the substring starts at index
        // 0.
        String[] colorParams = color.substring(start + 1, end).split(SigL360.d(587));
        if (colorParams == null || colorParams.length != 4) return 0xFF000000;
        try {
            float r = Float.parseFloat(colorParams[0]);
            float g = Float.parseFloat(colorParams[1]);
            float b = Float.parseFloat(colorParams[2]);
            float a = Float.parseFloat(colorParams[3]);
            // Alpha is a 0..1 fraction rounded to 0..255, while red, green and blue are whole
            // 0..255 values that are truncated. For example, components 255, 0, 0, 0.5 give alpha
            // (int)(127.5+0.5)=128, which is 0x80, so the result is 0x80FF0000.
            return ((int) (a * 255.0F + 0.5F) << 24) |
                    ((int) r << 16) |
                    ((int) g << 8) |
                    ((int) b);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Never true in the new version. Otherwise it is true when the value contains the string from
     * SigL360.d(13678), or when TextMeasureUtils reports a cached value.
     */
    private boolean needsFallback() {
        if (ExpressConfig.isNewVersion()) {
            return false;
        } else {
            return !TextUtils.isEmpty(value) && value.contains(SigL360.d(13678)) || TextMeasureUtils.hasCachedValue();
        }
    }


    /**
     * The first matching check decides the code, so order matters. The name checks come before
     * type 10, then the name-matched cases, then the suffix cases, and the button text is tried
     * last. A name match yields 0 instead of 7 while needsFallback holds.
     */
    public int getInteractionType() {
        String suffix = props.getSuffix();

        if (SigL360.d(8469).equals(model.getName())
                || SigL360.d(8454).equals(model.getName())
                || TextUtils.equals(SigL360.d(8458), model.getName())) {
            return 6;
        }
        if (SigL360.d(8441).equals(model.getName())
                || SigL360.d(8474).equals(model.getName())) {
            return 0;
        }
        if (type == 10  && TextUtils.equals(props.getButtonText(), SigL360.d(736))) {
            return 5;
        }
        if (isNameMatched() && needsFallback()) {
            return 0;
        }

        if (isNameMatched()) {
            return 7;
        }
        if (SigL360.d(8450).equals(model.getName())) {
            return 3;
        }

        if (TextUtils.isEmpty(suffix)) {
            return 0;
        }

        if (suffix.equals(SigL360.d(9146))) {
            return 0;
        }
        // A type-7 node with the SigL360.d(3787) suffix is caught here and never reaches the
        // branch that returns 1. Code 11 is only possible in the new version, and only when the
        // default props mark a special interaction.
        if (suffix.equals(SigL360.d(4215)) || (model.getType() == 7 && TextUtils.equals(suffix, SigL360.d(3787)))) {
            if (ExpressConfig.isNewVersion() && model.getProps() != null && model.getProps().isSpecialInteraction())
                return 11;
            else
                return 4;
        }
        if (suffix.equals(SigL360.d(3787))) {
            return 1;
        }
        if (suffix.equals(SigL360.d(8678))) {
            return 2;
        }
        if (SigL360.d(24993).equals(props.getButtonText())) {
            return 2;
        }
        return 0;
    }

    private boolean isNameMatched() {
        // 新版本按包含匹配，否则按完全相等匹配
        if (ExpressConfig.isNewVersion()) {
            if (model.getName() != null && (model.getName().contains(SigL360.d(8438)) || model.getName().contains(SigL360.d(53116)) || model.getName().contains(SigL360.d(53115)))) {
                return true;
            }
        }
        // The new version also reaches this line when no containment match is found. Any exact
        // match there would already have matched by containment, so this line only adds cases in
        // the old version.
        return SigL360.d(8438).equals(model.getName()) || SigL360.d(53116).equals(model.getName()) || SigL360.d(53115).equals(model.getName());
    }

    public String getDisplayText() {
        // Only type 0 yields text. The value wins when it is non-empty. Otherwise the extra JSON
        // is looked up under the key for the configured language, and a missing key gives an empty
        // string from optString.
        return type == 0 ? TextUtils.isEmpty(value) ? (json == null ? "" : json.optString(LogUtil2.getTextKey(ExpressConfig.getLanguage()))) : value : "";
    }

    public String getTextValue() {
        return type == 2 || type == 13 ? value : "";
    }

    public String getTextForType() {
        return type == 1 ? value : "";
    }

    /**
     * The float from props is truncated toward zero, so 12.9 becomes 12.
     */
    public int getWidth() {
        return (int) props.getBorderRadius();
    }

    /**
     * Only the codes 4 and 3 get their own gravity. Code 17 and the default code 2 both map to
     * START.
     */
    public int getGravity() {
        int gravityType = getGravityType();
        if (gravityType == 4) {
            return Gravity.CENTER;
        } else if (gravityType == 3) {
            return Gravity.END;
        } else {
            return Gravity.START;
        }
    }

    // Read by the dynamic widgets (plain). The text alignment is the node's alignment as
    // getGravity maps it; the tree holds no key for the text colour and the other paddings, so
    // they are read from the node's extra JSON under this class's own plain names.
    public int getTextAlignment() {
        int gravityType = getGravityType();
        if (gravityType == 4) {
            return View.TEXT_ALIGNMENT_CENTER;
        } else if (gravityType == 3) {
            return View.TEXT_ALIGNMENT_TEXT_END;
        }
        return View.TEXT_ALIGNMENT_TEXT_START;
    }

    public int getTextColor() {
        // With no JSON or no textColor key, parseColor receives null or an empty string and
        // returns opaque black.
        return parseColor(json == null ? null : json.optString("textColor"));
    }

    public int getPaddingLeft() {
        // optInt returns 0 for a missing or non-numeric key, so an absent padding reads as 0.
        return json == null ? 0 : json.optInt("paddingLeft");
    }

    public int getPaddingRight() {
        return json == null ? 0 : json.optInt("paddingRight");
    }

    public int getPaddingBottom() {
        return json == null ? 0 : json.optInt("paddingBottom");
    }

    /**
     * Yields 17, 4, 3 or the default 2, depending on which SigL360 string the description equals.
     * A null description matches none of them and gives 2.
     */
    public int getGravityType() {
        String alignment = props.getDescription();
        if (SigL360.d(315).equals(alignment)) {
            return 17;
        } else if (SigL360.d(562).equals(alignment)) {
            return 4;
        } else if (SigL360.d(317).equals(alignment)) {
            return 3;
        }
        return 2;
    }

    public int getLoopCount() {
        return props.getIndex();
    }

    public int getWeight() {
        return props.getMinWidth();
    }

    public boolean isLocked() {
        return props.getLoop();
    }

    public boolean isBold() {
        return props.getRounded();
    }

    public String getHint() {
        return props.getBadge();
    }

    public boolean isSelected() {
        return props.getAutoPlay();
    }

    public String getKey() {
        return props.getLabel();
    }

    public String getFontFamily() {
        return props.getNameText();
    }

    public double getAspectRatio() {
        return props.getDurationSec();
    }

    public String getIconUrl() {
        return props.getStyleName();
    }

    /**
     * Colour strings from props go through parseColor, so a malformed value reads as opaque black
     * rather than throwing.
     */
    public int getBorderColor() {
        return parseColor(props.getLinkUrl());
    }

    public int getOrientation() {
        return props.getMaxRetry();
    }

    public double getRatio() {
        return props.getOpacity();
    }

    public int getTextSize() {
        return (int) props.getHeightRatio();
    }

    public String getDescription() {
        return props.getHeaderText();
    }

    public float getLineSpacing() {
        return props.getScale();
    }

    public int getMode() {
        return props.getColSpan();
    }

    public int getFontWeight() {
        return props.getRepeatCount();
    }

    public int getPaddingTop() {
        return props.getFontSize();
    }

    /**
     * Splits the same way as parseColor but returns the four raw floats, with no alpha scaling and
     * no prefix check. The value must be non-null and contain the closing marker, and each part
     * must parse as a number, or this throws.
     */
    public static float[] parseFloatArray(String value) {
        int start = value.indexOf(SigL360.d(585));
        int end = value.indexOf(SigL360.d(323));
        String[] colorParams = value.substring(start + 1, end).split(SigL360.d(587));
        if (colorParams == null || colorParams.length != 4) {
            return new float[]{0f, 0f, 0f, 0f};
        }
        float r = Float.parseFloat(colorParams[0]);
        float g = Float.parseFloat(colorParams[1]);
        float b = Float.parseFloat(colorParams[2]);
        float a = Float.parseFloat(colorParams[3]);
        return new float[]{r, g, b, a};
    }

    public int getSpacing() {
        return props.getDuration();
    }

     public boolean isClipped() {
        return props.getHidden();
    }

    public String getUri() {
        return props.getVideoUrl();
    }

    public int getMaxLines() {
        return props.getPriority();
    }

    public int getTextStyle() {
        return props.getLayer();
    }

    public double getScale() {
        return props.getRate();
    }

    public String getLabel() {
        return props.getHint();
    }

    public int getBorderWidth() {
        return props.getRowSpan();
    }

    public String getSource() {
        return source;
    }

    public int getLetterSpacing() {
        return props.getMargin();
    }

    public int getMaxWidth() {
        return props.getTimeout();
    }

    public int getMinWidth() {
        return props.getMaxLines();
    }

    public boolean isVisible() {
        return props.getAutoPlay();
    }

    public boolean isFocusable() {
        return props.getDismissable();
    }

    public int getCategory() {
        return props.getPosition();
    }

    public double getNumberValue() {
        // Only type 11 has a numeric value. The old version truncates to a whole number ("3.7"
        // becomes 3.0), the new version keeps 3.7, and text that is not a number gives -1.
        if (type == 11) {
            try {
                double d = Double.parseDouble(value);
                return ExpressConfig.isNewVersion() ? d : (int) d;
            } catch (NumberFormatException e) {
                return -1d;
            }
        }
        return -1d;
    }

    public int getAlign() {
        return props.getGravity();
    }

    public int getIconSize() {
        return props.getFillType();
    }

    public String getTitle() {
        return props.getTemplateId();
    }

    public int getStrokeColor() {
        return parseColor(props.getAction());
    }
    public int getPadding() {
        return props.getClickCount();
    }

    public float getBorderRadius() {
        return props.getPadding();
    }


    public int getHeightValue() {
        return (int) props.getRatioY();
    }


    public int getMarginEnd() {
        return props.getGap();
    }

    public int getMarginStart() {
        return props.getSequence();
    }

    public float getAlpha() {
        return props.getAlpha();
    }


    public int getIndex() {
        return props.getOrder();
    }

    public int getBackgroundColor() {
        return parseColor(props.getTheme());
    }

    public boolean isDisabled() {
        return props.getDisabled();
    }

    public String getMessage() {
        return props.getIconUrl();
    }

    public int getDelay() {
        return (int) props.getWidthRatio();
    }

    public boolean isChecked() {
        return props.getVisible();
    }

    public long getTimestamp() {
        return props.getExpireTime();
    }

    public boolean isHidden() {
        return props.getActive();
    }

    public String getRippleColor() {
        return props.getPlaceholder();
    }

    /**
     * Writes into the current props. getBorderRadius reads the same field, so it returns s
     * afterwards, until switchProps selects another config.
     */
    public void setScaleFactor(float s) {
        props.setPadding(s);
    }


    /**
     * Mode 1 selects the alternate props and any other mode selects the default ones. Unlike the
     * constructor, this ignores the version flag. A false return leaves props null, and the
     * delegating getters then fail.
     */
    public boolean switchProps(int type) {
        if (model == null) {
            return false;
        }
        if (type == 1) {
            props = model.getAlternateProps();
        } else {
            props = model.getProps();
        }
        return props != null;
    }

    public double getElevation() {
        return props.getWeight();
    }

    public String getLabelText() {
        return props.getMediaType();
    }

    public String getSuffix() {
        return props.getSuffix();
    }

    public String getButtonText() {
        return props.getButtonText();
    }

    public int getOffset() {
        return props.getOffset();
    }
}
