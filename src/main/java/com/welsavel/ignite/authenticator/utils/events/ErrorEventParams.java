/*
 * Flattens a throwable into an alternating key/value array for event reporting. The array holds
 * the simple class name, the message, the printed stack trace when it is non-empty, and the error
 * code name when a code is given.
 */
package com.welsavel.ignite.authenticator.utils.events;

import android.text.TextUtils;
import android.util.Pair;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.events.ErrorCode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import support.collections.PairLists;

/**
 * The Class ErrorEventParams.
 */
public abstract class ErrorEventParams {

    /**
     * Build error params.
     *
     * @param exception the exception
     * @param code      the code
     * @return the object[]
     */
    public static Object[] buildErrorParams(Throwable exception , ErrorCode code) {

        // The capacity of 3 is only a hint. With both a stack trace and a code, the list grows to
        // four pairs.
        ArrayList infoPairs = new ArrayList<Pair >(3);
        String classPath = exception.getClass().getSimpleName();
        infoPairs.add(new Pair(StringDecoder.decode(53843), classPath));

        String message = exception.getMessage();
        // getMessage may return null, and the pair is added anyway, so this value slot can hold
        // null.
        infoPairs.add(new Pair(StringDecoder.decode(4837), message));

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);

        String bufferValue = writer.getBuffer().toString();
        if (!TextUtils.isEmpty(bufferValue)) {
            PairLists.addPair(StringDecoder.decode(9502), bufferValue, infoPairs);
        }

        if (code != null) {
            String name = code.getName();
            infoPairs.add(new Pair(StringDecoder.decode(1281), name));
        }

        // Two slots per pair; for example, three pairs give six slots: key0, value0, key1, value1,
        // key2, value2.
        Object[] errorPairs = new Object[infoPairs.size() * 2];
        //Iterate over the error values and add them
        int keyIndex = 0;
        int valueIndex = keyIndex + 1;

        // Both indexes advance by two each pass, so even slots always take keys and odd slots take
        // values.
        for (int index = 0; index < infoPairs.size(); index++) {
            Pair pair = (Pair) infoPairs.get(index);

            errorPairs[keyIndex] = pair.first;
            errorPairs[valueIndex] = pair.second;
            keyIndex += 2;
            valueIndex += 2;
        }

        return errorPairs;
    }
}
