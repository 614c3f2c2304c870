package ad.render;

public class GoogleAdLoader {
}
