package com.belrenor.model2;

import com.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

/** An offer's paging: read from the JSON text that Campaign3.toJson writes under its paging key. */
public final class PagingInfo implements Serializable {
    public int pageSize;
    public int pageIndex;

    /** Returns null for text that is not a JSON object. */
    public static PagingInfo parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            PagingInfo info = new PagingInfo();
            info.pageSize = json.optInt(StringDecoder.decode(15545));
            info.pageIndex = json.optInt(StringDecoder.decode(15546));
            return info;
        } catch (Throwable e) {
            return null;
        }
    }
}
