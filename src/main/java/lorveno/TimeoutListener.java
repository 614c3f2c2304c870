package lorveno;

public class TimeoutListener {
    public TimeoutListener(lorveno.BaseAdLoader p0) {
    }
}
