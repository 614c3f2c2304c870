package com.kwai.network.feature.reward.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.StringDecoder;
import com.kwai.network.core.ReflectionCache;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A recorded click becomes a named click once a view event attaches its view name, and its fields
 * are read back through the extractors that UserAdDataCenter registers with ReflectionCache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAdDataCenterTest {
    @Test
    public void clickIsNamedByTheNextViewEvent() {
        UserAdDataCenter.ClickInfo click = new UserAdDataCenter.ClickInfo();
        click.setPressure(0.5f);
        UserAdDataCenter.recordClick(click);
        assertEquals(0, UserAdDataCenter.getNamedClicks().size());

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(19424), "close_button");
        UserAdDataCenter.attachViewInfo(params);

        assertEquals(1, UserAdDataCenter.getNamedClicks().size());
        Object viewName = ReflectionCache.findGetter(UserAdDataCenter.ClickInfo.class, StringDecoder.decode(17579)).get(click);
        assertEquals("close_button", viewName);
        assertEquals(0.5f, ReflectionCache.findGetter(UserAdDataCenter.ClickInfo.class, StringDecoder.decode(31245)).get(click));
        assertNull(ReflectionCache.findGetter(UserAdDataCenter.ClickInfo.class, "missing").get(click));
    }
}
