package lorveno;

public class SplashAdListener {
}
