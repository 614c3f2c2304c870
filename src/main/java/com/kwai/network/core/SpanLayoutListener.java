/*
 * Rebuilds a SpannableTextView's text once its layout is measured. On the first global layout the
 * listener unregisters itself and lets SpannableTextView.findFragment fill a LinkInfo-to-Bitmap
 * map and return the link to append. If that link exists, the text is trimmed so a link glyph fits
 * at the end. Then ImageSpan and LinkClickableSpan objects are attached for every mapped link
 * whose text survives in the final string.
 */
package com.kwai.network.core;

import android.text.style.ImageSpan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final SpannableTextView textView;
    public final Theme provider;
    public final List entries;
    public final ViewConfig config;
    public final String text;
    public final Dimension callback;
    
    public SpanLayoutListener(SpannableTextView textView, Theme provider, List entries, ViewConfig config, String text, Dimension callback) {
        this.textView = textView;
        this.provider = provider;
        this.entries = entries;
        this.config = config;
        this.text = text;
        this.callback = callback;
    }
    
    // 重写 onGlobalLayout() 方法，用于在全局布局更改后构建新的 SpannableString 并为其添加链接及链接图标。
    @Override
    public void onGlobalLayout() {
        // 获取日志记录器
        Logger2 logger = ((ServiceHost) provider).getService(Logger2.class);
        // The cast of provider to ServiceHost just above throws ClassCastException if the Theme is
        // not one, and both service lookups depend on it.
        ValueHelper.logInfo(logger, StringDecoder.decode(30568));
        // 移除布局更改监听器，避免重复执行
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ValueHelper.logInfo(logger, StringDecoder.decode(30569));
        // 获取点击事件上下文
        LinkClickListener clickContext = ((ServiceHost) provider).getService(LinkClickListener.class);
        // 准备一个 HashMap，用于将 LinkInfo 信息与图标位图建立映射关系
        HashMap<LinkInfo, Bitmap> map = new HashMap<>();
        // 调用静态方法 createLinks()，用于创建链接信息
        LinkInfo hasLink = SpannableTextView.findFragment(textView, entries, config.context, text, map, provider, callback);
        // 定义链接图标字符
        String linkChar = StringDecoder.decode(20964);
        String formatText;
        // hasLink only decides whether a glyph is appended. Other map entries still receive spans
        // below if their text appears in formatText.
        if (hasLink != null) {
            // 如果存在链接，将该链接的图标字符添加到文本末尾
            Bitmap linkBitmap = map.get(hasLink);
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            // Line data comes from the view's current layout, which is why this work waits for a
            // global layout pass.
            Layout layout = textView.getLayout();
            int lineCount = textView.getLineCount();
            truncate:
            {
                // With no laid-out lines the truncation check is skipped, and only the link text
                // is stripped.
                if (lineCount > 0) {
                    // lineEnd is where the second-to-last line ends, which is the start of the
                    // last line, or 0 for a one-line layout. getEllipsisStart is relative to the
                    // start of its line, so lineEnd plus ellipsisStart is the absolute offset of
                    // the ellipsis.
                    int lineEnd = lineCount >= 2 ? layout.getLineEnd(lineCount - 2) : 0;
                    int lastLine = lineCount - 1;
                    int ellipsisStart = layout.getEllipsisStart(lastLine);
                    String message = StringDecoder.decode(30570) + lineEnd + StringDecoder.decode(30571) + ellipsisStart;
                    String logTag = StringDecoder.decode(30572);
                    Log.i(logTag, message);
                    // 文本被截断时，从截断处向前腾出图标宽度的位置
                    if (ellipsisStart > 0 || layout.getLineEnd(lastLine) < builder.length()) {
                        float iconWidth = linkBitmap == null ? 0 : linkBitmap.getWidth();
                        // Example: three lines, the second ending at offset 80, ellipsis at 12 in
                        // the last line, gives cutEnd 92. Without an ellipsis, cutEnd is where the
                        // last visible line ends.
                        int cutEnd = ellipsisStart > 0 ? lineEnd + ellipsisStart : layout.getLineEnd(lastLine);
                        // cutStart steps back one character at a time until text[cutStart, cutEnd)
                        // measures wider than the icon. If it never does, cutStart ends at -1.
                        int cutStart = cutEnd;
                        // 向前查找，直到被移除文字的宽度超过图标宽度
                        while (--cutStart >= 0) {
                            if (textView.getPaint().measureText(builder.substring(cutStart, cutEnd)) > iconWidth) {
                                break;
                            }
                        }
                        // 跳过空白字符
                        for (; cutStart >= 0 && (builder.charAt(cutStart) == '\n' || builder.charAt(cutStart) == ' '
                                || builder.charAt(cutStart) == '\t'); cutStart--) {
                            Log.i(logTag, StringDecoder.decode(30573));
                        }
                        // The whitespace loop leaves cutStart on a non-blank character.
                        // replaceStart works out to cutStart clamped at 0, so with cutStart 88
                        // everything from 88 on is replaced, and -1 becomes 0.
                        int replaceStart = Math.max(cutEnd - Math.max(cutEnd - cutStart, 0), 0);
                        // The removed tail becomes a fixed decoded string, and the link glyph is
                        // appended after it below.
                        builder.replace(replaceStart, builder.length(), StringDecoder.decode(7241));
                        // Leaving the block skips the link-text removal, so a truncated text keeps
                        // whatever part of the link text survived the cut.
                        break truncate;
                    }
                }
                if (text.contains(hasLink.text)) {
                    int linkStart = text.indexOf(hasLink.text);
                    // StringBuilder.replace clamps an end past the length, so everything from the
                    // first occurrence of the link text to the end is removed before the glyph is
                    // appended.
                    builder.replace(linkStart, builder.length() + linkStart, "");
                }
            }
            // Renaming the link to the glyph lets the span loop recognize it with TextUtils.equals
            // and place its icon on the last character.
            hasLink.text = linkChar;
            formatText = builder.append(linkChar).toString();
        } else {
            // 如果不存在链接，仅使用文本本身
            formatText = text;
        }
        // 创建一个新的 SpannableStringBuilder，并根据格式化后的文本构建
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatText);
        // 如果 HashMap 不为空，遍历映射关系
        if (ValueHelper.isNotEmptyMap(map)) {
            for (Map.Entry<LinkInfo, Bitmap> entry : map.entrySet()) {
                // 获取图标位图和链接信息
                Bitmap bitmap = entry.getValue();
                // An entry gets spans only if it has a bitmap and its text still appears in
                // formatText. A link whose text was cut away by truncation is dropped without
                // notice.
                LinkInfo linkInfo = entry.getKey();
                // 如果格式化文本包含链接文本，则给对应部分添加链接事件
                if (formatText.contains(linkInfo.text) && bitmap != null) {
                    // The glyph's spans cover only the final character of formatText, whatever the
                    // glyph's length.
                    if (TextUtils.equals(linkChar, linkInfo.text)) {
                        // 为文本添加图标
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        int startIndex = formatText.length() - 1;
                        int endIndex = formatText.length();
                        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                        spannableStringBuilder.setSpan(new ImageSpan(drawable, linkInfo.alignment), startIndex, endIndex, 17);
                        // 为图标添加链接
                        ViewInfo target = linkInfo.target;
                        // The glyph is clickable only when its target has a clickAction, while the
                        // other icons need only a non-null target.
                        if (target != null && target.clickAction != null) {
                            spannableStringBuilder.setSpan(new LinkClickableSpan(textView, linkInfo, config, logger, clickContext), startIndex, endIndex, 17);
                        }
                    } else {
                        // 为文本添加图标
                        int startIndex = formatText.indexOf(linkInfo.text);
                        // Other icons replace the first occurrence of their text. Later
                        // occurrences of the same text stay plain.
                        int endIndex = startIndex + linkInfo.text.length();
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        spannableStringBuilder.setSpan(new ImageSpan(drawable, linkInfo.alignment), startIndex, endIndex, 17);
                        // 为图标添加链接
                        if (linkInfo.target != null) {
                            spannableStringBuilder.setSpan(new LinkClickableSpan(textView, linkInfo, config, logger, clickContext), startIndex, endIndex, 17);
                        }
                    }
                }
            }
        }
        // 将构建好的 SpannableString 设置为文本视图的内容
        textView.spannable = spannableStringBuilder;
        // The built text is kept in the view's spannable field as well as displayed.
        textView.setText(spannableStringBuilder);
    }
}
