package sg.bigo.ads.controller.landing;

/** LandingController, written from its callers in the part. */
public class LandingController {
    public static sg.bigo.ads.visibility2.AdSession2<?, ?> getAdSession(int p0) { return null; }
    public static void openLanding(sg.bigo.ads.controller.form.AdFormActivity p0, sg.bigo.ads.controller.form.AdFormActivity p1, java.lang.String p2, sg.bigo.ads.visibility2.AdSession2 p3) {}
}
