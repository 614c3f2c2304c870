/*
 * Collects JSON items and posts them in one request through the registered AdService, using the
 * tag as the request url; subclasses handle the outcome in onSuccess and onFailure.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.List;

import org.json.JSONArray;

public abstract class JsonUploader {
    public final String tag;
    public final JSONArray items = new JSONArray();

    public JsonUploader(String tag) {
        this.tag = tag;
    }

    public void addItems(List<KeyValueItem> values) {
        // An empty list sends nothing, but a list holding only null or incomplete items still
        // triggers a send.
        if (values.isEmpty()) {
            return;
        }
        for (KeyValueItem value : values) {
            if (value != null && !value.isIncomplete()) {
                items.put(value.json);
            }
        }
        send();
    }

    public final void send() {
        // items is not cleared here, so each send carries every item added to this uploader so
        // far.
        ExtraJsonBuilder builder = new ExtraJsonBuilder();
        builder.url = tag;
        builder.attachments.put(StringDecoder.decode(30815), items);
        AdService service = ServiceManager.get(AdService.class);
        if (service == null) {
            Logger4.logWarn(StringDecoder.decode(70223), StringDecoder.decode(70226));
            // Without a registered service, the failure is reported at once on the calling thread
            // with code 0.
            onFailure(0, StringDecoder.decode(70227));
            return;
        }
        service.execute(builder, new AdService.AdCallback<String>(String.class) {
            @Override
            public void onError(AdService.AdRequest2 request2, Exception e, AdService.AdResult.CallbackResult result) {
                Logger4.logWarnWithStack(StringDecoder.decode(70223), StringDecoder.decode(70222) + result.code, e);
                JsonUploader.this.onFailure(result.code, StringDecoder.decode(70224));
            }

            @Override
            public void onSuccess(AdService.AdRequest2 request2, String string, AdService.AdResult.CallbackResult result) {
                Logger4.logInfo(StringDecoder.decode(70223), StringDecoder.decode(70225) + items);
                JsonUploader.this.onSuccess();
            }
        });
    }

    public abstract void onSuccess();

    public abstract void onFailure(int code, String message);
}
