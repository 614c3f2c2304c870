/*
 * Resolves a URL to a type name. It takes the text after the last separator in the URL's path and
 * looks it up in a static table that is filled once from EventNames. Unknown, empty or unparsable
 * segments resolve to an empty string, never null.
 */
package com.belrenor.webbridge4;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.util.ArrayUtils;
import com.belrenor.web2.EventNames;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 根据url路径的最后一段查找对应的类型名
 *
 */
public abstract class UrlTypeResolver {
    public static final String[]       knownNames = {
    		StringDecoder.decode(32660)
    };
    
    public static final Pattern        pattern = Pattern.compile(StringDecoder.decode(32661));
    public static final HashMap        typeMap = new HashMap();
    
    static {
		// Maps event codes to event names for each index that ArrayUtils.values(9) yields.
		for( int i : ArrayUtils.values(9) ) {
			typeMap.put(EventNames.getEventCode(i), EventNames.getEventName(i));
		}
    }
    
    public static String getTypeForUrl(final String url){
    	String name = "";
        if (!TextUtils.isEmpty(url)) {
            // Only the path is examined; query and fragment are ignored.
            final String path = Uri.parse(url).getPath();
            if (path != null) {
	            // With no separator, name stays empty and the lookup uses the empty-string key.
	            int pos = path.lastIndexOf( StringDecoder.decode(475) );
	            if (pos!= -1) {
	                name = path.substring(pos + 1);
	            }
            }
        }
        
        String result = (String)typeMap.get(name);
        if (result == null) {
            result = "";
        }
        return result;
    }

}
