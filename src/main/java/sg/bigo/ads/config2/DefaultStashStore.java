package sg.bigo.ads.config2;

/** DefaultStashStore, written from its callers in the part. */
public class DefaultStashStore extends sg.bigo.ads.adinfo.StashStore {
}
