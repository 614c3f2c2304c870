/*
 * Base class for expression nodes with two operands. It stores a left and a right child, exposes
 * them through getters, and defines equality and hashing from both operands plus the exact runtime
 * class, so two different subclasses with the same operands are never equal. toString renders the
 * left operand, a decoded separator and the right operand, then signs the builder through
 * Signer.sign. A private decoder builds those strings from a two-char table under BitCipher's
 * lock. Each concrete subclass supplies evaluate.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;

import evbelor.vfito.Signer;

public abstract class BinaryExpression extends Expression {

    // Counters that drive the opaque branch checks below.
    private static int NotificationMonitor = 1;
    private static int NotificationHandler;
    /**
     * The decoder reads slices of this table by start and length, so start + length may not exceed
     * its two entries.
     */
    private static char[] accessibilityInjector = {'-', '.'};
    /**
     * equals and hashCode accept null operands, while toString calls toString on both getters
     * directly.
     */
    private Expression left;
    private Expression right;

    public BinaryExpression(Expression left, Expression right, ConfigHolder position) {
        super(position);
        this.left = left;
        this.right = right;
    }

    // Decodes a string constant from the char table, driven by the bit pattern in `key`.
    private static String AccessibilityInjector(int[] params, String key, boolean reverse) {
        try {
            // The charset name comes from StringDecoder; a failed encoding lookup escapes through
            // rethrow as the original exception.
            byte[] bytes = key != null ? key.getBytes(StringDecoder.decode(20243)) : null;
            String result;
            // The loop index lives in BitCipher's static fields, so the lock keeps concurrent
            // callers from sharing it.
            synchronized (BitCipher.lock) {
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int shift = params[3];
                char[] table = accessibilityInjector;
                char[] chars = new char[length];
                // Only the slice params[0] to params[0] + params[1] of the table is worked on.
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    BitCipher.index = 0;
                    char previous = '\0';
                    while (true) {
                        int position = BitCipher.index;
                        if (position >= length) {
                            break;
                        }
                        // Each output char is twice the table char, plus one when the key byte is
                        // 1, minus the previous output char. For example, a table char of 10 after
                        // a previous output of 3 gives 20 + 1 - 3 = 18. Because each char depends
                        // on the one before it, the key must hold at least length bytes and the
                        // loop must run in order.
                        if (bytes[position] == 1) {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = decoded[position];
                        position++;
                        BitCipher.index = position;
                    }
                    chars = decoded;
                }
                // Left rotation by shift, done the same way as in the other decoders; shift must
                // not exceed length.
                if (shift > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - shift;
                    System.arraycopy(copy, 0, chars, split, shift);
                    System.arraycopy(copy, shift, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BitCipher.index = 0;
                    while (true) {
                        int position = BitCipher.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        BitCipher.index = position;
                    }
                    chars = reversed;
                }
                // The subtraction runs last, after the bit step, rotation and reversal.
                if (subtract > 0) {
                    BitCipher.index = 0;
                    while (true) {
                        int position = BitCipher.index;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        BitCipher.index = position;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public boolean equals(Object program) {
        if (this == program) {
            int i = NotificationMonitor + 115;
            NotificationHandler = i % 128;
            return true;
        }
        // getClass comparison instead of instanceof keeps subclasses with equal operands apart.
        if (program != null && getClass() == program.getClass()) {
            BinaryExpression binaryExpression = (BinaryExpression) program;
            Expression expression = this.left;
            // Null-safe: two null left operands count as equal, and a null against a non-null
            // operand does not.
            if (expression != null ? !expression.equals(binaryExpression.left) : binaryExpression.left != null) {
                return false;
            }
            Expression expression2 = this.right;
            if (expression2 != null) {
                int i = NotificationMonitor + 5;
                NotificationHandler = i % 128;
                int parity = i % 2;
                boolean equals = expression2.equals(binaryExpression.right);
                if (parity != 0) {
                    int trap = 67 / 0;
                }
                return equals;
            }
            // A null right operand is only equal to another null right operand.
            if (binaryExpression.right == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = NotificationHandler + 51;
        NotificationMonitor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        Expression expression = this.left;
        int rightHash = 0;
        // The hash is 31 times the left hash plus the right hash, with null counted as 0. For
        // example, a left hash of 2 and a right hash of 5 give 67.
        int leftHash = (expression != null ? expression.hashCode() : 0) * 31;
        Expression expression2 = this.right;
        if (expression2 != null) {
            NotificationMonitor = (NotificationHandler + 89) % 128;
            rightHash = expression2.hashCode();
        } else {
            NotificationMonitor = (NotificationHandler + 107) % 128;
        }
        return leftHash + rightHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(getLeft().toString());
        // These params select start 0, length 1, no subtraction and shift 1; rotating a single
        // char by 1 leaves it unchanged.
        int[] iArr = {0, 1, 0, 1};
        String str = StringDecoder.decode(21715);
        sb.append(AccessibilityInjector(iArr, str, false).intern()).append(getRight().toString());
        // The second decode takes the other table entry, reversed, and its result becomes the
        // first argument to Signer.sign.
        String result = Signer.sign(AccessibilityInjector(new int[]{1, 1, 0, 1}, str, true), sb);
        NotificationMonitor = (NotificationHandler + 13) % 128;
        return result;
    }

    public final Expression getRight() {
        int i = NotificationMonitor + 73;
        NotificationHandler = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.right;
    }

    public final Expression getLeft() {
        int i = NotificationMonitor + 119;
        NotificationHandler = i % 128;
        Expression expression;
        if (i % 2 != 0) {
            expression = this.left;
            int trap = 1 / 0;
        } else {
            expression = this.left;
        }
        return expression;
    }

    // Lets a checked exception pass through without being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast is erased at run time, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(th) to end a
        // path.
        throw (T) th;
    }
}
