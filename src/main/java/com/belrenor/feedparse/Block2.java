/*
 * Consumes one XML element from a pull parser by checking its start tag, reading a fixed set of
 * its attributes and then stepping through its children until the element's own end tag. Six child
 * tag names are each read as text, four of them after one attribute is read, and any other child
 * is skipped whole. The constructor keeps no fields, so its effect is to leave the parser on this
 * element's end tag.
 */
package com.belrenor.feedparse;

import com.SigL360;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Block2 extends XmlElement {
    public Block2(XmlPullParser parser) throws IOException, XmlPullParserException {
        // In XmlPullParser, 2 is START_TAG and 3 is END_TAG; a null namespace matches any
        // namespace. The caller must position the parser on this element's start tag or an
        // XmlPullParserException is thrown.
        parser.require(2, null, SigL360.getString(61813));
        parser.getAttributeValue(null, SigL360.getString(745));
        parser.getAttributeValue(null, SigL360.getString(593));
        parser.getAttributeValue(null, SigL360.getString(594));
        parser.getAttributeValue(null, SigL360.getString(18703));
        parser.getAttributeValue(null, SigL360.getString(18704));
        parser.getAttributeValue(null, SigL360.getString(20145));
        parser.getAttributeValue(null, SigL360.getString(20144));
        parser.getAttributeValue(null, SigL360.getString(61814));
        parser.getAttributeValue(null, SigL360.getString(18705));
        while (true) {
            // Each child branch consumes through its own end tag, so the first END_TAG reached by
            // next() at this level is this element's own, which ends the constructor. Text and
            // other events between children match neither test and are passed over.
            if (parser.next() == 3) {
                return;
            }
            if (parser.getEventType() == 2) {
                String name = parser.getName();
                if (name != null && name.equals(SigL360.getString(13330))) {
                    parser.require(2, null, SigL360.getString(13330));
                    parser.getAttributeValue(null, SigL360.getString(4804));
                    // The require that follows checks that readText left the parser on this
                    // child's end tag; if not, parsing stops with an XmlPullParserException.
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(13330));
                } else if (name != null && name.equals(SigL360.getString(13331))) {
                    parser.require(2, null, SigL360.getString(13331));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(13331));
                } else if (name != null && name.equals(SigL360.getString(13332))) {
                    parser.require(2, null, SigL360.getString(13332));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(13332));
                } else if (name != null && name.equals(SigL360.getString(18708))) {
                    parser.require(2, null, SigL360.getString(18708));
                    parser.getAttributeValue(null, SigL360.getString(41738));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(18708));
                } else if (name != null && name.equals(SigL360.getString(61815))) {
                    parser.require(2, null, SigL360.getString(61815));
                    parser.getAttributeValue(null, SigL360.getString(745));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(61815));
                } else if (name != null && name.equals(SigL360.getString(61816))) {
                    parser.require(2, null, SigL360.getString(61816));
                    parser.getAttributeValue(null, SigL360.getString(745));
                    XmlElement.readText(parser);
                    parser.require(3, null, SigL360.getString(61816));
                } else {
                    // Unknown children, nested content included, are consumed by skip so the loop
                    // resumes at the next sibling.
                    XmlElement.skip(parser);
                }
            }
        }
    }
}
