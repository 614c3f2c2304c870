/*
 * Gathers text styling given as key/value strings and applies it to an AutoSizeTextView.
 * setAttribute dispatches on the key, parses the value and stores it in a field. Shadow offsets
 * and letter spacing are converted to pixels right away, while text size, minimum size and line
 * spacing stay in dp until applyTo. applyTo pushes every field onto the view in one pass. The
 * useCompatLineSpacing flag chosen at construction picks one of two line-spacing strategies. It
 * also decides whether the shadow is always set or set only after a shadow color was given.
 */
package com.bytedance.sdk.openadsdk.core.template;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;
import com.bytedance.sdk.openadsdk.filter.AutoSizeTextView;

public class TextStyleApplier {
    private Context context;
    protected String text;
    private boolean useCompatLineSpacing;
    private float shadowDy = 0.0f;
    private float shadowDx = 0.0f;
    private boolean hasShadow = false;
    private int gravity = Gravity.START;
    /**
     * -16777216 is 0xFF000000, opaque black.
     */
    protected int textColor = -16777216;
    private float textSize = 12.0f;
    private float minTextSize = -1.0f;
    private int lines = 0;
    /**
     * Integer.MAX_VALUE means no line limit, and setAttribute also maps non-positive values to it.
     */
    private int maxLines = Integer.MAX_VALUE;
    private float shadowRadius = 0.0f;
    private int shadowColor = 0;
    private float lineSpacing = 0.0f;
    private float letterSpacing = 0.0f;
    private float fontWeight = 0.0f;
    /**
     * Integer.MAX_VALUE here is a sentinel that makes applyTo leave the view's flags alone. The
     * default 0 does not match it, so applyTo clears the flags unless this is set.
     */
    private int paintFlags = 0;
    private int textStyle = 0;
    private TextUtils.TruncateAt ellipsize = null;

    public TextStyleApplier(Context context, boolean useCompatLineSpacing) {
        this.context = context;
        this.useCompatLineSpacing = useCompatLineSpacing;
    }

    /**
     * Two known strings map to 8 and 16, the values of Paint.UNDERLINE_TEXT_FLAG and
     * Paint.STRIKE_THRU_TEXT_FLAG. The third known string and any unknown string give the
     * Integer.MAX_VALUE sentinel.
     */
    private int parsePaintFlags(String paintFlags) {
        // Dereferencing here throws NullPointerException for a null value before the hash switch
        // runs.
        paintFlags.getClass();
        int key = paintFlags.hashCode();
        char c = 65535;
        // The hashCode switch only narrows the candidates, and equals() confirms the match, since
        // different strings can share a hash.
        switch (key) {
            case -1026963764:
                if (paintFlags.equals(StringDecoder.decode(7239))) {
                    c = 0;
                    break;
                }
                break;
            case -972521773:
                if (paintFlags.equals(StringDecoder.decode(7238))) {
                    c = 1;
                    break;
                }
                break;
            case 3387192:
                if (paintFlags.equals(StringDecoder.decode(9146))) {
                    c = 2;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return 8;
            case 1:
                return 16;
            case 2:
                return Integer.MAX_VALUE;
            default:
                return Integer.MAX_VALUE;
        }
    }

    // 兼容模式下仅在设置过阴影颜色时才应用阴影
    private void applyShadow(AutoSizeTextView textView) {
        if (this.useCompatLineSpacing) {
            if (this.hasShadow) {
                float radius = this.shadowRadius;
                // setShadowLayer removes the shadow when the radius is 0, so a tiny positive
                // radius keeps a sharp shadow visible.
                if (radius <= 0.0f) {
                    radius = 1.0E-5f;
                }
                textView.setShadowLayer(radius, this.shadowDx, this.shadowDy, this.shadowColor);
                return;
            }
            return;
        }
        // Outside compat mode the shadow is always set. With the defaults (radius 0, color 0) this
        // clears any shadow the view had.
        textView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }

    /**
     * Returns Typeface style constants: 1 (BOLD) and 2 (ITALIC) for two of the strings, and 0
     * (NORMAL) for the third and for anything unknown.
     */
    private int parseFontStyle(String fontStyle) {
        char c = 65535;
        switch (fontStyle.hashCode()) {
            case -1178781136:
                if (fontStyle.equals(StringDecoder.decode(12300))) {
                    c = 1;
                    break;
                }
                break;
            case -1039745817:
                if (fontStyle.equals(StringDecoder.decode(3787))) {
                    c = 2;
                    break;
                }
                break;
            case 3029637:
                if (fontStyle.equals(StringDecoder.decode(12296))) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    private void applyLegacyLineSpacing(AutoSizeTextView textView) {
        // The value is used purely as a line-height multiplier, with no extra pixels added.
        textView.setLineSpacing(0.0f, this.lineSpacing);
    }

    private TextUtils.TruncateAt parseEllipsize(String ellipsize) {
        return TextUtils.equals(ellipsize, StringDecoder.decode(9146)) ? null : TextUtils.TruncateAt.END;
    }

    private void applyCompatLineSpacing(AutoSizeTextView textView) {
        // Values up to 3 are treated as a multiplier. Larger values are an absolute line height in
        // dp and apply only on API 28+, where setLineHeight exists, so below that nothing is
        // applied.
        if (this.lineSpacing <= 3.0f) {
            textView.setLineSpacing(0.0f, this.lineSpacing);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Example: text size 12 and line spacing 20 give 20 − 14.4 = 5.6 dp, or 2.8 dp per
            // side. At density 2 that adds round(5.6) = 6 px to both top and bottom padding, and
            // sets a line height of 40 px. The padding is added to the current padding rather than
            // set outright.
            float expectedSpace = this.lineSpacing - (this.textSize * 1.2f);
            int extraDistance = Math.round(DensityUtils.dpToPx(this.context, expectedSpace / 2.0f));
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop() + extraDistance, textView.getPaddingRight(), textView.getPaddingBottom() + extraDistance);
            textView.setLineHeight(Math.round(DensityUtils.dpToPx(this.context, this.lineSpacing)));
        }
    }

    /**
     * Five known strings map to CENTER, CENTER_VERTICAL, LEFT, RIGHT and CENTER_HORIZONTAL. The
     * gravity field keeps START until one is set.
     */
    private int parseGravity(String gravity) {
        char c;
        gravity.getClass();
        switch (gravity.hashCode()) {
            case -1364013995:
                if (gravity.equals(StringDecoder.decode(562))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -348726240:
                if (gravity.equals(StringDecoder.decode(8376))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 3317767:
                if (gravity.equals(StringDecoder.decode(315))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 108511772:
                if (gravity.equals(StringDecoder.decode(317))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 1063616078:
                if (gravity.equals(StringDecoder.decode(8375))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The third value and any unknown value give LEFT.
        switch (c) {
            case 0:
                return Gravity.CENTER;
            case 1:
                return Gravity.CENTER_VERTICAL;
            case 2:
            default:
                return Gravity.LEFT;
            case 3:
                return Gravity.RIGHT;
            case 4:
                return Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * The argument is a font weight, not a style. On API 28+ the exact weight is used. On older
     * versions only weights of 700 or more become bold.
     */
    private Typeface getTypeface(int textStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(Typeface.DEFAULT, textStyle, false);
        }
        return textStyle >= 700 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    public void applyTo(AutoSizeTextView textView) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.text)) {
            // A null or empty text leaves the view's text untouched. One specific placeholder
            // value clears it to "".
            textView.setText(TextUtils.equals(StringDecoder.decode(2143), this.text) ? "" : this.text);
        }
        // The text size is stored in dp, hence the DIP unit here.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        textView.setMinTextSize(DensityUtils.dpToPx(this.context, this.minTextSize));
        textView.setTextColor(this.textColor);
        textView.setGravity(this.gravity);
        textView.setLines(this.lines);
        textView.setMaxLines(this.maxLines);
        int i = this.paintFlags;
        // Paint flags are applied only when they differ from the sentinel.
        if (i != Integer.MAX_VALUE) {
            textView.setPaintFlags(i);
        }
        textView.setEllipsize(this.ellipsize);
        // Line spacing is applied only when positive, so the default 0 leaves the view's spacing
        // alone.
        if (this.lineSpacing > 0.0f) {
            if (this.useCompatLineSpacing) {
                applyCompatLineSpacing(textView);
            } else {
                applyLegacyLineSpacing(textView);
            }
        }
        // The style from parseFontStyle is layered on top of the weight-based typeface.
        textView.setTypeface(getTypeface((int) this.fontWeight), this.textStyle);
        applyShadow(textView);
        // setLetterSpacing takes ems, so the stored pixel spacing is divided by the text size in
        // pixels. For example, 2 dp spacing at 12 dp size and density 3 gives 6 / 36 ≈ 0.167 em.
        float textSp = DensityUtils.dpToPx(this.context, this.textSize);
        if (textSp > 0.0f) {
            textView.setLetterSpacing(this.letterSpacing / textSp);
        }
        textView.setIncludeFontPadding(false);
    }

    public void setAttribute(String key, String value) {
        // An empty key or value is ignored, so an attribute cannot be reset to its default by
        // passing "".
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        key.getClass();
        switch (key.hashCode()) {
            case -1589741021:
                if (key.equals(StringDecoder.decode(8702))) {
                    // Setting a shadow color also sets hasShadow, which is what enables the shadow
                    // in compat mode.
                    this.shadowColor = ColorUtils.parseColor(value);
                    this.hasShadow = true;
                    break;
                }
                break;
            case -1230714651:
                if (key.equals(StringDecoder.decode(8701))) {
                    // The shadow offsets are converted to pixels when set, but the shadow radius
                    // is not.
                    this.shadowDx = DensityUtils.dpToPx(this.context, ParseUtils.parseFloat(value, 0.0f));
                    break;
                }
                break;
            case -1230714650:
                if (key.equals(StringDecoder.decode(8700))) {
                    this.shadowDy = DensityUtils.dpToPx(this.context, ParseUtils.parseFloat(value, 0.0f));
                    break;
                }
                break;
            case -1065511464:
                if (key.equals(StringDecoder.decode(8699))) {
                    this.gravity = parseGravity(value);
                    break;
                }
                break;
            case -1063571914:
                if (key.equals(StringDecoder.decode(8698))) {
                    this.textColor = ColorUtils.parseColor(value);
                    break;
                }
                break;
            case -1048634236:
                if (key.equals(StringDecoder.decode(8697))) {
                    this.textStyle = parseFontStyle(value);
                    break;
                }
                break;
            case -1021145689:
                if (key.equals(StringDecoder.decode(8696))) {
                    this.shadowRadius = ParseUtils.parseFloat(value, 0.0f);
                    break;
                }
                break;
            case -1003668786:
                if (key.equals(StringDecoder.decode(8695))) {
                    // An unparsable value gives size 0.
                    this.textSize = ParseUtils.parseFloat(value, 0.0f);
                    break;
                }
                break;
            case -879295043:
                if (key.equals(StringDecoder.decode(8694))) {
                    this.paintFlags = parsePaintFlags(value);
                    break;
                }
                break;
            case -734428249:
                if (key.equals(StringDecoder.decode(8692))) {
                    // An unparsable value gives -1, which the range check below turns into 400.
                    float weight = ParseUtils.parseFloat(value, -1.0f);
                    this.fontWeight = weight;
                    // 超出 1~1000 的字重回退为 400
                    if (weight < 1.0f || weight > 1000.0f) {
                        this.fontWeight = 400.0f;
                    }
                    break;
                }
                break;
            case -515807685:
                if (key.equals(StringDecoder.decode(8691))) {
                    // An unparsable value gives a multiplier of 1.0.
                    this.lineSpacing = ParseUtils.parseFloat(value, 1.0f);
                    break;
                }
                break;
            case 3556653:
                if (key.equals(StringDecoder.decode(877))) {
                    this.text = value;
                    break;
                }
                break;
            case 102977279:
                if (key.equals(StringDecoder.decode(8690))) {
                    this.lines = ParseUtils.parseInt(value, 0);
                    break;
                }
                break;
            case 188702929:
                if (key.equals(StringDecoder.decode(7234))) {
                    // One specific value turns ellipsizing off, and any other value truncates at
                    // the end.
                    this.ellipsize = parseEllipsize(value);
                    break;
                }
                break;
            case 351195968:
                if (key.equals(StringDecoder.decode(27275))) {
                    this.minTextSize = ParseUtils.parseFloat(value, -1.0f);
                    break;
                }
                break;
            case 390232059:
                if (key.equals(StringDecoder.decode(8689))) {
                    int maxLinesValue = ParseUtils.parseInt(value, Integer.MAX_VALUE);
                    // Zero, negative or unparsable values all mean no limit.
                    this.maxLines = maxLinesValue > 0 ? maxLinesValue : Integer.MAX_VALUE;
                    break;
                }
                break;
            case 2111078717:
                if (key.equals(StringDecoder.decode(8685))) {
                    // This is stored in pixels and converted to ems in applyTo.
                    this.letterSpacing = DensityUtils.dpToPx(this.context, ParseUtils.parseFloat(value, 0.0f));
                    break;
                }
                break;
        }
    }
}
