package sg.bigo.ads.common.form.render;

/** FormRenderer, written from its callers in the part. */
public class FormRenderer {
    public Inputs inputs;
    public java.util.List<Object> items;
    /** The answers typed so far and each question's state, by the question's key. */
    public static class Inputs {
        private final java.util.Map<String, Object> values = new java.util.HashMap<>();
        private final java.util.Map<String, Integer> states = new java.util.HashMap<>();
        public java.util.Map<String, Object> getValues() { return values; }
        public java.util.Map<String, Integer> getStates() { return states; }
    }
    public interface FormListener {
        void onLinkClick(String p0);
        void onRenderComplete();
    }
}
