package sg.bigo.ads.vastext;

/** ExtensionItem, written from its callers in the part. */
public class ExtensionItem extends sg.bigo.ads.vastext.ExtensionText {
}
