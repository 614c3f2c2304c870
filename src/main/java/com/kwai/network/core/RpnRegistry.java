/*
 * Lookup tables for the expression language. Single-character operators go in an array indexed by
 * character code, every operator and function by its name, and key-path factories in a list sorted
 * by priority. DEFAULT is built once in the static block with the built-in operators, functions
 * and factories. The copy constructor lets a caller extend a copy without changing DEFAULT, while
 * both share the same Operator and factory objects.
 */
package com.kwai.network.core;

import com.kwai.network.library.neo2.rpn.util.ExtraFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class RpnRegistry {
    /**
     * Indexed by character code, with 127 slots for codes 0 to 126; a one-character symbol with a
     * higher code makes addSymbol throw ArrayIndexOutOfBoundsException.
     */
    public final Operator[] charTable;
    /**
     * Holds every symbol, single-character ones included, so lookup by full name works for all of
     * them.
     */
    public final HashMap<String, Operator> symbolsByName = new HashMap<>();
    /**
     * Kept in ascending priority order by re-sorting after each addFunctions call.
     */
    public final ArrayList<KeyPathFactory> functions = new ArrayList<>();

    public RpnRegistry() {
        charTable = new Operator[127];
    }

    /**
     * Lower priority values sort first; Collections.sort is stable, so factories with equal
     * priority keep their insertion order.
     */
    public static final Comparator<KeyPathFactory> SORT_BY_PRIORITY = new Comparator<KeyPathFactory>() {
        @Override
        public int compare(KeyPathFactory o1, KeyPathFactory o2) {
            return Integer.compare(o1.getPriority(), o2.getPriority());
        }
    };

    /**
     * Shallow copy: the array, map and list are new but their entries are shared, so additions to
     * the copy leave the source unchanged.
     */
    public RpnRegistry(RpnRegistry copyOf) {
        charTable = new Operator[copyOf.charTable.length];
        System.arraycopy(copyOf.charTable, 0, charTable, 0, charTable.length);
        symbolsByName.putAll(copyOf.symbolsByName);
        functions.addAll(copyOf.functions);
    }

    /**
     * A new symbol with the same name as an existing one replaces it in the map and, for single
     * characters, in charTable as well.
     */
    public void addSymbol(Operator symbol) {
        if (symbol.symbol.length() == 1) {
            charTable[symbol.symbol.charAt(0)] = symbol;
        }
        symbolsByName.put(symbol.symbol, symbol);
    }

    /**
     * Skips factories already present by equals, then re-sorts the whole list; e.g. adding
     * priorities 5 and 1 to a list holding 3 gives 1, 3, 5.
     */
    public void addFunctions(KeyPathFactory... factories) {
        for (KeyPathFactory factory : factories) {
            if (!functions.contains(factory))
                functions.add(factory);
        }
        Collections.sort(functions, SORT_BY_PRIORITY);
    }

    public static final RpnRegistry DEFAULT;

    static {
        DEFAULT = new RpnRegistry();
        // Operators are registered with the same steps as addSymbol, written inline.
        for (Operator symbol : new Operator[]{
                Operator.ADD,
                Operator.SUBTRACT,
                Operator.DIVIDE,
                Operator.MULTIPLY,
                Operator.MODULO,

                Operator.NOT,
                Operator.LESS_THAN,
                Operator.LESS_OR_EQUAL,
                Operator.GREATER_THAN,
                Operator.GREATER_OR_EQUAL,
                Operator.EQUAL,
                Operator.NOT_EQUAL,

                Operator.AND,
                Operator.OR,

                Operator.ASSIGN,

                Operator.UNSUPPORTED_PLAIN,
                Operator.UNSUPPORTED_PLAIN_ALT,
                Operator.UNSUPPORTED_UNARY,
                Operator.UNSUPPORTED_DELIMITER,
                Operator.UNSUPPORTED_DELIMITER_ALT,
                Operator.UNSUPPORTED_DELIMITER_LAST,
                Operator.FIRST_OPERAND,
                Operator.UNSUPPORTED_BINARY,
        }) {
            if (symbol.symbol.length() == 1) {
                DEFAULT.charTable[symbol.symbol.charAt(0)] = symbol;
            }
            DEFAULT.symbolsByName.put(symbol.symbol, symbol);
        }

        // RpnFunction values go through addSymbol, so they are Operator subtypes. A later entry
        // with an existing name replaces the earlier one, and a one-character name also lands in
        // charTable.
        for (RpnFunction op : new RpnFunction[]{
                RpnFunction.max,
                RpnFunction.min,
                RpnFunction.round,
                RpnFunction.ceil,
                RpnFunction.floor,
                RpnFunction.abs,

                RpnFunction.isNaN,

                RpnFunction.length,
                RpnFunction.contains,
                RpnFunction.startsWith,
                RpnFunction.endsWith,
                RpnFunction.toUpperCase,
                RpnFunction.toLowerCase,
                RpnFunction.split,
                RpnFunction.join,
                RpnFunction.replace,
                RpnFunction.isMatch,
                RpnFunction.isFind,
                RpnFunction.matchGroup,
                RpnFunction.findGroup,
                RpnFunction.substring,

                RpnFunction.getItem,
                RpnFunction.setItem,
                RpnFunction.addItem,
                RpnFunction.insertItem,
                RpnFunction.removeAt,
                RpnFunction.removeItem,
                RpnFunction.indexOf,
                RpnFunction.shuffle,
                RpnFunction.subList,
                RpnFunction.loop,
                RpnFunction.mapItems,
                RpnFunction.reverse,
                RpnFunction.sort,
                RpnFunction.sortBy,
                RpnFunction.filterItems,
                RpnFunction.findFirst,
                RpnFunction.sum,
                RpnFunction.countDistinct,

                RpnFunction.platformInfo,
                RpnFunction.deviceInfo,

                RpnFunction.newList,
                RpnFunction.toJsonContainer,
                RpnFunction.toStr,
                RpnFunction.toInt,
                RpnFunction.toDouble,
                RpnFunction.toBoolean,
                RpnFunction.parseJsonObject,
                RpnFunction.parseJsonArray,

                RpnFunction.currentTimeSeconds,
                RpnFunction.logInfo,

                RpnFunction.evaluate,
                RpnFunction.evaluateWithArg,

                RpnFunction.ifElse,
                RpnFunction.newWrapper,
                RpnFunction.tryCatch,
                RpnFunction.compareVersion,
                RpnFunction.coalesce,
                RpnFunction.hasKey,
                RpnFunction.putKey,
                RpnFunction.setExpireTime,
                RpnFunction.randomInt,
                RpnFunction.wrapWeakRef,
                RpnFunction.unwrapWeakRef,
        }) {
            DEFAULT.addSymbol(op);
        }
        // Added after the built-ins, so a function here with a built-in's name replaces it.
        for (RpnFunction op : new RpnFunction[] {
                ExtraFunctions.customFunction,
                ExtraFunctions.auxiliaryFunction,
                ExtraFunctions.supplementalFunction,
        }) {
            DEFAULT.addSymbol(op);
        }
        // One call adds all four and sorts them by priority, so the order listed here does not
        // decide their final order.
        DEFAULT.addFunctions(new KeyPathFactory[]{
                ConfigKey.PARSER,
                Comma.INSTANCE,
                KeyPath.FACTORY,
                PropertyReference.FACTORY
        });
    }
}
