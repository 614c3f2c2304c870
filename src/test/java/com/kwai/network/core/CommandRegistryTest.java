package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.StringDecoder;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The config scripts' commands: each checks its arguments and stores its operation in the Snapshot
 * that the evaluation carries, under the operation's key and the scope of the item being loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandRegistryTest {
    private final Snapshot snapshot = new Snapshot();
    private final KeyPath store = new KeyPath("ready", "ready", null);
    private final KeyPath loader = new KeyPath("value", "value", null);

    private CommandContext context() {
        snapshot.scope = "item";
        CommandContext context = new CommandContext();
        context.variables = new HashMap<>();
        context.variables.put(StringDecoder.decode(76866), snapshot);
        return context;
    }

    @Test
    public void commandsStoreTheirOperationUnderKeyAndItemScope() {
        CommandContext context = context();
        assertEquals(1, CommandRegistry.tagCommand.evaluateArgs(context,
                new TypedOption("t", EventType2.Kind.UNKNOWN), store, loader));
        assertNotNull(snapshot.tags.get(EventType2.Kind.UNKNOWN, "item"));
        assertTrue(snapshot.hasLowTag);
        assertFalse(snapshot.hasMidTag);

        CommandRegistry.strokeCommand.evaluateArgs(context, new ConstantValue("c", "feed"), store, loader);
        HashMap<String, Object> data = new HashMap<>();
        data.put("ready", 1);
        data.put("value", "cached");
        assertEquals("cached", snapshot.strokes.get("feed", "item").loadFromCache(data, "x"));

        CommandRegistry.fillCommand.evaluateArgs(context,
                new LegacyConfigKey("f", ConfigKeySpec.KeyType.DEFAULT), store, loader);
        assertNotNull(snapshot.fills.get(ConfigKeySpec.KeyType.DEFAULT, "item"));
    }

    @Test
    public void stylesNeedAKeyedSuffixAndLinksAKind() {
        CommandContext context = context();
        CommandRegistry.styleCommand.evaluateArgs(context,
                new ParsedEnumValue("s", Signals.AcSignals.KEYED, "title"), StringDecoder.decode(5297), store, loader);
        assertEquals(3, snapshot.styles.get("title", "item").style);
        CommandRegistry.styleCommand.evaluateArgs(context,
                new ParsedEnumValue("s", Signals.AcSignals.KEYED, null), 9, store, loader);
        CommandRegistry.styleCommand.evaluateArgs(context,
                new ParsedEnumValue("s", Signals.AcSignals.b, "body"), 9, store, loader);
        assertEquals(1, snapshot.styles.size());

        CommandRegistry.linkCommand.evaluateArgs(context, new EnumSetting("l", Signals.AcSignals.NONE), "to", store, loader);
        assertTrue(snapshot.links.isEmpty());
        CommandRegistry.linkCommand.evaluateArgs(context, new EnumSetting("l", Signals.AcSignals.g), "to", store, loader);
        assertEquals("to", snapshot.links.get(Signals.AcSignals.g, "item").target);
    }

    @Test
    public void wrongArgumentsAndAMissingSnapshotAreRejected() {
        try {
            CommandRegistry.tagCommand.evaluateArgs(context(), "t", store, loader);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            CommandRegistry.tagCommand.evaluateArgs(new CommandContext(),
                    new TypedOption("t", EventType2.Kind.UNKNOWN), store, loader);
            fail();
        } catch (RuntimeException expected) {
            assertNull(snapshot.tags.get(EventType2.Kind.UNKNOWN, "item"));
        }
    }
}
