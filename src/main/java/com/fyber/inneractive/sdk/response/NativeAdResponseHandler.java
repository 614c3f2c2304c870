/*
 * Turns a JSON native ad response into a NativeAdResponseData held on a NativeAdContent, and
 * passes the ad's text asset to a VastResponseParser once the content's state reports ready.
 * createResponse must run before processBody, because processBody refuses to work unless both the
 * inherited response and nativeAdContent are set. processBody parses the body, takes the object
 * under one key and hands it to parseNativeAd, which checks required keys, walks the assets array
 * and builds the header, trackers and extensions through the parser classes. Each failure in that
 * step writes error fields on nativeAdContent before the exception is rethrown.
 */
package com.fyber.inneractive.sdk.response;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.flow.vast.VastException;
import com.fyber.inneractive.sdk.response.nativead.NativeAdAsset;
import com.fyber.inneractive.sdk.response.nativead.NativeAdContent;
import com.fyber.inneractive.sdk.response.nativead.NativeAdException;
import com.fyber.inneractive.sdk.response.nativead.NativeAdHeader;
import com.fyber.inneractive.sdk.response.nativead.NativeAdHtmlAsset;
import com.fyber.inneractive.sdk.response.nativead.NativeAdImageAsset;
import com.fyber.inneractive.sdk.response.nativead.NativeAdResponseData;
import com.fyber.inneractive.sdk.response.nativead.NativeAdTextAsset;
import com.fyber.inneractive.sdk.response.nativead.NativeAdVideoAsset;
import com.fyber.inneractive.sdk.response.nativead.parser.NativeAdAssetParser;
import com.fyber.inneractive.sdk.response.nativead.parser.NativeAdExtensionParser;
import com.fyber.inneractive.sdk.response.nativead.parser.NativeAdListParser;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdResponseHandler extends ResponseParser {
    /**
     * createResponse sets this to the same object as the inherited response; processBody writes
     * parsed data and error fields into it, and startVastFlow gives it to the VAST parser as its
     * ad.
     */
    public NativeAdContent nativeAdContent;

    /**
     * The checks run in a fixed order: first the null object, then the key in assetsKey, then the
     * key in headerKey. A key that is absent fails the same way as one that holds JSON null. If
     * the assetsKey value is present but not an array, the loop and the text check are both
     * skipped, and the result carries an empty asset list.
     */
    public static NativeAdResponseData parseNativeAd(JSONObject jsonObject) {
        if (jsonObject == null) {
            throw new NativeAdException(StringDecoder.decode(28634), StringDecoder.decode(28635));
        }

        String assetsKey = StringDecoder.decode(4630);
        if (!jsonObject.has(assetsKey) || jsonObject.isNull(assetsKey)) {
            throw new NativeAdException(StringDecoder.decode(28632), StringDecoder.decode(28633));
        }

        String headerKey = StringDecoder.decode(787);
        if (!jsonObject.has(headerKey) || jsonObject.isNull(headerKey)) {
            throw new NativeAdException(StringDecoder.decode(28631), StringDecoder.decode(28626));
        }

        JSONArray assets = jsonObject.optJSONArray(assetsKey);
        ArrayList<NativeAdAsset> nativeAdAssets = new ArrayList<>();
        if (assets != null) {
            // Iterate over all the assets as the amount of assets is unknown until runtime
            boolean isTextSet = false; // set by a text asset or by an html asset with id 2
            boolean isHtmlSet = false; // set by an html asset with id 4
            for (int i = 0; i < assets.length(); i++) {

                // Entries that are not objects are skipped. Each object entry gets its id and its
                // own header, then takes one kind from the first key it has, in the order
                // videoKey, textKey, htmlKey, imageKey. An entry with none of these keys is still
                // kept, with only its id and header.
                JSONObject asset = assets.optJSONObject(i);
                if (asset != null) {
                    NativeAdAsset nativeAdAsset = new NativeAdAsset();
                    nativeAdAsset.id = asset.optInt(StringDecoder.decode(745));
                    asset.optInt(StringDecoder.decode(18700));

                    JSONObject header = asset.optJSONObject(headerKey);
                    nativeAdAsset.header = NativeAdAssetParser.parseAssets(header);

                    String videoKey = StringDecoder.decode(4631);
                    if (asset.has(videoKey)) {
                        JSONObject video = asset.optJSONObject(videoKey);
                        NativeAdVideoAsset nativeAdVideoAsset = new NativeAdVideoAsset();
                        if (video != null) {
                            nativeAdVideoAsset.url = IoUtils.optString(video, StringDecoder.decode(877));
                            video.optInt(StringDecoder.decode(7269));
                        }
                        nativeAdAsset.video = nativeAdVideoAsset;
                    } else {
                        String textKey = StringDecoder.decode(4215);
                        if (asset.has(textKey)) {
                            // Only the first text asset with non-empty text is taken, and later
                            // ones are dropped by nulling nativeAdAsset. An empty one leaves
                            // isTextSet false, so it is kept and a later one can still win: for
                            // texts "", "a", "b", the first two are kept and "b" is dropped.
                            if (!isTextSet) {
                                JSONObject text = asset.optJSONObject(textKey);
                                NativeAdTextAsset nativeAdTextAsset = new NativeAdTextAsset();
                                if (text != null) {
                                    nativeAdTextAsset.text = IoUtils.optString(text, StringDecoder.decode(4643));
                                }
                                nativeAdAsset.text = nativeAdTextAsset;
                                isTextSet = !TextUtils.isEmpty(nativeAdTextAsset.text);
                            } else {
                                nativeAdAsset = null;
                            }
                        } else {
                            String htmlKey = StringDecoder.decode(4633);
                            if (asset.has(htmlKey)) {
                                // at most one html asset with id 2 and one with id 4
                                boolean isInterstitialAd = nativeAdAsset.id == 2;
                                // An id-2 html asset is taken only while isTextSet is false, and
                                // any other id only while isHtmlSet is false, so text assets and
                                // id-2 html assets compete for one slot. For example, a non-empty
                                // text asset followed by an id-2 html asset drops the html one. An
                                // html asset whose id is neither 2 nor 4 is kept while isHtmlSet
                                // is false but sets no flag.
                                if ((!isInterstitialAd || !isTextSet) && (isInterstitialAd || !isHtmlSet)) {
                                    JSONObject html = asset.optJSONObject(htmlKey);
                                    NativeAdHtmlAsset nativeAdHtmlAsset = new NativeAdHtmlAsset();
                                    if (html != null) {
                                        html.optInt(StringDecoder.decode(593));
                                        html.optInt(StringDecoder.decode(594));
                                        nativeAdHtmlAsset.html = IoUtils.optString(html, StringDecoder.decode(97));
                                    }
                                    if (nativeAdAsset.id == 2) {
                                        isTextSet = !TextUtils.isEmpty(nativeAdHtmlAsset.html);
                                    } else if (nativeAdAsset.id == 4) {
                                        isHtmlSet = !TextUtils.isEmpty(nativeAdHtmlAsset.html);
                                    }
                                    nativeAdAsset.html = nativeAdHtmlAsset;
                                } else {
                                    nativeAdAsset = null;
                                }
                            } else {
                                String imageKey = StringDecoder.decode(184);
                                if (asset.has(imageKey)) {
                                    JSONObject image = asset.optJSONObject(imageKey);
                                    NativeAdImageAsset nativeAdImageAsset = new NativeAdImageAsset();
                                    if (image != null) {
                                        nativeAdImageAsset.url = IoUtils.optString(image, StringDecoder.decode(1148));
                                    }
                                    nativeAdAsset.image = nativeAdImageAsset;
                                }
                            }
                        }
                    }
                    if (nativeAdAsset != null) {
                        nativeAdAssets.add(nativeAdAsset);
                    }
                }
            }
            // At least one text asset or id-2 html asset with non-empty content is required;
            // otherwise the whole response is rejected.
            if (!isTextSet) {
                throw new NativeAdException(StringDecoder.decode(28629), StringDecoder.decode(28630));
            }
        }

        JSONObject headerObj = jsonObject.optJSONObject(headerKey);
        // parseAssets leaves the title unassigned when the top-level header value is not an
        // object, so this title check is what rejects such a header.
        NativeAdHeader header = NativeAdAssetParser.parseAssets(headerObj);
        if (TextUtils.isEmpty(header.title)) {
            throw new NativeAdException(StringDecoder.decode(28628), StringDecoder.decode(28626));
        }

        String click = IoUtils.optString(jsonObject, StringDecoder.decode(28627));
        IoUtils.optString(jsonObject, StringDecoder.decode(6620));
        ArrayList trackers = NativeAdListParser.parseList(jsonObject.optJSONArray(StringDecoder.decode(4656)));
        ArrayList extensions = NativeAdExtensionParser.parseExtensions(jsonObject.optJSONArray(StringDecoder.decode(4658)));

        NativeAdResponseData nativeAdResponseData = new NativeAdResponseData();
        nativeAdResponseData.assets = nativeAdAssets;
        nativeAdResponseData.header = header;
        // click is read from the top-level object and stored in the result's title field, which is
        // separate from header.title.
        nativeAdResponseData.title = click;
        nativeAdResponseData.trackers = trackers;
        nativeAdResponseData.extensions = extensions;
        return nativeAdResponseData;
    }

    @Override
    public final AdResponse createResponse() {
        // Both fields point at one new object, which is what lets processBody's null check pass.
        nativeAdContent = new NativeAdContent();
        response = nativeAdContent;
        return nativeAdContent;
    }

    /**
     * A missing text asset, or one with null or empty text, is rejected with a VastException. The
     * new parser gets this handler's nativeAdContent as its ad, not adContent; processBody passes
     * that same object, so the two match on that path.
     */
    public final void startVastFlow(NativeAdContent adContent, AdUnitConfig config) {
        final NativeAdTextAsset asset = adContent.state.getTextAsset();
        final String vastBody = asset != null ? asset.text : null;
        if (vastBody == null || vastBody.isEmpty()) {
            throw new VastException(StringDecoder.decode(28636), StringDecoder.decode(28595));
        }
        VastResponseParser parser = new VastResponseParser(false);
        parser.response = new VastAdResponse();
        parser.vastAd = nativeAdContent;
        parser.processBody(vastBody, config);
    }

    @Override
    public final void processBody(String body, AdUnitConfig config) throws JSONException {
        String logTag = StringDecoder.decode(28637);
        String logSubTag = StringDecoder.decode(28638);

        if (response == null || nativeAdContent == null) {
            // Checks response first, so the appended text tells which of the two was null.
            String responseState = response == null ? StringDecoder.decode(184) : StringDecoder.decode(28642);
            // sneakyThrow lets a checked Exception leave a method that declares only
            // JSONException; the throw keyword is there for the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(new Exception(StringDecoder.decode(28643) + responseState));
        }
        if (config == null) {
            nativeAdContent.errorMessage = StringDecoder.decode(28614);
            return;
        }

        final JSONObject json = new JSONObject(body);
        String key = StringDecoder.decode(2417);
        // isNull is true both when the key is absent and when it holds JSON null. This throw
        // happens before the try, so only errorMessage is set and errorDetails is left as it was.
        if (json.isNull(key)) {
            nativeAdContent.errorMessage = StringDecoder.decode(28640);
            throw new NativeAdException(StringDecoder.decode(28641), StringDecoder.decode(28640));
        }

        try {
            // A non-object value under the key arrives as null and fails parseNativeAd's first
            // check.
            NativeAdResponseData responseData = parseNativeAd(json.optJSONObject(key));
            nativeAdContent.state.responseData = responseData;
            if (nativeAdContent.state.isReady()) {
                startVastFlow(nativeAdContent, config);
            }
        } catch (NativeAdException e) {
            // errorMessage is replaced only when a cause exists, so it can keep an earlier value;
            // errorDetails always takes the exception's message.
            if (e.getCause() != null) {
                nativeAdContent.errorMessage = e.getCause().getMessage();
            }
            nativeAdContent.errorDetails = e.getMessage();
            IAlog.log(logTag, logSubTag, e.getMessage());
            throw e;
        } catch (VastException e) {
            if (e.getCause() != null) {
                nativeAdContent.errorMessage = e.getCause().getMessage();
            }
            // Concatenating with "" stores the text "null" when the message is null.
            nativeAdContent.errorDetails = "" + e.getMessage();
            throw e;
        } catch (Exception e) {
            nativeAdContent.errorDetails = "" + e.getMessage();
            nativeAdContent.errorMessage = StringDecoder.decode(28639);
            nativeAdContent.exception = e;
            IAlog.log(logTag, logSubTag, e.getMessage());
            if (IAlog.logLevel == 2) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    @Override
    public final boolean isStandardFlow() {
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked and erased, so the throwable is thrown unchanged; at the call site
        // T is inferred as RuntimeException.
        throw (T) throwable;
    }
}
