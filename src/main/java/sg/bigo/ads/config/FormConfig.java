package sg.bigo.ads.config;

/** FormConfig, written from its callers in the part (a type nothing here creates: only the members called). */
public interface FormConfig {
    String getLanguage();
}
