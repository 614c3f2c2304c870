package lorveno;

public class AdRequest {
}
