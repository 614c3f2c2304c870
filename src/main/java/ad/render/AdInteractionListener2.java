package ad.render;

public class AdInteractionListener2 {
    public AdInteractionListener2(ad.render.PangleNativeRenderer p0) {
    }
}
