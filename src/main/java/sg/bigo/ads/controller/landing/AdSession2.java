package sg.bigo.ads.controller.landing;

/** AdSession2, written from its callers in the part. */
public class AdSession2<T0, T1> {
}
