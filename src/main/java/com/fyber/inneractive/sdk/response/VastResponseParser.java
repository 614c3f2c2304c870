/*
 * Parses a VAST ad, following wrapper ads until it reaches an inline ad, and turns the result into
 * an AdResponse3. processBody reads the wrapper limit from the global VAST config and starts
 * parseWrapper at depth 0. Each level parses the XML, keeps the highest VAST version seen, appends
 * the wrapper ad to ads and fetches the next document over a secure URL; the inline ad that ends
 * the chain is kept in wrapperAd. processVastAd then gives that ad and the wrapper list to a
 * VastFlowProcessor set up from the ad unit's video config, and copies the processor's media
 * selection onto the response. Failures are stored as errorType and errorDescription on the
 * response instead of escaping processBody, with the exception of an InterruptedException.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.flow.vast.VastException;
import com.fyber.inneractive.sdk.flow.vast.VastFlowProcessor;
import com.fyber.inneractive.sdk.model.vast.VastAd;
import com.fyber.inneractive.sdk.model.vast.VastDocument;
import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.VastVersion;
import com.fyber.inneractive.sdk.model.vast.VastVersionException;
import com.fyber.inneractive.sdk.model.vast.VastWrapperAd;
import com.fyber.inneractive.sdk.network.AdEvent;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.network.events.EventReporter;
import com.fyber.inneractive.sdk.util.HttpFetcher;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import shared.text.StringJoin;

public final class VastResponseParser extends ResponseParser {
    /**
     * Wrapper ads in the order they were followed; its size is what parseWrapper checks against
     * maxDepth, and processVastAd passes it as the wrapper chain.
     */
    public final ArrayList ads;
    public AdUnitConfig config;
    /**
     * Maximum number of wrappers to follow, copied from the global VAST config in processBody.
     */
    public int maxDepth;
    /**
     * Same object as response, kept with its concrete type so the VAST-specific fields can be set
     * without a cast.
     */
    public AdResponse3 vastAd;
    /**
     * Receives the ad whose inline part ended the chain; processVastAd reads it after parseWrapper
     * returns.
     */
    public VastAd wrapperAd;
    /**
     * Highest VAST version seen across the chain; it stays null if no document had a version that
     * parses, and processVastAd then passes an empty string.
     */
    public VastVersion vastVersion = null;
    /**
     * Passed to each VastFlowProcessor; the one-argument constructor lets a caller turn it off.
     */
    public boolean dvcEnabled = true;

    public VastResponseParser() {
        this.ads = new ArrayList();
    }

    public VastResponseParser(boolean dvcEnabled) {
        this();
        this.dvcEnabled = dvcEnabled;
    }

    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final AdResponse2 createResponse() {
        AdResponse3 adResponse3 = new AdResponse3();
        this.response = adResponse3;
        this.vastAd = adResponse3;
        return adResponse3;
    }

    /**
     * Expects config with a non-null video section, which processBody checks before calling. A
     * VastException from the processor is stored as the response's errorType without stopping the
     * method, so the media files, companions and unused files the processor gathered are still
     * copied.
     */
    public final void processVastAd(VastAd ad, List wrappers) {
        VastFlowProcessor vastFlowProcessor = new VastFlowProcessor(this.dvcEnabled);
        int maxBitrate = this.config.video.maxBitrate;
        int minBitrate = this.config.video.minBitrate;
        int targetBitrate = this.config.video.targetBitrate;
        vastFlowProcessor.maxBitrate = maxBitrate;
        vastFlowProcessor.minBitrate = minBitrate;
        vastFlowProcessor.targetBitrate = targetBitrate;
        // Vertical units ask the processor to prefer vertical media, and an api framework list
        // containing 2 makes it set filterVpaid.
        if (UnitDisplayType.VERTICAL.equals(this.config.video.unitDisplayType)) {
            vastFlowProcessor.preferVertical = true;
        }
        if (this.config.video.apiFrameworks.contains(2)) {
            vastFlowProcessor.filterVpaid = true;
        }
        try {
            VastVersion version = this.vastVersion;
            this.vastAd.mediaContainer = vastFlowProcessor.process(ad, wrappers, version != null ? version.value : "");
        } catch (VastException e) {
            this.vastAd.errorType = e.getMessage();
        }
        VastMediaContainer vastMediaContainer = this.vastAd.mediaContainer;
        // A DVC URL that passes IntentUtils.isSecureUrl is sent in a VAST_EVENT_DVC_DETECTED event
        // with the URL in its JSON payload; a non-empty URL that fails the check is blanked on the
        // container and reported as a DVC failure with SSL_ERROR.
        if (vastMediaContainer != null) {
            String dvcUrl = vastMediaContainer.dvcUrl;
            if (!TextUtils.isEmpty(dvcUrl) && IntentUtils.isSecureUrl(dvcUrl)) {
                AdEventRequest adEventRequest = new AdEventRequest(AdEvent.VAST_EVENT_DVC_DETECTED, null, this.response);
                JSONObject jsonObject = new JSONObject();
                String key = StringDecoder.decode(5754);
                // A failed put is only logged; the event is still sent, with an empty JSON object
                // in its payload.
                try {
                    jsonObject.put(key, dvcUrl);
                } catch (Exception ignored) {
                    IAlog.warning(StringDecoder.decode(1689), key, dvcUrl);
                }
                adEventRequest.payload.put(jsonObject);
                adEventRequest.send((String) null);
            } else if (!TextUtils.isEmpty(dvcUrl)) {
                this.vastAd.mediaContainer.dvcUrl = "";
                EventReporter.sendEvent(NetworkErrorType.VAST_ERROR_DVC_FAILURE, AdErrorType.SSL_ERROR, null, this.response, StringDecoder.decode(28589), dvcUrl, Boolean.FALSE);
            }
        }
        LinkedHashMap mediaFiles = vastFlowProcessor.mediaFiles;
        if (mediaFiles != null) {
            this.vastAd.mediaFiles.putAll(mediaFiles);
        }
        ArrayList companions = vastFlowProcessor.companions;
        if (companions != null) {
            this.vastAd.companions.addAll(companions);
        }
        ArrayList unusedMediaFiles = vastFlowProcessor.unusedMediaFiles;
        if (unusedMediaFiles != null) {
            this.vastAd.unusedMediaFiles.addAll(unusedMediaFiles);
        }
        // Each media file is logged with its value only when IAlog.logLevel is 2.
        if (IAlog.logLevel == 2) {
            LinkedHashMap loggedMediaFiles = vastFlowProcessor.mediaFiles;
            if (loggedMediaFiles.size() > 0) {
                IAlog.verbose(StringDecoder.decode(28590), new Object[0]);
                Iterator it = loggedMediaFiles.keySet().iterator();
                while (it.hasNext()) {
                    VastMediaFile mediaFile = (VastMediaFile) it.next();
                    IAlog.verbose(StringDecoder.decode(28591), mediaFile);
                    IAlog.verbose(StringDecoder.decode(28592), loggedMediaFiles.get(mediaFile));
                }
            } else {
                IAlog.verbose(StringDecoder.decode(28593), new Object[0]);
            }
        }
    }

    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final boolean isDvFlow() {
        return true;
    }

    /**
     * Parses one document of the chain at the given depth and recurses into the document its
     * wrapper points to, until an inline ad is found. Every failure is raised as VastException,
     * with the error type chosen per case.
     */
    public final void parseWrapper(String xml, int depth) {
        VastDocument vastDocument;
        String errorType = StringDecoder.decode(28595);
        try {
            // The first match of a decoded pattern is removed before parsing; the factory merges
            // CDATA into the surrounding text and, where the parser supports it, refuses external
            // entities.
            String cleanedXml = xml.replaceFirst(StringDecoder.decode(28596), "");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // not every parser implementation supports these features
            }
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();
            StringReader stringReader = new StringReader(cleanedXml);
            Node document = documentBuilder.parse(new InputSource(stringReader));
            if (document != null) {
                // Only the document's first child is checked, and its name must match a decoded
                // root name regardless of case; any exception in this block is rethrown as
                // VastException with the generic error type.
                Node root = document.getFirstChild();
                if (root.getNodeName().equalsIgnoreCase(StringDecoder.decode(691))) {
                    vastDocument = VastDocument.parse(root);
                } else {
                    String rootError = StringDecoder.decode(28594);
                    IAlog.debug(rootError, new Object[0]);
                    throw new Exception(rootError);
                }
            } else {
                vastDocument = null;
            }
        } catch (Exception e) {
            IAlog.debug(StringDecoder.decode(28613), e.getMessage());
            throw new VastException(errorType, e.getMessage());
        }
        try {
            // The stored version never goes down: a document whose version compares equal or
            // higher replaces it, a lower one leaves it, and a version that fails to parse is
            // ignored.
            VastVersion currentVersion = this.vastVersion;
            if (currentVersion == null) {
                this.vastVersion = new VastVersion(vastDocument.version);
            } else {
                VastVersion documentVersion = new VastVersion(vastDocument.version);
                if (documentVersion.compare(currentVersion) >= 0) {
                    this.vastVersion = documentVersion;
                }
            }
        } catch (VastVersionException ignored) {
        }
        ArrayList documentAds = vastDocument.ads;
        if (documentAds != null && !documentAds.isEmpty()) {
            // Only the first ad of each document is examined; a wrapper part on that ad takes
            // precedence over an inline part.
            VastAd ad = (VastAd) documentAds.get(0);
            VastWrapperAd vastWrapperAd = ad.wrapper;
            if (vastWrapperAd != null) {
                IAlog.debug(StringDecoder.decode(28597), Integer.valueOf(this.ads.size()));
                // The limit counts wrappers already collected: with maxDepth 3, the sizes checked
                // are 0, 1 and 2, so three wrappers are followed and a fourth throws before it is
                // added.
                int size = this.ads.size();
                int limit = this.maxDepth;
                if (size >= limit) {
                    IAlog.debug(StringDecoder.decode(28605), Integer.valueOf(limit));
                    String message = StringJoin.appendAndBuild(new StringBuilder(StringDecoder.decode(28606)), this.maxDepth, StringDecoder.decode(28607));
                    throw new VastException(StringDecoder.decode(28608), message);
                }
                this.ads.add(ad);
                String adTagUri = vastWrapperAd.adTagUri;
                if (!TextUtils.isEmpty(adTagUri)) {
                    // A wrapper URL that fails IntentUtils.isSecureUrl stops the chain instead of
                    // being fetched.
                    if (!IntentUtils.isSecureUrl(adTagUri)) {
                        IAlog.debug(StringDecoder.decode(28600), adTagUri);
                        String insecureErrorType = StringDecoder.decode(28601);
                        throw new VastException(insecureErrorType, StringDecoder.decode(28602));
                    }
                    // Each fetched document is stored on the response under its tag URL before
                    // recursing, and the wrapper records how many levels remained: with maxDepth
                    // 3, the wrapper at depth 0 gets 3 and the one at depth 1 gets 2. An empty
                    // fetch result throws.
                    String wrappedXml = HttpFetcher.fetch(adTagUri, 3000, 5000);
                    if (!TextUtils.isEmpty(wrappedXml)) {
                        int remainingDepth = this.maxDepth - depth;
                        if (remainingDepth > 0) {
                            vastWrapperAd.remainingDepth = remainingDepth;
                            this.vastAd.wrapperResponses.put(adTagUri, wrappedXml);
                            parseWrapper(wrappedXml, depth + 1);
                            return;
                        }
                        throw new VastException(errorType, StringDecoder.decode(28598));
                    }
                    throw new VastException(errorType, StringDecoder.decode(28599));
                }
                // A wrapper with an empty tag URL is an error.
                IAlog.debug(StringDecoder.decode(28603), new Object[0]);
                throw new VastException(errorType, StringDecoder.decode(28604));
            }
            // An inline ad ends the recursion; each enclosing call returns right after its
            // recursive call.
            if (ad.inlineAd != null) {
                this.wrapperAd = ad;
                return;
            }
            throw new VastException(errorType, StringDecoder.decode(28609));
        }
        // A document with no ads is reported with its own error type, not the generic one.
        IAlog.debug(StringDecoder.decode(28610), new Object[0]);
        throw new VastException(StringDecoder.decode(28611), StringDecoder.decode(28612));
    }

    /**
     * Runs the whole VAST parse; without a config that has a video section nothing is parsed and
     * the response only carries an error type.
     */
    @Override // com.fyber.inneractive.sdk.response.ResponseParser
    public final void processBody(String body, AdUnitConfig adUnitConfig) {
        this.config = adUnitConfig;
        if (adUnitConfig != null && adUnitConfig.video != null) {
            this.vastAd.vastStartTime = System.currentTimeMillis();
            this.vastAd.configId = this.config.id;
            // maxDepth comes from the global VAST config, not from the ad unit config, so the same
            // limit applies to every ad unit.
            this.maxDepth = IAConfigManager.instance.vastConfig.maxWrapperDepth;
            try {
                parseWrapper(body, 0);
                processVastAd(this.wrapperAd, this.ads);
            } catch (VastException e) {
                this.vastAd.errorType = e.getMessage();
                // The description is read from the message of the VastException's cause, while its
                // own message becomes the error type.
                this.vastAd.errorDescription = e.getCause().getMessage();
            } catch (Exception e) {
                // an interrupt is passed on instead of being recorded as a parse error
                if (e instanceof InterruptedException) {
                    throw e;
                }
                // String concatenation turns a null message into the text "null", so the
                // description is never null; the exception itself is kept on the response.
                this.vastAd.errorDescription = "" + e.getMessage();
                AdResponse3 adResponse3 = this.vastAd;
                adResponse3.errorType = StringDecoder.decode(28595);
                adResponse3.exception = e;
                if (IAlog.logLevel == 2) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // A null config or one without a video section leaves the response with only this error
        // type.
        this.response.errorType = StringDecoder.decode(28614);
    }
}
