/*
 * Runnable that turns a ReportData request plus an action, tag and content into a JSON object. It
 * prints the object through LogUtils2.printLog and rechecks the network-log debug switch at run
 * time. Without a request, only four fields are written. With one, the request's user, device,
 * SDK, package and note fields are added, and its channel code is mapped to a decoded channel
 * name.
 */
package com.belrenor.device2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.events.ReportData;

import org.json.JSONObject;

public final class NetworkLogTask implements Runnable {

    public final ReportData request;
    public final String action;
    public final String tag;
    public final String content;

    public NetworkLogTask(ReportData request, String action, String tag, String content) {
        this.request = request;
        this.action = action;
        this.tag = tag;
        this.content = content;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        String contentKey = StringDecoder.decode(2546);
        String levelKey = StringDecoder.decode(32026);
        String tagKey = StringDecoder.decode(1335);
        String actionKey = StringDecoder.decode(183);
        try {
            // A null request still produces an entry with the action, the tag, level 1 and the
            // content.
            if (this.request == null) {
                jsonObject.put(actionKey, action);
                jsonObject.put(tagKey, tag);
                jsonObject.put(levelKey, 1);
                jsonObject.put(contentKey, content);
            } else {
                // When the action equals a decoded value and the request has hasSession set,
                // nothing is logged.
                if (TextUtils.equals(action, StringDecoder.decode(736)) && request.hasSession) {
                    return;
                }

                ReportData report = this.request;
                int flagCode = report.subType;
                jsonObject.put(StringDecoder.decode(4869), report.userId);
                String channelKey = StringDecoder.decode(2418);
                // channelCode must be non-null. Calling equals on null throws, the catch below
                // swallows it, and the JSON keeps only the user field already written.
                String channelCode = request.channelCode;

                String channelName;
                // Six known codes map to decoded names; any other code gets a decoded default
                // name.
                if (channelCode.equals(StringDecoder.decode(1183))) {
                    channelName = StringDecoder.decode(2417);
                } else if (channelCode.equals(StringDecoder.decode(21))) {
                    channelName = StringDecoder.decode(6434);
                } else if (channelCode.equals(StringDecoder.decode(1843))) {
                    channelName = StringDecoder.decode(2414);
                } else if (channelCode.equals(StringDecoder.decode(5286))) {
                    channelName = StringDecoder.decode(16558);
                } else if (channelCode.equals(StringDecoder.decode(704))) {
                    channelName = StringDecoder.decode(16557);
                } else if (channelCode.equals(StringDecoder.decode(14942))) {
                    channelName = StringDecoder.decode(16556);
                } else {
                    channelName = StringDecoder.decode(9146);
                }

                jsonObject.put(channelKey, channelName);
                jsonObject.put(actionKey, action);
                jsonObject.put(tagKey, tag);
                jsonObject.put(StringDecoder.decode(57771), request.deviceId);
                jsonObject.put(StringDecoder.decode(32025), flagCode);
                jsonObject.put(StringDecoder.decode(22362), request.sdkName);
                jsonObject.put(StringDecoder.decode(81663), request.packageName);
                jsonObject.put(StringDecoder.decode(81664), request.note);
                // This JSON level field is separate from the logcat level: printLog below receives
                // 0, which it treats as info.
                jsonObject.put(levelKey, 1);
                jsonObject.put(contentKey, content);
            }
        } catch (Throwable ignored) {
        }

        // If a put fails partway, the partial object is still printed.
        String json = jsonObject.toString();
        // Because the switch is checked again at run time, a task queued while logging was on
        // prints nothing if it has since been turned off.
        if (SDMSDK.getInstance().isNetworkLogDebug()) {
            LogUtils2.printLog(StringDecoder.decode(32327) + StringDecoder.decode(4031), 0, json);
        }

    }
}
