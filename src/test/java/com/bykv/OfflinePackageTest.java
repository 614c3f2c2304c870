package com.bykv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.GeckoHubImp;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.cache.CacheManager;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.net.Response;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {

    /** A network that answers the check from the request, in place of the SDK's PreloadNetwork (tested on its own). */
    static class CheckingNetwork implements INetWork {
        volatile JSONObject request;
        final String channel;

        CheckingNetwork(String channel) {
            this.channel = channel;
        }

        @Override
        public Response doPost(String url, String body) throws Exception {
            request = new JSONObject(body);
            JSONObject local = request.getJSONObject("local").getJSONObject("ak");
            JSONArray packages = new JSONArray();
            for (String channel : new String[]{channel}) {
                long version = local.has(channel) ? local.getJSONObject(channel).getLong("l_v") : 0;
                packages.put(new JSONObject().put("channel", channel).put("version", version + 1).put("package_type", 1)
                        .put("full_package", new JSONObject().put("id", 7).put("md5", "x").put("url_list", new JSONArray())));
            }
            String answer = new JSONObject().put("status", 0)
                    .put("data", new JSONObject().put("packages", new JSONObject().put("ak", packages))).toString();
            return new Response(Collections.emptyMap(), answer.getBytes(StandardCharsets.UTF_8), 200, "OK");
        }

        @Override
        public Response doGet(String url) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Response doPost(String url, List<Pair<String, String>> params) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void downloadFile(String url, long size, BufferOutputStream out) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void syncDoGet(String url) {
        }
    }

    private static JSONObject[] preload(Context context, CheckingNetwork network) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        JSONObject[] channelEvent = new JSONObject[1];
        GeckoHubImp.inst(context).preload("ak", (event, json) -> {
            if (StringDecoder.d(13597).equals(event)) {
                channelEvent[0] = json;
            } else if (StringDecoder.d(13942).equals(event)) {
                done.countDown();
            }
        }, Collections.singleton("home"), network);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return channelEvent;
    }

    @Test
    public void updateCheckSendsLocalVersionsAndReportsEachOfferedPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = new File(context.getFilesDir(), StringDecoder.decode(35226));
        new File(root, "ak/home/3").mkdirs();

        // a channel the server names outside its access key's folder is neither locked nor handled
        assertNull(preload(context, new CheckingNetwork("../evil"))[0]);
        assertFalse(new File(root, "evil").exists());

        CheckingNetwork network = new CheckingNetwork("home");
        JSONObject channelEvent = preload(context, network)[0];
        assertEquals(3, network.request.getJSONObject("local").getJSONObject("ak").getJSONObject("home").getLong("l_v"));
        assertEquals("home", network.request.getJSONObject("deployments").getJSONObject("ak")
                .getJSONArray("target_channels").getJSONObject(0).getString("c"));
        assertEquals("home", channelEvent.getString(StringDecoder.d(6282)));
        assertEquals(4, channelEvent.getLong("version"));
    }

    @Test
    public void resourceCountReadsTheChannelsLatestPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File res = new File(context.getFilesDir(), StringDecoder.decode(35226) + "/ak/home/5/" + StringDecoder.decode(8332));
        for (String name : new String[]{"a.js", "b.css", "c.png"}) {
            new File(res, name).mkdirs();
        }

        assertEquals(2, new CacheManager(context, "ak", null).countFiles("home" + StringDecoder.decode(1152)));
    }
}
