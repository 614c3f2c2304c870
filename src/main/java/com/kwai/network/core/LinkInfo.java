package com.kwai.network.core;

/**
 * One span of a text view's text (TextViewModel.actions): its text, the node whose view is drawn as
 * its icon (layout), the icon's alignment, the tap target whose click action it reports, its index
 * group and type. ValueHelper.buildSpans makes it (as SpanConfig, its style being the layout),
 * SpannableTextView draws its icon (as TextFragment) and the link spans report its tap (LinkClickableSpan2's AdModel).
 */
public class LinkInfo {
    public String text;
    public LayoutSpec layout;
    public int alignment;
    public ViewInfo target;
    public IndexGroup indexGroup;
    public int type;
}
