/*
 * Turns a NetException into a text message for failure callbacks, choosing a decoded message by
 * errorCode. A null error gives the default message. Codes 6 and 7 append the HTTP status code
 * when the response carries one, and code 13 uses the response body itself. Error code 1 keeps the
 * default message, and any code without a case gets a separate generic message.
 */
package com.mbridge.msdk.foundation.same.net.utils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;

public class NetErrorMessages {

    public static String getErrorMessage(NetException error) {
        String errorStatusPrefix = StringDecoder.decode(81388);
        String serverStatusPrefix = StringDecoder.decode(81389);
        String message = StringDecoder.decode(81390);
        if (error == null) {
            return message;
        } else {
            try {
                int errorCode = error.errorCode;
                ResponseData responseData = error.responseData;
                // A missing response counts as status 0, which makes codes 6 and 7 use their fixed
                // message instead of a status suffix.
                int statusCode = responseData != null ? responseData.statusCode : 0;

                switch (errorCode) {
                    case -2:
                        message = StringDecoder.decode(81397);
                        break;
                    case 1:
                        break;
                    case 2:
                        message = StringDecoder.decode(61520);
                        break;
                    case 6:
                        if (statusCode != 0) {
                            // For example, error 6 with status 404 gives the error prefix followed
                            // by 404; error 7 does the same with the server prefix.
                            message = errorStatusPrefix + statusCode;
                        } else {
                            message = StringDecoder.decode(81395);
                        }
                        break;
                    case 7:
                        if (statusCode != 0) {
                            message = serverStatusPrefix + statusCode;
                        } else {
                            message = StringDecoder.decode(81394);
                        }
                        break;
                    case 3:
                        message = StringDecoder.decode(61516);
                        break;
                    case 12:
                        message = StringDecoder.decode(61513);
                        break;
                    case 880023:
                        message = StringDecoder.decode(2793);
                        break;
                    case 880041:
                        message = StringDecoder.decode(61511);
                        break;
                    case 11:
                        message = StringDecoder.decode(61522);
                        break;
                    case 10:
                        message = StringDecoder.decode(61514);
                        break;
                    case 4:
                        message = StringDecoder.decode(61519);
                        break;
                    case 15:
                        message = StringDecoder.decode(61518);
                        break;
                    case 8:
                        message = StringDecoder.decode(81393);
                        break;
                    case 5:
                        message = StringDecoder.decode(81396);
                        break;
                    case 13:
                        // A present response with no body and a missing response each get their
                        // own fixed message.
                        if (responseData != null) {
                            if (responseData.data != null) {
                                // The body bytes are turned into text with the platform default
                                // charset.
                                message = new String(responseData.data);
                            } else {
                                message = StringDecoder.decode(81391);
                            }
                        } else {
                            message = StringDecoder.decode(81392);
                        }
                        break;
                    default:
                        message = StringDecoder.decode(61521);
                        break;
                }
            } catch (Exception e) {
                // An exception leaves message at whatever was last assigned, which is the default
                // unless a case had already replaced it.
                e.printStackTrace();
            }
        }
        return message;
    }
}
