package com.fyber.inneractive.sdk.model.vast;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/** A parsed VAST document: its version and its Ad elements, read by the VAST standard's element names. */
public class VastDocument {
    public String version;
    public final ArrayList ads = new ArrayList();

    public static VastDocument parse(Node root) {
        VastDocument document = new VastDocument();
        Element vast = (Element) root;
        document.version = vast.getAttribute("version");
        for (Element adElement : children(vast, "Ad")) {
            VastAd ad = new VastAd();
            ad.id = adElement.getAttribute("id");
            Element wrapper = child(adElement, "Wrapper");
            Element inline = child(adElement, "InLine");
            if (wrapper != null) {
                VastWrapperAd wrapperAd = new VastWrapperAd();
                wrapperAd.adTagUri = text(child(wrapper, "VASTAdTagURI"));
                for (Element impression : children(wrapper, "Impression")) wrapperAd.impressions.add(text(impression));
                ad.wrapper = wrapperAd;
            } else if (inline != null) {
                VastInlineAd inlineAd = new VastInlineAd();
                inlineAd.title = text(child(inline, "AdTitle"));
                for (Element impression : children(inline, "Impression")) inlineAd.impressions.add(text(impression));
                Element creatives = child(inline, "Creatives");
                for (Element verification : children(child(inline, "AdVerifications"), "Verification")) {
                    com.fyber.inneractive.sdk.measurement.h script = new com.fyber.inneractive.sdk.measurement.h();
                    script.e = verification.getAttribute("vendor");
                    script.d = text(child(verification, "VerificationParameters"));
                    Element resource = child(verification, "JavaScriptResource");
                    if (resource != null) {
                        script.g = true;
                        script.b = resource.getAttribute("apiFramework");
                        try {
                            script.a = new java.net.URL(text(resource));
                        } catch (Exception e) {
                            script.f = text(resource);
                        }
                    }
                    inlineAd.verifications.add(script);
                }
                for (Element creative : children(creatives, "Creative")) {
                    for (Element companion : children(child(creative, "CompanionAds"), "Companion")) {
                        h companionAd = new h();
                        companionAd.a = number(companion.getAttribute("width"));
                        companionAd.b = number(companion.getAttribute("height"));
                        companionAd.g = companion.getAttribute("id");
                        companionAd.h = text(child(companion, "CompanionClickThrough"));
                        Element staticResource = child(companion, "StaticResource");
                        if (staticResource != null) companionAd.d = new l(staticResource.getAttribute("creativeType"), text(staticResource));
                        companionAd.e = text(child(companion, "IFrameResource"));
                        companionAd.f = text(child(companion, "HTMLResource"));
                        inlineAd.companions.add(companionAd);
                    }
                    Element linear = child(creative, "Linear");
                    if (linear == null) continue;
                    Element clicks = child(linear, "VideoClicks");
                    if (inlineAd.clickThrough == null) inlineAd.clickThrough = text(child(clicks, "ClickThrough"));
                    for (Element file : children(child(linear, "MediaFiles"), "MediaFile")) {
                        VastMediaFile mediaFile = new VastMediaFile();
                        mediaFile.url = text(file);
                        mediaFile.type = file.getAttribute("type");
                        mediaFile.apiFramework = file.getAttribute("apiFramework");
                        mediaFile.width = number(file.getAttribute("width"));
                        mediaFile.height = number(file.getAttribute("height"));
                        mediaFile.bitrate = number(file.getAttribute("bitrate"));
                        inlineAd.mediaFiles.add(mediaFile);
                    }
                }
                ad.inlineAd = inlineAd;
            }
            document.ads.add(ad);
        }
        return document;
    }

    private static ArrayList<Element> children(Element parent, String name) {
        ArrayList<Element> found = new ArrayList<>();
        if (parent == null) return found;
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(node.getNodeName())) found.add((Element) node);
        }
        return found;
    }

    private static Element child(Element parent, String name) {
        ArrayList<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
