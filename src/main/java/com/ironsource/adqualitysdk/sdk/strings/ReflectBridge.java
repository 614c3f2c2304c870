/*
 * Reads reflection requests from positional argument lists: narrowing a number to a char, passing
 * a class and argument lists to ReflectionUtil.newInstance or newInstanceWithArgs, checking
 * ReflectionUtil.findMethod for an object, name and parameter list, and getting the array class of
 * a component type. Arguments are read through the inherited getArgAs, so an entry of the wrong
 * type raises ClassCastException. callMethod catches its own exceptions, reports them through
 * ErrorReporter2 with a decoded message naming the class and the lists, and returns null.
 * decodeText builds those message fragments.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.StringDecoder;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectBridge extends ArgumentHelper {
    private static int lastIndex;
    private static int stateCounter = 1;

    /**
     * Narrows any Number at index 0 to int and then to char, so 65.9 gives 'A' and 65601 wraps to
     * 'A' as well.
     */
    public static char toChar(List<Object> args) {
        int index = stateCounter + 25;
        lastIndex = index % 128;
        int rem = index % 2;
        char ch = (char) getArgAs(args, 0, Number.class).intValue();
        int counter = stateCounter + 75;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return ch;
    }

    /**
     * args[0] is the class, args[1] is an optional list of arguments (empty when absent), and
     * args[2] is an optional list of parameter types. With a type list,
     * ReflectionUtil.newInstanceWithArgs is called; without one, ReflectionUtil.newInstance is
     * called.
     */
    public static Object callMethod(Session session, List<Object> args) {
        Class clazz = getArgAs(args, 0, Class.class);
        List ctorArgs = new ArrayList();
        if (args.size() > 1) {
            lastIndex = (stateCounter + 17) % 128;
            ctorArgs = getArgAs(args, 1, List.class);
            stateCounter = (lastIndex + 39) % 128;
        }
        List typeArgs = null;
        if (args.size() > 2) typeArgs = getArgAs(args, 2, List.class);

        Exception error;
        if (typeArgs != null) {
            int index = stateCounter + 91;
            lastIndex = index % 128;
            int rem = index % 2;
            try {
                if (rem != 0) {
                    Class[] types = new Class[typeArgs.size()];
                    // toArray throws ArrayStoreException if an entry is not a Class; it is caught
                    // below and reported like any other failure.
                    typeArgs.toArray(types);
                    ReflectionUtil.newInstanceWithArgs(clazz, ctorArgs, types);
                    throw null;
                } else {
                    Class[] types = new Class[typeArgs.size()];
                    typeArgs.toArray(types);
                    return ReflectionUtil.newInstanceWithArgs(clazz, ctorArgs, types);
                }
            } catch (Exception e) {
                error = e;
            }
        } else {
            try {
                return ReflectionUtil.newInstance(clazz, ctorArgs);
            } catch (Exception caught) {
                error = caught;
            }
        }
        // The report message is the decoded lead text plus the class name, then the argument list,
        // then, only when a type list was given, that list.
        String tag = session.getContext().getName();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int mainKey = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12096;
        String mainMsg = decodeText(StringDecoder.decode(80948), mainKey).intern() + clazz.getName();
        float minVolume = AudioTrack.getMinVolume();
        int ctorKey = 9371 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        String ctorMsg = decodeText(StringDecoder.decode(80949), ctorKey).intern() + ctorArgs;
        String typeMsg = typeArgs != null
                ? decodeText(StringDecoder.decode(80950), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 45677).intern() + typeArgs
                : "";
        ErrorReporter2.report(tag, mainMsg + ctorMsg + typeMsg, error);
        return null;
    }

    /**
     * Returns true only when findMethod gives a non-null result. It needs at least three entries:
     * the target object, the method name and the parameter list.
     */
    public static boolean methodExists(List<Object> args) {
        stateCounter = (lastIndex + 59) % 128;
        if (ReflectionUtil.findMethod(
                getArgAs(args, 0, Object.class),
                getArgAs(args, 1, String.class),
                getArgAs(args, 2, List.class)
        ) != null) {
            stateCounter = (lastIndex + 79) % 128;
            return true;
        }
        return false;
    }

    public static Class arrayClassOf(List<Object> args) {
        lastIndex = (stateCounter + 41) % 128;
        // Builds a zero-length array only to read its class, so String.class gives String[].class
        // and int.class gives int[].class.
        Class result = Array.newInstance(getArgAs(args, 0, Class.class), 0).getClass();
        int counter = stateCounter + 75;
        lastIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static long seed = 3474872421718127106L;

    // Decodes an obfuscated string literal with a position-dependent XOR key
    private static String decodeText(String input, int idOrKey) {
        char[] data = (char[]) (input != null ? input.toCharArray() : input);
        // Key and index are static IoUtils fields, so the lock keeps concurrent decodes from
        // sharing them mid-loop.
        synchronized (IoUtils.lock) {
            IoUtils.key = idOrKey;
            char[] decoded = new char[data.length];
            IoUtils.index = 0;
            while (IoUtils.index < data.length) {
                int shiftedKey = IoUtils.key * IoUtils.index;
                char current = data[IoUtils.index];
                // Output char i is input[i] XOR (key times i) XOR seed, truncated to 16 bits, so
                // position 0 depends only on seed.
                decoded[IoUtils.index] = (char) (shiftedKey ^ current ^ seed);
                IoUtils.index++;
            }
            return new String(decoded);
        }
    }
}
