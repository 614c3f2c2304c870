/*
 * Estimates the width and height an ad element will occupy, chosen by its type string, from its
 * text and a style JSON string. computeTypeSize is the dispatcher. Some types get fixed or zero
 * sizes, or square sizes from the JSON size field. Others get arithmetic over size, spacing, scale
 * and max width. Most build a display string and hand it to getSizeForType. getSizeForType
 * measures that string with a throwaway TextView through measureTextSizeJson,
 * measureTextSizeInPixels and measureTextInPixels. Many branches change behaviour when
 * AdContextHolder.isEnabled() is true, and the static cachedValue feeds one fallback path.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;
import android.widget.TextView;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.common.StyleMatcher;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

/**
 * 文本测量工具类
 * 用于测量文本尺寸和处理各种类型元素的尺寸计算
 */
public class TextMeasureUtils {
    
    /**
     * Types that go down the small-element path in computeTypeSize: two of them take a square size
     * from the JSON, and the rest get 10 by 10.
     */
    private static final Set<String> NON_TEXT_TYPES;
    /**
     * Shared static state. hasCachedValue treats both null and empty as absent.
     */
    private static String cachedValue;
    
    static {
        // Built once at class load and wrapped unmodifiable, so the set cannot change afterwards.
        NON_TEXT_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            SigL360.decode(8439), 
            SigL360.decode(6399), 
            SigL360.decode(8476), 
            SigL360.decode(8446)
        )));
    }
    
    /**
     * 解析JSON字符串中的尺寸值
     * @param jsonString JSON字符串
     * @return 尺寸值
     */
    public static double parseSizeValue(String jsonString) {
        // Any failure returns 0: bad JSON, an absent key (optString gives "" and parseDouble
        // throws) or non-numeric text. Catching Throwable also covers errors thrown while parsing.
        try {
            return Double.parseDouble(PangleVideoBridge.jsonObjectInit(jsonString).optString(SigL360.decode(12284)));
        } catch (Throwable ignored) {}
        return 0;
    }
    
    /**
     * 检查是否有缓存值
     * @return 是否有缓存值
     */
    public static boolean hasCachedValue() {
        return !TextUtils.isEmpty(cachedValue);
    }
    
    /**
     * 测量文本像素尺寸
     * @param text 文本
     * @param fontSize 字体大小
     * @param isSingleLine 是否单行
     * @return 像素尺寸数组 [宽度, 高度]
     */
    public static int[] measureTextInPixels(String text, float fontSize, boolean isSingleLine) {
        try {
            // Needs a usable context from AdContextHolder. Any exception during creation or
            // measuring makes the method return {0, 0}.
            TextView textView = new TextView(AdContextHolder.getContext());
            // setTextSize(float) takes the value in scaled pixel units.
            textView.setTextSize(fontSize);
            textView.setText(text);
            // Turning off font padding keeps extra space above and below the glyphs out of the
            // measured height.
            textView.setIncludeFontPadding(false);
            
            if (isSingleLine) {
                textView.setSingleLine();
            }
            
            textView.measure(-2, -2);
            
            // Two pixels are added to each dimension, so a measured 100 by 30 becomes 102 by 32.
            int width = textView.getMeasuredWidth() + 2;
            int height = textView.getMeasuredHeight() + 2;
            return new int[]{width, height};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }
    
    /**
     * 应用缓存值到MeasuredSize
     * @param size MeasuredSize对象
     * @param text 文本
     * @param json JSON字符串
     * @param cachedValue 缓存值,为空时从文本中提取
     * @return MeasuredSize对象
     */
    private static MeasureContext.MeasuredSize applyFallbackSize(MeasureContext.MeasuredSize size, String text, String json, String cachedValue) {
        // Text containing the SigL360 99221 string gives 0 by 0. Otherwise the cached value, or
        // the suffix pulled from the text, is measured instead of the whole text. With neither,
        // the size is also 0 by 0.
        if (text.contains(SigL360.decode(99221))) {
            size.width = 0;
            size.height = 0;
        } else {
            if (TextUtils.isEmpty(cachedValue)) {
                // extractSuffix returns the piece after the first separator, the same separator
                // that computeTypeSize checks before calling here.
                cachedValue = extractSuffix(text);
            }
            if (!TextUtils.isEmpty(cachedValue)) {
                // Returns a new size object from getSizeForType rather than filling in size.
                return getSizeForType(cachedValue, json);
            }
            size.width = 0;
            size.height = 0;
        }
        return size;
    }
    
    /**
     * 获取类型尺寸
     * @param text 文本
     * @param json JSON字符串
     * @return MeasuredSize对象
     */
    public static MeasureContext.MeasuredSize getSizeForType(String text, String json) {
        // Passes false for isSingleLine, so the TextView is not forced onto one line.
        return measureTextSizeJson(text, json, false);
    }
    
    /**
     * text and styleCallback must be non-null, since both are dereferenced on every path that gets
     * past the first checks. Measured results are converted by SizeUtils2.toDp, while arithmetic
     * results stay in the units of the JSON fields.
     */
    public static MeasureContext.MeasuredSize computeTypeSize(String text, String type, String json, 
                                                            boolean multiLine, boolean hasLimit, int lineCount, 
                                                            LayoutNode layoutNode, double fontSize, int orientation, 
                                                            double ratio, String dataPath, ActionCallback styleCallback) {
        String style = styleCallback.getType();
        int direction = styleCallback.getPosition();
        boolean isTemplateEnabled = AdContextHolder.isEnabled();
        
        // In enabled mode these four types get 0 by 0 unless orientation is 4. Some of them have
        // their own branches further down for the other cases.
        if (isTemplateEnabled && orientation != 4 && 
            (TextUtils.equals(type, SigL360.decode(8414)) || 
             TextUtils.equals(type, SigL360.decode(8415)) || 
             TextUtils.equals(type, SigL360.decode(8419)) || 
             TextUtils.equals(type, SigL360.decode(8418)))) {
            return new MeasureContext.MeasuredSize(0, 0);
        }
        
        MeasureContext.MeasuredSize result = new MeasureContext.MeasuredSize();
        if (text.startsWith(SigL360.decode(99222)) || NON_TEXT_TYPES.contains(type)) {
            try {
                if (SigL360.decode(6399).equals(type) || 
                    (isTemplateEnabled && SigL360.decode(8476).equals(type))) {
                    // A square: the width is the JSON size field and the height copies it. If the
                    // field is missing, optDouble yields NaN. If the JSON cannot be read, the 10
                    // by 10 fallback below is used.
                    result.width = (float) PangleVideoBridge.jsonObjectInit(json).optDouble(SigL360.decode(12284));
                    result.height = result.width;
                    return result;
                }
            } catch (Exception e) {
                // 忽略异常
            }
            // Fallback for the remaining small-element types and for JSON that failed to parse.
            result.width = 10;
            result.height = 10;
            return result;
        } else if (SigL360.decode(8393).equals(type)) {
            // Taken only when not enabled and either the text contains the separator or a cached
            // value exists. Size then comes from the suffix text.
            if (!isTemplateEnabled && 
                ((!TextUtils.isEmpty(text) && text.contains(SigL360.decode(13678))) || hasCachedValue())) {
                // An empty string tells applyFallbackSize to extract the suffix from text itself.
                return hasCachedValue() ? 
                    applyFallbackSize(result, text, json, cachedValue) : 
                    applyFallbackSize(result, text, json, "");
            }
            
            // Default size: 14 wide for the SigL360 99221 text, 20 wide for any other text, and 10
            // high.
            result.width = SigL360.decode(99221).equals(text) ? 14 : 20;
            result.height = 10;
            
            if (isTemplateEnabled) {
                String styleName = styleCallback.getStyleName();
                if (SigL360.decode(99221).equals(text) && TextUtils.isEmpty(styleName)) {
                    result.width = 0;
                }
                
                // When the joined type and text contain a marker, the caption is measured instead.
                // Without a caption the width drops to 0.
                String key = NameJoiner.join(type, text);
                float height = (float) parseSizeValue(json);
                if (key.contains(SigL360.decode(53115))) {
                    String maxWidthText = styleCallback.getCaption();
                    if (!TextUtils.isEmpty(maxWidthText)) {
                        return getSizeForType(maxWidthText, json);
                    }
                    result.width = 0;
                }
                // Replaces the default height of 10 with the raw JSON size, which is 0 when
                // unreadable.
                result.height = height;
            }
            return result;
        } else {
            String finalText = text;
            // These two types get a resource string in front of their text. Both are measured as
            // plain text further down.
            if (SigL360.decode(8423).equals(type)) {
                finalText = ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(8424)) + finalText;
            }
            
            if (SigL360.decode(8425).equals(type)) {
                finalText = ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(8426)) + finalText;
            }
            
            int baseCount = 0;
            // Text that is not an integer leaves baseCount at 0. In enabled mode a negative count
            // gives 0 by 0.
            if (SigL360.decode(8415).equals(type)) {
                try {
                    baseCount = Integer.parseInt(finalText);
                } catch (NumberFormatException e) {
                    // 忽略异常
                }
                
                if (isTemplateEnabled && baseCount < 0) {
                    return new MeasureContext.MeasuredSize(0, 0);
                }
                
                // The count is formatted into a resource string, wrapped between two SigL360
                // strings, and then measured.
                String displayText = String.format(ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(8428)), baseCount);
                return getSizeForType(SigL360.decode(585) + displayText + SigL360.decode(323), json);
            } else if (SigL360.decode(8418).equals(type)) {
                // The DecimalFormat output of baseCount is then used as a format string, with
                // baseCount as its argument.
                DecimalFormat formatter = new DecimalFormat(SigL360.decode(99223));
                try {
                    baseCount = Integer.parseInt(finalText);
                } catch (NumberFormatException e) {
                    // 忽略异常
                }
                
                if (isTemplateEnabled && baseCount < 0) {
                    return new MeasureContext.MeasuredSize(0, 0);
                }
                
                return getSizeForType(SigL360.decode(585) + String.format(formatter.format(baseCount), baseCount) + SigL360.decode(323), json);
            }
            
            if (SigL360.decode(8450).equals(type)) {
                if (isTemplateEnabled) {
                    // In enabled mode this type is a square whose side is the JSON size, or 0 if
                    // unreadable. Otherwise it falls through to later checks.
                    result.height = (float) parseSizeValue(json);
                    result.width = result.height;
                    return result;
                }
            }
            
            if (SigL360.decode(8441).equals(type) || TextUtils.equals(SigL360.decode(8440), type)) {
                // For a closable callback whose style matches, the font size is rounded before the
                // position is subtracted. For example, 12.4 and 3 give 12 - 3 = 9, which is below
                // 10 and picks the first pair of texts.
                if (styleCallback.isClosable() && StyleMatcher.matches(style)) {
                    if ((int) (fontSize + 0.5d) - direction < 10) {
                        if (isTemplateEnabled) {
                            return getSizeForType(SigL360.decode(26112), json);
                        }
                        return getSizeForType(String.format(ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(53206)), SigL360.decode(1183)), json);
                    } else if (isTemplateEnabled) {
                        return getSizeForType(SigL360.decode(99224), json);
                    } else {
                        return getSizeForType(String.format(ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(53206)), SigL360.decode(1795)), json);
                    }
                } else if (fontSize < 10) {
                    return getSizeForType(SigL360.decode(99225), json);
                } else {
                    return getSizeForType(SigL360.decode(99226), json);
                }
            } else if (TextUtils.equals(SigL360.decode(8458), type)) {
                return getSizeForType(SigL360.decode(42173) + ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(42172)), json);
            } else if (TextUtils.equals(SigL360.decode(8456), type)) {
                return getSizeForType(SigL360.decode(42173) + String.format(ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(8409)), SigL360.decode(1795)), json);
            } else if (SigL360.decode(8469).equals(type)) {
                // The text is measured first. In enabled mode the height is scaled by the JSON
                // scale field divided by 1.2 and the width copies it: a height of 24 with scale
                // 1.5 gives 24 * 1.5 / 1.2 = 30 by 30. A missing scale makes both NaN.
                MeasureContext.MeasuredSize dataSize = getSizeForType(SigL360.decode(42173) + ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(42172)), json);
                if (isTemplateEnabled) {
                    try {
                        double scale = PangleVideoBridge.jsonObjectInit(json).optDouble(SigL360.decode(8691));
                        dataSize.height = (float) (dataSize.height * scale / 1.2d);
                    } catch (Throwable e) {
                        // 忽略异常
                    }
                    dataSize.width = dataSize.height;
                }
                return dataSize;
            } else if (SigL360.decode(8454).equals(type)) {
                return getSizeForType(ResourceHelper.getString(AdContextHolder.getContext(), SigL360.decode(42172)), json);
            } else if (SigL360.decode(8475).equals(type)) {
                return getSizeForType(SigL360.decode(17941), json);
            } else if (SigL360.decode(8414).equals(type)) {
                // In enabled mode a ratio outside 0 to 5 gives 0 by 0.
                if (isTemplateEnabled && (ratio < 0 || ratio > 5.0d)) {
                    return new MeasureContext.MeasuredSize(0, 0);
                }
                return getSizeForType(SigL360.decode(17941), json);
            } else if (TextUtils.equals(SigL360.decode(8421), type)) {
                return getSizeForType(SigL360.decode(8422), json);
            } else if (SigL360.decode(8396).equals(type)) {
                return getSizeForType(SigL360.decode(46785), json);
            } else {
                // Empty text of this type in enabled mode is taken from the template's extra JSON
                // under the SizeUtils2 size key. layoutNode and its style must then be non-null. A
                // null extra JSON gives "".
                if (SigL360.decode(877).equals(type) && isTemplateEnabled && TextUtils.isEmpty(finalText)) {
                    TemplateConfig template = layoutNode.getStyle().getConfig();
                    if (template != null) {
                        finalText = template.getExtraJson() != null ? 
                            layoutNode.getStyle().getConfig().getExtraJson().optString(SizeUtils2.getSizeKey(AdContextHolder.getContext())) : "";
                    }
                }
                
                // These types are measured as their real text. Type 223 is left out only in
                // enabled mode with the 8413 style, which instead takes the estimate below and is
                // remeasured later.
                if (SigL360.decode(8407).equals(type) || 
                    SigL360.decode(877).equals(type) || 
                    SigL360.decode(8468).equals(type) || 
                    SigL360.decode(8473).equals(type) || 
                    SigL360.decode(8452).equals(type) || 
                    SigL360.decode(8464).equals(type) || 
                    SigL360.decode(8451).equals(type) || 
                    SigL360.decode(8455).equals(type) || 
                    SigL360.decode(8396).equals(type) || 
                    (SigL360.decode(223).equals(type) && (!isTemplateEnabled || !SigL360.decode(8413).equals(style))) || 
                    TextUtils.equals(SigL360.decode(8425), type) || 
                    TextUtils.equals(SigL360.decode(8423), type)) {
                    return getSizeForType(finalText, json);
                }
                
                try {
                    // The width estimate gives each character the size plus the spacing, minus one
                    // trailing spacing: 5 characters at size 14 with spacing 2 give 5 * 16 - 2 =
                    // 78. A missing field comes back from optDouble as NaN and spreads into the
                    // result.
                    JSONObject jsonObject = PangleVideoBridge.jsonObjectInit(json);
                    int textLength = finalText.length();
                    float inputHeight = (float) jsonObject.optDouble(SigL360.decode(12284));
                    float lineSpacing = (float) jsonObject.optDouble(SigL360.decode(8685));
                    float textScale = (float) jsonObject.optDouble(SigL360.decode(8691));
                    float maxWidth = (float) jsonObject.optDouble(SigL360.decode(57508));
                    float totalWidth = ((textLength * (inputHeight + lineSpacing)) - lineSpacing);
                    float boxHeight = inputHeight;
                    
                    if (SigL360.decode(7517).equals(type)) {
                        result.width = inputHeight;
                        result.height = inputHeight;
                        return result;
                    } else if (SigL360.decode(8453).equals(type)) {
                        // In enabled mode, ratio must be within 0 to 5 and orientation must be 4,
                        // or the size is 0 by 0. The width is then five times the size, and the
                        // height comes from measuring the SigL360 42629 text.
                        if (isTemplateEnabled && (ratio < 0 || ratio > 5.0d || orientation != 4)) {
                            return new MeasureContext.MeasuredSize(0, 0);
                        }
                        MeasureContext.MeasuredSize stars = getSizeForType(SigL360.decode(42629), json);
                        stars.width = 5.0f * inputHeight;
                        return stars;
                    } else if (SigL360.decode(4836).equals(type)) {
                        result.width = inputHeight;
                        result.height = inputHeight;
                        return result;
                    } else {
                        // The line count is floor(totalWidth / maxWidth) + 1, capped at lineCount
                        // when hasLimit is set. The height is scale * size * lines * 1.2. For
                        // example, 78 / 30 gives 3 lines, so size 14 and scale 1 give 50.4, or
                        // 33.6 when capped at 2 lines.
                        if (multiLine) {
                            boxHeight = textScale * inputHeight * ((int) (totalWidth / maxWidth) + 1);
                            if (hasLimit && ((int) (totalWidth / maxWidth) + 1) >= lineCount) {
                                boxHeight = textScale * inputHeight * lineCount;
                            }
                            boxHeight = (float) (boxHeight * 1.2d);
                        } else {
                            // A single line is scale * size * 1.2 high, and its width is clamped
                            // to maxWidth.
                            boxHeight = (float) (boxHeight * textScale * 1.2d);
                            if (totalWidth > maxWidth) {
                                totalWidth = maxWidth;
                            }
                        }
                        
                        // These measure the real text with newlines turned into spaces and
                        // multiply its height by the same capped line count. If measuring throws,
                        // the arithmetic estimate below is returned instead.
                        if (SigL360.decode(4631).equals(type) || 
                            (isTemplateEnabled && SigL360.decode(8413).equals(style) && SigL360.decode(223).equals(type))) {
                            try {
                                String cleanText = finalText.replace('\n', ' ');
                                MeasureContext.MeasuredSize textSize = measureTextSizeJson(cleanText, json, false);
                                if (multiLine) {
                                    int lineCount2 = (int) (totalWidth / maxWidth) + 1;
                                    if (hasLimit && lineCount2 >= lineCount) {
                                        lineCount2 = lineCount;
                                    }
                                    textSize.height *= lineCount2;
                                }
                                return textSize;
                            } catch (Exception e) {
                                // 忽略异常
                            }
                        }
                        
                        // 多行时宽度取最大宽度
                        result.width = multiLine ? maxWidth : totalWidth;
                        // In multi-line mode the width is maxWidth rather than the estimated
                        // total.
                        result.height = boxHeight;
                        return result;
                    }
                } catch (JSONException e) {
                    // A JSONException here returns result without the sizes this branch would have
                    // set.
                    return result;
                }
            }
        }
    }
    
    /**
     * 测量文本JSON尺寸
     * @param text 文本
     * @param json JSON字符串
     * @param isSingleLine 是否单行
     * @return MeasuredSize对象
     */
    public static MeasureContext.MeasuredSize measureTextSizeJson(String text, String json, boolean isSingleLine) {
        MeasureContext.MeasuredSize size = new MeasureContext.MeasuredSize();
        try {
            JSONObject jsonObject = PangleVideoBridge.jsonObjectInit(json);
            
            // The font size is the JSON size field, 0 when unreadable. jsonObject is read only for
            // the scale check below.
            int[] textSize = measureTextSizeInPixels(text, (float) parseSizeValue(json), isSingleLine);
            size.width = textSize[0];
            size.height = textSize[1];
            
            // A scale field equal to 0 collapses the height to 0. A missing field defaults to 1.0
            // and keeps it. Any exception leaves size as constructed.
            if (jsonObject.optDouble(SigL360.decode(8691), 1.0d) == 0.0d) {
                size.height = 0;
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return size;
    }
    
    /**
     * 获取缓存值
     * @return 缓存值
     */
    public static String getCachedValue() {
        return cachedValue;
    }
    
    /**
     * 提取后缀文本
     * @param text 文本
     * @return 后缀文本
     */
    public static String extractSuffix(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // split takes a regular expression, and only the second piece is returned. Text with the
        // separator twice gives the middle piece, and text without it gives "".
        String[] parts = text.split(SigL360.decode(13678));
        if (parts == null || parts.length < 2) {
            return "";
        }
        return parts[1];
    }
    
    /**
     * 测量文本像素尺寸（单位转换）
     * @param text 文本
     * @param fontSize 字体大小
     * @param isSingleLine 是否单行
     * @return 转换后的尺寸数组 [宽度, 高度]
     */
    public static int[] measureTextSizeInPixels(String text, float fontSize, boolean isSingleLine) {
        // The raw pixel measurement, padding included, is converted per dimension by
        // SizeUtils2.toDp with the AdContextHolder context.
        int[] textSize = new int[2];
        int[] pixelSize = measureTextInPixels(text, fontSize, isSingleLine);
        textSize[0] = SizeUtils2.toDp(AdContextHolder.getContext(), pixelSize[0]);
        textSize[1] = SizeUtils2.toDp(AdContextHolder.getContext(), pixelSize[1]);
        return textSize;
    }
}
