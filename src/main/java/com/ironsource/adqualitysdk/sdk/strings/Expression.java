/*
 * Abstract base for every node in the expression tree. Each node keeps an optional source
 * position, which is used for its line number and position text, and each subclass implements
 * evaluate. evaluateResolved repeats evaluation while the result's value is itself an Expression;
 * ArrayExpression and FunctionCallExpression rely on it to turn their children into plain values.
 * joinArguments is the shared helper that renders argument lists for the subclasses' toString.
 * String constants are decoded under ShiftCipher's lock, with cleanupState subtracted from each
 * char.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

public abstract class Expression {

    // Counters that drive the opaque branch checks below.
    private static int dataHandler;
    /**
     * Subtracted from each char in setKillerApplication after the offset is added.
     */
    private static int cleanupState = 163;
    private static int NotificationMonitor = 1;
    /**
     * May be null: getLineNumber then returns -1 and getPositionString returns "".
     */
    private ConfigHolder position;

    public Expression(ConfigHolder position) {
        this.position = position;
    }

    // Decodes a string constant: shifts each char, rotates by `shift` and optionally reverses.
    private static String setKillerApplication(String encoded, int length, boolean reverse, int shift, int offset) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The shared ShiftCipher index makes this lock necessary for any decoder that uses those
        // fields.
        synchronized (ShiftCipher.lock) {
            char[] result = new char[length];
            ShiftCipher.index = 0;
            while (true) {
                int position = ShiftCipher.index;
                if (position >= length) {
                    break;
                }
                ShiftCipher.current = source[position];
                result[ShiftCipher.index] = (char) (ShiftCipher.current + offset);
                int current = ShiftCipher.index;
                result[current] -= Expression.cleanupState;
                ShiftCipher.index = current + 1;
            }
            if (shift > 0) {
                ShiftCipher.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int tail = ShiftCipher.shift;
                System.arraycopy(copy, 0, result, length - tail, tail);
                int head = ShiftCipher.shift;
                System.arraycopy(copy, head, result, 0, length - head);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipher.index = 0;
                while (true) {
                    int position = ShiftCipher.index;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = result[length - position - 1];
                    position++;
                    ShiftCipher.index = position;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    /**
     * A decoded separator goes before every entry except the first, so n entries get n - 1
     * separators, and an empty array gives "". A null entry fails the instanceof test and is
     * appended as "null".
     */
    public static String joinArguments(Object[] program) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object obj : program) {
            dataHandler = (NotificationMonitor + 67) % 128;
            if (!first) {
                NotificationMonitor = (dataHandler + 97) % 128;
                int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 2;
                int shift = -ExpandableListView.getPackedPositionChild(0L);
                int offset = Color.alpha(0) + 201;
                sb.append(setKillerApplication(StringDecoder.decode(81056), length, false, shift, offset).intern());
            }
            // String entries get decoded text on both sides, which tells them apart from other
            // values in the output. Both sides use the same encoded source with different
            // settings.
            if (obj instanceof String) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int length = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                int shift = -TextUtils.lastIndexOf("", '0', 0);
                int offset = 197 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                String encoded = StringDecoder.decode(21981);
                sb.append(setKillerApplication(encoded, length, true, shift, offset).intern());
                sb.append(obj);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                sb.append(setKillerApplication(encoded,
                        1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), true,
                        View.combineMeasuredStates(0, 0) + 1, 197 - View.resolveSizeAndState(0, 0, 0)).intern());
            } else {
                sb.append(obj);
            }
            first = false;
        }
        return sb.toString();
    }

    /**
     * The line number comes from the position holder; -1 stands for a node without a position.
     */
    public final int getLineNumber() {
        ConfigHolder configHolder = this.position;
        if (configHolder != null) {
            NotificationMonitor = (dataHandler + 63) % 128;
            return configHolder.getLineNumber();
        }
        int i = NotificationMonitor + 77;
        dataHandler = i % 128;
        if (i % 2 != 0) {
            int trap = 21 / 0;
        }
        return -1;
    }

    public abstract EvalResult evaluate(ConfigHolder2 context, Session session);

    // Keeps evaluating while the result is itself an expression.
    public final EvalResult evaluateResolved(ConfigHolder2 context, Session session) {
        Expression expression = this;
        EvalResult evaluate;
        // The loop stops at a null result or at a value that is not an Expression. A null result
        // is returned as null, so callers that call getValue on it will throw.
        while (true) {
            evaluate = expression.evaluate(context, session);
            if (evaluate == null) {
                break;
            }
            dataHandler = (NotificationMonitor + 11) % 128;
            if (!(evaluate.getValue() instanceof Expression)) {
                break;
            }
            // The value becomes the next node to evaluate, with the same context and session.
            expression = (Expression) evaluate.getValue();
        }
        dataHandler = (NotificationMonitor + 1) % 128;
        return evaluate;
    }

    public final String getPositionString() {
        int i = NotificationMonitor + 57;
        dataHandler = i % 128;
        if (i % 2 != 0) {
            ConfigHolder configHolder = this.position;
            int trap = 68 / 0;
            if (configHolder == null) {
                return "";
            }
        } else if (this.position == null) {
            return "";
        }
        // The text is a decoded prefix followed by the position's own toString.
        StringBuilder sb = new StringBuilder();
        int length = 11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int shift = TextUtils.indexOf("", "", 0) + 7;
        int offset = ImageFormat.getBitsPerPixel(0) + 250;
        String sb2 = sb.append(setKillerApplication(StringDecoder.decode(81057), length, false, shift, offset).intern())
                .append(this.position).toString();
        int next = dataHandler + 19;
        NotificationMonitor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sb2;
    }
}
