package sg.bigo.ads.controller.form;

/** FormListener, written from its callers in the part. */
public interface FormListener {
}
