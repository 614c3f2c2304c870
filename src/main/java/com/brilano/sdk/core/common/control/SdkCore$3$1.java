/*
 * Background task built by SdkCore$3 for a received intent. It refreshes the session when
 * ResourceUtils asks for it and has the outer SdkCore sync storage. Only for one specific action
 * does it also forward a string extra from the intent to AdReporter for async reporting.
 */
package com.brilano.sdk.core.common.control;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.SessionManager;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.ResourceUtils;

final class SdkCore$3$1 implements Runnable {
    final SdkCore$3 this$1;
    final Context val$context;
    final Intent val$intent;

    public SdkCore$3$1(SdkCore$3 sdkCore$3, Context context, Intent intent) {
        this.this$1 = sdkCore$3;
        this.val$context = context;
        this.val$intent = intent;
    }

    @Override
    public final void run() {
        if (ResourceUtils.shouldRefreshSession(this.val$context)) {
            SessionManager.getInstance().refresh();
        }
        this.this$1.this$0.syncStorage(this.val$context);
        // getAction can return null, and TextUtils.equals compares it without throwing.
        if (TextUtils.equals(this.val$intent.getAction(), StringDecoder.decode(65522))) {
            AdReporter.reportFromJsonAsync(this.val$intent.getStringExtra(StringDecoder.decode(65523)));
        }
    }
}
