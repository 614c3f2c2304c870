/*
 * Converts StartExtra objects to and from org.json objects: a label, a list of name strings, a
 * list of long ids and an integer flags value. fromJson replaces both lists on every call with
 * non-null input. toJson writes the label only when it is not empty and the flags only when they
 * are not zero.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.StartExtra;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartExtraParser implements JsonConverter
{
    @Override
    public void fromJson(JsonModel target, JSONObject jsonObj)
    {
        StartExtra ssp = (StartExtra) target;
        // A null object leaves the model untouched.
        if (jsonObj == null)
        {
            return;
        }
        ssp.label = jsonObj.optString(StringDecoder.decode(64594));
        // A label equal to the text of JSONObject.NULL is stored as "".
        if (JSONObject.NULL.toString().equals(ssp.label))
        {
            ssp.label = "";
        }
        ssp.names = new ArrayList<String>();
        JSONArray jsonArray = jsonObj.optJSONArray(StringDecoder.decode(7174));
        if (jsonArray != null)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Each element is cast to String, so a non-string element throws
                // ClassCastException and stops the parse.
                ssp.names.add((String) jsonArray.opt(i));
            }
        }
        ssp.ids = new ArrayList<Long>();
        JSONArray jsonArray1 = jsonObj.optJSONArray(StringDecoder.decode(64595));
        if (jsonArray1 != null)
        {
            for (int i = 0; i < jsonArray1.length(); i++)
            {
                // parsed JSON may hold small numbers as Integer
                Object item = jsonArray1.opt(i);
                // Fractional numbers are truncated by longValue, so 3.7 becomes 3. A non-number
                // element throws at the Long cast.
                ssp.ids.add(item instanceof Number ? Long.valueOf(((Number) item).longValue()) : (Long) item);
            }
        }
        // A missing or non-numeric flags value gives 0, which toJson then leaves out.
        ssp.flags = jsonObj.optInt(StringDecoder.decode(64596));
    }

    @Override
    public JSONObject toJson(JsonModel target, JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            jsonObject = new JSONObject();
        }

        StartExtra ssp = (StartExtra) target;
        if (ssp.label != null && !ssp.label.equals(""))
        {
            IoUtils.putString(jsonObject, StringDecoder.decode(64594), ssp.label);
        }

        IoUtils.putList(jsonObject, StringDecoder.decode(7174), ssp.names);
        IoUtils.putList(jsonObject, StringDecoder.decode(64595), ssp.ids);
        if (ssp.flags != 0)
        {
            IoUtils.putInt(jsonObject, StringDecoder.decode(64596), ssp.flags);
        }
        return jsonObject;
    }
}
