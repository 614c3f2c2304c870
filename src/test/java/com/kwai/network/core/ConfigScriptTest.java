package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SigL360;
import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's config scripts: EventDispatcher2 evaluates each config item through its RPN registry,
 * skipping the key it keeps disabled; the engine's script functions set a property and release
 * an object.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigScriptTest {
    public static class Target {
        private int count;
        boolean released;

        public void release() {
            released = true;
        }
    }

    @Test
    public void configItemsAreEvaluatedAndTheDisabledKeyIsSkipped() {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        String add = " " + SigL360.d(2159) + " ";
        Object result = EventDispatcher2.getInstance().loadAll(Arrays.asList(
                new GzipStringHolder("sum", "2" + add + "3"),
                new GzipStringHolder(StringDecoder.d(76856), "7")));
        assertEquals(5, result);
    }

    @Test
    public void setPropertyWritesTheFieldAndReleaseNeedsAParsedScript() {
        Target target = new Target();
        ScriptFunctions.SET_PROPERTY.evaluateArgs(new CommandContext(), target, "count", 7);
        assertEquals(7, target.count);

        ScriptFunctions.RELEASE_FUNCTION.evaluateArgs(new CommandContext(), "id", target, "not a script");
        assertFalse(target.released);
        ExpressionParser script = new ExpressionParser(Collections.emptyList(), "id");
        ScriptFunctions.RELEASE_FUNCTION.evaluateArgs(new CommandContext(), "id", target, script);
        assertTrue(target.released);
    }
}
