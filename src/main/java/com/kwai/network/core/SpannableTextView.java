/*
 * A text view with anti-aliased paint that holds a Spannable. Its static helper renders each
 * link's layout to a bitmap. findFragment builds a view for every usable link, measures and lays
 * it out at its natural size, captures its drawing cache into map, and returns the last link whose
 * first occurrence ends the text.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpannableTextView extends AppCompatTextView {
    public Spannable spannable;

    public SpannableTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
    }

    public static LinkInfo findFragment(SpannableTextView textView, List<LinkInfo> itemList, Context context,
                                            String text, Map<LinkInfo, Bitmap> map,
                                            Theme theme,
                                            Dimension itemSize) {
        LinkInfo currentTextLink = null;
        if (ValueHelper.isNotEmpty(itemList)) {
            for (LinkInfo link : itemList) {
                // Links are skipped when null, without text, absent from text, or without a
                // layout. text must be non-null once a link with text is reached.
                if (null == link || TextUtils.isEmpty(link.text) || !text.contains(link.text)) {
                    continue;
                }
                if (null == link.layout) {
                    continue;
                }
                // Each link gets a fresh view map and registry, so no built nodes are shared
                // between links.
                HashMap<Integer, AbstractAdView<?>> viewMap = new HashMap<>();
                NodeBuilderRegistry nodeBuilderRegistry = new NodeBuilderRegistry();
                AbstractAdView nodeView = nodeBuilderRegistry
                        .buildNode(context, theme, itemSize, link.layout, viewMap);
                View imageView = new ViewFactory()
                        .createView(context, nodeView);
                Bitmap bitmap = null;
                if (imageView != null) {
                    // UNSPECIFIED lets the view take its natural size, and layout then places it
                    // at 0,0 with that size.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    imageView.measure(w, h);
                    imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                    imageView.buildDrawingCache();
                    bitmap = imageView.getDrawingCache();
                }
                // A link whose view could not be created is still put in the map, with a null
                // bitmap.
                map.put(link, bitmap);

                // Only the first occurrence counts. For text "Tap here" and link text "here",
                // startIndex is 4 and endIndex is 8, which equals the length, so this link becomes
                // the result. A later match replaces an earlier one.
                int startIndex = text.indexOf(link.text);
                int endIndex = startIndex + link.text.length();
                if (endIndex >= text.length()) {
                    currentTextLink = link;
                }
            }
        }
        return currentTextLink;
    }

    public Spannable getSpannable() {
        return spannable;
    }
}
