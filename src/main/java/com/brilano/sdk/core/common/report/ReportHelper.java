package com.brilano.sdk.core.common.report;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.error.InitError;

/**
 * SdkCore's own reports: each is one AdReporter record sent through AdReporter.sendReport. The
 * tree has no event keys for them, so each goes under a plain key of the project's own.
 */
public class ReportHelper {

    /** An SDK state change: the flag, its key and its value. */
    public static void reportEvent(String flag, String key, String value) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "sdk_state";
        info.value1 = flag;
        info.value2 = key;
        info.value3 = value;
        AdReporter.sendReport(info);
    }

    /** A start error (code, message, extra). */
    public static void reportInitError(InitError error) {
        if (error == null) {
            return;
        }
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "init_error";
        info.value1 = String.valueOf(error.getCode());
        info.value2 = error.getMessage();
        info.value3 = error.getExtra();
        AdReporter.sendReport(info);
    }

    /** A session token renewal, or a hashed item made from the token, with its time. */
    public static void reportTokenUpdate(String item, String type, String sessionId, String time) {
        AdRequestInfo2 info = new AdRequestInfo2(null, null);
        info.key = "token_update";
        info.sessionId = sessionId;
        info.value1 = item;
        info.value2 = type;
        info.value3 = time;
        AdReporter.sendReport(info);
    }

    /** An error SdkCore.reportError logged for an ad: its code and detail, with the ad's fields. */
    public static void reportAdError(AdRequestPayload payload, String code, String detail) {
        AdRequestInfo2 info = new AdRequestInfo2(payload.getSourceId(), String.valueOf(payload.getNetworkFirmId()));
        info.key = "ad_error";
        info.copyFromPayload(payload);
        info.value1 = code;
        info.value2 = detail;
        AdReporter.sendReport(info);
    }
}
