package sg.bigo.ads.api;

/** AdOptionsView, written from its callers in the part. */
public class AdOptionsView extends android.view.View {
    public AdOptionsView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
