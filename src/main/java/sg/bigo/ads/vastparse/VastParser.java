/*
 * Turns an XML ad response into an AdResponse. parse resets the error and attempt count, then
 * parseAd reads the first ad entry. One child kind is built at once by buildResponse, which picks
 * a media file through selectCreative and pickClosest. The other kind is a wrapper: its media URL
 * is fetched through the Requester, the body is parsed recursively, and the wrapper's trackers,
 * URLs, companions and skip offset are merged into the inner result. Failures set the error field
 * rather than throw, and coverUrl, companions and extensions build up on the instance across the
 * recursion.
 */
package sg.bigo.ads.vastparse;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import sg.bigo.ads.common.utils.CollectionUtils;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.TimeUtils2;
import sg.bigo.ads.measure.CompanionAd;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.config.AdSettings;
import sg.bigo.ads.log.Logger;
import sg.bigo.ads.netclient.HttpClient;
import sg.bigo.ads.netclient.HttpResult;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;
import sg.bigo.ads.response.ResponseData;
import sg.bigo.ads.vastext.Extension;
import sg.bigo.ads.vastext.ExtensionAsset;
import sg.bigo.ads.vastext.ExtensionEntry;
import sg.bigo.ads.vastext.ExtensionItem;
import sg.bigo.ads.vastext.ExtensionTag;
import sg.bigo.ads.vastext.ExtensionText;
import sg.bigo.ads.wrapper.WrapperInfo;
import sg.bigo.ads.xmlutil.XmlHelper;

public final class VastParser {
    /**
     * Base list of accepted creative type ids. Ids are lower-cased before lookup, so only
     * lower-case entries can ever match.
     */
    private static final String[] supportedTypes = {StringDecoder.decode(2402), StringDecoder.decode(2403),
        StringDecoder.decode(2400)};

    /**
     * Most recent failure. parse clears it at the start, and each step sets it and returns null
     * rather than throwing.
     */
    public AdError error;
    public long elapsedMs = 0L;
    /**
     * Number of wrapper fetches made during the current parse; requestAd refuses once it reaches
     * 6.
     */
    public int attempts;
    public String lastUrl = "";
    /**
     * Reassigned by both parseAd and requestAd to the list they were given, so it refers to
     * whichever level ran last.
     */
    public List<TrackingUrl> trackingUrls;

    private final int orientation;
    private float threshold = 0.1f;
    private final List<Extension> extensions = new ArrayList<>();
    /**
     * Default Requester, which passes this instance to the static requestAd; parse always hands
     * this field to parseAd.
     */
    private VastParser.Requester requester =
        (ctx,
            wrapperNode,
            pendingImpressions) -> requestAd(VastParser.this, ctx, wrapperNode,
            pendingImpressions);
    private int resolutionMode = 0;

    private String coverUrl = "";
    /**
     * Shared across all recursion levels; wrapper companions are added before the inner parse, so
     * the innermost response carries them too.
     */
    private final List<CompanionAd> companions = new ArrayList<>();

    public VastParser(final int orientation, final int resolutionMode) {
        this.threshold = 30.0f;
        this.orientation = orientation;
        this.resolutionMode = resolutionMode;
    }

    /**
     * Fetches the wrapper node's media URL and returns the response body, or null with error set:
     * 10070 when there is no URL, 10071 when the fetch limit is hit, 10072 when no response comes
     * back.
     */
    public static String requestAd(final VastParser parser, final Context context, final LinearNode wrapperNode,
        final List trackingUrls) {
        parser.trackingUrls = trackingUrls;
        final String mediaUrl = wrapperNode.getMediaUrl();
        if (StringUtils2.isEmpty(mediaUrl)) {
            final String message = StringDecoder.decode(41722);
            Logger.log(1, StringDecoder.decode(41721), message);
            parser.error = new AdError(10070, message);
            return null;
        }
        final int count = parser.attempts;
        // This check bounds wrapper nesting. Since parse resets attempts to 0, a single parse
        // allows six fetches; at attempts 5 a fetch still runs and the count becomes 6, and the
        // next call is refused.
        if (count >= 6) {
            Logger.log(1, StringDecoder.decode(41721), StringDecoder.decode(41723));
            parser.error = new AdError(10071, StringDecoder.decode(41724));
            return null;
        }
        parser.attempts = count + 1;
        parser.lastUrl = mediaUrl;
        final BaseRequest httpRequest = new HttpRequestImpl<>(new DisplayTask(mediaUrl), context);
        httpRequest.callbackExecutor = TaskDispatcher.getIoPool();
        // The result is read as soon as execute returns, so this method waits for the request on
        // the calling thread.
        final HttpResult result = HttpClient.execute(httpRequest);
        final HttpResponseBase response = result.response;
        // Any non-null response counts as success, and its body is returned.
        if (response != null) {
            return new ResponseData((HttpResponse2) response).getBody();
        }
        Logger.log(1, StringDecoder.decode(41721), StringDecoder.decode(41725));
        String message;
        if (result.error != null) {
            // The message joins the transport error's code and message, so the cause is kept in
            // the recorded error.
            message = new StringBuilder(StringDecoder.decode(41726)).append(result.error.code)
                .append(StringDecoder.decode(41727)).append(result.error.getMessage()).toString();
        } else {
            message = StringDecoder.decode(41728);
        }
        parser.error = new AdError(10072, message);
        return null;
    }

    /**
     * Filters the caller's list in place in stages, each with its own error code. Entries with
     * unsupported type ids are dropped first (10066, the message listing the dropped ids), then
     * entries with empty text (10067). Sized entries are then checked against orientation, and one
     * asset is chosen (10068 when none remain).
     */
    private Asset selectCreative(final Context context, final List<ValueNode> list) {
        final ArrayList<Asset> assets = new ArrayList<Asset>();
        if (list.isEmpty()) {
            this.error = new AdError(10065, StringDecoder.decode(41729));
            return null;
        }
        final Iterator<ValueNode> iterator = list.iterator();
        StringBuilder sb = null;
        while (iterator.hasNext()) {
            final String id = iterator.next().getId();
            if (!StringUtils2.isEmpty(id)) {
                // The allowed list is rebuilt for every entry; the extra type is added only when
                // AdManager.settings exists and allows it.
                final ArrayList<String> allowedTypes = new ArrayList<String>(Arrays.asList(supportedTypes));
                final AdSettings settings = AdManager.settings;
                if (settings != null && settings.isExtraTypeAllowed()) {
                    allowedTypes.add(StringDecoder.decode(32693));
                }
                if (allowedTypes.contains(id.toLowerCase())) {
                    continue;
                }
            }
            // Reached for an empty id as well as a disallowed one, so both are removed and named
            // in the message.
            iterator.remove();
            if (sb == null) {
                sb = new StringBuilder(StringDecoder.decode(41730));
            }
            sb.append(id);
            sb.append(StringDecoder.decode(587));
        }
        if (list.isEmpty()) {
            String s;
            if (sb == null) {
                s = StringDecoder.decode(41731);
            } else {
                s = sb.toString();
            }
            this.error = new AdError(10066, s);
            return null;
        }
        final Iterator<ValueNode> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            if (StringUtils2.isEmpty(iterator2.next().getText())) {
                iterator2.remove();
            }
        }
        if (list.isEmpty()) {
            this.error = new AdError(10067, StringDecoder.decode(41732));
            return null;
        }
        List<ValueNode> unsizedNodes = null;
        final Iterator<ValueNode> iterator3 = list.iterator();
        while (iterator3.hasNext()) {
            final ValueNode valueNode = iterator3.next();
            final String id = valueNode.getId();
            final String text = valueNode.getText();
            if (!StringUtils2.isEmpty(text)) {
                final int mediaWidth = XmlHelper.getIntAttribute(valueNode.node, StringDecoder.decode(593));
                final int mediaHeight = XmlHelper.getIntAttribute(valueNode.node, StringDecoder.decode(594));
                // Both size attributes must be positive. Orientation 0 accepts any shape, 1 needs
                // width <= height and 2 needs width >= height; a 1280x720 entry is kept under 2
                // and dropped under 1. A sized entry in the wrong orientation stays in the list
                // but never becomes an asset.
                if (mediaWidth > 0 && mediaHeight > 0) {
                    final int width = valueNode.getWidth();
                    final int height = valueNode.getHeight();
                    final String url = valueNode.getUrl();
                    final int orientation = this.orientation;
                    if (orientation == 0 || (orientation == 1 && mediaWidth <= mediaHeight)
                        || (orientation == 2 && mediaWidth >= mediaHeight)) {
                        assets.add(new Asset(mediaWidth, mediaHeight, width, height, text, id, url));
                    }
                } else {
                    iterator3.remove();
                    if (unsizedNodes == null) {
                        unsizedNodes = new ArrayList<ValueNode>();
                    }
                    unsizedNodes.add(valueNode);
                }
            }
        }
        // The fallback applies only when no sized entry fits: the first unsized entry becomes an
        // asset with media size 0 x 0.
        if (assets.isEmpty() && unsizedNodes != null && !unsizedNodes.isEmpty()) {
            final ValueNode value = unsizedNodes.get(0);
            if (value != null) {
                final int j = 0;
                assets.add(new Asset(j, j, value.getWidth(), value.getHeight(), value.getText(),
                    value.getId(), value.getUrl()));
            }
        }
        if (assets.isEmpty()) {
            Logger.log(1, StringDecoder.decode(41721), StringDecoder.decode(41733));
            this.error = new AdError(10068, StringDecoder.decode(41734));
            return null;
        }
        // A single asset is returned without any size comparison.
        if (assets.size() == 1) {
            assets.size();
            return assets.get(0);
        }
        Asset closest = assets.get(0);
        final List<Asset> candidates = new ArrayList<Asset>(assets);
        if (candidates.size() > 1) {
            final int mode = this.resolutionMode;
            int targetSize = -1;
            // Mode 0 uses the screen size, 2 and 3 fixed sizes, anything else 0.
            resolve:
            {
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode == 2) {
                            targetSize = 720;
                            break resolve;
                        }
                        if (mode == 3) {
                            targetSize = 1080;
                            break resolve;
                        }
                    }
                    targetSize = 0;
                    break resolve;
                }
                targetSize = DisplayUtils.getScreenWidth(context);
            }
            // The target is capped at the screen width. Mode 3 on a 720-wide screen gives 720,
            // while mode 1 gives 0, so pickClosest then picks the asset with the smallest shorter
            // side.
            closest = pickClosest(candidates, Math.min(targetSize, DisplayUtils.getScreenWidth(context)));
        }
        return closest;
    }

    /**
     * Returns the asset whose shorter side is nearest n; the strict comparison keeps the earlier
     * asset on ties. With n = 720, a 1280x720 asset (distance 0) beats a 640x360 asset (distance
     * 360). Returns null only for an empty list.
     */
    private static Asset pickClosest(final List<Asset> list, final int n) {
        Asset url = null;
        int n2 = Integer.MAX_VALUE;
        for (final Asset asset : list) {
            final int abs = Math.abs(Math.min(asset.width, asset.height) - n);
            if (abs < n2) {
                url = asset;
                n2 = abs;
            }
        }
        return url;
    }

    /**
     * Parses one XML level and returns its response. Only the first ad entry is used: 10062 when
     * there is none, 10063 when its content yields nothing and no more specific error is set,
     * 10064 when the entry has neither child kind.
     */
    private AdResponse parseAd(final Context context, String xml, final Requester requester,
        final List<TrackingUrl> trackingUrls) throws IOException, ParserConfigurationException,
        SAXException {
        // The list passed in is added to directly, so document-level tracking URLs land in the
        // caller's list.
        this.trackingUrls = trackingUrls;
        final VastDocument vastDocument = new VastDocument();
        // replaceFirst treats the decoded text as a regular expression and removes only its first
        // match before DOM parsing.
        xml = xml.replaceFirst(StringDecoder.decode(28596), "");
        vastDocument.document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml)));
        trackingUrls.addAll(vastDocument.getTrackingUrls());
        final List<AdEntry> ads = vastDocument.getAds();
        AdError error;
        if (ads.isEmpty()) {
            error = new AdError(10062, StringDecoder.decode(41735));
        } else {
            final AdEntry adEntry = ads.get(0);
            final Node readerNode = XmlHelper.findChild(adEntry.node, StringDecoder.decode(122));
            AdNodeReader adNodeReader;
            if (readerNode != null) {
                adNodeReader = new AdNodeReader(readerNode);
            } else {
                adNodeReader = null;
            }
            if (adNodeReader != null) {
                final AdResponse built = this.buildResponse(context, adNodeReader, trackingUrls);
                // Extensions are collected even when building fails, but parse only applies them
                // when a response exists.
                this.extensions.addAll(adNodeReader.items);
                if (built != null) {
                    return built;
                }
                // An error already set by selectCreative is kept, because it is more specific than
                // this generic one.
                if (this.error == null) {
                    this.error = new AdError(10063, StringDecoder.decode(41736));
                }
                return null;
            } else {
                final Node wrapperNode = XmlHelper.findChild(adEntry.node, StringDecoder.decode(121));
                LinearNode linearNode;
                if (wrapperNode != null) {
                    linearNode = new LinearNode(wrapperNode);
                } else {
                    linearNode = null;
                }
                if (linearNode != null) {
                    final String advertiser = linearNode.getAdvertiser();
                    if (StringUtils2.isNotEmpty(advertiser)) {
                        this.coverUrl = advertiser;
                    }
                    // The wrapper's impressions go into a copy, so the caller's list stays
                    // unchanged. The copy is handed down the recursion, and buildResponse copies
                    // it into the inner response's impressions.
                    final ArrayList<TrackingUrl> list = new ArrayList<TrackingUrl>(trackingUrls);
                    list.addAll(linearNode.getImpressions());
                    // Null means the fetch failed; requestAd has already recorded the error, so it
                    // is not overwritten here.
                    final String resolved = requester.resolve(context, linearNode, list);
                    if (resolved == null) {
                        return null;
                    }
                    final List<CompanionAd> companions = linearNode.getCompanions();
                    if (companions != null && companions.size() > 0) {
                        this.companions.addAll(companions);
                    }
                    // Recursion on the fetched body; with the default requester, the attempts
                    // limit in requestAd bounds how deep it goes.
                    final AdResponse response = this.parseAd(context, resolved, requester, list);
                    if (response == null) {
                        return null;
                    }
                    response.addErrorUrls(linearNode.getErrorUrls());
                    final List<TrackingReader> trackers = linearNode.getTrackers(StringDecoder.decode(133));
                    this.extensions.addAll(linearNode.items);
                    for (final TrackingReader trackingReader : trackers) {
                        applyCreativeInfo(trackingReader, response);
                    }
                    applyNodeInfo(linearNode, response);
                    final int skipOffset = linearNode.getSkipOffset();
                    // The wrapper's skip offset is used only when the inner level left the -1
                    // default.
                    if (response.skipOffset == -1) {
                        response.skipOffset = skipOffset;
                    }
                    final List<CompanionAd> companions2 = this.companions;
                    if (companions2.size() > 0) {
                        // The response receives the shared list itself, not a copy.
                        response.companions = companions2;
                    }
                    return response;
                }
                error = new AdError(10064, StringDecoder.decode(41737));
            }
        }
        this.error = error;
        return null;
    }

    /**
     * Tries each creative node in order and returns a response for the first whose media children
     * give an asset through selectCreative. When every node fails, it returns null, and the error
     * left by the last selectCreative call stands.
     */
    private AdResponse buildResponse(final Context context, final AdNodeReader adNodeReader,
        final List<TrackingUrl> trackingUrls) {
        final List<TrackingReader> trackers = adNodeReader.getTrackers(StringDecoder.decode(133));
        final String advertiser = adNodeReader.getAdvertiser();
        if (StringUtils2.isNotEmpty(advertiser)) {
            this.coverUrl = advertiser;
        }
        // Impressions are added to the shared list before the loop and later copied into the
        // response's own impressions.
        trackingUrls.addAll(adNodeReader.getImpressions());
        for (final TrackingReader trackingReader : trackers) {
            final List<ValueNode> media = new ArrayList<>();
            final Node mediaContainer = XmlHelper.findChild(trackingReader.node, StringDecoder.decode(20140));
            if (mediaContainer != null) {
                final List<Node> children = XmlHelper.findChildren(mediaContainer, StringDecoder.decode(20141));
                if (children != null) {
                    final Iterator<Node> iterator2 = children.iterator();
                    while (iterator2.hasNext()) {
                        media.add(new ValueNode(iterator2.next()));
                    }
                }
            }
            final Asset asset = this.selectCreative(context, media);
            if (asset != null) {
                final AdResponse adResponse = new AdResponse();
                adResponse.addErrorUrls(adNodeReader.getErrorUrls());
                applyCreativeInfo(trackingReader, adResponse);
                adResponse.vastUri = trackingReader.getVastUri();
                final long minimumDuration = trackingReader.getMinimumDuration();
                // A duration of zero or less leaves the response's default unchanged.
                if (minimumDuration > 0L) {
                    adResponse.minimumDuration = minimumDuration;
                }
                final Node wrapperInfoNode = XmlHelper.findChild(trackingReader.node, StringDecoder.decode(18708));
                WrapperInfo wrapperInfo;
                if (wrapperInfoNode != null) {
                    final String attribute = XmlHelper.getAttribute(wrapperInfoNode, StringDecoder.decode(41738));
                    // TextUtils.equals is null-safe and case-sensitive, so the flag is true only
                    // for an exact match.
                    wrapperInfo = new WrapperInfo(TextUtils.equals(attribute, StringDecoder.decode(1178)),
                        XmlHelper.getText(wrapperInfoNode));
                } else {
                    wrapperInfo = null;
                }
                adResponse.wrapperInfo = wrapperInfo;
                adResponse.asset = asset;
                adResponse.width = asset.width;
                adResponse.height = asset.height;
                adResponse.title = adNodeReader.getTitle();
                adResponse.description = adNodeReader.getDescription();
                adResponse.coverUrl = this.coverUrl;
                adResponse.skipOffset = adNodeReader.getSkipOffset();
                final long now = TimeUtils2.now();
                // A non-positive clock value leaves the timestamp unset.
                if (now > 0L) {
                    adResponse.timestamp = now;
                }
                // Converts seconds to milliseconds, so a duration of 15 becomes 15000.
                adResponse.durationMs = adNodeReader.getDurationSeconds() * 1000L;
                adResponse.impressions.addAll(trackingUrls);
                applyNodeInfo(adNodeReader, adResponse);
                final List<CompanionAd> companions = adNodeReader.getCompanions();
                if (companions != null && companions.size() > 0) {
                    this.companions.addAll(companions);
                }
                final List<CompanionAd> companions2 = this.companions;
                if (companions2.size() > 0) {
                    adResponse.companions = companions2;
                }
                return adResponse;
            }
        }
        return null;
    }

    private static void applyNodeInfo(final AdNodeReader adNodeReader, final AdResponse adResponse) {
        adResponse.addMediaUrls(adNodeReader.getMediaUrls());
        adResponse.addClickUrls(adNodeReader.getClickUrls());
    }

    /**
     * Appends all tracker lists of one creative node to the response; for wrappers it runs once
     * per wrapper creative, adding to what the inner level already filled in.
     */
    private static void applyCreativeInfo(final TrackingReader trackingReader,
        final AdResponse response) {
        response.addTimedTrackers(trackingReader.getTimedTrackers());
        response.addQuartileTrackers(trackingReader.getQuartileTrackers());
        response.addPrimaryEventTrackers(trackingReader.getEvents(StringDecoder.decode(20215)));
        response.addSecondaryEventTrackers(trackingReader.getEvents(StringDecoder.decode(8454)));
        response.addAllUrls(trackingReader.getAllUrls());
        response.addProgressTrackers(trackingReader.getProgressTrackers());
        response.addResumeTrackers(trackingReader.getResumeTrackers());
        response.addPauseTrackers(trackingReader.getPauseTrackers());
        response.addTrackingUrls(trackingReader.getTrackingUrls());
    }

    /**
     * Builds one CandidateList per extension that has entries. Asset items become primary
     * candidates, and text items whose type contains the decoded marker become secondary ones.
     * Each entry's tags and URLs are appended to the response's extension tracker lists.
     * Extensions from every wrapper level are included, because the field builds up during
     * recursion.
     */
    private void collectExtensions(final AdResponse adResponse) {
        final List<Extension> extensions = this.extensions;
        if (CollectionUtils.isEmpty(extensions)) {
            return;
        }
        for (final Extension extension : extensions) {
            final List<ExtensionEntry> entries = extension.getEntries();
            if (CollectionUtils.isEmpty(entries)) {
                continue;
            }
            final CandidateList candidates = new CandidateList();
            for (final ExtensionEntry extensionEntry : entries) {
                if (extensionEntry == null) {
                    continue;
                }
                final List<ExtensionItem> items = extensionEntry.getItems();
                if (CollectionUtils.isEmpty(items)) {
                    // An entry with no items is skipped completely, so its tags and URLs are not
                    // collected either.
                    continue;
                }
                final Iterator<ExtensionItem> iterator3 = items.iterator();
                while (iterator3.hasNext()) {
                    final ExtensionItem next = iterator3.next();
                    if (next instanceof ExtensionText) {
                        final ExtensionText extensionText = (ExtensionText) next;
                        final String type = extensionText.getType();
                        if (type == null || !type.contains(StringDecoder.decode(19827))) {
                            continue;
                        }
                        candidates.secondary.add(new CandidateList.Creative(extensionText.getUrl(),
                            extensionEntry.getName(), extensionEntry.getParameters(), type,
                            extensionEntry.getExtras()));
                    } else {
                        if (!(next instanceof ExtensionAsset)) {
                            continue;
                        }
                        final ExtensionAsset extensionAsset = (ExtensionAsset) next;
                        candidates.primary.add(new CandidateList.Creative(extensionAsset.getUrl(),
                            extensionEntry.getName(), extensionEntry.getParameters(), null,
                            extensionEntry.getExtras()));
                    }
                }
                final List<ExtensionTag> tags = extensionEntry.getTags();
                if (!CollectionUtils.isEmpty(tags)) {
                    final Iterator<ExtensionTag> iterator4 = tags.iterator();
                    while (iterator4.hasNext()) {
                        adResponse.extensionTrackers.add(new TrackingUrl(iterator4.next().getUrl()));
                    }
                }
                final List<String> urls = extensionEntry.getUrls();
                if (CollectionUtils.isEmpty(urls)) {
                    continue;
                }
                final Iterator<String> iterator5 = urls.iterator();
                while (iterator5.hasNext()) {
                    adResponse.extensionUrls.add(new TrackingUrl(iterator5.next()));
                }
            }
            // Added even when no entry produced a candidate, so a list can be empty.
            adResponse.candidateLists.add(candidates);
        }
    }

    /**
     * Entry point for one document. It clears error and attempts, but not coverUrl, companions or
     * extensions, so those carry over if the instance is reused. Empty input gives 10060.
     */
    public final AdResponse parse(final Context context, final String xml) {
        AdResponse response = null;
        this.error = null;
        this.attempts = 0;
        if (StringUtils2.isEmpty(xml)) {
            this.error = new AdError(10060, StringDecoder.decode(41739));
            return null;
        }
        final long startTime = SystemClock.elapsedRealtime();
        try {
            // A fresh list serves as the root impression list shared down the recursion.
            response = this.parseAd(context, xml, requester, new ArrayList());
            if (response != null) {
                this.collectExtensions(response);
            }
            // elapsedMs is updated only when no exception is thrown.
            this.elapsedMs = SystemClock.elapsedRealtime() - startTime;
        } catch (Throwable t) {
            final StringBuilder sb = new StringBuilder(StringDecoder.decode(41740));
            sb.append(t.getCause());
            Logger.log(1, StringDecoder.decode(41721), sb.toString());
            // Any Throwable, from XML parsing or otherwise, becomes error 10061. If it is thrown
            // inside collectExtensions, the already-built response is still returned alongside the
            // error.
            this.error = new AdError(10061, t.getMessage());
        }
        return response;
    }

    public interface Requester {

        /**
         * Returns the XML body for a wrapper node, or null to end the chain; parseAd then returns
         * null without setting an error of its own.
         */
        String resolve(Context context, LinearNode linearNode, List<TrackingUrl> trackingUrls);
    }
}
