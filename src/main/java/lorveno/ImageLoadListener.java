package lorveno;

public class ImageLoadListener {
    public ImageLoadListener(int p0) {
    }
}
