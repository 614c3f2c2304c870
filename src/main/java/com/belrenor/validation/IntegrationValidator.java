/*
 * Holds the lock and cached outcome shared by IntegrationCheckTask, plus a static scan of layout
 * resources. findFirstLayout resolves each listed layout, parses its XML and looks for a start tag
 * with the target name and no attributes. A match in any layout makes it return a name derived
 * from the first listed layout; otherwise it returns an empty string.
 */
package com.belrenor.validation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.StringDecoder;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public final class IntegrationValidator {

    public final String name = StringDecoder.decode(5277);
    public final Object lock = new Object();
    /**
     * Null until a check has run with a listener; after that it is empty for a pass or holds the
     * failure message.
     */
    public volatile String result = null;

    public static String findFirstLayout(Context context, ArrayList<String> layoutList, String packageName) {
        boolean isFirst = true;
        String str = "";
        if (layoutList.size() == 0) {
            return str;
        }
        try {
            String name = StringDecoder.decode(1345);
            for (String value : layoutList) {
                try {
                    if (TextUtils.isEmpty(str)) {
                        // Built only while str is empty, so normally from the first layout alone;
                        // the reported name stays the first layout's even when a later layout
                        // produces the match.
                        str = new StringBuilder(value.split(StringDecoder.decode(638))[0]).append(StringDecoder.decode(24355)).toString();
                    }

                    int identifier = -1;
                    // getIdentifier returns 0 when nothing matches, so a failed or skipped lookup
                    // in the given package falls back to the app's own package.
                    if (!TextUtils.isEmpty(packageName)) {
                        identifier = context.getResources().getIdentifier(value, name, packageName);
                    }

                    if (identifier <= 0) {
                        identifier = context.getResources().getIdentifier(value, name, context.getPackageName());
                    }

                    // A missing layout stops the search and returns the layout name
                    if (identifier <= 0) {
                        return str;
                    }

                    XmlResourceParser xml = null;
                    try {
                        xml = context.getResources().getLayout(identifier);

                        while (true) {
                            int eventType = xml.next();
                            if (eventType == XmlPullParser.END_DOCUMENT) {
                                break;
                            } else if (eventType == XmlPullParser.START_TAG) {
                                // Target-named tags with attributes are passed over; a bare one
                                // ends the scan as a match, while any other start tag ends it
                                // without one, since a start tag's attribute count is never
                                // negative.
                                if (StringDecoder.decode(43)
                                        .equalsIgnoreCase(xml.getName())) {
                                    if (xml.getAttributeCount() == 0) {
                                        isFirst = false;
                                        break;
                                    }
                                } else if (xml.getAttributeCount() >= 0) {
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // A parse error is printed and the loop moves to the next layout without
                        // recording a match for this one.
                        e.printStackTrace();
                    } finally {
                        if (xml != null) {
                            xml.close();
                        }
                    }
                } catch (Throwable e) {
                    return str;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return str;
        }
        return isFirst ? "" : str;
    }
}
