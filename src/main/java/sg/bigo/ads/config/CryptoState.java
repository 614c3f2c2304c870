package sg.bigo.ads.config;

/** CryptoState, written from its callers in the part. */
public class CryptoState {
    public static class Manager {
        private static final Manager instance = new Manager();
        public String rules;
        public String settings;
        public static Manager getInstance() { return instance; }
        public void setRules(String p0) { if (p0 != null && !p0.isEmpty()) rules = p0; }
        public void setSettings(String p0) { if (p0 != null && !p0.isEmpty()) settings = p0; }
    }
}
