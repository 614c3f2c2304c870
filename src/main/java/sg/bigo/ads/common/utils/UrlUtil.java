package sg.bigo.ads.common.utils;

/** UrlUtil, written from its callers in the part. */
public class UrlUtil {
    /** The URL with its host replaced, scheme, port, path and query kept; the URL as given when it does not parse. */
    public static String replaceHost(java.lang.String p0, java.lang.String p1) {
        try {
            java.net.URL url = new java.net.URL(p0);
            return new java.net.URL(url.getProtocol(), p1, url.getPort(), url.getFile()).toString();
        } catch (java.net.MalformedURLException e) {
            return p0;
        }
    }
}
