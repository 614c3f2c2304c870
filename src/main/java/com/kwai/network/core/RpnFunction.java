/*
 * Defines a library of named functions for an expression evaluator, each a static constant holding
 * an anonymous RpnFunction subclass that checks its operands' types and computes a value. The base
 * apply packs its two operands into an array for evaluateArgs, whose default throws, so every
 * constant overrides one of them: the three-operand functions override evaluateArgs and the rest
 * override apply. Functions that run nested expressions build a fresh CommandContext from the
 * caller's scope and bind the element or argument to its current field. Many predicates answer
 * with int 1 or 0 rather than booleans, and shuffle and randomInt share one static Random that is
 * created on first use.
 */
package com.kwai.network.core;

import android.util.Log;

import com.StringDecoder;
import com.kwai.network.library.neo2.rpn.util.KeyValuePair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.util.ObjectFactory;
import support.util.PrefixConcatenator;
import support.util.ValueAppender;
import evbelor.vfito.SynchronizedListFactory;
import evbelor.vfito.StringCipher;
import evbelor.vfito.StringConcatenator2;

public abstract class RpnFunction extends Operator {

    /**
     * Shorthand for a function with no extra flags; it passes 0, so only the bit forced by the
     * other constructor ends up set.
     */
    public RpnFunction(String name, int operandCount) {
        this(name, operandCount, 0);
    }

    /**
     * The given flags are OR-ed with 1 before they reach Operator, so that bit is set whatever the
     * caller passes; setExpireTime passes 4, which becomes 5. The two zeros passed to Operator are
     * the same for every function.
     */
    public RpnFunction(String name, int operandCount, int flags) {
        super(name, 0, 0, operandCount, flags | 1);
    }

    /**
     * 需要实现的方法
     * */
    @Override
    @Deprecated
    public Object apply(CommandContext context, Object operand1, Object operand2) {
        // Packs both operands into a two-element array, so a subclass that overrides only
        // evaluateArgs still works when it is called through apply; args[0] and args[1] are the
        // operands in order.
        return evaluateArgs(context, new Object[]{operand1, operand2});
    }

    public Object evaluateArgs(CommandContext context, Object... operands) {
        // Reached only when a subclass overrides neither method, so such a function fails at call
        // time with IllegalStateException rather than returning a value.
        throw new IllegalStateException(StringDecoder.decode(64507));
    }

    /**
     * Two Integers give an int. Otherwise, if at least one operand is a Number, a null operand
     * yields the other operand unchanged and the rest are compared as doubles. So max(3, 2.5)
     * gives 3.0, max(null, 5) gives 5, and max(null, null) or max("a", "b") throw. A Number paired
     * with a non-null non-Number fails the cast with ClassCastException.
     */
    public static final RpnFunction max = new RpnFunction(StringDecoder.decode(24701), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if ((operand1Obj instanceof Integer) && (operand2Obj instanceof Integer)) {
                int operand1 = (Integer) operand1Obj;
                int operand2 = (Integer) operand2Obj;
                return Math.max(operand1, operand2);

            } else if ((operand1Obj instanceof Number) || (operand2Obj instanceof Number)) {
                if (operand1Obj == null) {
                    return operand2Obj;
                } else if (operand2Obj == null) {
                    return operand1Obj;
                }

                double operand1 = ((Number) operand1Obj).doubleValue();
                double operand2 = ((Number) operand2Obj).doubleValue();
                // Long operands also take this path, so max(2L, 3L) returns the double 3.0; a NaN
                // on either side gives NaN, following Math.max.
                return Math.max(operand1, operand2);

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(64516) + operand1Obj + StringDecoder.decode(587) + operand2Obj);
            }
        }
    };
    /**
     * Uses the same type rules as max: min(4, 7) gives the int 4, min(4, 7.5) gives 4.0, and a
     * null beside a Number gives the Number untouched.
     */
    public static final RpnFunction min = new RpnFunction(StringDecoder.decode(17552), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if ((operand1Obj instanceof Integer) && (operand2Obj instanceof Integer)) {
                int operand1 = (Integer) operand1Obj;
                int operand2 = (Integer) operand2Obj;
                return Math.min(operand1, operand2);

            } else if ((operand1Obj instanceof Number) || (operand2Obj instanceof Number)) {
                if (operand1Obj == null) {
                    return operand2Obj;
                } else if (operand2Obj == null) {
                    return operand1Obj;
                }

                double operand1 = ((Number) operand1Obj).doubleValue();
                double operand2 = ((Number) operand2Obj).doubleValue();
                return Math.min(operand1, operand2);

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(64517) + operand1Obj + StringDecoder.decode(587) + operand2Obj);
            }
        }
    };
    /**
     * Integers pass through unchanged. Any other Number is rounded with Math.round, which rounds
     * halves upward, so 2.5 gives 3 and -2.5 gives -2. Null and non-numbers throw.
     */
    public static final RpnFunction round = new RpnFunction(StringDecoder.decode(33097), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Integer) {
                return operand1Obj;
            }

            if (!(operand1Obj instanceof Number)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64518), operand1Obj));
            }

            double operand1 = ((Number) operand1Obj).doubleValue();
            long result = Math.round(operand1);
            // Math.round returns a long, so a result outside int range is returned as a double
            // rather than truncated: 3e10 gives 3.0E10. NaN rounds to 0 and stays an int.
            if (result > Integer.MAX_VALUE || result < Integer.MIN_VALUE) {
                return (double) result;
            }

            return (int) result;
        }
    };
    /**
     * Rounds up and narrows to int when the result fits: ceil(2.1) gives 3, ceil(-2.1) gives -2,
     * and ceil(1e10) stays the double 1.0E10.
     */
    public static final RpnFunction ceil = new RpnFunction(StringDecoder.decode(59381), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Integer) {
                return operand1Obj;
            }

            if (!(operand1Obj instanceof Number)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64514), operand1Obj));
            }

            double operand1 = ((Number) operand1Obj).doubleValue();
            double result = Math.ceil(operand1);
            // NaN and out-of-range values stay as double
            if (!(result <= Integer.MAX_VALUE && result >= Integer.MIN_VALUE)) {
                return result;
            }

            return (int) result;
        }
    };
    /**
     * Mirrors ceil but rounds down: floor(2.9) gives 2 and floor(-2.1) gives -3. An Integer comes
     * back as the same object, and null throws.
     */
    public static final RpnFunction floor = new RpnFunction(StringDecoder.decode(49189), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Integer) {
                return operand1Obj;
            }

            if (!(operand1Obj instanceof Number)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64515), operand1Obj));
            }

            double operand1 = ((Number) operand1Obj).doubleValue();
            double result = Math.floor(operand1);
            // NaN and out-of-range values stay as double
            if (!(result <= Integer.MAX_VALUE && result >= Integer.MIN_VALUE)) {
                return result;
            }

            return (int) result;
        }
    };
    /**
     * Integers keep int type through Math.abs(int), so Integer.MIN_VALUE comes back unchanged and
     * still negative. Every other Number becomes a double, so abs(-2L) gives 2.0.
     */
    public static final RpnFunction abs = new RpnFunction(StringDecoder.decode(59406), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Integer) {
                return Math.abs((Integer) operand1Obj);
            }

            if (!(operand1Obj instanceof Number)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64513), operand1Obj));
            }

            double operand1 = ((Number) operand1Obj).doubleValue();
            return Math.abs(operand1);
        }
    };
    /**
     * Answers with int 1 or 0. Only a non-Integer Number whose double value is NaN gives 1; null,
     * strings and other objects give 0 instead of throwing.
     */
    public static final RpnFunction isNaN = new RpnFunction(StringDecoder.decode(64495), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Integer) {
                return 0;

            } else if (operand1Obj instanceof Number) {
                double operand1 = ((Number) operand1Obj).doubleValue();
                return Double.isNaN(operand1) ? 1 : 0;
            }

            return 0;
        }
    };

    /**
     * The String branch comes first, so a string is measured by String.length before
     * ValueHelper.isListLike is consulted. Null counts as 0, list-like values give their list
     * view's size, object-like values give their map view's size, and anything else throws.
     */
    public static final RpnFunction length = new RpnFunction(StringDecoder.decode(28743), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            int result;
            if (operand1Obj instanceof String) {
                result = ((String) operand1Obj).length();

            } else if (operand1Obj == null) {
                result = 0;

            } else if (ValueHelper.isListLike(operand1Obj)) {
                result = ValueHelper.toListView(operand1Obj).size();

            } else if (ValueHelper.isJsonObjectLike(operand1Obj)) {
                result = ValueHelper.toMapView(operand1Obj).size();

            } else {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70113), operand1Obj, StringDecoder.decode(2633)));
            }

            return result;
        }
    };
    /**
     * Takes the text first and the part to look for second, and answers 1 or 0. A null on either
     * side gives 0. The first operand is only type-checked when the second is a String, so
     * contains(5, null) gives 0 while contains(5, "x") throws.
     */
    public static final RpnFunction contains = new RpnFunction(StringDecoder.decode(14524), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;

                if (operand1Obj instanceof String) {
                    String operand1 = (String) operand1Obj;
                    return operand1.contains(operand2) ? 1 : 0;

                } else if (operand1Obj == null) {
                    return 0;

                } else {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64521), operand1Obj));
                }

            } else if (operand2Obj == null) {
                return 0;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64521), operand2Obj));
            }
        }
    };
    /**
     * Follows the same null and type rules as contains, using String.startsWith: startsWith("abc",
     * "ab") gives 1, and an empty prefix also gives 1.
     */
    public static final RpnFunction startsWith = new RpnFunction(StringDecoder.decode(64496), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;

                if (operand1Obj instanceof String) {
                    String operand1 = (String) operand1Obj;
                    return operand1.startsWith(operand2) ? 1 : 0;

                } else if (operand1Obj == null) {
                    return 0;

                } else {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64525), operand1Obj));
                }

            } else if (operand2Obj == null) {
                return 0;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64525), operand2Obj));
            }
        }
    };
    /**
     * Follows the same null and type rules as contains, using String.endsWith: endsWith("abc",
     * "bc") gives 1 and endsWith("abc", "ab") gives 0.
     */
    public static final RpnFunction endsWith = new RpnFunction(StringDecoder.decode(64497), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;

                if (operand1Obj instanceof String) {
                    String operand1 = (String) operand1Obj;
                    return operand1.endsWith(operand2) ? 1 : 0;

                } else if (operand1Obj == null) {
                    return 0;

                } else {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64522), operand1Obj));
                }

            } else if (operand2Obj == null) {
                return 0;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64522), operand2Obj));
            }
        }
    };
    /**
     * Locale.US keeps the result independent of the device locale; under a Turkish default,
     * lowercase i would otherwise become a dotted capital. Null passes through as null, and other
     * non-strings throw.
     */
    public static final RpnFunction toUpperCase = new RpnFunction(StringDecoder.decode(38036), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof String) {
                String operand1 = (String) operand1Obj;
                return operand1.toUpperCase(Locale.US);

            } else if (operand1Obj == null) {
                return null;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64529), operand1Obj));
            }
        }
    };
    /**
     * Like toUpperCase, it uses the fixed Locale.US, returns null for null, and throws for any
     * other non-string.
     */
    public static final RpnFunction toLowerCase = new RpnFunction(StringDecoder.decode(38034), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof String) {
                String operand1 = (String) operand1Obj;
                return operand1.toLowerCase(Locale.US);

            } else if (operand1Obj == null) {
                return null;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64527), operand1Obj));
            }
        }
    };
    /**
     * String.split treats the separator as a regular expression, so "." matches every character
     * and "\\." is needed for a literal dot. The result is a String array, not a List, and
     * trailing empty pieces are dropped. Unlike contains, a null separator throws even when the
     * text is null.
     */
    public static final RpnFunction split = new RpnFunction(StringDecoder.decode(38035), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;

                if (operand1Obj instanceof String) {
                    String operand1 = (String) operand1Obj;
                    return operand1.split(operand2);

                } else if (operand1Obj == null) {
                    return null;

                } else {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64524), operand1Obj));
                }

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64524), operand2Obj));
            }
        }
    };
    /**
     * Returns whatever ValueHelper.join builds from the list view and the separator. If neither
     * operand is a String it throws, and the message names only the first operand.
     */
    public static final RpnFunction join = new RpnFunction(StringDecoder.decode(37998), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            // Whichever operand is a String is taken as the separator. When both are strings, the
            // first one is the separator and the second is passed to ValueHelper.toListView.
            if (operand1Obj instanceof String) {
                String operand1 = (String) operand1Obj;
                return ValueHelper.join(ValueHelper.toListView(operand2Obj), operand1);

            } else if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;
                return ValueHelper.join(ValueHelper.toListView(operand1Obj), operand2);

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70109), operand1Obj));
            }
        }
    };

    /**
     * String.replace substitutes every literal occurrence, so the second argument is not read as a
     * pattern even though its variable is called regex: replace("a.b.c", ".", "-") gives "a-b-c".
     * A null first argument gives null before the other two are checked.
     */
    public static final RpnFunction replace = new RpnFunction(StringDecoder.decode(9247), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (args[0] == null) {
                return null;

            } else if ((args[0] instanceof String) && (args[1] instanceof String) && (args[2] instanceof String)) {
                String str = (String) args[0];
                String regex = (String) args[1];
                String replacement = (String) args[2];
                return str.replace(regex, replacement);

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(64523) + args[0] + StringDecoder.decode(18) + args[1] + StringDecoder.decode(18) + args[2]);
            }
        }
    };

    /**
     * Both operands go to RegexUtils.match in order, and the answer is 1 or 0 from
     * RegexMatch.matches(). A first operand that is not a string throws, null included, while a
     * null second operand gives 0.
     */
    public static final RpnFunction isMatch = new RpnFunction(StringDecoder.decode(70072), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!(operand1Obj instanceof String)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70111), operand1Obj));
            }

            String operand1 = (String) operand1Obj;

            if (operand2Obj instanceof String) {
                return RegexUtils.match(operand1, (String) operand2Obj).matches() ? 1 : 0;

            } else if (operand2Obj == null) {
                return 0;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70111), operand2Obj));
            }
        }
    };

    /**
     * Differs from isMatch only in calling RegexMatch.find() instead of matches(). The same type
     * checks and the same null rule apply.
     */
    public static final RpnFunction isFind = new RpnFunction(StringDecoder.decode(70073), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!(operand1Obj instanceof String)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70111), operand1Obj));
            }

            String operand1 = (String) operand1Obj;

            if (operand2Obj instanceof String) {
                return RegexUtils.match(operand1, (String) operand2Obj).find() ? 1 : 0;

            } else if (operand2Obj == null) {
                return 0;

            } else {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70111), operand2Obj));
            }
        }
    };

    /**
     * Expects a string, a second string or null, and an Integer group number. The first and third
     * arguments are checked before the second, so a bad group number throws even when the second
     * argument is null. The group is read only after matches() succeeds; a failed match or a null
     * second argument gives null.
     */
    public static final RpnFunction matchGroup = new RpnFunction(StringDecoder.decode(70074), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (!((args[0] instanceof String) && (args[2] instanceof Integer))) {
                throw new IllegalArgumentException(StringDecoder.decode(70112) + args[0] + StringDecoder.decode(587) + args[2]);
            }

            String operand1 = (String) args[0];
            Object operand2Obj = args[1];
            int group = (Integer) args[2];

            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;
                RegexUtils.RegexMatch regexMatch = RegexUtils.match(operand1, operand2);

                if (regexMatch.matches()) {
                    return regexMatch.matcher.group(group);
                }

                return null;

            } else if (operand2Obj == null) {
                return null;

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(70111) + args[1]);
            }
        }
    };

    /**
     * Uses the same argument checks and null results as matchGroup, but reads the group after
     * find() succeeds instead of matches().
     */
    public static final RpnFunction findGroup = new RpnFunction(StringDecoder.decode(70075), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (!((args[0] instanceof String) && (args[2] instanceof Integer))) {
                throw new IllegalArgumentException(StringDecoder.decode(70112) + args[0] + StringDecoder.decode(587) + args[2]);
            }

            String operand1 = (String) args[0];
            Object operand2Obj = args[1];
            int group = (Integer) args[2];

            if (operand2Obj instanceof String) {
                String operand2 = (String) operand2Obj;
                RegexUtils.RegexMatch regexMatch = RegexUtils.match(operand1, operand2);

                if (regexMatch.find()) {
                    return regexMatch.matcher.group(group);
                }

                return null;

            } else if (operand2Obj == null) {
                return null;

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(70111) + args[1]);
            }
        }
    };

    /**
     * Uses String.substring with an exclusive end, so substring("hello", 1, 3) gives "el". A null
     * string gives null without checking the indices, and indices out of range throw
     * StringIndexOutOfBoundsException.
     */
    public static final RpnFunction substring = new RpnFunction(StringDecoder.decode(7121), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (args[0] == null) {
                return null;

            } else if ((args[0] instanceof String) && (args[1] instanceof Integer) && (args[2] instanceof Integer)) {
                String operand1 = (String) args[0];
                int operand2Obj = (Integer) args[1];
                int operand3 = (Integer) args[2];
                return operand1.substring(operand2Obj, operand3);

            } else {
                throw new IllegalArgumentException(StringDecoder.decode(70115) + args[0] + StringDecoder.decode(18) + args[1] + StringDecoder.decode(18) + args[2]);
            }
        }
    };

    /**
     * The index must be an Integer; List.get on the list view then throws
     * IndexOutOfBoundsException for an index below 0 or at or past the size.
     */
    public static final RpnFunction getItem = new RpnFunction(StringDecoder.decode(70076), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            if (!(operand2Obj instanceof Integer)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70117), operand2Obj));
            }

            int operand2 = (Integer) operand2Obj;
            return ValueHelper.toListView(operand1).get(operand2);
        }
    };
    /**
     * Replaces the element at index args[1] with args[2] and returns the element it replaced, per
     * List.set. The change is made to the list that ValueHelper.toListView returns for args[0].
     */
    public static final RpnFunction setItem = new RpnFunction(StringDecoder.decode(70077), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            if (!(args[1] instanceof Integer)) {
                throw new IllegalArgumentException(StringDecoder.decode(70117) + args[1]);
            }

            int operand1Obj = (Integer) args[1];

            List list = (List) ValueHelper.toListView(args[0]);
            return list.set(operand1Obj, args[2]);
        }
    };
    /**
     * Appends to the end of the list view and turns the boolean from List.add into 1 or 0.
     */
    public static final RpnFunction addItem = new RpnFunction(StringDecoder.decode(70078), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2) {
            List list = (List) ValueHelper.toListView(operand1);
            return list.add(operand2) ? 1 : 0;
        }
    };
    /**
     * Inserts args[2] at index args[1] and shifts later elements right; an index equal to the size
     * appends. Once the insert succeeds the result is 1, and a non-Integer index throws first.
     */
    public static final RpnFunction insertItem = new RpnFunction(StringDecoder.decode(70079), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            int operand2Obj;
            if (args[1] instanceof Integer) {
                operand2Obj = (Integer) args[1];
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(70117) + args[1]);
            }

            List list = (List) ValueHelper.toListView(args[0]);
            list.add(operand2Obj, args[2]);
            return 1;
        }
    };
    /**
     * The index is unboxed to an int, so List.remove(int) is chosen: the element at that position
     * is removed and returned.
     */
    public static final RpnFunction removeAt = new RpnFunction(StringDecoder.decode(70080), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            if (!(operand2Obj instanceof Integer)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70117), operand2Obj));
            }

            int operand2 = (Integer) operand2Obj;
            List list = ValueHelper.toListView(operand1);
            return list.remove(operand2);
        }
    };
    /**
     * The operand is typed Object, so List.remove(Object) is called even for an Integer.
     * removeItem([5, 2, 7], 2) removes the value 2, not the element at index 2, and gives 1; only
     * the first equal element goes, and an absent value gives 0.
     */
    public static final RpnFunction removeItem = new RpnFunction(StringDecoder.decode(70081), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2) {
            List list = ValueHelper.toListView(operand1);
            return list.remove(operand2) ? 1 : 0;
        }
    };
    /**
     * Returns the position of the first element equal to the operand by equals, or -1 when none
     * matches, so an Integer 1 will not find a Double 1.0.
     */
    public static final RpnFunction indexOf = new RpnFunction(StringDecoder.decode(70082), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2) {
            List list = ValueHelper.toListView(operand1);
            return list.indexOf(operand2);
        }
    };
    /**
     * Both operands must be ExpressionParser objects: the first is evaluated as the condition
     * before each pass, including the first, and the second as the body. Both run in the caller's
     * own context, so the body has to change something the condition reads or the loop never ends.
     * The result is the body's last value, or null when the condition is falsy from the start.
     */
    public static final RpnFunction loop = new RpnFunction(StringDecoder.decode(64498), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!((operand1Obj instanceof ExpressionParser) && (operand2Obj instanceof ExpressionParser))) {
                throw new IllegalArgumentException(StringDecoder.decode(64510));
            }

            ExpressionParser operand1 = (ExpressionParser) operand1Obj;
            ExpressionParser operand2 = (ExpressionParser) operand2Obj;

            Object result = null;
            while (ValueHelper.isTruthy(operand1.evaluate(context, StringDecoder.decode(64508)))) {
                result = operand2.evaluate(context, StringDecoder.decode(64509));
            }

            return result;
        }
    };

    /**
     * For lists, each element becomes the current value of a fresh context, and the mapper's
     * non-null results are collected in order. For object-like values, each entry is wrapped as a
     * KeyValuePair, and the result is a new HashMap from the original keys to the mapped values,
     * so the source's key order is not kept. The mapper is type-checked before the items.
     */
    public static final RpnFunction mapItems = new RpnFunction(StringDecoder.decode(17600), 2) {
        @Override
        public Object apply(CommandContext context, Object items, Object mapperObj) {
            if (!(mapperObj instanceof ExpressionParser)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70122), mapperObj));
            }

            ExpressionParser mapper = (ExpressionParser) mapperObj;
            if (ValueHelper.isListLike(items)) {
                List ret = new ArrayList();
                for (Object item : ValueHelper.toListView(items)) {
                    // Each element gets its own CommandContext. It starts from the caller's scope,
                    // setScope is called again with the inner scope when the caller has one, and
                    // then current is set to the element. The same steps recur in the other
                    // functions that evaluate per element.
                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = item;

                    Object newItem = mapper.evaluate(subContext, StringDecoder.decode(70121));
                    // Dropping null results lets a mapper remove elements, so the output list can
                    // be shorter than the input.
                    if (newItem != null) {
                        ret.add(newItem);
                    }
                }

                return ret;

            } else if (ValueHelper.isJsonObjectLike(items)) {
                Map ret = new HashMap();
                Map map = ValueHelper.toMapView(items);
                for (Iterator<Map.Entry<Object, Object>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Object, Object> item = iter.next();
                    KeyValuePair keyValuePair = new KeyValuePair(item.getKey(), item.getValue());

                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = keyValuePair;

                    Object newItem = mapper.evaluate(subContext, StringDecoder.decode(70121));
                    if (newItem != null) {
                        // Only non-null mapped values are stored, so returning null from the
                        // mapper leaves that key out of the result map.
                        ret.put(keyValuePair.key, newItem);
                    }
                }

                return ret;

            } else {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(2632), items, StringDecoder.decode(2633)));
            }
        }
    };

    /**
     * Copies the list view into a new ArrayList before reversing, so the input keeps its order.
     * Input that is not list-like throws, and the second parameter is not read.
     */
    public static final RpnFunction reverse = new RpnFunction(StringDecoder.decode(70083), 1) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object mapperObj) {
            if (!ValueHelper.isListLike(itemsObj)) {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70123), itemsObj, StringDecoder.decode(2633)));
            }

            ArrayList<Object> items = new ArrayList<Object>(ValueHelper.toListView(itemsObj));
            Collections.reverse(items);
            return items;
        }
    };

    /**
     * Sorts a copy by natural ordering with Collections.sort. Elements must be mutually
     * Comparable: mixing Integer and String fails with ClassCastException, and a null element
     * fails with NullPointerException.
     */
    public static final RpnFunction sort = new RpnFunction(StringDecoder.decode(70084), 1) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object mapperObj) {
            if (!ValueHelper.isListLike(itemsObj)) {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70124), itemsObj, StringDecoder.decode(2633)));
            }

            ArrayList<Object> items = new ArrayList<Object>((List)ValueHelper.toListView(itemsObj));
            Collections.sort((List) items);
            return items;
        }
    };

    /**
     * Evaluates the mapper once per element to get a sort key, then orders the elements by key.
     * Collections.sort is stable, so elements with equal keys keep their input order: sorting [b,
     * a, c] with keys 1, 2, 1 gives [b, c, a]. A null or non-Comparable key throws before any
     * sorting happens.
     */
    public static final RpnFunction sortBy = new RpnFunction(StringDecoder.decode(70085), 2) {
        @Override
        public Object apply(CommandContext context, Object items, Object mapperObj) {
            if (!(mapperObj instanceof ExpressionParser)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70128), mapperObj));
            }

            ExpressionParser mapper = (ExpressionParser) mapperObj;

            if (!ValueHelper.isListLike(items)) {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70127), items, StringDecoder.decode(2633)));
            }

            List sortEntries = new ArrayList();
            for (Object item : ValueHelper.toListView(items)) {
                CommandContext subContext = new CommandContext();
                CommandContext.setScope(subContext, CommandContext.getScope(context));
                if (CommandContext.getInnerScope(context) != null) {
                    CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                }
                subContext.current = item;

                Object newValue = mapper.evaluate(subContext, StringDecoder.decode(70125));
                if (!(newValue instanceof Comparable)) {
                    throw new IllegalArgumentException(StringCipher.concat(new StringBuilder(StringDecoder.decode(70126)).append(newValue).append(StringDecoder.decode(585)), newValue == null ? StringDecoder.decode(2143) : newValue.getClass().getSimpleName(), StringDecoder.decode(2633)));
                }

                // The key travels with its element in a SortEntry, so the original element, not
                // the key, ends up in the output.
                sortEntries.add(new SortEntry(item, (Comparable) newValue));
            }

            Collections.sort(sortEntries);
            ArrayList<Object> sortedItems = new ArrayList<Object>();
            for (Iterator<SortEntry> iter = sortEntries.iterator(); iter.hasNext(); ) {
                sortedItems.add(iter.next().value);
            }

            return sortedItems;
        }
    };

    /**
     * Pairs an element with its sort key; ordering uses the key alone. compareTo casts the other
     * object to SortEntry and compares keys with the key's own compareTo, so keys of unrelated
     * types throw ClassCastException.
     */
    public static class SortEntry implements Comparable {
        public Object value;
        public Comparable key;

        public SortEntry(Object value, Comparable key) {
            this.value = value;
            this.key = key;
        }

        @Override
        public int compareTo(Object other) {
            return this.key.compareTo(((SortEntry) other).key);
        }
    }


    /**
     * For lists, an element is kept when the predicate, evaluated with that element as current, is
     * truthy under ValueHelper.isTruthy, and kept elements stay in order in a new list.
     * Object-like input yields a new HashMap, and anything else throws.
     */
    public static final RpnFunction filterItems = new RpnFunction(StringDecoder.decode(19103), 2) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object predicateObj) {
            if (!(predicateObj instanceof ExpressionParser)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70101), predicateObj));
            }

            ExpressionParser predicate = (ExpressionParser) predicateObj;
            if (ValueHelper.isListLike(itemsObj)) {
                List ret = new ArrayList();
                for (Object item : ValueHelper.toListView(itemsObj)) {
                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = item;

                    Object value = predicate.evaluate(subContext, StringDecoder.decode(70099));
                    if (ValueHelper.isTruthy(value)) {
                        ret.add(item);
                    }
                }

                return ret;

            } else if (ValueHelper.isJsonObjectLike(itemsObj)) {
                Map ret = new HashMap();
                Map map = ValueHelper.toMapView(itemsObj);
                for (Iterator<Map.Entry<Object, Object>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Object, Object> item = iter.next();
                    KeyValuePair keyValuePair = new KeyValuePair(item.getKey(), item.getValue());

                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = keyValuePair;

                    Object value = predicate.evaluate(subContext, StringDecoder.decode(70099));
                    if (ValueHelper.isTruthy(value)) {
                        // For maps, an entry is kept with its original value when the predicate is
                        // truthy under ValueHelper.isTruthy.
                        ret.put(keyValuePair.key, keyValuePair.value);
                    }
                }

                return ret;

            } else {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70100), itemsObj, StringDecoder.decode(2633)));
            }
        }
    };

    /**
     * Returns at the first element whose predicate is truthy, so later elements are never
     * evaluated; for maps the first match follows the map's iteration order. A list match returns
     * the element itself, and a map match returns the entry's value, not its key. A null result
     * means no match, which cannot be told apart from a matching null element.
     */
    public static final RpnFunction findFirst = new RpnFunction(StringDecoder.decode(70086), 2) {
        @Override
        public Object apply(CommandContext context, Object items, Object predicateObj) {
            if (!(predicateObj instanceof ExpressionParser)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70104), predicateObj));
            }

            ExpressionParser predicate = (ExpressionParser) predicateObj;

            if (ValueHelper.isListLike(items)) {
                for (Object item : ValueHelper.toListView(items)) {
                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = item;
                    if (ValueHelper.isTruthy(predicate.evaluate(subContext, StringDecoder.decode(70102)))) {
                        return item;
                    }
                }

                return null;

            } else if (ValueHelper.isJsonObjectLike(items)) {
                Map map = ValueHelper.toMapView(items);
                for (Iterator<Map.Entry<Object, Object>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<Object, Object> item = iter.next();
                    KeyValuePair keyValuePair = new KeyValuePair(item.getKey(), item.getValue());

                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = keyValuePair;

                    if (ValueHelper.isTruthy(predicate.evaluate(subContext, StringDecoder.decode(70102)))) {
                        return keyValuePair.value;
                    }
                }

                return null;

            } else {
                throw new IllegalArgumentException(StringConcatenator2.concat(StringDecoder.decode(70103), items, StringDecoder.decode(2633)));
            }
        }
    };

    /**
     * Keeps an int total and a double total side by side; any Number that is not an Integer
     * switches the result to the double total. So [1, 2, 3] gives the int 6, [1, 2.5] gives 3.5,
     * and an empty list gives the int 0. The int total follows Java int arithmetic and wraps past
     * Integer.MAX_VALUE. Null and non-number elements throw.
     */
    public static final RpnFunction sum = new RpnFunction(StringDecoder.decode(51508), 1) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object predicateObj) {
            List items = (List) ValueHelper.toListView(itemsObj);

            boolean isFloat = false;
            int sum = 0;
            double floatSum = 0;
            for (Iterator<Object> iter = items.iterator(); iter.hasNext(); ) {
                Object item = iter.next();
                if (item instanceof Integer) {
                    sum += (Integer) item;
                    floatSum += (Integer) item;
                } else if (item instanceof Number) {
                    floatSum += ((Number) item).doubleValue();
                    isFloat = true;
                } else {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70106), item));
                }
            }

            if (isFloat) {
                return floatSum;
            } else {
                return sum;
            }
        }
    };

    /**
     * Counts distinct elements by equals and hashCode through a HashSet, so Integer 1 and Double
     * 1.0 count as two and any number of nulls counts once. An empty list gives 0.
     */
    public static final RpnFunction countDistinct = new RpnFunction(StringDecoder.decode(70087), 1) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object predicateObj) {
            List getItems = (List) ValueHelper.toListView(itemsObj);
            Set itemSet = new HashSet();
            for (Iterator<Object> iter = getItems.iterator(); iter.hasNext(); ) {
                Object item = iter.next();
                itemSet.add(item);
            }

            return itemSet.size();
        }
    };

    /**
     * Shuffles a copy, so the source list keeps its order. The shared static random is used, and
     * it is created here if randomInt has not created it already.
     */
    public static final RpnFunction shuffle = new RpnFunction(StringDecoder.decode(70088), 1) {
        @Override
        public Object apply(CommandContext context, Object itemsObj, Object predicateObj) {
            List items = ValueHelper.toListView(itemsObj);

            ArrayList ret = new ArrayList(items);
            if (random == null) {
                random = new Random(System.currentTimeMillis());
            }

            Collections.shuffle(ret, random);
            return ret;
        }
    };

    /**
     * The bounds are cast without checks, so a non-Integer bound throws ClassCastException and a
     * null one throws NullPointerException. List.subList returns a view backed by the list from
     * toListView, with the start inclusive and the end exclusive: [a, b, c, d] with 1 and 3 gives
     * [b, c].
     */
    public static final RpnFunction subList = new RpnFunction(StringDecoder.decode(70089), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            List items = ValueHelper.toListView(args[0]);

            int begin = (Integer) args[1];
            int end = (Integer) args[2];

            return items.subList(begin, end);
        }
    };

    /**
     * A JSONObject or JSONArray is copied by serialising it with toString and parsing the text
     * again, which gives a separate copy that includes nested containers. A Map or List is wrapped
     * in a new JSONObject or JSONArray. Null and any other type throw.
     */
    public static final RpnFunction toJsonContainer = new RpnFunction(StringDecoder.decode(70090), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if ((operand1Obj instanceof JSONObject) || (operand1Obj instanceof JSONArray)) {

                try {
                    if (operand1Obj instanceof JSONObject) {
                        return new JSONObject(operand1Obj.toString());
                    } else {
                        return new JSONArray(operand1Obj.toString());
                    }

                } catch (JSONException ex) {
                    throw new IllegalArgumentException(StringDecoder.decode(70110));
                }

            } else if (operand1Obj instanceof Map) {
                return new JSONObject((Map) operand1Obj);

            } else if (operand1Obj instanceof List) {
                return new JSONArray((List) operand1Obj);

            } else {
                throw new IllegalArgumentException(ValueAppender.appendAndBuild(operand1Obj, new StringBuilder(StringDecoder.decode(14556))));
            }
        }
    };

    /**
     * Null becomes an empty string rather than the text "null" that String.valueOf would give;
     * everything else goes through String.valueOf, so the Double 3.0 becomes "3.0".
     */
    public static final RpnFunction toStr = new RpnFunction(StringDecoder.decode(11676), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            String result;
            if (operand1Obj == null) {
                result = "";
            } else {
                result = String.valueOf(operand1Obj);
            }
            return result;
        }
    };

    /**
     * Numbers are truncated toward zero by intValue, so 3.9 gives 3 and -3.9 gives -3. Booleans
     * give 1 or 0 and null gives 0. Anything else is parsed from its string form with
     * Integer.parseInt, so "3.5" or " 3" throw NumberFormatException.
     */
    public static final RpnFunction toInt = new RpnFunction(StringDecoder.decode(64499), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            int result;
            if (operand1Obj == null) {
                result = 0;
            } else if (operand1Obj instanceof Number) {
                result = ((Number) operand1Obj).intValue();
            } else if (operand1Obj instanceof Boolean) {
                result = ((Boolean) operand1Obj) ? 1 : 0;
            } else {
                result = Integer.parseInt(String.valueOf(operand1Obj));
            }

            return result;
        }
    };

    /**
     * Numbers convert with doubleValue and booleans give 1.0 or 0.0. Other values go through
     * Double.parseDouble of their string form, which throws NumberFormatException for text such as
     * "abc".
     */
    public static final RpnFunction toDouble = new RpnFunction(StringDecoder.decode(64500), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            Object result;
            if (operand1Obj == null) {
                // The literal 0 is boxed as an Integer here, so null yields the Integer 0, while
                // every other branch yields a Double.
                result = 0;
            } else if (operand1Obj instanceof Number) {
                result = ((Number) operand1Obj).doubleValue();
            } else if (operand1Obj instanceof Boolean) {
                result = ((Boolean) operand1Obj) ? 1.0 : 0.0;
            } else {
                result = Double.parseDouble(String.valueOf(operand1Obj));
            }

            return result;
        }
    };

    /**
     * Unlike the 1-or-0 predicates above, this returns a Boolean decided by ValueHelper.isTruthy.
     */
    public static final RpnFunction toBoolean = new RpnFunction(StringDecoder.decode(64501), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            boolean result = ValueHelper.isTruthy(operand1Obj);
            return result;
        }
    };

    /**
     * A Map is wrapped in a new JSONObject and a String is parsed as JSON text; a parse failure
     * becomes an IllegalArgumentException carrying the input. Null, lists and existing JSONObjects
     * reach the last branch and throw.
     */
    public static final RpnFunction parseJsonObject = new RpnFunction(StringDecoder.decode(70091), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof Map) {
                return new JSONObject((Map) operand1Obj);

            } else if (operand1Obj instanceof String) {
                try {
                    return new JSONObject((String) operand1Obj);

                } catch (JSONException ex) {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70114), operand1Obj));
                }

            } else {
                throw new IllegalArgumentException(ValueAppender.appendAndBuild(operand1Obj, new StringBuilder(StringDecoder.decode(14556))));
            }
        }
    };

    /**
     * A List is wrapped in a new JSONArray and a String is parsed as a JSON array, so text holding
     * an object literal fails to parse and throws. Any other input, null included, throws as well.
     */
    public static final RpnFunction parseJsonArray = new RpnFunction(StringDecoder.decode(70092), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (operand1Obj instanceof List) {
                return new JSONArray((List) operand1Obj);

            } else if (operand1Obj instanceof String) {
                try {
                    return new JSONArray((String) operand1Obj);

                } catch (JSONException ex) {
                    throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70116), operand1Obj));
                }

            } else {
                throw new IllegalArgumentException(ValueAppender.appendAndBuild(operand1Obj, new StringBuilder(StringDecoder.decode(14556))));
            }
        }
    };

    /**
     * Takes no operands and returns what SynchronizedListFactory.create() produces; neither
     * operand parameter is read.
     */
    public static final RpnFunction platformInfo = new RpnFunction(StringDecoder.decode(68626), 0) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            return SynchronizedListFactory.create();
        }
    };

    /**
     * Takes no operands and returns the object that ObjectFactory.create() builds, calling it anew
     * on each evaluation.
     */
    public static final RpnFunction deviceInfo = new RpnFunction(StringDecoder.decode(70093), 0) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            return ObjectFactory.create();
        }
    };

    /**
     * The size comes from Number.intValue, so 3.7 gives 3. Null throws NullPointerException and a
     * non-number throws ClassCastException before the RpnList constructor is reached.
     */
    public static final RpnFunction newList = new RpnFunction(StringDecoder.decode(70094), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            int size = ((Number) operand1Obj).intValue();
            return new RpnList<>(size);
        }
    };

    /**
     * Wraps the operand, which may be null, in a new ValueWrapper, so two calls on the same value
     * give two distinct wrappers.
     */
    public static final RpnFunction newWrapper = new RpnFunction(StringDecoder.decode(37990), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            return new ValueWrapper(operand1Obj);
        }
    };

    /**
     * Evaluates the first operand in the caller's context and returns its value. Any Throwable is
     * caught, Errors included. If the second operand is an ExpressionParser, it runs in a fresh
     * context whose current value is the throwable; otherwise the second operand itself is
     * returned as the fallback. A failure inside the handler is not caught.
     */
    public static final RpnFunction tryCatch = new RpnFunction(StringDecoder.decode(70095), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!(operand1Obj instanceof ExpressionParser)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70119), operand1Obj));
            }

            ExpressionParser expr = (ExpressionParser) operand1Obj;
            try {
                return expr.evaluate(context, StringDecoder.decode(70095));

            } catch (Throwable th) {
                if (operand2Obj instanceof ExpressionParser) {
                    CommandContext subContext = new CommandContext();
                    CommandContext.setScope(subContext, CommandContext.getScope(context));
                    if (CommandContext.getInnerScope(context) != null) {
                        CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
                    }
                    subContext.current = th;
                    expr = ((ExpressionParser) operand2Obj);
                    return expr.evaluate(subContext, StringDecoder.decode(70118));
                }

                return operand2Obj;
            }
        }
    };

    /**
     * Converts System.currentTimeMillis to seconds as a double and keeps the milliseconds as a
     * fraction, so 1500 ms gives 1.5.
     */
    public static final RpnFunction currentTimeSeconds = new RpnFunction(StringDecoder.decode(54), 0) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            double now = (double) System.currentTimeMillis() / 1000.0;
            return now;
        }
    };

    /**
     * Logs the String.valueOf form of the operand at info level, so null logs as "null", and
     * returns 1.
     */
    public static final RpnFunction logInfo = new RpnFunction(StringDecoder.decode(763), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            String str = String.valueOf(operand1Obj);
            Log.i(StringDecoder.decode(70120), str);
            return 1;
        }
    };
    /**
     * Runs an RpnEvaluable in the caller's own context without setting a new current value; any
     * other operand throws.
     */
    public static final RpnFunction evaluate = new RpnFunction(StringDecoder.decode(64502), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!(operand1Obj instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64511), operand1Obj));
            }

            RpnEvaluable evaluable = (RpnEvaluable) operand1Obj;
            return evaluable.evaluate(context, StringDecoder.decode(64502));
        }
    };

    /**
     * Like evaluate, but the RpnEvaluable runs in a fresh context whose current value is the
     * second operand, built the same way as the per-element contexts in mapItems.
     */
    public static final RpnFunction evaluateWithArg = new RpnFunction(StringDecoder.decode(64503), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            if (!(operand1Obj instanceof RpnEvaluable)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(64512), operand1Obj));
            }

            RpnEvaluable evaluable = (RpnEvaluable) operand1Obj;
            CommandContext subContext = new CommandContext();
            CommandContext.setScope(subContext, CommandContext.getScope(context));
            if (CommandContext.getInnerScope(context) != null) {
                CommandContext.setScope(subContext, CommandContext.getInnerScope(context));
            }
            subContext.current = operand2Obj;

            return evaluable.evaluate(subContext, StringDecoder.decode(64503));
        }
    };
    /**
     * The condition args[0] is judged by ValueHelper.isTruthy. This function evaluates only the
     * chosen branch, and only when it is an RpnEvaluable; a plain value is returned as is, and the
     * other branch is never evaluated here. The debug name passed to evaluate differs between the
     * two branches.
     */
    public static final RpnFunction ifElse = new RpnFunction(StringDecoder.decode(64504), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            RpnEvaluable evaluable;
            String debugName;
            if (ValueHelper.isTruthy(args[0])) {
                if (!(args[1] instanceof RpnEvaluable)) {
                    return args[1];
                }

                evaluable = (RpnEvaluable) args[1];
                debugName = StringDecoder.decode(64504);

            } else {
                if (!(args[2] instanceof RpnEvaluable)) {
                    return args[2];
                }

                evaluable = (RpnEvaluable) args[2];
                debugName = StringDecoder.decode(64520);
            }

            return evaluable.evaluate(context, debugName);
        }
    };

    /**
     * Returns the first operand unless it is null; otherwise the second is returned as is, null
     * included. False and 0 count as present values.
     */
    public static final RpnFunction coalesce = new RpnFunction(StringDecoder.decode(64505), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1Obj, Object operand2Obj) {
            return operand1Obj != null ? operand1Obj : operand2Obj;
        }
    };

    /**
     * Splits both strings with the same separator and compares them segment by segment. Numeric
     * segments give -1, 0 or 1. Null sorts before any string and two nulls are equal, while a
     * non-null operand that is not a string throws.
     */
    public static final RpnFunction compareVersion = new RpnFunction(StringDecoder.decode(64506), 2) {
        @Override
        public Object apply(CommandContext context, Object left, Object right) {
            if (left == null) {
                return right != null ? -1 : 0;
            }
            if (right == null) {
                return 1;
            }

            if (!(left instanceof String) || !(right instanceof String)) {
                throw new IllegalArgumentException(StringDecoder.decode(64530) + left + StringDecoder.decode(587) + right + StringDecoder.decode(2695));
            }

            String str1 = String.valueOf(left);
            String str2 = String.valueOf(right);
            String[] split1 = str1.split(StringDecoder.decode(1730));
            String[] split2 = str2.split(StringDecoder.decode(1730));
            int index = 0;
            // Skips the leading segments that are equal as text; index then points at the first
            // segment that differs, or at the end of the shorter array.
            while (index < split1.length && index < split2.length && split1[index].equals(split2[index])) {
                index++;
            }

            // At the first differing segment, both sides are compared as integers when they parse:
            // 10 against 9 gives 1, although as text "10" would sort first. If either side does
            // not parse, String.compareTo decides, and only its sign counts, since "c" against "a"
            // gives 2.
            if (index < split1.length && index < split2.length) {
                try {
                    int diff = Integer.valueOf(split1[index]).compareTo(Integer.valueOf(split2[index]));
                    return Integer.signum(diff);
                } catch (NumberFormatException e) {
                    return split1[index].compareTo(split2[index]);
                }
            }

            // All shared segments matched, so the version with more segments counts as greater:
            // segments 1, 2 against 1, 2, 0 give -1, and equal arrays give 0. String.split has
            // already dropped trailing empty pieces before this count.
            int diff = split1.length - split2.length;
            return Integer.signum(diff);
        }
    };

    /**
     * The key must be a String or null; any other type throws IllegalArgumentException.
     */
    public static final RpnFunction hasKey = new RpnFunction(StringDecoder.decode(42048), 2) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            Object result;
            if (operand2Obj instanceof String) {
                // This returns the looked-up value itself rather than 1 or 0. A null key, or a
                // missing entry as reported by ValueHelper.getPathValue, gives null.
                result = ValueHelper.getPathValue(operand1, (String) operand2Obj);
            } else if (operand2Obj != null) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70105), operand2Obj));
            } else {
                result = null;
            }

            return result;
        }
    };

    /**
     * Writes args[2] at path args[1] inside args[0] through ValueHelper.setPath and returns 1. A
     * null path writes nothing and returns 0, and a path that is not a string throws.
     */
    public static final RpnFunction putKey = new RpnFunction(StringDecoder.decode(70096), 3) {
        @Override
        public Object evaluateArgs(CommandContext context, Object... args) {
            int result = 0;
            if (args[1] instanceof String) {
                ValueHelper.setPath(args[0], (String) args[1], args[2]);
                result = 1;
            } else if (args[1] != null) {
                throw new IllegalArgumentException(StringDecoder.decode(70105) + args[1]);
            }

            return result;
        }
    };

    /**
     * Passes 4 as flags, which becomes 5 once the constructor adds bit 1. The first operand must
     * be a PropertyReference, whose propertyName is the key given to Cache.setExpiry, and the
     * second must be a Number.
     */
    public static final RpnFunction setExpireTime = new RpnFunction(StringDecoder.decode(21521), 2, 4) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            if (!(operand1 instanceof PropertyReference)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70108), operand1));
            }

            if (!(operand2Obj instanceof Number)) {
                throw new IllegalArgumentException(PrefixConcatenator.concat(StringDecoder.decode(70107), operand2Obj));
            }

            // Scales the number by 1000 and truncates toward zero with the long cast, so 2.5 gives
            // 2500 and 0.0004 gives 0.
            long expireTime = (long) (((Number) operand2Obj).doubleValue() * 1000.0);
            Cache.setExpiry(((PropertyReference) operand1).propertyName, expireTime);

            return 1;
        }
    };

    /**
     * Returns a value from 0 up to but excluding the operand, drawn from the shared random, which
     * is created here on first use. The operand must be an Integer: another Number throws
     * ClassCastException, and 0 or a negative value makes Random.nextInt throw
     * IllegalArgumentException.
     */
    public static final RpnFunction randomInt = new RpnFunction(StringDecoder.decode(8117), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            int max = (Integer) operand1;

            if (random == null) {
                random = new Random(System.currentTimeMillis());
            }

            return random.nextInt(max);
        }
    };

    /**
     * Each call creates a new WeakReference, so the referenced object can still be
     * garbage-collected once nothing else holds it.
     */
    public static final RpnFunction wrapWeakRef = new RpnFunction(StringDecoder.decode(70097), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            return new WeakReference<>(operand1);
        }
    };

    /**
     * Returns the referent, which is null once it has been collected. Values that are not
     * WeakReferences pass through unchanged, so unwrapping an already unwrapped value returns it
     * as is.
     */
    public static final RpnFunction unwrapWeakRef = new RpnFunction(StringDecoder.decode(70098), 1) {
        @Override
        public Object apply(CommandContext context, Object operand1, Object operand2Obj) {
            if (operand1 instanceof WeakReference) {
                return ((WeakReference) operand1).get();
            } else {
                return operand1;
            }
        }
    };

    /**
     * Shared by shuffle and randomInt, and seeded from the clock by whichever of them runs first.
     * Because it is public and is only created while still null, assigning a seeded Random before
     * the first call makes both functions repeatable.
     */
    public static Random random = null;
}
