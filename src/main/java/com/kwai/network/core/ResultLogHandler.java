/*
 * Logs the integer values of each result and, when they are present, forwards them to the listener
 * registry wrapped in a ResultMessage. The first log line is written even when the values are
 * null, using an empty string in their place.
 */
package com.kwai.network.core;

import android.util.Log;

import java.util.Arrays;

import com.StringDecoder;

public class ResultLogHandler implements ResultCallback {

    public final ListenerRegistry eventSink;

    public ResultLogHandler(ListenerRegistry eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onResult(int index, ResultContext config, ResultPayload payload) {
        int[] arr = payload.values;
        String info = arr == null ? "" : Arrays.toString(arr);
        String str = StringDecoder.decode(70180).concat(info);
        Logger4.logInfo(StringDecoder.decode(2686), str);
        // Null values stop here, so listeners only ever receive a non-null array; an empty array
        // still passes through.
        if (payload.values == null) {
            return;
        }
        String infoMsg = StringDecoder.decode(70181) + Arrays.toString(payload.values);
        Log.i(StringDecoder.decode(70182), infoMsg);
        ResultMessage resultMessage = new ResultMessage();
        // The message holds the same array reference as the payload, not a copy.
        resultMessage.values = payload.values;
        eventSink.notifyListeners(ResultMessage.class, resultMessage);
    }
}
