/*
 * Parses an XML ad manifest given as text or as a file, and follows wrapper ads that point to
 * further manifests. parse sets up a pull parser and hands the root element to parseAdList, which
 * scans ad containers with a supported version. An inline entry goes to ElementParser. A wrapper
 * entry goes to parseAd, which fetches the nested manifest through readContent, calls parse on it
 * recursively, and merges the wrapper's trackers, tracking info and events into the inner result.
 * errorCode and loadStatus record the outcome, and the static helpers read text, build tracker
 * lists and skip subtrees for the other parsers.
 */
package com.bytedance.sdk.openadsdk.core.bz.manifest.xml;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.measurement.AdTracker;
import com.bytedance.sdk.openadsdk.core.measurement.AdTrackingInfo;
import com.bytedance.sdk.openadsdk.core.measurement.VerificationResource;
import com.bytedance.sdk.openadsdk.core.bz.manifest.ImpressionTracker;
import com.bytedance.sdk.openadsdk.core.bz.manifest.TemplateLoader;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.core.video.creative.ResourceSpec;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析广告描述文件
 */
public class ManifestParser extends TemplateLoader {

    /**
     * A null namespace makes require skip the namespace check and makes getAttributeValue look up
     * attributes by plain name.
     */
    public static final String NAMESPACE = null;

    public static int parseIntSafe(String text) {
        // Integer.MIN_VALUE marks input that is not a number, so callers must check for it. Both
        // "" and "abc" return it.
        if (TextUtils.isEmpty(text)) return Integer.MIN_VALUE;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    public ManifestParser(Context context, int viewWidth, int viewHeight) {
        super(context, viewWidth, viewHeight);
    }


    @Override
    public AdData parse(String url, File html, List<TrackerItem> monitorList) {
        // Codes used: -1 no context, -2 no input or a failed nested fetch, -3 any exception, -4 no
        // ad container, -5 containers seen but no ad returned, -6 inline ad without a URL. The
        // recursive call from parseAd resets and overwrites this shared field.
        errorCode = 0;
        if (appContext == null) {
            errorCode = -1;
            return null;
        }

        if (TextUtils.isEmpty(url) && html == null) {
            errorCode = -2;
            return null;
        }

        InputStream inputStream = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                inputStream = new ByteArrayInputStream(
                        url.getBytes(SigL360.d(251)));
            } else {
                inputStream = new FileInputStream(html);
            }

            final XmlPullParser xmlPullParser = Xml.newPullParser();
            // Features must be set before setInput, because the parser cannot change them once
            // parsing has started.
            xmlPullParser.setFeature(SigL360.d(694), false);
            xmlPullParser.setInput(inputStream, SigL360.d(251));
            // Positions the parser on the root start tag, which parseAdList requires.
            xmlPullParser.nextTag();

            final AdData data = parseAdList(xmlPullParser, monitorList);
            updateStatus(data);
            return data;
        } catch (Exception exception) {
            // Any failure, including an XmlPullParserException from require in the helpers, ends
            // here with null, and loadStatus is still updated.
            errorCode = -3;
            updateStatus(null);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException io) {
                    //ignore
                }
            }
        }
        return null;
    }

    private AdData parseAd(XmlPullParser xmlPullParser, List<TrackerItem> resources)
            throws XmlPullParserException, IOException {
        String U = SigL360.d(687);
        String V = SigL360.d(688);
        String K = SigL360.d(130);
        String M = SigL360.d(689);

        // Shares retryCount with readContent, so a chain of wrappers stops after five nested
        // fetches. The element is skipped so the parser stays aligned for the caller.
        if (retryCount >= 5) {
            ManifestParser.skipElement(xmlPullParser);
            return null;
        }

        AdData data = null;
        final AdTracker adTracker = new AdTracker();
        AdTrackingInfo min = null;
        Set<VerificationResource> attachments = null;
        String xmlUrl = null, list;

        final String S = SigL360.d(121);

        // The end condition is checked before next() because the loop starts on this element's own
        // start tag.
        while (!(xmlPullParser.getEventType() == XmlPullParser.END_TAG
                && S.equals(xmlPullParser.getName()))) {
            xmlPullParser.next();
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String tagName = xmlPullParser.getName();
            if (U.equals(tagName)) {
                adTracker.addClickTrackers(ManifestParser.readTrackList(xmlPullParser, U));
            } else if (K.equals(tagName)) {
                list = ManifestParser.readText(xmlPullParser, K);
                // Each text is added to the shared resources list, which readContent fires if a
                // fetch fails and which the inner parse attaches to the result.
                resources.add(new TrackerItem.TrackingBuilder(list).build());
            } else if (M.equals(tagName)) {
                // readContent returns the downloaded body, which parse later reads as manifest
                // text.
                xmlUrl = readContent(ManifestParser.readText(xmlPullParser, M), resources);
                /*无有效的广告描述文件*/
                if (TextUtils.isEmpty(xmlUrl)) {
                    // Leaves the parser on the wrapper's end tag, so parseAdList resumes with the
                    // next sibling.
                    ManifestParser.skipUntil(xmlPullParser, S, XmlPullParser.END_TAG);
                    errorCode = -2;
                    return null;
                }
            } else if (SigL360.d(690).equals(tagName)) {
                VastXmlParser.parseCreativeTypes(xmlPullParser, adTracker);
            } else if (V.equals(tagName)) {
                while (xmlPullParser.getEventType() != XmlPullParser.END_TAG
                        || !V.equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }

                    final String name = xmlPullParser.getName();
                    if (SigL360.d(129).equals(name)) {
                        attachments = AttributeSetParser.parseAttachments(xmlPullParser);
                    }


                }
            } else if (SigL360.d(133).equals(tagName)) {
                min = AdSizeXmlParser.parseBestSizeAd(appContext, xmlPullParser);
            } else if (SigL360.d(126).equals(tagName)) {
                adTracker.addImpressionTrackers(readTrackList(xmlPullParser, tagName));
            }
        }

        // Runs parse recursively on this same instance, so retryCount and errorCode are shared. If
        // no nested text was fetched, xmlUrl is null, parse returns null, and errorCode becomes
        // -2.
        data = this.parse(xmlUrl, null, resources);
        if (data != null) {
            // The inner ad's tracking info wins; the wrapper's info is only a fallback. Wrapper
            // events, when present, replace the inner ones.
            if (data.getTracking() == null) {
                data.setTracking(min);
            }

            data.getMetaData().merge(adTracker);
            if (attachments != null) {
                data.setEvents(attachments);
            }
        }

        return data;
    }

    /**
     * Returns trimmed text, or "" for an empty element. For example, "<a> x </a>" gives "x". A
     * child tag in place of text makes the final require throw.
     */
    public static String readText(XmlPullParser xmlPullParser, String str) throws IOException,
            XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, NAMESPACE, str);
        String result = "";
        if (xmlPullParser.next() == XmlPullParser.TEXT) {
            result = xmlPullParser.getText().trim();
            xmlPullParser.nextTag();
        }
        xmlPullParser.require(XmlPullParser.END_TAG, NAMESPACE, str);
        return result;
    }

    private void reportMissingAd(String adVersionUrl) {
        if (TextUtils.isEmpty(adVersionUrl)) return;

        // Sends a single tracker built from the text, typed RETRY when any fetch has been
        // attempted and FIRST otherwise.
        TrackerItem.send(TrackerItem.prepare(null, Collections.singletonList(
                new TrackerItem.TrackingBuilder(adVersionUrl).build()),
                retryCount > 0 ? ImpressionTracker.RETRY : ImpressionTracker.FIRST, -1L,
                null, null), null);

    }

    private AdData parseAdList(XmlPullParser xmlPullParser, List<TrackerItem> resources)
            throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, NAMESPACE, SigL360.d(691));

        boolean flag = false;
        String list = null;
        // Scans to the end of the document, not just to the root's end tag.
        while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = xmlPullParser.getName();
            if (SigL360.d(130).equals(name)) {
                // This text is only used if no ad container is found.
                list = readText(xmlPullParser, name);
                continue;
            }

            if (SigL360.d(692).equals(name)) {
                final String version = xmlPullParser
                        .getAttributeValue(NAMESPACE, SigL360.d(693));
                // An unsupported container is skipped whole but still sets flag, so -4 means no
                // container existed at all.
                if (!isVersionUnsupported(version)) {
                    while (xmlPullParser.next() != XmlPullParser.END_TAG
                            || !SigL360.d(692).equals(xmlPullParser.getName())) {

                        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }

                        final String tag = xmlPullParser.getName();
                        if (SigL360.d(122).equals(tag)) {
                            final AdData materialMeta = ElementParser
                                    .parseAdItem(appContext, xmlPullParser, resources, widthDp,
                                            aspectRatio);
                            // The first inline ad ends the scan. If it lacks a URL, the whole
                            // parse fails with -6 instead of trying the next entry.
                            if (materialMeta != null) {
                                if (TextUtils.isEmpty(materialMeta.getUrl())) {
                                    errorCode = -6;
                                    return null;
                                }
                                return materialMeta;
                            }
                        } else if (SigL360.d(121).equals(tag)) {
                            final AdData adDefineObject = parseAd(xmlPullParser, resources);
                            // A null wrapper result moves the scan on to the next entry.
                            if (adDefineObject != null) return adDefineObject;
                        } else {
                            skipElement(xmlPullParser);
                        }
                    }
                } else {
                    skipElement(xmlPullParser);
                }

                flag = true;
                continue;
            }

            skipElement(xmlPullParser);

        }

        if (!flag) {
            errorCode = -4;
            reportMissingAd(list);
        }

        // Keeps any code set earlier, such as -2 from a failed wrapper fetch; otherwise the scan
        // found containers but returned no ad.
        if (errorCode == 0) errorCode = -5;

        return null;
    }


    private static List<TrackerItem> buildTrackList(String originList, boolean isPartial) {
        // Empty text gives an empty ArrayList. Non-empty text gives an immutable single-item list,
        // so callers must not add to it.
        if (TextUtils.isEmpty(originList)) return new ArrayList<>();
        return Collections.singletonList(new TrackerItem.TrackingBuilder(originList)
                .setFlag(isPartial)
                .build());
    }

    public static List<TrackerItem> readTrackList(XmlPullParser xmlPullParser, String str)
            throws IOException, XmlPullParserException {
        return readTrackListWithFlag(xmlPullParser, str, false);
    }

    /**
     * 读取节点文本并生成埋点列表
     *
     * @param xmlPullParser 解析器对象
     * @param nodeName      节点的名称
     * @param flag          传给构建器的标记
     */
    public static List<TrackerItem> readTrackListWithFlag(XmlPullParser xmlPullParser,
                                                   String nodeName, boolean flag)
            throws IOException, XmlPullParserException {
        final String content = readText(xmlPullParser, nodeName);
        return buildTrackList(content, flag);
    }

    private void updateStatus(AdData data) {
        if (loadStatus == null) {
            loadStatus = new LoadStatus();
        }
        loadStatus.errorCode = errorCode;
        loadStatus.retryCount = retryCount;
        if (data != null) {
            // True when the result's metadata holds no trackers. For null data, the previous value
            // is kept.
            loadStatus.isEmpty = data.getMetaData().trackers.size() <= 0;
        }
    }

    /**
     * Holds a template URL with its content and resource kinds plus primary and backup tracker
     * lists. score starts at Float.MIN_VALUE, which is the smallest positive float, not a negative
     * one.
     */
    public static class ManifestBuilder {
        String text, title;
        final List<TrackerItem> primaryUrls = new ArrayList<>(),
                backupUrls = new ArrayList<>();

        ResourceSpec.ContentKind mode;
        ResourceSpec.ResourceKind template;
        float score = Float.MIN_VALUE;

        public ManifestBuilder() {
        }

        public ManifestBuilder(String templateUrl, ResourceSpec.ContentKind type,
                               ResourceSpec.ResourceKind format) {
            setTemplate(templateUrl, type, format);
        }

        public void addBackupUrl(String backup) {
            backupUrls.add(new TrackerItem.TrackingBuilder(backup).build());
        }

        public void addPrimaryUrl(String primary) {
            primaryUrls.add(new TrackerItem.TrackingBuilder(primary).build());
        }

        public void setTemplate(String templateUrl, ResourceSpec.ContentKind type,
                                ResourceSpec.ResourceKind format) {
            this.text = templateUrl;
            this.mode = type;
            this.template = format;
        }

    }

    /**
     * Counts depth from 1 for the current start tag. For <a><b/></a>, the start of b gives 2, the
     * end of b gives 1, and the end of a gives 0, leaving the parser on a's end tag.
     */
    public static void skipElement(XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        if (xmlPullParser.getEventType() != XmlPullParser.START_TAG)
            throw new IllegalStateException();

        int num = 1;
        while (num != 0) {
            switch (xmlPullParser.next()) {
                case XmlPullParser.END_TAG: {
                    --num;
                    break;
                }
                case XmlPullParser.START_TAG: {
                    ++num;
                    break;
                }
            }
        }
    }

    public static void skipUntil(XmlPullParser xmlPullParser, String endTag,
                                 int endType)
            throws XmlPullParserException, IOException {
        // Checks before moving, so a parser already on the target does not advance. Without a
        // match, it stops at the end of the document.
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (endTag.equals(xmlPullParser.getName())
                    && xmlPullParser.getEventType() == endType) {
                break;
            }
            xmlPullParser.next();
        }

    }

}
