/*
 * Represents an array literal in an expression tree: it holds a fixed array of child expressions
 * and evaluates each one in order, collecting their plain values into a list that it returns
 * inside an EvalResult. equals and hashCode work element by element over the child array, so two
 * arrays with equal children in the same order match. toString builds its text from a decoded
 * prefix and the children joined by Expression.joinArguments, then passes the builder through
 * Signer.sign. The static counters are shared by all instances, and every method updates them as
 * it runs.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evbelor.vfito.Signer;

public final class ArrayExpression extends Expression {

    /**
     * Subtracted from every decoded char, so each output char is the source char plus offset minus
     * this value.
     */
    private static int charOffset = 108;
    // Counters that drive the opaque branch checks below.
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Child order matters because equals, hashCode and evaluate all walk this array by index.
     */
    private Expression[] items;

    public ArrayExpression(List<Expression> items, ConfigHolder position) {
        super(position);
        // The array is sized to the list so that toArray fills this array in place; later changes
        // to the caller's list do not reach this node.
        this.items = new Expression[items.size()];
        items.toArray(this.items);
    }

    // Decodes a string constant: shifts each char, rotates by `shift` and optionally reverses.
    private static String AccessibilityInjector(String encoded, int length, boolean reverse, int shift, int offset) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The loop keeps its index in ShiftCipher's static fields, so the lock lets only one
        // caller at a time run this decoder or any other that shares the lock.
        synchronized (ShiftCipher.lock) {
            char[] result = new char[length];
            ShiftCipher.index = 0;
            while (true) {
                int position = ShiftCipher.index;
                if (position >= length) {
                    break;
                }
                ShiftCipher.current = source[position];
                // Worked example: with offset 200 each char rises by 200 - 108 = 92 before any
                // rotation or reversal.
                result[ShiftCipher.index] = (char) (ShiftCipher.current + offset);
                int current = ShiftCipher.index;
                result[current] -= charOffset;
                ShiftCipher.index = current + 1;
            }
            if (shift > 0) {
                ShiftCipher.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                // This rotates left by shift: for length 5 and shift 2, "abcde" becomes "cdeab".
                // If shift is larger than length, arraycopy throws.
                int tail = ShiftCipher.shift;
                System.arraycopy(copy, 0, result, length - tail, tail);
                int head = ShiftCipher.shift;
                System.arraycopy(copy, head, result, 0, length - head);
            }
            // Reversal runs after rotation, so the two steps give different results if their order
            // is swapped.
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

    @Override
    public final boolean equals(Object o) {
        int counter = flowCounter;
        flowState = (counter + 45) % 128;
        if (this == o) {
            counter += 119;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (o != null) {
            Class<?> type = o.getClass();
            // The classes must match exactly, so a subclass instance is never equal to an
            // ArrayExpression.
            if (ArrayExpression.class == type) {
                ArrayExpression arrayExpression = (ArrayExpression) o;
                // Arrays.equals calls each child's equals in turn and needs the same length.
                return Arrays.equals(this.items, arrayExpression.items);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowCounter + 71;
        flowState = i % 128;
        if (i % 2 != 0) {
            Arrays.hashCode(this.items);
            throw null;
        }
        // Arrays.hashCode combines the children's hashes in order, which keeps it consistent with
        // equals.
        int hashCode = Arrays.hashCode(this.items);
        flowState = (flowCounter + 71) % 128;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int keyCodeFromString = 1 - KeyEvent.keyCodeFromString("");
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int shift = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
        int offset = TextUtils.indexOf("", '0') + 200;
        // The same encoded source is decoded twice with different settings: forward for the text
        // prefix, and reversed for the first argument to Signer.sign.
        String encoded = StringDecoder.decode(21981);
        sb.append(AccessibilityInjector(encoded, keyCodeFromString, false, shift, offset).intern());
        sb.append(Expression.joinArguments(this.items));
        String result = Signer.sign(AccessibilityInjector(encoded, 1 - Color.alpha(0), true,
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, MotionEvent.axisFromString("") + 202), sb);
        flowCounter = (flowState + 35) % 128;
        return result;
    }

    @Override
    public final EvalResult evaluate(ConfigHolder2 configHolder, Session session) {
        // Each child goes through evaluateResolved, so a child that yields another expression is
        // evaluated further before its value is stored. With no children the result wraps an empty
        // list. If a child's result is null, getValue throws NullPointerException.
        ArrayList<Object> arrayList = new ArrayList<>();
        Expression[] expressionArr = this.items;
        int length = expressionArr.length;
        int i = 0;
        while (i < length) {
            int i2 = flowCounter + 97;
            flowState = i2 % 128;
            if (i2 % 2 != 0) {
                arrayList.add(expressionArr[i].evaluateResolved(configHolder, session).getValue());
                i += 82;
                continue;
            }
            arrayList.add(expressionArr[i].evaluateResolved(configHolder, session).getValue());
            i++;
        }
        // The list itself is the value of the result, and it keeps the children's order.
        EvalResult evalResult = new EvalResult(arrayList);
        int next = flowState + 101;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return evalResult;
    }
}
