package com.ralnevan.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.SigL360;
import com.ralnevan.insight.flags.DeviceInfo2;
import com.ralnevan.insight.util.FileUtils2;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The monitor's context alone: a report is built from a crash folder without any watcher running.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {

    @Test
    public void reportIsNamedAndKeyedByItsCrashType() {
        Application app = RuntimeEnvironment.getApplication();
        ApmContext.init(app, new ApmContext.Config("http://collector", null), "duanju");
        File dir = new File(app.getFilesDir(), "report_1");
        assertTrue(dir.mkdirs());

        assertEquals(DeviceInfo2.getLaunchEventName(), FileUtils2.buildReport(dir, CrashType.LAUNCH).getEventName());
        // The id generated into the header ends with the crash type.
        JSONObject header = FileUtils2.buildReport(dir, CrashType.JAVA).getExtraJson().optJSONObject(SigL360.d(699));
        assertTrue(header.optString(SigL360.d(7651)).endsWith(CrashType.JAVA.name()));
    }
}
