/*
 * Collects VerificationResource objects from the children of the element the parser is positioned
 * in. The outer loop walks child elements until the enclosing end tag and skips any whose name is
 * not the entry tag. For each entry, an inner loop reads up to three child texts; one is kept only
 * when its type attribute matches, another only when its protocol attribute matches. A resource is
 * built only when the type-matched text is present. Results go into a HashSet, so entries that are
 * equal by VerificationResource.equals collapse into one.
 */
package com.bytedance.sdk.openadsdk.core.bz.manifest.xml;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.measurement.VerificationResource;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 用于解析资源集合
 */
public class AttributeSetParser {

    public static Set<VerificationResource> parseAttachments(XmlPullParser xmlPullParser)
            throws XmlPullParserException, IOException {
        String M = SigL360.d(20136);
        String N = SigL360.d(20133);
        String O = SigL360.d(20134);

        // A null parser yields an empty mutable set rather than null, so callers can store the
        // result directly.
        if (xmlPullParser == null) return new HashSet<>();
        final Set<VerificationResource> result = new HashSet<>();

        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = xmlPullParser.getName();
            if (!SigL360.d(20132).equals(name)) {
                ManifestParser.skipElement(xmlPullParser);
                continue;
            }

            // found one
            final String attribute = xmlPullParser.getAttributeValue(ManifestParser.NAMESPACE,
                    SigL360.d(13910));
            String c = null, k = null, l = null;

            // Runs until the end tag of this same entry, so all of the entry's children are
            // consumed here and the outer next() resumes after the entry.
            while (xmlPullParser.getEventType() != XmlPullParser.END_TAG
                    || !SigL360.d(20132).equals(xmlPullParser.getName())) {
                xmlPullParser.next();
                if (xmlPullParser.getEventType() != XmlPullParser.START_TAG)
                    continue;

                String tagName = xmlPullParser.getName();
                if (M.equals(tagName)) {
                    k = ManifestParser.readText(xmlPullParser, M);
                } else if (N.equals(tagName)) {
                    final String type = xmlPullParser.getAttributeValue(
                            ManifestParser.NAMESPACE, SigL360.d(18705));
                    if (SigL360.d(66).equals(type)) {
                        c = ManifestParser.readText(xmlPullParser, N);
                    }
                } else if (O.equals(tagName)) {
                    final String protocol = xmlPullParser.getAttributeValue(
                            ManifestParser.NAMESPACE, SigL360.d(1349));
                    if (SigL360.d(20135).equals(protocol)) {
                        l = ManifestParser.readText(xmlPullParser, O);
                    }
                }
            }

            // An entry without the type-matched text is dropped even if its other fields were
            // read. A null from create is dropped too.
            if (!TextUtils.isEmpty(c)) {
                final VerificationResource obj = VerificationResource.create(c,
                        attribute, k, l);
                if (obj != null) {
                    result.add(obj);
                }
            }

        }
        return result;
    }


}
