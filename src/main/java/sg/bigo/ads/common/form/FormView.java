package sg.bigo.ads.common.form;

/** FormView, written from its callers in the part. */
public class FormView {
    public Presenter presenter;
    public sg.bigo.ads.common.form.render.FormRenderer renderer;
    public android.view.View rootView;
    /** Starts the form: the renderer lays out the questions. */
    public static class Presenter {
        public void start() {}
    }
    public static FormView create(sg.bigo.ads.controller.form.AdFormActivity p0, sg.bigo.ads.config.FormConfig p1, java.util.Map<java.lang.String,java.lang.Object> p2, boolean p3, int p4, int p5, sg.bigo.ads.controller.form.AdFormActivity p6) { return null; }
}
