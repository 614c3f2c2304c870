package com.mbridge.msdk.mbsignalcommon.Report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.a_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class JsReporterTest {
    private static JSONObject answer(WebView webView) throws Exception {
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:window.WindVane.onSuccess('";
        assertTrue(script, script.startsWith(prefix));
        String data = script.substring(prefix.length(), script.lastIndexOf("');"));
        return new JSONObject(new String(Base64.decode(data, Base64.NO_WRAP)));
    }

    private static JSONObject value(Object value) throws Exception {
        return new JSONObject().put(StringDecoder.decode(1148), value);
    }

    @Test
    public void aPagesLoadRecordIsStoredAndTheCallIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        a_2 call = new a_2();
        call.b = new WindVaneWebView(app);
        JSONArray record = new JSONArray().put(value("https://page.test/a.html")).put(value(120)).put(value(340))
                .put(value(200)).put(value(94)).put(value("reward")).put(value("poid-1")).put(value(5002))
                .put(value("offer-9")).put(value(0)).put(value("none"));

        JsReporter.getInstance().sendArrayMessage(call, StringDecoder.decode(57727), record, 0);

        assertEquals(0, answer(call.b).getInt(StringDecoder.decode(395)));
        try (Cursor cursor = CampaignDbHelper.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT url, response_time, template_id, offer_id, message FROM campaign_report WHERE url = ?",
                new String[]{"https://page.test/a.html"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(340, cursor.getInt(1));
            assertEquals(5002, cursor.getInt(2));
            assertEquals("offer-9", cursor.getString(3));
            assertEquals("none", cursor.getString(4));
        }
    }

    @Test
    public void anEmptyOrMalformedArrayIsAnsweredWithAnError() throws Exception {
        a_2 call = new a_2();
        call.b = new WindVaneWebView(RuntimeEnvironment.getApplication());

        JsReporter.getInstance().sendArrayMessage(call, StringDecoder.decode(57727), new JSONArray(), 0);
        assertEquals(1, answer(call.b).getInt(StringDecoder.decode(395)));

        // An entry without its value key fails the record: nothing is saved and the page hears the error.
        JsReporter.getInstance().sendArrayMessage(call, StringDecoder.decode(57727), new JSONArray().put(new JSONObject()), 0);
        JSONObject error = answer(call.b);
        assertEquals(1, error.getInt(StringDecoder.decode(395)));
        assertTrue(error.getString(StringDecoder.decode(710)).startsWith(StringDecoder.decode(16882)));
    }
}
