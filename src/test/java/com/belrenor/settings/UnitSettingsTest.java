package com.belrenor.settings;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.SigL360;
import android.app.Application;
import android.content.Context;

import com.belrenor.app.AccountManager;
import com.belrenor.core.SdkCore;
import com.belrenor.model.RuleEntry;
import com.belrenor.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An ad unit's settings: the saved ones are read back from the prefs (rules included, a count
 * below 1 raised to 1); a unit with none gets the default rules. Keys are the hidden-string tokens
 * ("s" + id) the code asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitSettingsTest {

    @Test
    public void savedSettingsAreReadBackAndMissingOnesDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().context = app;
        SdkCore.getInstance().appContext = app;

        AdUnitConfig saved = new AdUnitConfig();
        saved.name = "unit-a";
        List<RuleEntry> rules = new ArrayList<>();
        rules.add(new RuleEntry(3, 120));
        saved.entries = rules;
        saved.minCount = 0;
        JSONObject stored = new JSONObject().put(StringDecoder.decode(23350), new JSONArray().put(saved.toJson()));
        app.getSharedPreferences(SigL360.d(44410), Context.MODE_PRIVATE).edit()
                .putString(StringDecoder.decode(58714) + "user1" + SigL360.d(638) + "unit-a", stored.toString()).commit();

        AdUnitConfig read = ConfigManager.getInstance().get("user1", "unit-a");
        assertEquals("unit-a", read.name);
        RuleEntry rule = (RuleEntry) read.entries.get(0);
        assertEquals(3, rule.key);
        assertEquals(120, rule.value);
        assertEquals(1, read.minCount);

        AdUnitConfig fresh = ConfigManager.getInstance().getOrCreate("user1", "unit-b", true);
        assertEquals(60, ((RuleEntry) fresh.entries.get(0)).value);
        assertEquals(5, fresh.startDelay);
    }

    @Test
    public void savedSettingsAreNotReplacedByDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance().context = app;
        SdkCore.getInstance().appContext = app;
        // PrefsStore keeps the preferences it opened first: cleared here and after the read, so
        // each test reads its own application's.
        PrefsStore.getInstance().prefs = null;
        AdUnitConfig saved = new AdUnitConfig();
        saved.name = "unit-c";
        saved.startDelay = 9;
        JSONObject stored = new JSONObject().put(StringDecoder.decode(23350), new JSONArray().put(saved.toJson()));
        app.getSharedPreferences(SigL360.d(44410), Context.MODE_PRIVATE).edit()
                .putString(StringDecoder.decode(58714) + "user1" + SigL360.d(638) + "unit-c", stored.toString()).commit();

        // The show asks for the unit's settings before anything has read them.
        AdUnitConfig read = ConfigManager.getInstance().getOrCreate("user1", "unit-c", true);
        PrefsStore.getInstance().prefs = null;

        assertEquals("unit-c", read.name);
        assertEquals(9, read.startDelay);
    }
}
