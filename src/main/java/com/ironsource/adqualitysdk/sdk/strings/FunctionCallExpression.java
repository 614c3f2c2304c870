/*
 * Represents a call to a named function with argument expressions. evaluate first evaluates every
 * argument in order, then handles one built-in name itself by logging the session id and the first
 * argument. For any other name it casts whatever configHolder2.lookup returns to EventHandler and
 * calls it. If that throws any Exception, it falls back to the session's handler map and, when no
 * handler is registered there, flushes the session and invokes the name on its DataStore. Equality
 * and hashing use the name and the argument array, and toString renders the name with its
 * arguments through describeCall.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evbelor.vfito.Signer;

public class FunctionCallExpression extends Expression {

    // Counters that drive the opaque branch checks below.
    private static int NotificationMonitor = 1;
    private static int flowState;
    /**
     * The XOR decoder reads this table from start to start + length, so those bounds must stay
     * within its nine entries.
     */
    private static char[] accessibilityInjector = {'l', '\u27b8', '\u4fc9', 'S', '\u2785', '\u4fe2', '\u77aa', '(', ')'};
    /**
     * Multiplied by each char's position to give a per-position XOR key.
     */
    private static long cleanupState = -4899378648914581545L;
    private String name;
    private Expression[] arguments;

    public FunctionCallExpression(String name, List<Expression> arguments, ConfigHolder position) {
        super(position);
        // The name is stored in its StringCodec-decoded form, so equals, hashCode and getName all
        // see the decoded text.
        this.name = StringCodec.decode(name);
        Expression[] expressionArr = new Expression[arguments.size()];
        this.arguments = expressionArr;
        arguments.toArray(expressionArr);
    }

    // Decodes a string constant by XOR-ing the char table with a position-dependent key.
    private static String AccessibilityInjector(int start, char key, int length) {
        synchronized (XorCipher.lock) {
            char[] result = new char[length];
            XorCipher.index = 0;
            while (true) {
                int position = XorCipher.index;
                if (position >= length) {
                    return new String(result);
                }
                // Each char is table[start + i] XOR (i * cleanupState) XOR key, cut to 16 bits by
                // the char cast.
                result[position] = (char) (int) (accessibilityInjector[start + position] ^ position * cleanupState ^ key);
                position++;
                XorCipher.index = position;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        int i = NotificationMonitor + 109;
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 51 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FunctionCallExpression functionCallExpression = (FunctionCallExpression) obj;
            // The names are compared first, and the arguments are only compared when the names
            // match.
            if (!this.name.equals(functionCallExpression.name)) {
                return false;
            }
            boolean equals = Arrays.equals(this.arguments, functionCallExpression.arguments);
            int next = NotificationMonitor + 35;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return equals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = (flowState + 17) % 128;
        NotificationMonitor = i;
        String str = this.name;
        int hashCode;
        if (str != null) {
            i += 75;
            flowState = i % 128;
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // The hash is 31 times the name hash plus the hash of the argument array, matching the
        // fields that equals compares.
        int weighted = hashCode * 31;
        return Arrays.hashCode(this.arguments) + weighted;
    }

    @Override
    public String toString() {
        NotificationMonitor = (flowState + 29) % 128;
        String describeCall = describeCall(this.arguments);
        int i = NotificationMonitor + 75;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return describeCall;
    }

    /**
     * Arguments go through evaluateResolved and are collected in order. A null result from any
     * argument makes getValue throw NullPointerException.
     */
    public final List<Object> evaluateArgs(ConfigHolder2 configHolder, Session session) {
        ArrayList<Object> arrayList = new ArrayList<>();
        Expression[] expressionArr = this.arguments;
        int length = expressionArr.length;
        NotificationMonitor = (flowState + 73) % 128;
        int index = 0;
        while (index < length) {
            int i = flowState + 67;
            NotificationMonitor = i % 128;
            if (i % 2 == 0) {
                arrayList.add(expressionArr[index].evaluateResolved(configHolder, session).getValue());
                index += 50;
                continue;
            }
            arrayList.add(expressionArr[index].evaluateResolved(configHolder, session).getValue());
            index++;
        }
        return arrayList;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this node.
     */
    public final Expression[] getArguments() {
        int i = flowState;
        Expression[] expressionArr = this.arguments;
        NotificationMonitor = (i + 35) % 128;
        return expressionArr;
    }

    @Override
    public EvalResult evaluate(ConfigHolder2 configHolder2, Session session) {
        flowState = (NotificationMonitor + 75) % 128;
        // Arguments are evaluated before the name is examined, so their side effects happen on
        // every path, including the fallbacks.
        List<Object> evaluateArgs = evaluateArgs(configHolder2, session);
        if (getName().equals(AccessibilityInjector(android.os.Process.getThreadPriority(0) + 20 >> 6,
                (char) Gravity.getAbsoluteGravity(0, 0), 3 - View.resolveSize(0, 0)).intern())) {
            // This path reads evaluateArgs.get(0), so it needs at least one argument; with none it
            // throws IndexOutOfBoundsException.
            AdQualityLogger.logDebug(new StringBuilder()
                    .append(AccessibilityInjector(3 - TextUtils.indexOf("", "", 0), (char) (KeyEvent.getMaxKeyCode() >> 16),
                            4 - KeyEvent.getDeadChar(0, 0)).intern()).append(session.getSessionId()).toString(),
                    new StringBuilder().append(evaluateArgs.get(0)).toString());
            // The built-in call always returns a result whose value is null.
            EvalResult evalResult = new EvalResult(null);
            int i = NotificationMonitor + 53;
            flowState = i % 128;
            if (i % 2 != 0) {
                int trap = 93 / 0;
            }
            return evalResult;
        }
        EvalResult evalResult;
        try {
            // A null lookup, a value that is not an EventHandler, or an exception from the handler
            // all land in the catch below. The handler's EvalResult is wrapped again, so the outer
            // value is an EvalResult.
            EvalResult handle = ((EventHandler) configHolder2.lookup(getName())).handle(configHolder2, session, evaluateArgs);
            evalResult = new EvalResult(handle);
        } catch (Exception e) {
            // The fallback prefers a handler registered on the session; only when none exists is
            // the DataStore used.
            if (session.getHandlers().get(getName()) == null) {
                // The DataStore reference is taken before session.flush() runs.
                DataStore dataStore = session.getDataStore();
                String name = getName();
                session.flush();
                return new EvalResult(dataStore.invoke(session, name, evaluateArgs, configHolder2));
            }
            // The session handler's result is returned directly with withFlag(false) applied, not
            // wrapped in a new EvalResult.
            return session.getHandlers().get(getName()).handle(configHolder2, session, evaluateArgs).withFlag(false);
        }
        NotificationMonitor = (flowState + 89) % 128;
        return evalResult;
    }

    public final String getName() {
        int i = NotificationMonitor = (flowState + 61) % 128;
        String str = this.name;
        int next = i + 117;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Renders this call's name with any argument array given. toString passes the node's own
     * arguments, and the result is signed through Signer.sign.
     */
    public String describeCall(Object[] program) {
        StringBuilder sb = new StringBuilder().append(this.name)
                .append(AccessibilityInjector((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), -TextUtils.indexOf("", '0', 0)).intern())
                .append(Expression.joinArguments(program));
        long uptimeMillis = SystemClock.uptimeMillis();
        String sign = Signer.sign(AccessibilityInjector((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7,
                (char) Color.green(0), 1 - (android.os.Process.myTid() >> 22)), sb);
        int i = flowState + 25;
        NotificationMonitor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return sign;
    }
}
