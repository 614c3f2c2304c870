package sg.bigo.ads.model;

/** CompanionItem, written from its callers in the part. */
public class CompanionItem {
}
