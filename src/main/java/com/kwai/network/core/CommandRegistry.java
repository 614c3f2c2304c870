/*
 * Five command functions check the types of their arguments, wrap them in an operation object and
 * pass it to dispatch. Dispatch finds the Snapshot stored in the command context's variables and
 * files the operation into one of its tables under the operation's key and the snapshot's current
 * scope. Each command returns 1 after dispatch returns, including when dispatch drops the
 * operation. Without such a snapshot in the variables, every command throws before anything is
 * stored.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class CommandRegistry {

    /**
     * Reads only the first three arguments: a TypedOption whose type becomes the tag key, then two
     * evaluable expressions that are passed on as they are.
     */
    public static final RpnFunction tagCommand = new RpnFunction(StringDecoder.decode(56190), 3, 4) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {

            // Checks run in argument order, so the exception message names the first argument that
            // does not match. Nothing is dispatched when any check fails.
            if (!(args[0] instanceof TypedOption)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81247)).append(args[0]).toString());
            }
            if (!(args[1] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81246)).append(args[1]).toString());
            }
            if (!(args[2] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81245)).append(args[2]).toString());
            }
            TypedOption title = (TypedOption) args[0];

            dispatch(context, new TagOperation(title.type, (RpnEvaluable) args[1], (RpnEvaluable) args[2]));
            return 1;
        }
    };

    /**
     * Takes four arguments: a parsed enum value that supplies type and suffix, a style given as a
     * number or a string, and two evaluable expressions.
     */
    public static final RpnFunction styleCommand = new RpnFunction(StringDecoder.decode(81254), 4, 4) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {

            if (!(args[0] instanceof ParsedEnumValue)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81244)).append(args[0]).toString());
            }
            if (!(args[1] instanceof String) && !(args[1] instanceof Integer)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81241)).append(args[1]).toString());
            }
            if (!(args[2] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81243)).append(args[2]).toString());
            }
            if (!(args[3] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81242)).append(args[3]).toString());
            }
            ParsedEnumValue enumAliasValue = (ParsedEnumValue) args[0];
            int style;
            // An Integer is used unchanged with no range check, so 7 stays 7. A string is compared
            // against five keys that map to 2 through 6, and any other string falls back to 4.
            if (args[1] instanceof Integer) {
                style = (Integer) args[1];
            } else {
                String styleKey = String.valueOf(args[1]);
                if (StringDecoder.decode(5288).equals(styleKey)) {
                    style = 2;
                } else if (StringDecoder.decode(5297).equals(styleKey)) {
                    style = 3;
                } else if (StringDecoder.decode(5304).equals(styleKey)) {
                    style = 4;
                } else if (StringDecoder.decode(5318).equals(styleKey)) {
                    style = 5;
                } else if (StringDecoder.decode(5299).equals(styleKey)) {
                    style = 6;
                } else {
                    style = 4;
                }
            }

            dispatch(context, new StyleOperation(enumAliasValue.valueType, enumAliasValue.suffix, style, (RpnEvaluable) args[2], (RpnEvaluable) args[3]));
            return 1;
        }
    };

    /**
     * Same shape as the tag command, but the first argument must be a LegacyConfigKey, whose key
     * type becomes the fill key.
     */
    public static final RpnFunction fillCommand = new RpnFunction(StringDecoder.decode(81252), 3, 4) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {

            if (!(args[0] instanceof LegacyConfigKey)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81237)).append(args[0]).toString());
            }

            if (!(args[1] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81236)).append(args[1]).toString());
            }
            if (!(args[2] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81235)).append(args[2]).toString());
            }
            LegacyConfigKey param = (LegacyConfigKey) args[0];

            dispatch(context, new FillOperation(param.keyType, (RpnEvaluable) args[1], (RpnEvaluable) args[2]));
            return 1;
        }
    };

    /**
     * The first argument must be a ConstantValue; its value becomes the tag under which dispatch
     * files the resulting KeyedRequest in the strokes table.
     */
    public static final RpnFunction strokeCommand = new RpnFunction(StringDecoder.decode(81253), 3, 4) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {

            if (!(args[0] instanceof ConstantValue)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81240)).append(args[0]).toString());
            }
            if (!(args[1] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81239)).append(args[1]).toString());
            }
            if (!(args[2] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81238)).append(args[2]).toString());
            }
            ConstantValue param = (ConstantValue) args[0];

            dispatch(context, new KeyedRequest(param.value, (RpnEvaluable) args[1], (RpnEvaluable) args[2]));
            return 1;
        }
    };

    /**
     * Needs all four arguments: an EnumSetting whose value becomes the link kind, a String, and
     * two evaluable expressions.
     */
    public static final RpnFunction linkCommand = new RpnFunction(StringDecoder.decode(81255), 4, 4) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (!(args[0] instanceof EnumSetting)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81251)).append(args[0]).toString());
            }
            if (!(args[1] instanceof String)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81250)).append(args[1]).toString());
            }
            if (!(args[2] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81249)).append(args[2]).toString());
            }
            if (!(args[3] instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(new StringBuilder(StringDecoder.decode(81248)).append(args[3]).toString());
            }

            EnumSetting enumValue = (EnumSetting) args[0];
            dispatch(context, new LinkOperation(enumValue.value, (String) args[1], (RpnEvaluable) args[2], (RpnEvaluable) args[3]));
            return 1;
        }
    };

    /**
     * Each instanceof check below is independent rather than part of an else chain. An operation
     * that is an instance of several of these types is filed in every matching table.
     */
    public static void dispatch(CommandContext context, CacheLoader command) {

        // A null variables map and a missing or non-Snapshot entry both end in the same
        // RuntimeException.
        Object value = context.variables == null ? null : context.variables.get(StringDecoder.decode(76866));
        if (!(value instanceof Snapshot)) {
            throw new RuntimeException(StringDecoder.decode(81256));
        }
        Snapshot snapshot = (Snapshot) value;

        if (command instanceof StateOperation) {
            StateOperation stateCommand = (StateOperation) command;
            // Every put takes the operation's key and the snapshot's current scope together as its
            // two keys.
            snapshot.states.put(stateCommand.key, snapshot.scope, stateCommand);
        }

        if (command instanceof FillOperation) {
            FillOperation fillOperation = (FillOperation) command;
            snapshot.fills.put(fillOperation.key, snapshot.scope, fillOperation);
        }

        if (command instanceof KeyedRequest) {
            KeyedRequest strokeOperation = (KeyedRequest) command;
            snapshot.strokes.put(strokeOperation.tag, snapshot.scope, strokeOperation);
        }

        if (command instanceof StyleOperation) {
            StyleOperation styleOperation = (StyleOperation) command;
            // A style operation is stored only when its key is non-null and its type is KEYED. Any
            // other is dropped silently, yet the style command still returns 1.
            if (styleOperation.key != null && styleOperation.type == Signals.AcSignals.KEYED) {
                snapshot.styles.put(styleOperation.key, snapshot.scope, styleOperation);
            }
        }

        if (command instanceof TagOperation) {
            TagOperation tagOperation = (TagOperation) command;
            snapshot.tags.put(tagOperation.key, snapshot.scope, tagOperation);
            // Tag kinds are grouped by their ordinal
            switch (tagOperation.key.ordinal()) {
                // Ordinals 0 and 1 set the low flag, 2 through 7 the mid flag, and 8 the high
                // flag; any higher ordinal sets none. For example, a key with ordinal 5 sets
                // hasMidTag. Reordering the key enum changes these groups, and dispatch only ever
                // sets the flags, never clears them.
                case 0:
                case 1:
                    snapshot.hasLowTag = true;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    snapshot.hasMidTag = true;
                    break;
                case 8:
                    snapshot.hasHighTag = true;
                    break;
                default:
                    break;
            }
        }

        if (command instanceof LinkOperation) {
            LinkOperation opCommand = (LinkOperation) command;
            // Links whose kind is null or NONE are not stored.
            if (opCommand.kind != null && opCommand.kind != Signals.AcSignals.NONE) {
                snapshot.links.put(opCommand.kind, snapshot.scope, opCommand);
            }
        }

    }
}
