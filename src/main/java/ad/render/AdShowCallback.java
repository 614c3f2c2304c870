package ad.render;

public interface AdShowCallback {
}
