/*
 * Parses one inline ad element into AdData. parseAdItem requires the parser to be at that
 * element's start tag and walks its children until the matching end tag. Tracker lists go into the
 * caller's monitorList, title and subtitle go into the AdData, and creative sections go to
 * parseMedia, which fills the media URL and tracking info only while they are still missing. At
 * the end, every tracker in monitorList, including ones added earlier by the caller, is attached
 * to the result's metadata.
 */
package com.bytedance.sdk.openadsdk.core.bz.manifest.xml;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 元素解析类
 */
public class ElementParser {

    public static AdData parseAdItem(Context context, XmlPullParser xmlPullParser,
                                            List<TrackerItem> monitorList,
                                            int viewWidth, double aspectRatio)
            throws IOException, XmlPullParserException {
        String V = SigL360.d(688);
        String M = SigL360.d(129);
        String N = ManifestParser.NAMESPACE;

        final String P = SigL360.d(122);
        // Throws XmlPullParserException unless the parser is on this start tag, so callers must
        // invoke it right after seeing that tag.
        xmlPullParser.require(XmlPullParser.START_TAG, N, P);

        final AdData meta = new AdData();
        while (xmlPullParser.next() != XmlPullParser.END_TAG
                || !P.equals(xmlPullParser.getName())) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String tagName = xmlPullParser.getName();
            if (SigL360.d(130).equals(tagName)) {
                // Appends to the caller's shared list rather than to the AdData; the list is
                // merged into the metadata after the loop.
                monitorList.addAll(ManifestParser.readTrackList(xmlPullParser, tagName));
            } else if (SigL360.d(131).equals(tagName)) {
                // Once both the URL and the tracking info are set, later creative sections are
                // skipped whole, so the first creatives that supply them win.
                if (TextUtils.isEmpty(meta.getUrl()) || meta.getTracking() == null) {
                    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        final String f = xmlPullParser.getName();
                        if (SigL360.d(20138).equals(f)) {
                            parseMedia(context, xmlPullParser, meta, viewWidth, aspectRatio);
                        } else {
                            ManifestParser.skipElement(xmlPullParser);
                        }
                    }
                } else {
                    ManifestParser.skipElement(xmlPullParser);
                }
            } else if (SigL360.d(124).equals(tagName)) {
                meta.setTitle(ManifestParser.readText(xmlPullParser, tagName));
            } else if (SigL360.d(125).equals(tagName)) {
                meta.setSubtitle(ManifestParser.readText(xmlPullParser, tagName));
            } else if (SigL360.d(126).equals(tagName)) {
                meta.getMetaData().addImpressionTrackers(ManifestParser.readTrackList(xmlPullParser, tagName));
            } else if (V.equals(tagName)) {
                // Walks event by event to this element's own end tag. Only matching children go to
                // parseAttachments; other descendants are passed over without skipElement.
                while (xmlPullParser.getEventType() != XmlPullParser.END_TAG
                        || !V.equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG
                            && M.equals(xmlPullParser.getName())) {
                        meta.setEvents(AttributeSetParser.parseAttachments(xmlPullParser));
                    }
                }
            } else if (M.equals(tagName)) {
                // A later section of this kind replaces events set by an earlier one rather than
                // adding to them.
                meta.setEvents(AttributeSetParser.parseAttachments(xmlPullParser));
            } else {
                ManifestParser.skipElement(xmlPullParser);
            }
        }

        meta.getMetaData().addTrackers(monitorList);
        return meta;
    }

    /**
     * 解析子节点，在地址或追踪信息缺失时补全
     */
    public static void parseMedia(Context context, XmlPullParser xmlPullParser, AdData meta,
                                       int viewWidth, double aspectRatio)
            throws IOException, XmlPullParserException {
        // Stops at the first end tag, which belongs to the element parseMedia was called on,
        // because each child start tag is fully consumed by a helper or by skipElement.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String tagName = xmlPullParser.getName();
            if (SigL360.d(132).equals(tagName)
                    && TextUtils.isEmpty(meta.getUrl())) {
                // Only the first child of this kind that arrives while the URL is still empty is
                // parsed; later ones are skipped.
                VastXmlParser.parseAdContent(xmlPullParser, meta, viewWidth, aspectRatio);
            } else if (SigL360.d(133).equals(tagName)
                    && meta.getTracking() == null) {
                // Tracking is picked by AdSizeXmlParser using the context and is set once; later
                // children of this kind are skipped.
                meta.setTracking(AdSizeXmlParser
                        .parseBestSizeAd(context, xmlPullParser));
            } else {
                ManifestParser.skipElement(xmlPullParser);
            }

        }
    }

}
