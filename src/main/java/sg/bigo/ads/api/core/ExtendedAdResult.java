package sg.bigo.ads.api.core;

/** ExtendedAdResult, written from its callers in the part (a type nothing here creates: only the members called). */
public interface ExtendedAdResult {
    int getPrimaryLevel();
    java.lang.Integer getSecondaryLevel();
}
