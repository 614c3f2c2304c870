/*
 * Reads a display name and a role flag out of a JSON auth response. It looks up a nested result
 * object, takes its name string, then scans that object's role array for an element whose id
 * matches a fixed value, ignoring case. Missing keys or non-object values leave the defaults in
 * place: an empty name and false.
 */
package com.welsavel.ignite.authenticator.parsers;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.entities.AuthResult;
import com.welsavel.ignite.authenticator.logger.LogManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class AuthResponseParser.
 */
public abstract class AuthResponseParser {

    /**
     * Parses the auth result from the given JSON data.
     *
     * @param data the JSON data
     * @return the auth result; on a parsing error the values read so far are used
     */
    public static AuthResult parseAuthResult(JSONObject data) {
        // Keys are decoded once up front. The result key index is the same one TokenParser reads
        // its nested object with.
        String name = StringDecoder.decode(184);
        String str = StringDecoder.decode(8900);
        String str2 = StringDecoder.decode(185);
        String name2 = "";
        boolean dataContainsValidRoleID = false;

        try {
            if (data.has(name)) {
                JSONObject resultJson = data.optJSONObject(name);
                if (resultJson != null) {
                    name2 = resultJson.optString(StringDecoder.decode(8901), "");
                    if (resultJson.has(str)) {
                        JSONArray roleList = resultJson.optJSONArray(str);
                        if (roleList != null) {

                            // Scans from the last element to the first and stops at the first
                            // match. Only whether a match exists matters, so the direction changes
                            // nothing but how soon the loop ends.
                            for (int index = roleList.length() - 1; index >= 0; index--) {
                                JSONObject roleElement = roleList.optJSONObject(index);

                                if (roleElement.has(str2)) {
                                    String roleID = roleElement.optString(str2, "");
                                    if (StringDecoder.decode(8902).equalsIgnoreCase(roleID)) {
                                        dataContainsValidRoleID = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception is logged and swallowed. The result keeps whatever was set before the
            // failure, for example a name already read while the flag is still false.
            LogManager.error(StringDecoder.decode(8903), ex.getMessage());
        }
        return new AuthResult(dataContainsValidRoleID, name2);
    }
}
