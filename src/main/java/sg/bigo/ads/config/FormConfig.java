package sg.bigo.ads.config;

/** FormConfig, written from its callers in the part. */
public class FormConfig {
    public String getLanguage() { return null; }
}
