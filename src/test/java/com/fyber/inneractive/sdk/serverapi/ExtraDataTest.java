package com.fyber.inneractive.sdk.serverapi;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.AdSpotConfig;
import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.VideoConfig;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.util.AppContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The device and config signals a unit's request carries as extra data. */
@RunWith(RobolectricTestRunner.class)
public class ExtraDataTest {
    private static String s(int id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void signalsFollowTheSpotsDisplayTypeAndItsRemoteValues() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AdUnitConfig unit = new AdUnitConfig();
        unit.video = new VideoConfig();
        unit.video.unitDisplayType = UnitDisplayType.VERTICAL;
        AdSpotConfig spot = new AdSpotConfig();
        spot.unitConfigs.add(unit);
        IAConfigManager.instance.spotConfigs.put("spot1", spot);
        IAConfigManager.instance.displayConfig.values.put(UnitDisplayType.VERTICAL, ConfigValues.fromJson(new JSONObject()
                .put(s(9459), "first" + s(587) + "second").put(s(9463), s(1183)).put(s(9461), "kept").put(s(9462), "full")));

        assertEquals(UnitDisplayType.VERTICAL, DeviceInfoUtils.getUnitDisplayType("spot1"));
        assertEquals(UnitDisplayType.INTERSTITIAL, DeviceInfoUtils.getUnitDisplayType("unknown"));

        HashMap data = new HashMap();
        new ExtraDataCollector(new GlobalConfig()).addExtraData("spot1", data);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), data.get(s(94637)));
        assertEquals("first", data.get(s(94660)));
        assertEquals("", data.get(s(100055)));
        assertEquals("kept", data.get(s(100056)));
        assertEquals("full", data.get(s(100057)));
        // An unknown spot counts as an interstitial, which has no remote values here.
        HashMap other = new HashMap();
        new ExtraDataCollector(new GlobalConfig()).addExtraData("unknown", other);
        assertEquals(null, other.get(s(94660)));
    }

    @Test
    public void batteryLevelsFallIntoTheirBands() {
        assertEquals(s(21), DeviceInfoUtils.getLevelLabel(-1f));
        assertEquals(s(5286), DeviceInfoUtils.getLevelLabel(9.5f));
        assertEquals(s(5291), DeviceInfoUtils.getLevelLabel(100f));
        assertEquals("", DeviceInfoUtils.getLevelLabel(Float.NaN));
    }
}
