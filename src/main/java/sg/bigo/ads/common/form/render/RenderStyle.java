package sg.bigo.ads.common.form.render;

/** RenderStyle, written from its callers in the part. */
public class RenderStyle {
    public static int borderColor() { return 0xFFBDBDBD; }
    public static int layoutFor(int p0) { return com.jalrilio.duanju.R.layout.bigo_ad_item_form_edit; }
    public static int textColor() { return 0xFF222222; }
}
