package com.fyber.inneractive.sdk.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastResponseTest {
    // The VAST root's name is a hidden string; its token stands for it.
    private static final String ROOT = SigL360.d(691);

    private static String inline(String mediaFiles) {
        return "<" + ROOT + " version=\"3.0\"><Ad id=\"a1\"><InLine><AdTitle>Drama</AdTitle>"
                + "<Impression>https://track.test/imp</Impression><Creatives><Creative><Linear>"
                + "<VideoClicks><ClickThrough>https://shop.test/</ClickThrough></VideoClicks>"
                + "<MediaFiles>" + mediaFiles + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></" + ROOT + ">";
    }

    private static String file(String type, int w, int h, int kbps) {
        return "<MediaFile type=\"" + type + "\" width=\"" + w + "\" height=\"" + h + "\" bitrate=\"" + kbps + "\">"
                + "https://cdn.test/" + kbps + "." + type.substring(6) + "</MediaFile>";
    }

    private static AdResponse3 parse(String xml) {
        AdUnitConfig config = new AdUnitConfig();
        config.id = "unit1";
        config.video = new VideoConfig();
        config.video.maxBitrate = 3000;
        config.video.targetBitrate = 1000;
        VastResponseParser parser = new VastResponseParser();
        AdResponse3 response = (AdResponse3) parser.createResponse();
        parser.processBody(xml, config);
        return response;
    }

    @Test
    public void inlineVastChoosesThePlayableFileNearestTheTarget() {
        AdResponse3 response = parse(inline(file("video/mp4", 640, 360, 600) + file("video/mp4", 1280, 720, 1200)
                + file("video/mp4", 1920, 1080, 4000) + file("video/x-flv", 640, 360, 1000)));
        assertNull(response.errorType);
        assertEquals("unit1", response.configId);
        assertEquals(1200, response.mediaContainer.mediaFile.bitrate);
        assertEquals("https://shop.test/", response.mediaContainer.clickThrough);
        assertEquals(1, response.unusedMediaFiles.size());
        assertEquals(2, response.mediaFiles.size());
        assertTrue(((VastMediaFile) response.mediaFiles.keySet().iterator().next()).bitrate == 4000);
    }

    @Test
    public void noPlayableFileAndInsecureWrapperAreErrors() {
        assertEquals(SigL360.d(99892), parse(inline(file("video/x-flv", 640, 360, 1000))).errorType);
        String wrapper = "<" + ROOT + " version=\"3.0\"><Ad><Wrapper><VASTAdTagURI>http://ads.test/vast</VASTAdTagURI>"
                + "</Wrapper></Ad></" + ROOT + ">";
        assertEquals(SigL360.d(28601), parse(wrapper).errorType);
    }

    @Test
    public void nativeAdCarriesItsVastInItsTextAsset() throws Exception {
        String vast = inline(file("video/mp4", 640, 360, 900));
        JSONObject ad = new JSONObject()
                .put(SigL360.d(787), new JSONObject().put(SigL360.d(97), "Watch now"))
                .put(SigL360.d(4630), new JSONArray().put(new JSONObject().put(SigL360.d(745), 1)
                        .put(SigL360.d(4215), new JSONObject().put(SigL360.d(4643), vast))));
        NativeAdResponseHandler handler = new NativeAdResponseHandler();
        handler.createResponse();
        AdUnitConfig config = new AdUnitConfig();
        config.video = new VideoConfig();
        handler.processBody(new JSONObject().put(SigL360.d(2417), ad).toString(), config);
        assertEquals("Watch now", handler.nativeAdContent.state.responseData.header.title);
        assertEquals(900, handler.nativeAdContent.mediaContainer.mediaFile.bitrate);
    }
}
