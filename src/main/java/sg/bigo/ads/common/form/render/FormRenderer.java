package sg.bigo.ads.common.form.render;

/** FormRenderer, written from its callers in the part. */
public class FormRenderer {
    public Object inputs;
    public Object items;
    public interface FormListener {
        void onLinkClick(String p0);
        void onRenderComplete();
    }
}
