/*
 * Wraps an object in a java.lang.reflect.Proxy that implements a caller-chosen interface plus
 * ProxyMarker, so that calls can be observed before they reach the wrapped object. On each call
 * the ProxyInvocationHandler first answers a special accessor that hands back the wrapped target.
 * Any other call notifies the InvocationListener and is then forwarded to the target by
 * reflection. Failures in proxy creation, listener callbacks and argument unwrapping go to
 * ErrorReporter2 instead of being thrown. isWrappedProxy recognises proxies built here through the
 * marker, and the decode helpers share static state guarded by locks.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class ProxyFactory {

    /**
     * Subtracted from every char decodeSecret produces; changing it alters every string that
     * method returns.
     */
    private static int charBias = 160;

    /**
     * Called with the proxy, method and raw args before any call other than the accessor is
     * forwarded. Anything it throws is reported, and the call still proceeds.
     */
    public interface InvocationListener {
        void onInvoke(Object proxy, Method method, Object[] args);
    }

    public static final class ProxyInvocationHandler implements InvocationHandler {
        // Key parts of the block cipher used by decodeName.
        private static char key0 = '\u602c';
        private static char key1 = '\ue5cb';
        private static char key2 = '\u8318';
        private static char key3 = '\u9f92';
        /**
         * May be null. In that case only Object methods do real work, and all other methods return
         * null.
         */
        private Object target;
        private InvocationListener listener;

        public ProxyInvocationHandler(Object target, InvocationListener listener) {
            this.target = target;
            this.listener = listener;
        }

        /**
         * Order matters: the accessor check comes first, then the listener, then forwarding to the
         * target, then the Object-method fallback for a null target.
         */
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Checked before the listener so that the accessor never reaches the listener or the
            // target.
            boolean isTarget = isTargetMethod(method);
            String encodedTag = StringDecoder.d(91908);
            if (isTarget) {
                try {
                    return resolveTarget(method);
                } catch (Throwable err) {
                    // If resolving fails, the caller gets null instead of an exception.
                    ErrorReporter2.report(decodeName(encodedTag, 10 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), new StringBuilder().append(decodeName(StringDecoder.d(91910), 30 + TextUtils.getTrimmedLength("")).intern()).append(method.getName()).toString(), err, true);
                    return null;
                }
            }
            try {
                listener.onInvoke(proxy, method, args);
            } catch (Throwable err) {
                // The report includes the target's toString(), or a decoded placeholder when
                // target is null, plus the method name.
                ErrorReporter2.report(decodeName(encodedTag, 10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new StringBuilder().append(decodeName(StringDecoder.d(91911), 23 - TextUtils.indexOf("", "")).intern()).append(target != null ? target.toString() : decodeName(StringDecoder.d(91912), 3 + (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)).intern()).append(decodeName(StringDecoder.d(91913), 8 + TextUtils.getTrimmedLength("")).intern()).append(method.getName()).toString(), err, true);
            }
            if (target != null) {
                // Anything the target throws arrives wrapped in InvocationTargetException by
                // Method.invoke.
                return method.invoke(target, args);
            }
            // With no target, equals, hashCode and toString run on the handler itself. Proxy
            // arguments are first swapped for their handlers, so equals between two such proxies
            // compares their handlers.
            if (Object.class.equals(method.getDeclaringClass())) {
                return method.invoke(this, unwrapArgs(args));
            }
            return null;
        }

        /**
         * Repeats the name check from isTargetMethod, returning null for a null method or any
         * other name.
         */
        private Object resolveTarget(Method method) {
            if (method == null || !decodeName(StringDecoder.d(91907), 20 - View.getDefaultSize(0, 0)).intern().equals(method.getName())) {
                return null;
            }
            return getTarget();
        }

        /**
         * Returns a new array in which each proxy argument is replaced by its InvocationHandler. A
         * null element makes arg.getClass() throw, which is reported, and the original array is
         * then returned unchanged. A null array is returned as is.
         */
        private static Object[] unwrapArgs(Object[] args) {
            if (args != null) {
                try {
                    List<Object> temp = new ArrayList<>();
                    for (Object arg : args) {
                        if (Proxy.isProxyClass(arg.getClass())) {
                            temp.add(Proxy.getInvocationHandler(arg));
                        } else {
                            temp.add(arg);
                        }
                    }
                    return temp.toArray();
                } catch (Throwable err) {
                    ErrorReporter2.report(decodeName(StringDecoder.d(91908), 10 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), decodeName(StringDecoder.d(91909), 29 + TextUtils.indexOf("", "")).intern(), err, true);
                }
            }
            return args;
        }

        private Object getTarget() {
            return target;
        }

        private static boolean isTargetMethod(Method method) {
            String name = method.getName();
            // The match is by name only, so any method with that name counts, whatever its
            // parameters.
            return decodeName(StringDecoder.d(91907), 20 + (ViewConfiguration.getTouchSlop() >> 8)).intern().equals(name);
        }

        // Decrypts the encoded text two chars at a time over 16 rounds and keeps the first length chars.
        private static String decodeName(String encoded, int length) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // BlockDecoderState.index is static and shared, so the whole decode runs under its
            // lock.
            synchronized (BlockDecoderState.lock) {
                char[] result = new char[source.length];
                BlockDecoderState.index = 0;
                char[] block = new char[2];
                // Consumes two chars per pass, so the source length must be even. length then
                // trims the output and must not exceed the source length.
                while (BlockDecoderState.index < source.length) {
                    int position = BlockDecoderState.index;
                    block[0] = source[position];
                    block[1] = source[position + 1];
                    // sum is an int that is never cut to char. It drops by 40503 in each of the 16
                    // rounds, reaching 58224 - 15 * 40503 = -549321 in the last round.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char second = block[1];
                        char first = block[0];
                        // Each round recomputes block[1] from block[0], then block[0] from the new
                        // block[1]. Every result is cut to 16 bits by the char cast.
                        char updated = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                        block[1] = updated;
                        int mixed = updated + sum ^ (updated << 4) + key0;
                        block[0] = (char) (first - ((updated >>> 5) + key1 ^ mixed));
                        sum -= 40503;
                    }
                    int index = BlockDecoderState.index;
                    result[index] = block[0];
                    result[index + 1] = block[1];
                    BlockDecoderState.index = index + 2;
                }
                return new String(result, 0, length);
            }
        }
    }

    /**
     * Requires both a proxy class and the ProxyMarker interface, so a proxy made elsewhere, or a
     * plain object implementing ProxyMarker, is rejected.
     */
    public static boolean isWrappedProxy(Object object) {
        if (object != null && Proxy.isProxyClass(object.getClass())) {
            return object instanceof ProxyMarker;
        }
        return false;
    }

    /**
     * Tries the thread's context class loader first, then clazz's own loader. If both fail, each
     * failure is reported and the target itself is returned, so callers can get back the original
     * object rather than a proxy. clazz must be an interface for Proxy to accept it.
     */
    public static Object createProxy(Class<?> clazz, Object target, InvocationListener invocationListener) {
        try {
            return Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{clazz, ProxyMarker.class}, new ProxyInvocationHandler(target, invocationListener));
        } catch (Throwable err) {
            String encodedTag = StringDecoder.d(91914);
            ErrorReporter2.report(decodeSecret(encodedTag, 10 + (ViewConfiguration.getDoubleTapTimeout() >> 16), false, 4 + (ViewConfiguration.getZoomControlsTimeout() < 0 ? -1 : ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : 1), 268 - (ViewConfiguration.getZoomControlsTimeout() < 0 ? -1 : ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : 1)).intern(), decodeSecret(StringDecoder.d(91915), 56 + (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1), true, 4 + (ViewConfiguration.getJumpTapTimeout() >> 16), 259 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), err, true);
            try {
                return Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz, ProxyMarker.class}, new ProxyInvocationHandler(target, invocationListener));
            } catch (Throwable err2) {
                ErrorReporter2.report(decodeSecret(encodedTag, 10 + View.combineMeasuredStates(0, 0), false, 5 - (ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1), 267 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), decodeSecret(StringDecoder.d(91916), 49 - TextUtils.getOffsetAfter("", 0), false, 5 - TextUtils.indexOf("", '0', 0), 258 - Color.red(0)).intern(), err2, true);
            }
        }
        return target;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decodeSecret(String encoded, int length, boolean reverse, int rotation, int delta) {
        // The steps run in a fixed order: shift, left rotation, reversal. For example, a source
        // char of 100 with delta 260 becomes 100 + 260 - 160 = 200. With length 5 and rotation 2,
        // abcde becomes cdeab, and reversal then gives baedc.
        char[] source = (encoded != null) ? encoded.toCharArray() : null;
        synchronized (ShiftDecoderState.lock) {
            // Only the first length chars of encoded are read, so encoded must be at least that
            // long.
            char[] chars = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = source[ShiftDecoderState.index];
                chars[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + delta);
                int index = ShiftDecoderState.index;
                chars[index] -= charBias;
                ShiftDecoderState.index = index + 1;
            }
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                final char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int shift = ShiftDecoderState.rotation;
                // rotation must not exceed length, or System.arraycopy throws.
                System.arraycopy(copy, 0, chars, length - shift, shift);
                shift = ShiftDecoderState.rotation;
                System.arraycopy(copy, shift, chars, 0, length - shift);
            }
            if (reverse) {
                final char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    int index = ShiftDecoderState.index;
                    reversed[index] = chars[length - index - 1];
                    ShiftDecoderState.index = index + 1;
                }
                chars = reversed;
            }
            return new String(chars);
        }
    }
}
