package com.belrenor.feedparse;

// The wrapper elements that are read under this name share XmlNode's reading.
public abstract class XmlElement extends XmlNode {
}
